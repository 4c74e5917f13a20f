package com.lorvalio.video_player;

public final class R {
    private R() {
    }

}

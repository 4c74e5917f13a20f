package com.lorvalio.base.composecommon;

public final class R {
    private R() {
    }

}

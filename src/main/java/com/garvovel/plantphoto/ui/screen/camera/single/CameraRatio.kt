/*
 * Holds the two aspect-ratio strings passed on for cropping captures.
 */
package com.garvovel.plantphoto.ui.screen.camera.single

class CameraRatio {
    companion object{
        const val RATIO11 = "1:1"
        const val RATIO34 = "3:4"
    }
}

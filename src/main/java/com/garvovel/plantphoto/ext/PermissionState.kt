/*
 * Four string constants naming permission states, each equal to its own name.
 */
package com.garvovel.plantphoto.ext

class PermissionState {

    companion object {

        const val GRANTED = "GRANTED"
        const val DENIED = "DENIED"
        const val CAN_REQUEST = "CAN_REQUEST"
        const val DENIED_FOREVER = "DENIED_FOREVER"
    }
}

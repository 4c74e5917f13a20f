/*
 * Reduces a permission to one of three PermissionState strings: granted, refused before with a
 * rationale due, or otherwise requestable.
 */
package com.garvovel.plantphoto.ext

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun Activity.checkPermission(permission: String): String = when {
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission) -> PermissionState.DENIED
    else -> PermissionState.CAN_REQUEST
}

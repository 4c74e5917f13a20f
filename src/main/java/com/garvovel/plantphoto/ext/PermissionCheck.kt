/*
 * Non-extension form of the Activity.checkPermission extension in PermissionExt.
 */
package com.garvovel.plantphoto.ext

import android.app.Activity

fun checkPermission(activity: Activity, permission: String): String = activity.checkPermission(permission)

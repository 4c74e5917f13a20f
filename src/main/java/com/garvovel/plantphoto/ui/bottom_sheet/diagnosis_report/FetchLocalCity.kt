/*
 * Sets localCity to the city found for the device's last location, but only when
 * checkLocationPermission passes; otherwise it does nothing. The name arrives through the
 * callbacks of getLastLocation and getCityFromLocation, not as a return value.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.CoroutineScope

fun fetchLocalCity(
    context: Context,
    locationClient: FusedLocationProviderClient,
    coroutineScope: CoroutineScope,
    localCity: MutableState<String>
) {
    if (checkLocationPermission(context)) {
        getLastLocation(locationClient, context) { location ->
            getCityFromLocation(
                context, location.latitude, location.longitude, coroutineScope
            ) {
                localCity.value = it
            }
        }
    }
}

/*
 * Asks the Android Geocoder for at most one address at the given latitude and longitude.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import android.location.Geocoder

internal fun fetchAddresses(
    geocoder: Geocoder,
    it: Double,
    lng: Double
) = geocoder.getFromLocation(it, lng, 1)

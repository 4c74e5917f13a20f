/*
 * Hands an already resolved city string straight to the geocode callback.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

internal fun reportCity(onGeocode: (String) -> Unit, it: String) {
    onGeocode(it)
}

/*
 * Sends the same dis_to_do_unknown string as reportUnknownCity to the geocode callback, reading it
 * through the given context.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import android.content.Context
import com.garvovel.plantphoto.R

internal fun reportUnknownCityFallback(onGeocode: (String) -> Unit, weakContext: Context) {
    onGeocode(
        weakContext.getString(R.string.dis_to_do_unknown)
    )
}

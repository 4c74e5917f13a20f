/*
 * Sends the dis_to_do_unknown string resource, read through the given context, to the geocode
 * callback.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import android.content.Context
import com.garvovel.plantphoto.R

internal fun reportUnknownCity(onGeocode: (String) -> Unit, weakContext: Context) {
    onGeocode(
        weakContext.getString(R.string.dis_to_do_unknown)
    )
}

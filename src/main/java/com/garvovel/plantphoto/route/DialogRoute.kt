/*
 * Route strings that identify dialogs, one for each data object.
 */
package com.garvovel.plantphoto.route

sealed class DialogRoute(val route: String) {

    data object ReviewDialog : DialogRoute("ReviewDialog")

    data object CantUseFunctionDialog : DialogRoute("CantUseFunctionDialog")

}

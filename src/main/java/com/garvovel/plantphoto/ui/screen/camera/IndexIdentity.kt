/*
 * Returns its Int argument unchanged, so 3 maps to 3.
 */
package com.garvovel.plantphoto.ui.screen.camera

private val IndexIdentity: (Int) -> Int = { it }

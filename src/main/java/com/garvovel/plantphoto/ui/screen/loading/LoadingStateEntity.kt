/*
 * Pairs a loading status that can change with a fixed display text.
 */
package com.garvovel.plantphoto.ui.screen.loading

import com.garvovel.plantphoto.common.LoadingState

class LoadingStateEntity(var state: LoadingState, val text: String)

/*
 * The load states a screen moves through while a request runs and finishes.
 */
package com.garvovel.plantphoto.common

enum class LoadingState { IDLE, ING, SUCCESS, FAIL }

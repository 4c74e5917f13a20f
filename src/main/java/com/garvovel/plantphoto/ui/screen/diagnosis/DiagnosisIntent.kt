/*
 * Marker annotation, kept at runtime so reflection can read it.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class DiagnosisIntent

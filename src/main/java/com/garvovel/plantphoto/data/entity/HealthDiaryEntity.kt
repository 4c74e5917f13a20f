/*
 * Value record linking a health diagnosis id to an identify id and date.
 */
package com.garvovel.plantphoto.data.entity

data class HealthDiaryEntity(
    val healthDiagnosisId: String,
    val identifyDate: String,
    val identifyId: String,
)

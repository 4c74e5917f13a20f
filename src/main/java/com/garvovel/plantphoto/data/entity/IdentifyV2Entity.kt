/*
 * Holds one plant identification result as a flat record in which every value, scores and sizes
 * included, is text. Code that compares or calculates with the scores must parse them and handle
 * blank or null values.
 */
package com.garvovel.plantphoto.data.entity

/**
 * Every property has a default, so the class can be built with no arguments. All but identifyId
 * may be null and default to an empty string; identifyState defaults to "NO". The generated
 * equals, hashCode and copy cover every property.
 */
data class IdentifyV2Entity(
    val basicInfo: String? = "",
    val careEasinessScore: String? = "",
    val careFeatures: String? = "",
    val coldHardinessRange: String? = "",
    val diagnosisSummary: String? = "",
    val distributionCountries: String? = "",
    val fertilizingFrequency: String? = "",
    val healthScore: String? = "",
    val identifyId: String = "",
    val imageUrl: String? = "",
    val inferredSymptoms: String? = "",
    val isPlantCareReasonable: String? = "",
    val lightingSuggestion: String? = "",
    val longTermPreventiveSuggestions: String? = "",
    val maxHeight: String? = "",
    val maxWidth: String? = "",
    val originalImage: String? = "",
    val plantAlias: String? = "",
    val plantGrowthEnvironment: String? = "",
    val plantName: String? = "",
    val plantScore: String? = "",
    val plantSymbolism: String? = "",
    val plantType: String? = "",
    val plantUses: String? = "",
    val plantingTime: String? = "",
    val propagationMethod: String? = "",
    val repottingSuggestion: String? = "",
    val shortTermPreventiveSuggestions: String? = "",
    val suitableLocation: String? = "",
    val suitableSoil: String? = "",
    val suitableTemperature: String? = "",
    val toxicityToHumans: String? = "",
    val toxicityToPets: String? = "",
    val wateringFrequency: String? = "",
    val identifyState: String? = "NO",
    val evaluation: String? = "",
    val plantId: String? = "",
)

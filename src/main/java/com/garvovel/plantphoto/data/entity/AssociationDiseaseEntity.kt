/*
 * Links a disease to a plant and an identification by their ids.
 */
package com.garvovel.plantphoto.data.entity

data class AssociationDiseaseEntity(
    val diseaseId: String,
    val identifyId: String,
    val plantId: String
)

/*
 * A flat record of string fields plus one boolean flag, where every field has a default of an
 * empty string or false, so an instance can be built with no arguments.
 */
package com.garvovel.plantphoto.data.entity

/**
 * Only originalImage, plantId, isCollect and diseaseId are var and can change after construction.
 * The generated equals and hashCode include them, so changing one alters equality and hashing.
 */
data class IdentifyOldEntity(
    val accountId:String="",
    val appName:String="",
    val classifyId:String="",
    val commonTitle:String="",
    val content:String="",
    val createTime:String="",
    val describe:String="",
    val family:String="",
    val gangClass:String="",
    val genus:String="",
    val identifyId:String="",
    val image:String="",
    val kingdom:String="",
    val order:String="",
    var originalImage:String="",
    val phylum:String="",
    var plantId:String="",
    val probability: String="",
    val smallImages:String="",
    val suggestStatus:String="",
    val title:String="",
    val type:String="",
    val uuid:String="",
    val wikiUrl:String="",
    var isCollect:Boolean=false,
    var diseaseId: String = "", //病虫害 id
    val evaluation: String = "",
    val identifyType: String = "",
)

package com.garvovel.plantphoto.data.entity

//添加养护计划返回实体
data class AddCareInfoResult(
    val intervalDays: List<Any>,
    val overdueDays: String,
    val plantImage: String,
    val plantTitle: String,
    val todoId: String,
    val type: String
)

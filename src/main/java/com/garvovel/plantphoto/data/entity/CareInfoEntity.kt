package com.garvovel.plantphoto.data.entity

//更新（添加，修改）养护计划实体
data class CareInfoEntity(
    val careType: String = "",
    val lastOperateDay: Int = 0,
    var pushStatus: String = "NO",
    val remindCount: String = "1",
    val remindTime: String = "",
    val remindType: String = "DAY",
    var todoId: String = "",
    var plantId: String = ""
)

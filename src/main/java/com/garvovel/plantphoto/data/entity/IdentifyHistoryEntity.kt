/*
 * Holds one plant identification history record; every field defaults to an empty string.
 */
package com.garvovel.plantphoto.data.entity

/**
 * originalImage is the only var field, so it alone can change after construction.
 */
data class IdentifyHistoryEntity(
        val identifyDate : String = "", //识别日期
        val identifyId : String = "", //识别结果的id
        val identifyType : String = "", //识别类型
        var originalImage : String = "", //原图
        val plantName : String = "", //识别的植物名称
        val classifyId : String = "", // 分类id
)

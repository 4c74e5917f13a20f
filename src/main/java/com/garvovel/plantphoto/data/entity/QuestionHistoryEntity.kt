/*
 * Holds one page of question history items with paging counters.
 */
package com.garvovel.plantphoto.data.entity

/**
 * Backticks let the item list use the Kotlin keyword object as its name.
 */
data class QuestionHistoryEntity(
    val curPage: Int,
    val nextPage: Int,
    val `object`: List<QuestionHistoryItemEntity>,
    val perPageRecordNum: Int,
    val prePage: Int,
    val requestPage: Int,
    val totalPage: Int,
    val totalRecords: Int
)

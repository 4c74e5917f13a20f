/*
 * Groups nullable remark, tag, title and univalence strings; since every field may be null,
 * readers must handle absence.
 */
package com.garvovel.plantphoto.data.entity

data class ProductGlobalBeanExtendEntity(
    val remark1: String?,
    val remark2: String?,//备注2
    val remark3: String?,//备注3
    val tag1: String?,
    val tag2: String?,
    val tag3: String?,
    val title: String?,//小标题
    val remark1a:String?,
    val univalence: String?
)

/*
 * Body of the free-times response; getFreeTimes treats a value above zero as uses remaining.
 */
package com.lorvalio.googlecommon.data.entity

data class FreeTimeEntity(val freeTimes: Int) {
}

/*
 * Relative endpoint paths for reading and consuming the user's free-use count.
 */
package com.lorvalio.googlecommon.common

class ApiUrl {
    companion object {
        const val GET_FREE_TIMES: String = "/app/common/get/free/times" // 获取免费次数
        const val CONSUME_FREE_TIMES: String = "/app/common/notify/free/times" // 消耗免费次数
    }
}

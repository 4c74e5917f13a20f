/*
 * Holds API path constants for fetching free times and reporting their consumption.
 */
package com.lorvalio.basecommon.common

/**
 * 描述　: API地址变量
 */
class ApiUrl {
    companion object {
        /**
         * 获取免费次数的接口地址
         */
        const val GET_FREE_TIMES = "/app/common/get/free/times"

        /**
         * 消耗免费次数的接口地址
         */
        const val CONSUME_FREE_TIMES = "/app/common/notify/free/times"
    }
}

/*
 * Process-wide mutable flags for analytics test mode and the VIP form source.
 */
package com.lorvalio.googlecommon.common

object GoogleCommonConstant {

    var IS_TEST_ANALYTICS = false

    /**
     * 分析VIP表单来源
     */
    var ANALYZE_VIP_FORM: String = ""
}

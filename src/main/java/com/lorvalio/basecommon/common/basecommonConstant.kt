/*
 * Process-wide mutable settings object; any caller can change these values.
 */
package com.lorvalio.basecommon.common

object basecommonConstant {

    /**
     * 是否启用测试统计
     */
    var IS_TEST_ANALYTICS=false

    /**
     * 触发VIP的弹窗广告
     */
    var ANALYZE_VIP_FORM: String = ""
}

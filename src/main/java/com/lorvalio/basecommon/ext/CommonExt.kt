package com.lorvalio.basecommon.ext

import android.content.Context
import android.text.Html
import android.text.Spanned

/**
 * 描述　: 通用扩展方法
 */

/**
 * 用于返回经过处理后的Context，该Context经过：限制字体缩放倍数为1的处理
 * 例如在Application/Acitvity/Fragment/View的attachBaseContext中：
 * override fun attachBaseContext(newBase: Context?) {
 *      super.attachBaseContext(newBase?.let { holdFontScale(it) })
 * }
 */
fun holdFontScale(context: Context): Context {
    val configuration = context.resources.configuration
    // 忽略用户配置的字体缩放倍数
    configuration.fontScale = 1f
    // The font scale takes effect only through the returned Context, so callers must use it.
    val context1 = context.createConfigurationContext(configuration)
    return context1
}

/**
 * 转换Html的扩展
 * @param flag Html.fromHtml的flag参数, 默认为Html.FROM_HTML_MODE_LEGACY
 */
fun String.toHtml(flag: Int = Html.FROM_HTML_MODE_LEGACY): Spanned {
    // The two-argument fromHtml with a flag requires API level 24 or higher.
    return Html.fromHtml(this, flag)
}

/*
 * Tells whether at least timeDiff milliseconds have passed since the time stored under a cache
 * key.
 */
package com.lorvalio.basecommon.ext

import com.lorvalio.basecommon.utils.CacheUtils

fun compareTimeByCacheKey(key: String, timeDiff: Long): Boolean {
    // A missing key reads as 0, so the interval is the whole epoch time and the result is true.
    val lastCacheTime: Long = CacheUtils.getInstance().getLong(key, 0L)
    val interval = System.currentTimeMillis() - lastCacheTime
    return interval >= timeDiff
}

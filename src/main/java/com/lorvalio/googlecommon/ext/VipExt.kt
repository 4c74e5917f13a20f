/*
 * Helpers for the purchase flow: loading the product list, gating purchases on login and VIP
 * state, and the server-counted free uses. Product lists come from GooglePayProductUtils, first
 * from the list it already holds and otherwise by a fetch. Free-use counts are read and consumed
 * through ApiHelper.customHttp on the ApiUrl paths, and the read response is parsed into
 * FreeTimeEntity. Results reach the caller only through the lambdas passed in.
 */
package com.lorvalio.googlecommon.ext

import com.blankj.utilcode.util.ToastUtils
import com.elnorio.baseinfo.bean.AccountInfo
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.google.bean.ProductGlobalBean
import com.garvovel.google.config.GooglePayProductUtils
import com.garvovel.google.interfaces.ProductInterfaces
import com.lorvalio.basecommon.ext.initRequestCallBackNoContext
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.googlecommon.common.ApiUrl
import com.lorvalio.googlecommon.data.entity.FreeTimeEntity

/**
 * 首先判断本地缓存是否有商品配置，
 * 如果没有才从后台拉取商品配置，否则不再网络请求
 * @param onGetProductListFinish 参数为：List<ProductGlobalBean> 商品列表，
 * Boolean 是否来自缓存
 */
fun getProductListCache(onGetProductListFinish: ((List<ProductGlobalBean>, Boolean) -> Unit)) {
    // A non-empty held list answers at once with fromCache true, and no request is made.
    val productList = GooglePayProductUtils.getInstance().productList
    if (!productList.isNullOrEmpty()) {
        onGetProductListFinish.invoke(productList, true)
        return
    }
    GooglePayProductUtils.getInstance()
        .getProductList(object : ProductInterfaces {
            override fun setProduct(list: List<ProductGlobalBean>?) {
                // A null or empty fetched list calls no callback at all, and a fetch error only
                // shows a toast, so the caller gets no signal in either case.
                if (list.isNullOrEmpty()) {
                    return
                }
                onGetProductListFinish.invoke(list, false)
            }

            override fun onError(errorMsg: String?, code: String?) {
                ToastUtils.showShort(errorMsg)
            }
        })
}

fun getProDuctListNoCache(onGetProductListFinish: ((List<ProductGlobalBean>) -> Unit)) {
    GooglePayProductUtils.getInstance()
        .getProductList(object : ProductInterfaces {
            override fun setProduct(list: List<ProductGlobalBean>?) {
                if (list.isNullOrEmpty()) {
                    return
                }
                onGetProductListFinish.invoke(list)
            }

            override fun onError(errorMsg: String?, code: String?) {
                ToastUtils.showShort(errorMsg)
            }
        })
}

/**
 * 根据用户信息判断是否已登录、
 * 是否已购买过，并根据isCredits的值判断用户购买的是次数还是vip，进行下一步操作
 */
fun buyVipAndNeedLogin(
    accountInfo: AccountInfo,
    isCredits: Boolean = false,
    needLogin: (() -> Unit), buy: ((Boolean) -> Unit)
) {
    // An empty token means the user is not logged in: only needLogin runs and buy is not called.
    if (accountInfo.token.isEmpty()) {
        // 没有登录
        needLogin()
        return
    }
    // A VIP purchase by a user whose vipType is non-empty and not "NORMAL" returns without calling
    // either lambda. A credits purchase always reaches buy. For example, vipType "" or "NORMAL"
    // with isCredits false leads to buy(false).
    if (
        !isCredits
        && accountInfo.vipType.isNotEmpty()
        && "NORMAL" != accountInfo.vipType
    ) {
        // 不是购买次数而且已登录，而且已经是付费用户
        return
    }
    buy(isCredits)
}

/**
 * 获取免费次数，如果是VIP不会去拉取次数
 * 非VIP会去拉取次数
 */
fun getFreeTimes(
    isVip: Boolean, onError: (() -> Unit)? = null,
    onHasFreeTimes: ((Boolean) -> Unit), onNoFreeTimes: (() -> Unit)
) {
    // A VIP user is answered with true and no request is made. false, sent below, means access
    // comes from remaining free uses instead.
    if (isVip) {
        onHasFreeTimes.invoke(true)
        return
    }
    ApiHelper.customHttp(
        ApiUrl.GET_FREE_TIMES,
        jsonObjectInit(),
        initRequestCallBackNoContext(FreeTimeEntity::class.java, onError) {
            // For example, freeTimes 1 calls onHasFreeTimes(false), and 0 or a negative value
            // calls onNoFreeTimes.
            if (it.freeTimes > 0) {
                onHasFreeTimes.invoke(false)
            } else {
                onNoFreeTimes.invoke()
            }
        }
    )
}

/**
 * 消耗次数
 */
fun consumeFreeTimes() {
    // Fire-and-forget: the response is parsed as Any and no result reaches the caller.
    ApiHelper.customHttp(
        ApiUrl.CONSUME_FREE_TIMES,
        jsonObjectInit(),
        initRequestCallBackNoContext(Any::class.java)
    )
}

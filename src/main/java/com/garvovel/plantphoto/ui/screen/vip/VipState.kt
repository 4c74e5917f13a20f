/*
 * Immutable snapshot of the VIP screen: loaded products, the chosen tab and indices, the selected
 * products and a reminder toggle.
 */
package com.garvovel.plantphoto.ui.screen.vip

import com.garvovel.google.bean.ProductGlobalBean
import com.lorvalio.base.composecommon.mvi.base.IUiState

/**
 * The defaults give an empty list and no selected product until the view model fills them.
 */
data class VipState(
    val tabIndex : Int = 0,//商品列表下标
    val productList: List<ProductGlobalBean> = emptyList(),
    val vipSelectedIndex : Int = 0,//vip选中商品下标
    val creditsSelectedIndex : Int = 0,//点数选中商品下标
    val vipProductEntity : ProductGlobalBean? = null,//当前选中商品
    val creditsProductEntity : ProductGlobalBean? = null,//当前选中点数商品

    val remindChecked : Boolean = false,

) : IUiState

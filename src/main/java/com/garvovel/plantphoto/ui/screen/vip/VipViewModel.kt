/*
 * Holds the VIP screen state and loads products when it is created. Construction first requests
 * user info, then fills the state from the product list callbacks. Each load picks the YEAR
 * product for the subscription and the TIMES product for credits.
 */
package com.garvovel.plantphoto.ui.screen.vip

import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.app.AppEffect
import com.lorvalio.base.composecommon.mvi.base.BaseViewModelAboutEffect
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.googlecommon.ext.getProDuctListNoCache
import com.lorvalio.googlecommon.ext.getProductListCache
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VipViewModel @Inject constructor() :
    BaseViewModelAboutEffect<VipState, VipIntent, AppEffect>() {

    init {
        ApiHelper.getUserInfo(null)
        // Show the cached products first; reload without cache when requested
        getProductListCache { list, needRefresh ->
            updateUiState {
                // find returns null when no product has that type, so the selection becomes empty;
                // the selected indices are left unchanged.
                it.copy(
                    productList = list,
                    vipProductEntity = list.find { it.type == "YEAR" },
                    creditsProductEntity = list.find { it.type == "TIMES" },
                )
            }
            if (needRefresh) {
                getProDuctListNoCache { newList ->
                    updateUiState {
                        it.copy(
                            productList = newList,
                            vipProductEntity = newList.find { it.type == "YEAR" },
                            creditsProductEntity = newList.find { it.type == "TIMES" },
                        )
                    }
                }
            }
        }
    }

    override fun initUiState(): VipState {

        return VipState()

    }

    /**
     * The body is empty, so every intent sent here is ignored.
     */
    override fun handleIntent(intent: IUiIntent) {

    }


}

package com.garvovel.plantphoto.ui.screen.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.garvovel.google.bean.ProductGlobalBean
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.ext.buyVipAndNeedLogin

/** Selecting another product tab makes it the product to buy. */
internal fun vipTabSelectListener(selectedIndex: Int, viewModel: VipViewModel): (Int, ProductGlobalBean) -> Unit = { index, entity ->
    if (index != selectedIndex) viewModel.updateUiState { it.copy(vipSelectedIndex = index, vipProductEntity = entity) }
}

/** The trial reminder applies to a trial product: switching it on selects the product that offers a free trial. */
internal fun remindSwitchListener(viewModel: VipViewModel, productList: List<ProductGlobalBean>, entity: ProductGlobalBean?): (Boolean) -> Unit = { checked ->
    viewModel.updateUiState { it.copy(remindChecked = checked, vipProductEntity = if (checked) productList.find { p -> p.isCanFree } ?: entity else entity) }
}

/** Buys the selected product; without a login it opens the login sheet first. No product, no purchase. */
internal fun buyVipClick(entity: ProductGlobalBean?, context: Context): () -> Unit = {
    entity?.let {
        buyVipAndNeedLogin(context as Activity, it, { route -> MainActivity.instance.navController.navigate(route) }, AppConstants.analyticsVipFromValue)
    }
}

/** Opens the preview video in the browser. */
internal fun tapHereLinkListener(context: Context) = LinkInteractionListener {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://media.example/video/preview.mp4")))
}

/** The link's url is the in-app web view route; it is handed to navigation as is. */
internal fun termsLinkListener(onNavigate: (String) -> Unit) = LinkInteractionListener { onNavigate((it as LinkAnnotation.Url).url) }

internal fun privacyLinkListener(onNavigate: (String) -> Unit) = LinkInteractionListener { onNavigate((it as LinkAnnotation.Url).url) }

internal val vipLoadingViewFactory: (Context) -> View = { ProgressBar(it) }

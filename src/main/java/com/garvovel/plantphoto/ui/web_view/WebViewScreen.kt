/*
 * Hosts one WebView that is built for each url, kept across recompositions and destroyed when it
 * leaves composition. The same back action serves both the system back gesture and the toolbar
 * button.
 */
package com.garvovel.plantphoto.ui.web_view

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.garvovel.plantphoto.ui.theme.colorMain
import com.garvovel.plantphoto.ui.widget.ToolBar

/**
 * Title bar plus a WebView on the given url. Back goes through the page history first, then leaves.
 */
@Composable
fun WebViewScreen(onNavigateUp: () -> Unit, title: String, url: String) {
    val context = LocalContext.current
    // Keyed on url: a new url builds and loads a fresh WebView, and the effect below destroys the
    // old one.
    val webView = remember(url) {
        WebView(context).apply {
            // A plain WebViewClient keeps link taps inside this view instead of handing them to
            // another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(url)
        }
    }
    DisposableEffect(webView) { onDispose { webView.destroy() } }
    // canGoBack is checked at the moment of each press, so back follows the page history as it
    // stands then.
    val back = { if (webView.canGoBack()) webView.goBack() else onNavigateUp() }
    BackHandler(onBack = back)
    Column(Modifier.fillMaxSize().background(Color.White).navigationBarsPadding()) {
        ToolBar(title, Modifier.background(colorMain), onBackClick = back)
        AndroidView({ webView }, Modifier.fillMaxSize())
    }
}

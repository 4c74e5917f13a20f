/*
 * Shows a title bar and a WebView that loads the URL passed through actionStart. JavaScript is
 * enabled and pages are fitted to the screen width. Links followed inside a page load in the same
 * WebView instead of opening another app. The WebView is destroyed together with the activity.
 */
package com.garvovel.google.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.garvovel.google.R;
import com.garvovel.google.databinding.ActivityWebBinding;

public class WebActivity extends AppCompatActivity {
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    ActivityWebBinding mBinding;
    private String url;
    private String title;

    /**
     * Takes the title before the url, matching the TITLE and URL keys read in onCreate.
     */
    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) mBinding.rlTitle.getLayoutParams();
        layout.topMargin = statusBarHeight;
        mBinding.rlTitle.setLayoutParams(layout);
        title = getIntent().getStringExtra(TITLE);
        url = getIntent().getStringExtra(URL);

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvTitle.setText(title);
        WebSettings webSettings = mBinding.webView.getSettings();
        // The wide viewport plus overview mode together zoom the page out so its full width fits
        // the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在WebView内部加载url
                view.loadUrl(url);
                // Returning true tells the WebView the app has handled the navigation itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        mBinding.webView.setWebChromeClient(new WebChromeClient());   //Chrome
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许js自动打开窗口
        mBinding.webView.setWebViewClient(webViewClient);
        // A null url from a launch without the URL extra is passed straight to loadUrl.
        mBinding.webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown to release its resources.
        mBinding.webView.destroy();
        super.onDestroy();
    }
}

/*
 * Lists every support-centre category with all its questions. onCreate chooses a dark or light
 * background from the shared isblack flag, fetches the question list for the configured language
 * and hands the parsed categories to FeedBackAdapterOne. A failed request dismisses the loading,
 * logs the error code and shows the server message.
 */
package com.garvovel.google.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.base.GoogleConfig;
import com.garvovel.google.bean.FeedBackQuestionBean;
import com.garvovel.google.config.GoogleUrl;
import com.garvovel.google.ui.adapter.FeedBackAdapterOne;
import com.google.gson.JsonObject;

/**
 * Every support-centre category with all its questions.
 */
public class FeedBackQuestionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_question);
        // Uses the shared isblack flag, so this one screen serves both the dark and the light
        // theme.
        findViewById(android.R.id.content).setBackgroundColor(GoogleConfig.getInstance().googleConfigBean.isblack ? 0xFF111111 : 0xFFF5F5F5);
        // Edits the title bar's params in place before the first layout, adding the status bar
        // height as the top margin.
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) findViewById(R.id.rl_title).getLayoutParams();
        layout.topMargin = BarUtils.getStatusBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        showLoading();
        JsonObject map = new JsonObject();
        map.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        ApiHelper.customHttp(GoogleUrl.feedbackQuestion, map, new RequestCallback() {
            @Override
            public void success(XResult xResult) {
                dismissLoading();
                // Passes every parsed category to the adapter unchanged, with no cap on how many
                // questions appear.
                recyclerView.setAdapter(new FeedBackAdapterOne(mContext, JSON.parseArray(xResult.result, FeedBackQuestionBean.class)));
            }

            @Override
            public void onError(String message, String code) {
                dismissLoading();
                Log.e(TAG, "onError: " + code);
                showToast(message);
            }
        });
    }
}

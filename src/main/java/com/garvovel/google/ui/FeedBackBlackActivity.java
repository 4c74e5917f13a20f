/*
 * Dark-themed feedback screen. onCreate loads the support-centre questions for the configured
 * language and lists at most five, revealing a More link to the full question screen when there
 * are more. The user enters feedback text and an email; submit checks both on the device, sends
 * them, and closes the screen on success. Other taps copy the account data id, and when the API
 * config uses the test URL, a button opens the HTTP log dialog. actionStart passes in the title
 * shown in the title bar.
 */
package com.garvovel.google.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.dialog.HttpLogDialog;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.bean.FeedBackQuestionBean;
import com.garvovel.google.databinding.ActivityFeedBackBlackBinding;
import com.garvovel.google.ui.adapter.FeedBackAdapterTwo;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback screen (dark), twin of FeedBackWhiteActivity.
 */
public class FeedBackBlackActivity extends BaseActivity {
    /**
     * Binding for the dark feedback layout; onCreate sets it, and every listener and callback here
     * reads it.
     */
    private ActivityFeedBackBlackBinding mBinding;

    /**
     * Starts this screen with the title under the TITLE extra, which onCreate reads back.
     */
    public static void actionStart(Context context, String title) {
        Intent intent = new Intent(context, FeedBackBlackActivity.class);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back_black);
        // Moves the title bar down by the status bar height; the cast expects the title's parent
        // to be a LinearLayout.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) mBinding.rlTitle.getLayoutParams();
        layout.topMargin = statusBarHeight;
        mBinding.rlTitle.setLayoutParams(layout);
        getQuestionInfo();
        initClick();
        // Appending an empty string turns a missing extra into the text "null" instead of passing
        // null.
        mBinding.tvTitle.setText(getIntent().getStringExtra("TITLE") + "");
        // The HTTP log button is shown and wired only when the API config points at the test URL.
        if (ApiConfig.getInstance().isTestUrl()) {
            mBinding.tvRight.setVisibility(View.VISIBLE);
            mBinding.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpLogDialog dialog = new HttpLogDialog(mContext);
                    new XPopup.Builder(mContext)
                            .enableDrag(false)
                            .asCustom(dialog)
                            .show();
                }
            });
        }
    }

    private void initClick() {
        mBinding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(FeedBackQuestionActivity.class);
            }
        });
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.ivPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the account's data id to the clipboard and echoes it in a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(ApiConfig.getInstance().accountInfo.dataid);
                showToast("copy:" + ApiConfig.getInstance().accountInfo.dataid);
            }
        });
        mBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content needs at least four characters; for example, "abc" gets the first tip.
                // After that the email must be non-empty, and only then does submit run.
                if (TextUtils.isEmpty(mBinding.etContent.getText().toString()) || (mBinding.etContent.getText().length() < 4)) {
                    showToast(R.string.feedback_tip1);
                } else {
                    if (TextUtils.isEmpty(mBinding.etEmail.getText().toString())) {
                        showToast(R.string.feedback_tip2);
                    } else {
                        submit();
                    }
                }
            }
        });
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every change as the current length over 500, for example
                // "37/500".
                mBinding.tvLimit.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the content and email as typed. Success shows the thanks toast and closes the screen;
     * failure shows the server message, and appending "" turns a null message into the text
     * "null".
     */
    private void submit() {
        showLoading();
        ApiHelper.addFeedbackInfo(mBinding.etContent.getText().toString(), mBinding.etEmail.getText().toString(), new RequestCallback() {
            @Override
            public void success(XResult xResult) {
                dismissLoading();
                showToast(R.string.feedback_tip3);
                finish();
            }

            @Override
            public void onError(String msg, String errorCode) {
                dismissLoading();
                showToast(msg + "");
            }
        });
    }

    /**
     * Shows the collected questions in a vertical list, each row handled by FeedBackAdapterTwo.
     */
    private void initAdapter(List<FeedBackQuestionBean.FeedBackResultBean> questionInfoResults) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mBinding.rvQuestion.setLayoutManager(manager);
        FeedBackAdapterTwo adapterTwo = new FeedBackAdapterTwo(mContext, questionInfoResults);
        mBinding.rvQuestion.setAdapter(adapterTwo);
    }

    /**
     * Requests the support-centre list for the configured language, with the current time in
     * milliseconds as the timestamp.
     */
    private void getQuestionInfo() {
        showLoading();
        JsonObject map = new JsonObject();
        map.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        map.addProperty("timestamp", System.currentTimeMillis());
        ApiHelper.customHttp("/app/feedback/getSupportCenter", map, new RequestCallback() {
            @Override
            public void success(XResult xResult) {
                dismissLoading();
                // The result is a list of categories, each holding its own questions.
                List<FeedBackQuestionBean> beans = JSON.parseArray(xResult.result, FeedBackQuestionBean.class);
                List<FeedBackQuestionBean.FeedBackResultBean> result = new ArrayList<>();
                // Flattens questions across categories in order and stops at five. Each time a
                // sixth would be added, More is shown and the inner loop ends. For example,
                // categories of 3 and 4 questions give 3 + 2 = 5 shown. With exactly five
                // questions in total, More stays hidden.
                for (int i = 0; i < beans.size(); i++) {
                    FeedBackQuestionBean bean = beans.get(i);
                    for (int j = 0; j < bean.getQuestionInfoResults().size(); j++) {
                        if (result.size() == 5) {
                            mBinding.tvMore.setVisibility(View.VISIBLE);
                            break;
                        }
                        result.add(bean.getQuestionInfoResults().get(j));
                    }
                }
                initAdapter(result);
            }

            @Override
            public void onError(String msg, String errorCode) {
                dismissLoading();
                // On error, loading is dismissed and the error is logged; the list gets no
                // adapter.
                Log.e(TAG, "onError: " + msg);
            }
        });
    }
}

/*
 * Shows a feedback screen that fetches support-center questions from the server, lists at most
 * five of them, and lets the user send a feedback text with an email address. onCreate places the
 * title bar, starts the question request, wires the click and text listeners, and sets the title
 * from the TITLE extra written by actionStart. Each request shows a loading indicator first and
 * dismisses it in both its success and error callbacks. A successful submit shows a toast and
 * closes the screen. In test-URL mode a right-hand button opens an HTTP log popup.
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
import com.garvovel.google.databinding.ActivityFeedBackWhiteBinding;
import com.garvovel.google.ui.adapter.FeedBackAdapterTwo;

import java.util.ArrayList;
import java.util.List;

public class FeedBackWhiteActivity extends BaseActivity {
    private ActivityFeedBackWhiteBinding mBinding;

    /**
     * Stores the title under the same TITLE key that onCreate reads back.
     */
    public static void actionStart(Context context, String title) {
        Intent intent = new Intent(context, FeedBackWhiteActivity.class);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back_white);
        // Moves the title bar down by the status bar height; the cast requires rlTitle's parent to
        // be a LinearLayout.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) mBinding.rlTitle.getLayoutParams();
        layout.topMargin = statusBarHeight;
        mBinding.rlTitle.setLayoutParams(layout);
        // The callback of this request fills rvQuestion and may reveal tvMore.
        getQuestionInfo();
        initClick();
        // Appending an empty string turns a missing extra into the text "null" instead of passing
        // null to setText.
        mBinding.tvTitle.setText(getIntent().getStringExtra("TITLE") + "");
        // The HTTP log button is shown and wired only when ApiConfig reports the test URL;
        // otherwise tvRight keeps the visibility set in the layout.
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
                // Copies the account's dataid to the clipboard and echoes the copied value in a
                // toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(ApiConfig.getInstance().accountInfo.dataid);
                showToast("copy:" + ApiConfig.getInstance().accountInfo.dataid);
            }
        });
        mBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content must have at least 4 characters: "abc" (3) shows feedback_tip1, while
                // "abcd" moves on to the email check.
                if (TextUtils.isEmpty(mBinding.etContent.getText().toString()) || (mBinding.etContent.getText().length() < 4)) {
                    showToast(R.string.feedback_tip1);
                } else {
                    // The email is only checked for being non-empty; any text passes.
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
                // Updates the counter on every edit, e.g. 12 typed characters show "12/500".
                mBinding.tvLimit.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the content and email exactly as typed, without trimming. On success it shows
     * feedback_tip3 and finishes the activity. On error it shows the server message, which becomes
     * "null" when msg is null.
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
     * Builds a vertical list of the given questions with a new adapter each time it is called.
     */
    private void initAdapter(List<FeedBackQuestionBean.FeedBackResultBean> questionInfoResults) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mBinding.rvQuestion.setLayoutManager(manager);
        FeedBackAdapterTwo adapterTwo = new FeedBackAdapterTwo(mContext, questionInfoResults);
        mBinding.rvQuestion.setAdapter(adapterTwo);
    }

    private void getQuestionInfo() {
        showLoading();
        // The request body carries the configured language and the current time in milliseconds.
        JsonObject map = new JsonObject();
        map.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        map.addProperty("timestamp", System.currentTimeMillis());
        ApiHelper.customHttp("/app/feedback/getSupportCenter", map, new RequestCallback() {
            @Override
            public void success(XResult xResult) {
                dismissLoading();
                // xResult.result is parsed as a JSON array of question groups, and their questions
                // are flattened into one list.
                List<FeedBackQuestionBean> beans = JSON.parseArray(xResult.result, FeedBackQuestionBean.class);
                List<FeedBackQuestionBean.FeedBackResultBean> result = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    FeedBackQuestionBean bean = beans.get(i);
                    // Stops adding questions at five. Groups of 3 and 4: the first group adds 3,
                    // the second adds 2, then at j = 2 the size is 5, so tvMore becomes visible
                    // and the inner loop breaks. Later groups break on their first item. tvMore is
                    // therefore revealed only when a sixth question exists.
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
                // Errors are only logged, so the list stays empty and tvMore keeps its layout
                // visibility.
                Log.e(TAG, "onError: " + msg);
            }
        });
    }
}

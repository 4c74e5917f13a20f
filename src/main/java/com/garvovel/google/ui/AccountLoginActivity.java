/*
 * Signs the user in with a username and password. The login button is enabled and darkened only
 * while both fields hold text, and the eye icon toggles password visibility. A tap on the button
 * sends both fields to ApiHelper.accountLogin, closing the screen on success or showing the error
 * message otherwise.
 */
package com.garvovel.google.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.elnorio.baseinfo.utils.DisplayUtils;
import com.flyco.roundview.RoundViewDelegate;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.databinding.ActivityAccountLoginBinding;

public class AccountLoginActivity extends BaseActivity {

    private ActivityAccountLoginBinding mBinding;
    /**
     * Tracks whether the password is shown in plain text; it starts hidden and flips on each eye
     * tap over non-empty input.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_login);
        int statusBar = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParamsTopRadio = (LinearLayout.LayoutParams) mBinding.ivClose.getLayoutParams();
        // The top margin is the status-bar height plus 12dp converted to pixels; the cast requires
        // ivClose's parent to be a LinearLayout.
        layoutParamsTopRadio.topMargin = statusBar + DisplayUtils.dip2px(12);
        mBinding.ivClose.setLayoutParams(layoutParamsTopRadio);
        initClick();
    }

    private void initClick() {
        //显示或隐藏密码
        mBinding.ivEyes.setOnClickListener(v -> {
            // With an empty password the tap is ignored, so isShow and the icon stay unchanged.
            if (mBinding.edtPassword.getText().length() == 0)
                return;
            isShow = !isShow;
            if (isShow) {
                mBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            mBinding.ivEyes.setImageResource(isShow ? R.mipmap.password_open : R.mipmap.password_close);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            mBinding.edtPassword.setSelection(mBinding.edtPassword.getText().length());
        });
        mBinding.ivClose.setOnClickListener(v -> {
            onBackPressed();
        });
        mBinding.edtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers run the same check on both fields, so editing either one
                // re-evaluates the button. For example, a filled username with an empty password
                // keeps the button disabled with the light background.
                RoundViewDelegate delegate = mBinding.tvLogin.getDelegate();
                if (!TextUtils.isEmpty(mBinding.edtUsername.getText().toString()) && !TextUtils.isEmpty(mBinding.edtPassword.getText().toString())) {
                    mBinding.tvLogin.setEnabled(true);
                    delegate.setBackgroundColor(0xFF161616);
                } else {
                    mBinding.tvLogin.setEnabled(false);
                    delegate.setBackgroundColor(0xFFC9C9C9);
                }
            }
        });

        mBinding.edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the username watcher, so the result does not depend on which field
                // changed last.
                RoundViewDelegate delegate = mBinding.tvLogin.getDelegate();
                if (!TextUtils.isEmpty(mBinding.edtUsername.getText().toString()) && !TextUtils.isEmpty(mBinding.edtPassword.getText().toString())) {
                    mBinding.tvLogin.setEnabled(true);
                    delegate.setBackgroundColor(0xFF161616);
                } else {
                    mBinding.tvLogin.setEnabled(false);
                    delegate.setBackgroundColor(0xFFC9C9C9);
                }
            }
        });

        mBinding.tvLogin.setOnClickListener(v -> {
            // The disabled state blocks this click while either field is empty; loading is hidden
            // in both callbacks.
            showLoading();
            ApiHelper.accountLogin(mBinding.edtUsername.getText().toString(),
                    mBinding.edtPassword.getText().toString(), new RequestCallback() {
                        @Override
                        public void success(XResult xResult) {
                            dismissLoading();
                            // Success only closes the screen; nothing here stores or returns the
                            // result.
                            finish();
                        }

                        @Override
                        public void onError(String message, String codeMsg) {
                            dismissLoading();
                            showToast(message);
                        }
                    });
        });
    }
}

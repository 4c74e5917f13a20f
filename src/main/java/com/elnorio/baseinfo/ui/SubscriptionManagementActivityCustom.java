/*
 * Shows the account's membership type, end date and renewal control. onCreate sets up the themed
 * title bar, binds the click handler and calls ApiHelper.getUserInfo. Both outcomes of that call
 * hide the loading view and run showSubscription, which reads the account info held in ApiConfig.
 * A click opens a dialog whose confirm button leads to the store's subscription page.
 */
package com.elnorio.baseinfo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.base.CustomBaseActivity;
import com.elnorio.baseinfo.bean.AccountInfo;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.databinding.ActivitySubscriptionManagementBinding;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.elnorio.baseinfo.utils.TextUtils;

/**
 * The account's membership after a fresh account-info load: its type and end date, and for an auto-renewing one the
 * way to turn renewal off (in the store's subscription page); without a membership, the empty view.
 */
public class SubscriptionManagementActivityCustom extends CustomBaseActivity {
    private ActivitySubscriptionManagementBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isBlack = ApiConfig.getInstance().bnConfigBean.isBlack;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_management);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.included.rlTop.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mBinding.included.rlTop.setLayoutParams(layoutParams);
        mBinding.included.tvTitle.setText(R.string.subscription_management);
        mBinding.included.ivBack.setOnClickListener(v -> finish());
        mBinding.llAll.setBackgroundColor(getColor(isBlack ? R.color.black_detail_bg : R.color.white_detail_bg));
        mBinding.included.ivBack.setImageResource(isBlack ? R.mipmap.kf_back_white : R.mipmap.kf_back);
        mBinding.included.tvTitle.setTextColor(isBlack ? 0xFFFFFFFF : 0xFF3C4348);
        // Fills the layout's click variable; every click routed through it opens the renewal
        // dialog.
        mBinding.setClick(v -> showCloseRenew());
        showLoading();
        ApiHelper.getUserInfo(new RequestCallback() {
            @Override
            public void success(XResult result) {
                dismissLoading();
                showSubscription();
            }

            // On failure the screen is still drawn from the account info already held, so the user
            // sees the last known state along with the error.
            @Override
            public void onError(String message, String code) {
                dismissLoading();
                showToast(message);
                showSubscription();
            }
        });
    }

    private void showSubscription() {
        // Reads the shared account info whether or not the request above managed to refresh it.
        AccountInfo info = ApiConfig.getInstance().accountInfo;
        boolean vip = info.isVip();
        mBinding.rlItem.setVisibility(vip ? View.VISIBLE : View.GONE);
        mBinding.tvEmpty.setVisibility(vip ? View.GONE : View.VISIBLE);
        // Without a membership only the empty view is shown, and the detail fields are left as
        // they are.
        if (!vip) return;
        // Shows subscriptionType when it has text; if it is null or empty, vipType is shown
        // instead.
        mBinding.tvVipType.setText(TextUtils.isEmpty(info.subscriptionType) ? info.vipType : info.subscriptionType);
        // The expiry time is passed into the format string as text, so a null value prints as
        // "null".
        mBinding.tvNextDate.setText(getString(R.string.subscription_next_date, "" + info.mVipExpireTime));
        // Only an autoPay of exactly "YES" (case sensitive) shows the renewal control; null or any
        // other value hides it.
        mBinding.tvUpdate.setVisibility("YES".equals(info.autoPay) ? View.VISIBLE : View.GONE);
    }

    private void showCloseRenew() {
        // A plain Dialog with the app's custom style and layout.
        Dialog dialog = new Dialog(this, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.dialog_close_renew);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            dialog.dismiss();
            // Renewal is turned off on the store's subscriptions page for this app's package name
            // from the config; nothing in this screen changes the subscription itself.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package="
                    + ApiConfig.getInstance().bnConfigBean.packageName)));
        });
        dialog.show();
    }
}

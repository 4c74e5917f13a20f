/*
 * Subclasses get mContext and the status-bar setup only from onCreate, so they must call
 * super.onCreate before using either. The loading dialog is built on the first showLoading and
 * reused after that. dismissLoading does nothing if showLoading was never called.
 */
package com.elnorio.baseinfo.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.elnorio.baseinfo.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the customer-centre screens: immersive status bar (dark text on the light look), toasts, a loading dialog and
 * plain activity starts.
 */
public abstract class CustomBaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Status-bar text is dark unless bnConfigBean.isBlack is set. ImmersionBar uses the 0.2f
        // as the status-bar alpha on devices that cannot draw dark status text.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(!ApiConfig.getInstance().bnConfigBean.isBlack, 0.2f).init();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.CustomProgressDialog);
            loadingDialog.setContentView(R.layout.loading_layout);
            // The dialog cannot be cancelled, so back presses leave it open; each showLoading must
            // be paired with a dismissLoading.
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void showToast(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(@StringRes int id) {
        Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows the dark-themed pending account cancellation screen. On creation it loads the cancellation
 * record and fills two tip lines: each shows its string resource followed by a time in white, the
 * apply time in one and the planned cancellation time in the other. If loading fails, the screen
 * closes. The undelete button asks the server to withdraw the request. On success a dialog with a
 * Return button appears, and the screen closes when that button is tapped or the dialog is
 * cancelled; on error a toast shows the message.
 */
package com.garvovel.google.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.bean.CancelUserBean;
import com.garvovel.google.databinding.ActivityBnCancelInfoBlackBinding;
import com.garvovel.google.dialog.EmptyTipDialog;
import com.garvovel.google.interfaces.EmptyTipInterfaces;

public class BnCancelInfoBlackActivity extends BaseActivity {

    /**
     * Kept in a field because the request callback and the click listeners reach the views after
     * onCreate returns.
     */
    private ActivityBnCancelInfoBlackBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bn_cancel_info_black);
        //适配刘海屏
        int height = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) mBinding.rlTitle.getLayoutParams();
        // Pushes the title below the status bar; the cast needs rlTitle's parent to be a
        // LinearLayout.
        params.topMargin = height;
        mBinding.rlTitle.setLayoutParams(params);
        // The loader is cleared in both callbacks of this request.
        showLoading();
        ApiHelper.overseascancelGetInfo(new RequestCallback() {
            @Override
            public void success(XResult result) {
                dismissLoading();
                Log.e(TAG, "success: "+result.result );
                CancelUserBean cancelUserBean = result.convertObj(CancelUserBean.class);
                // Html.fromHtml parses the joined text, so the line reads as the plain resource
                // text followed by the apply time inside a white font tag; the next line does the
                // same with the planned cancellation time.
                mBinding.tip4.setText(Html.fromHtml(getString(R.string.cancel_info_tip4)+"<font color='#ffffff'>" + cancelUserBean.getApplyTime() + "</font>"));
                mBinding.tip5.setText(Html.fromHtml(getString(R.string.cancel_info_tip5)+"<font color='#ffffff'>" + cancelUserBean.getPreCancelTime() + "</font>"));

            }
            @Override
            public void onError(String msg, String errorCode) {
                dismissLoading();
                // Without the record there is nothing to show, so a failed load closes the screen
                // rather than leaving the tips unfilled.
                finish();
            }
        });
        // The back icon only closes this screen; it sends no request.
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Withdrawing keeps the screen open on error, and the toast shows the message.
        mBinding.tvUndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Both callbacks dismiss the loader before showing the dialog or the toast.
                ApiHelper.overseascancelWithdraw(new RequestCallback() {
                    @Override
                    public void success(XResult result) {
                        dismissLoading();

                        EmptyTipDialog dialog = new EmptyTipDialog(mContext, getString(R.string.cancel_info_tip8), getString(R.string.Return), new EmptyTipInterfaces() {
                            @Override
                            public void rigth() {
                                finish();
                            }
                        });
                        dialog.show();
                        // Cancelling the dialog, for example with the back key, also closes the
                        // screen, so both ways out of the success dialog end here.
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(String msg, String errorCode) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
            }
        });
    }
}

/*
 * Runs the light-themed account-deletion precheck. onCreate fetches the cancel info, and
 * statusRefresh then checks cancel status, VIP status and third-party account status in that
 * order. Each check marks its row as approved or not approved, and a failing check shows a dialog
 * that either closes the screen or lets the user accept and go on. isCanCel becomes true only
 * after all three checks have passed or been accepted. Together with the agreement checkbox, it
 * decides the submit button's look and whether ProxyClick.toNext does anything.
 */
package com.garvovel.google.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.CancleInfoOverseasBean;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.elnorio.baseinfo.utils.BnSPUtils;
import com.elnorio.baseinfo.utils.TextUtils;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.databinding.ActivityBnCancelWhiteBinding;
import com.garvovel.google.dialog.CancelSuccessDialog;
import com.garvovel.google.dialog.EmptyTipDialog;
import com.garvovel.google.dialog.VipStatusTipDialog;
import com.garvovel.google.interfaces.ConfirmCancelInterface;
import com.garvovel.google.interfaces.EmptyTipInterfaces;

/**
 * Deletion precheck screen (light), twin of BnCancelBlackActivity.
 */
public class BnCancelWhiteActivity extends BaseActivity {
    /**
     * Binding for the light deletion layout; onCreate sets it, and every other method and listener
     * reads it.
     */
    private ActivityBnCancelWhiteBinding mwhiteBinding;
    /**
     * True only after the last check (third-party status) passes or is confirmed; toNext submits
     * nothing until then.
     */
    private boolean isCanCel = false;
    /**
     * Set when the user confirms the VIP dialog. On the next run, statusRefresh treats the VIP
     * check as passed and goes on to the third-party check.
     */
    private boolean vipConfirmed = false;
    /**
     * Filled by getCancelInfo on success and read by statusRefresh, which must therefore run only
     * after that response.
     */
    CancleInfoOverseasBean cancleInfoOverseasBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mwhiteBinding = DataBindingUtil.setContentView(this,R.layout.activity_bn_cancel_white);
        mwhiteBinding.setClick(new ProxyClick());

        // Moves the title bar down by the status bar height; the cast expects the title's parent
        // to be a LinearLayout.
        int height = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) mwhiteBinding.rlTitle.getLayoutParams();
        params.topMargin = height;
        mwhiteBinding.rlTitle.setLayoutParams(params);

        getCancelInfo();
        initClick();
    }

    private void initClick() {
        // Shows the active submit background only when the box is checked and isCanCel is true.
        // The background is worked out again only when the checkbox changes.
        mwhiteBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && isCanCel){
                    mwhiteBinding.tvSubmit.setBackgroundResource(R.drawable.shape_cancel_true);
                }else{
                    mwhiteBinding.tvSubmit.setBackgroundResource(R.drawable.shape_cancel_false);
                }
            }
        });

        mwhiteBinding.tvAgreeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the agreement text flips the checkbox, which also fires the listener
                // above.
                mwhiteBinding.checkbox.setChecked(!mwhiteBinding.checkbox.isChecked());
            }
        });

        mwhiteBinding.tvAgreeContentUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The deletion terms page opens only when a URL is stored under CANCEL_URL;
                // otherwise the tap does nothing.
                String tempUrl = BnSPUtils.getInstance().getString("CANCEL_URL");
                if(!TextUtils.isEmpty(tempUrl)){
                    WebActivity.actionStart(BnCancelWhiteActivity.this,getString(R.string.delete_account_tip4_2),tempUrl);

                }
            }
        });

    }

    /**
     * Stops at the first check that is not cleared. For example, a cancel status of YES fails row
     * one, and the only dialog button closes the screen, so rows two and three are never
     * evaluated.
     */
    private void statusRefresh(){
        if("YES".equals(cancleInfoOverseasBean.getCancelStatus())){
            mwhiteBinding.ivStatus1.setImageResource(R.mipmap.ic_detele_error);
            mwhiteBinding.tipOne.setText(R.string.delete_account_tip1_2_2);
            mwhiteBinding.tvStatus1.setText(R.string.Not_Approved);
            mwhiteBinding.tipOne.setTextColor(0xffEC644A);
            EmptyTipDialog dialog = new EmptyTipDialog(mContext, getString(R.string.subscribeStatus_tips), getString(R.string.Confirm),new EmptyTipInterfaces() {
                @Override
                public void rigth() {
                    finish();
                }
            });
            dialog.show();
        }else{
            mwhiteBinding.ivStatus1.setImageResource(R.mipmap.ic_detele_success);
            mwhiteBinding.tipOne.setText(R.string.delete_account_tip1_2_1);
            mwhiteBinding.tvStatus1.setText(R.string.Approved);
            mwhiteBinding.tipOne.setTextColor(0xff666666);

            // With a VIP status of YES, this check fails until the user confirms. Confirming sets
            // vipConfirmed and runs this method again, so row one is repainted as approved and
            // this branch is skipped.
            if("YES".equals(cancleInfoOverseasBean.getVipStatus()) && !vipConfirmed){
                mwhiteBinding.ivStatus2.setImageResource(R.mipmap.ic_detele_error);
                mwhiteBinding.tvStatus2.setText(R.string.Not_Approved);
                mwhiteBinding.tiptwo.setTextColor(0xffEC644A);
                VipStatusTipDialog vipStatusTipDialog = new VipStatusTipDialog(mContext, getString(R.string.vipStatus_tips), new ConfirmCancelInterface() {
                    @Override
                    public void confirm() {
                        vipConfirmed = true;
                        // The second run goes straight to the else branch below, which marks row
                        // two approved and evaluates the third-party status.
                        statusRefresh();
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
                vipStatusTipDialog.show();
            }else{
                mwhiteBinding.ivStatus2.setImageResource(R.mipmap.ic_detele_success);
                mwhiteBinding.tvStatus2.setText(R.string.Approved);
                mwhiteBinding.tiptwo.setTextColor(0xff666666);

                // A third-party status of YES is the last obstacle. Confirming the dialog marks
                // row three approved and sets isCanCel; cancelling closes the screen.
                if("YES".equals(cancleInfoOverseasBean.getThirdAccountStatus())){
                    mwhiteBinding.ivStatus3.setImageResource(R.mipmap.ic_detele_error);
                    mwhiteBinding.tvStatus3.setText(R.string.Not_Approved);
                    mwhiteBinding.tipthree.setTextColor(0xffEC644A);
                    VipStatusTipDialog vipStatusTipDialog = new VipStatusTipDialog(mContext, getString(R.string.third_party_tips), new ConfirmCancelInterface() {
                        @Override
                        public void confirm() {
                            mwhiteBinding.ivStatus3.setImageResource(R.mipmap.ic_detele_success);
                            mwhiteBinding.tvStatus3.setText(R.string.Approved);
                            mwhiteBinding.tipthree.setTextColor(0xff666666);
                            isCanCel = true;
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
                    vipStatusTipDialog.show();
                }else{
                    mwhiteBinding.ivStatus3.setImageResource(R.mipmap.ic_detele_success);
                    mwhiteBinding.tvStatus3.setText(R.string.Approved);
                    mwhiteBinding.tipthree.setTextColor(0xff666666);
                    // No blocking status is left, so deletion may go ahead once the agreement box
                    // is checked.
                    isCanCel = true;
                }
            }
        }
    }

    /**
     * Shows loading while the cancel info is fetched. On error, loading is dismissed and the error
     * is logged, so the rows stay untouched and isCanCel stays false.
     */
    private void getCancelInfo() {
        showLoading();
        ApiHelper.getCancleInfoOverseas(new RequestCallback() {
            @Override
            public void success(XResult result) {
                dismissLoading();
                Log.e(TAG, "success: "+result.result );
                // Parses the response into the bean before statusRefresh reads its three status
                // fields.
                cancleInfoOverseasBean = result.convertObj(CancleInfoOverseasBean.class);
                statusRefresh();
            }
            @Override
            public void onError(String msg, String errorCode) {
                dismissLoading();
                Log.e(TAG, "onError: "+msg+":"+errorCode );
            }
        });
    }

    /**
     * Click handlers handed to the layout through setClick in onCreate.
     */
    public class ProxyClick{
        public void toBack(){
            finish();
        }

        public void toNext(){
            // Ignores the tap unless the agreement is checked and every check has been cleared.
            if(mwhiteBinding.checkbox.isChecked() && isCanCel){
                // A logged-in account sends the deletion request; otherwise no request is made.
                if(ApiConfig.getInstance().isLogin()){
                    showLoading();
                    ApiHelper.overseascancelCommit(new RequestCallback() {
                        @Override
                        public void success(XResult result) {
                            dismissLoading();


                            // On success the deletion info screen replaces this one; on failure
                            // the server message is shown and the user stays here.
                            openActivity(BnCancelInfoWhiteActivity.class);
                            finish();
                        }

                        @Override
                        public void onError(String msg, String errorCode) {
                            dismissLoading();
                            showToast(msg);
                        }
                    });
                }else{
                    // Without a login, the dialog closes this screen whether it is cancelled or
                    // dismissed.
                    CancelSuccessDialog dialog = new CancelSuccessDialog(mContext, getString(R.string.zhuxiao_tips1));
                    dialog.show();
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }
        }
    }
}

/*
 * Runs the dark-themed account deletion check screen. On creation it fetches the user's
 * cancellation info, and statusRefresh then walks three checks in order, painting each row's icon,
 * label and colour. A YES cancel status blocks deletion with a dialog that closes the screen. A
 * YES VIP status needs the user to confirm a dialog, and a YES third-party status needs a second
 * confirmation. Only when all three pass does isCanCel become true. toNext then requires that flag
 * plus the agreement checkbox before it submits the deletion request; when the user is not logged
 * in it shows a notice and closes instead.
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
import com.garvovel.google.databinding.ActivityBnCancelBlackBinding;
import com.garvovel.google.dialog.CancelSuccessDialog;
import com.garvovel.google.dialog.EmptyTipDialog;
import com.garvovel.google.dialog.VipStatusTipDialog;
import com.garvovel.google.interfaces.ConfirmCancelInterface;
import com.garvovel.google.interfaces.EmptyTipInterfaces;

public class BnCancelBlackActivity extends BaseActivity {
    /**
     * Kept in a field so the listeners, statusRefresh and ProxyClick can all repaint the same
     * views after onCreate returns.
     */
    private ActivityBnCancelBlackBinding mblackBinding;
    /**
     * This becomes true only in statusRefresh, once each of the three checks has passed or been
     * confirmed. Until the server replies, or after an error, it stays false and toNext does nothing.
     */
    private boolean isCanCel = false;
    /**
     * Records that the VIP dialog was confirmed. The rerun of statusRefresh that it triggers then
     * treats the VIP row as passed and goes on to the third-party check, so the VIP dialog is not
     * shown again.
     */
    private boolean vipConfirmed = false;
    /**
     * Null until getCancelInfo succeeds; statusRefresh reads it, so it may only run after the
     * server reply has been stored here.
     */
    CancleInfoOverseasBean cancleInfoOverseasBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mblackBinding = DataBindingUtil.setContentView(this,R.layout.activity_bn_cancel_black);
        mblackBinding.setClick(new ProxyClick());

        //适配刘海屏
        int height = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) mblackBinding.rlTitle.getLayoutParams();
        params.topMargin = height;
        mblackBinding.rlTitle.setLayoutParams(params);

        //获取信息
        getCancelInfo();
        initClick();
    }

    private void initClick() {
        // The submit button's shape is updated only here, so it reflects isCanCel as it stands at
        // the moment the box is toggled.
        mblackBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && isCanCel){
                    mblackBinding.tvSubmit.setBackgroundResource(R.drawable.shape_cancel_true);
                }else{
                    mblackBinding.tvSubmit.setBackgroundResource(R.drawable.shape_cancel_false);
                }
            }
        });

        mblackBinding.tvAgreeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the agreement text toggles the box, which also fires the change listener
                // above.
                mblackBinding.checkbox.setChecked(!mblackBinding.checkbox.isChecked());
            }
        });

        mblackBinding.tvAgreeContentUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The terms link is read from shared preferences under CANCEL_URL; when it is
                // empty, the tap opens nothing.
                String tempUrl = BnSPUtils.getInstance().getString("CANCEL_URL");
                if(!TextUtils.isEmpty(tempUrl)){
                    WebActivity.actionStart(BnCancelBlackActivity.this,getString(R.string.delete_account_tip4_2),tempUrl);

                }
            }
        });

    }

    //刷新注销状态
    private void statusRefresh(){
        // Comparing from the YES literal means a null status counts as not YES and passes this
        // check.
        if("YES".equals(cancleInfoOverseasBean.getCancelStatus())){
            mblackBinding.ivStatus1.setImageResource(R.mipmap.ic_detele_error);
            mblackBinding.tipOne.setText(R.string.delete_account_tip1_2_2);
            mblackBinding.tvStatus1.setText(R.string.Not_Approved);
            mblackBinding.tipOne.setTextColor(0xffEC644A);
            // The dialog's only button closes the screen, so a blocked cancel status ends the flow
            // at this point.
            EmptyTipDialog dialog = new EmptyTipDialog(mContext, getString(R.string.subscribeStatus_tips), getString(R.string.Confirm),new EmptyTipInterfaces() {
                @Override
                public void rigth() {
                    finish();
                }
            });
            dialog.show();
        }else{
            mblackBinding.ivStatus1.setImageResource(R.mipmap.ic_detele_success);
            mblackBinding.tipOne.setText(R.string.delete_account_tip1_2_1);
            mblackBinding.tvStatus1.setText(R.string.Approved);
            mblackBinding.tipOne.setTextColor(0xff666666);

            // Trace with cancel status NO, VIP YES and third-party YES. The first pass paints row
            // two red and shows the VIP dialog. Confirming sets vipConfirmed and reruns this
            // method. That run repaints row one, paints row two green and shows the third-party
            // dialog, and confirming that dialog sets isCanCel.
            if("YES".equals(cancleInfoOverseasBean.getVipStatus()) && !vipConfirmed){
                mblackBinding.ivStatus2.setImageResource(R.mipmap.ic_detele_error);
                mblackBinding.tvStatus2.setText(R.string.Not_Approved);
                mblackBinding.tiptwo.setTextColor(0xffEC644A);
                // Confirm repaints the VIP row and then runs the third-party check. Cancel closes
                // the screen.
                VipStatusTipDialog vipStatusTipDialog = new VipStatusTipDialog(mContext, getString(R.string.vipStatus_tips), new ConfirmCancelInterface() {
                    @Override
                    public void confirm() {
                        vipConfirmed = true;
                        statusRefresh();
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
                vipStatusTipDialog.show();
            }else{
                mblackBinding.ivStatus2.setImageResource(R.mipmap.ic_detele_success);
                mblackBinding.tvStatus2.setText(R.string.Approved);
                mblackBinding.tiptwo.setTextColor(0xff666666);

                if("YES".equals(cancleInfoOverseasBean.getThirdAccountStatus())){
                    mblackBinding.ivStatus3.setImageResource(R.mipmap.ic_detele_error);
                    mblackBinding.tvStatus3.setText(R.string.Not_Approved);
                    mblackBinding.tipthree.setTextColor(0xffEC644A);
                    // Confirm repaints the third-party row and allows submission.
                    // Cancel closes the screen.
                    VipStatusTipDialog vipStatusTipDialog = new VipStatusTipDialog(mContext, getString(R.string.third_party_tips), new ConfirmCancelInterface() {
                        @Override
                        public void confirm() {
                            mblackBinding.ivStatus3.setImageResource(R.mipmap.ic_detele_success);
                            mblackBinding.tvStatus3.setText(R.string.Approved);
                            mblackBinding.tipthree.setTextColor(0xff666666);
                            isCanCel = true;
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
                    vipStatusTipDialog.show();
                }else{
                    mblackBinding.ivStatus3.setImageResource(R.mipmap.ic_detele_success);
                    mblackBinding.tvStatus3.setText(R.string.Approved);
                    mblackBinding.tipthree.setTextColor(0xff666666);
                    // Submission becomes possible here or when the third-party dialog is confirmed.
                    isCanCel = true;
                }
            }
        }
    }

    //获取账号注销信息
    private void getCancelInfo() {
        showLoading();
        // Both callbacks dismiss the loader. On error only a log line is written, so the rows keep
        // their layout defaults and isCanCel stays false.
        ApiHelper.getCancleInfoOverseas(new RequestCallback() {
            @Override
            public void success(XResult result) {
                dismissLoading();
                Log.e(TAG, "success: "+result.result );
                // The bean is stored before statusRefresh runs because that method and its dialog
                // callbacks read it from the field.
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

    public class ProxyClick{
        public void toBack(){
            finish();
        }

        public void toNext(){
            // Both conditions must hold: the box is ticked and every check has passed. Otherwise
            // the tap is ignored and no message is shown.
            if(mblackBinding.checkbox.isChecked() && isCanCel){
                if(ApiConfig.getInstance().isLogin()){
                    showLoading();
                    // On success the pending-cancellation screen opens and this one closes. On
                    // error the screen stays open and the server message appears as a toast.
                    ApiHelper.overseascancelCommit(new RequestCallback() {
                        @Override
                        public void success(XResult result) {
                            dismissLoading();


                            openActivity(BnCancelInfoBlackActivity.class);
                            finish();
                        }

                        @Override
                        public void onError(String msg, String errorCode) {
                            dismissLoading();
                            showToast(msg);
                        }
                    });
                }else{
                    // Without a login no request is sent, and this notice closes the screen
                    // whether it is cancelled or dismissed.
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

/*
 * Shows the account security screen in a dark or light layout, chosen by the shared isblack flag,
 * and lets the user start account deletion. The delete action asks the server for the current
 * cancellation status. AUDITING opens the dark or light pending-cancellation screen, chosen by the
 * same flag, and any other status opens the deletion tip screen. Both layouts get the same title
 * offset and a ProxyClick handler, so the click logic is shared across the two themes.
 */
package com.garvovel.google.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.bean.CancleInfoOverseasBean;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.base.GoogleConfig;
import com.garvovel.google.databinding.ActivityAccountSecurityBinding;
import com.garvovel.google.databinding.ActivityAccountSecurityWhiteBinding;

public class AccountSecurityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once so that either layout branch can push the title bar down by the status bar's
        // height and keep it clear of that area.
        int height = BarUtils.getStatusBarHeight();
        // The flag is read again in toDelete, so the theme of this screen matches the theme of the
        // status screen it opens.
        if(GoogleConfig.getInstance().googleConfigBean.isblack){
            ActivityAccountSecurityBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_account_security);
            binding.setClick(new ProxyClick());


            // The cast only works while rlTitle's parent in this layout is a LinearLayout; any
            // other parent type makes this line throw.
            LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) binding.rlTitle.getLayoutParams();
            params.topMargin = height;

            // Setting the params back makes the view lay out again with the new top margin, which
            // replaces any margin given in the layout.
            binding.rlTitle.setLayoutParams(params);
        }else {
            ActivityAccountSecurityWhiteBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_account_security_white);
            binding.setClick(new ProxyClick());

            LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) binding.rlTitle.getLayoutParams();
            params.topMargin = height;
            binding.rlTitle.setLayoutParams(params);
        }




    }


    /**
     * Given to the layout as its click variable so views in either themed layout call these
     * methods; as an inner class it uses the activity's finish, loading and navigation helpers.
     */
    public class ProxyClick{
        public void toBack(){
            finish();
        }
        public void toDelete(){
            // Both callbacks dismiss the loader, so it is cleared on every reply, good or bad.
            showLoading();
            ApiHelper.getCancleInfoOverseas(new RequestCallback() {
                @Override
                public void success(XResult result) {
                    dismissLoading();
                    CancleInfoOverseasBean cancleInfoOverseasBean  = result.convertObj(CancleInfoOverseasBean.class);

                    // The status is compared as text. For example, AUDITING goes to a pending
                    // screen, while YES or any other value goes to the tip screen.
                    switch (String.valueOf(cancleInfoOverseasBean.getCancelStatus())){
                        case "AUDITING":
                            if(GoogleConfig.getInstance().googleConfigBean.isblack){
                                openActivity(BnCancelInfoBlackActivity.class);
                            }else {
                                openActivity(BnCancelInfoWhiteActivity.class);
                            }
                            break;
                        default:
                            openActivity(AccountDeletionTipActivity.class);
                            break;
                    }

                    // This screen closes on every success branch. On error it stays open, and the
                    // toast shows the message.
                    finish();
                }

                @Override
                public void onError(String msg, String errorCode) {
                    dismissLoading();
                    showToast(msg);
                    Log.e(TAG, "onError: "+msg+":"+errorCode );
                }
            });
        }
    }
}

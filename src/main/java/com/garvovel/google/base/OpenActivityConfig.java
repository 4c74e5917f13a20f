/*
 * Static entry points that open account, settings and feedback screens from a Context. The
 * feedback and account-info screens each come in Black and White variants, chosen by the isblack
 * flag of GoogleConfig's googleConfigBean, so that bean must be set before those two methods run.
 */
package com.garvovel.google.base;

import android.content.Context;
import android.content.Intent;

import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.utils.BnSPUtils;
import com.garvovel.google.ui.AccountInfoBlackActivity;
import com.garvovel.google.ui.AccountInfoWhiteActivity;
import com.garvovel.google.ui.AccountLoginActivity;
import com.garvovel.google.ui.AccountSecurityActivity;
import com.garvovel.google.ui.FeedBackBlackActivity;
import com.garvovel.google.ui.FeedBackWhiteActivity;
import com.garvovel.google.ui.SettingActivity;

public class OpenActivityConfig{

    public static void toAccountLogin(Context context){
        context.startActivity(new Intent(context, AccountLoginActivity.class));
    }

    /**
     * Saves cancelUrl in BnSPUtils under CANCEL_URL before starting SettingActivity; the stored
     * value outlives this call and is overwritten by the next one.
     */
    public static void toSetting(Context context,String cancelUrl){
        BnSPUtils.getInstance().put("CANCEL_URL",cancelUrl);
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void toFeedBack(Context context,String picDomain){
        if(GoogleConfig.getInstance().googleConfigBean.isblack){
            FeedBackBlackActivity.actionStart(context,picDomain);
        }else{
            FeedBackWhiteActivity.actionStart(context,picDomain);
        }
    }


    public static void toAccountSecurity(Context context){
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }


    public static void toAccountInfo(Context context,boolean hasBind){
        // When the user is not logged in, nothing opens and hasBind goes unused.
        if(ApiConfig.getInstance().isLogin()){
            if(GoogleConfig.getInstance().googleConfigBean.isblack){
                AccountInfoBlackActivity.actionStart(context,hasBind);
            }else{
                AccountInfoWhiteActivity.actionStart(context,hasBind);
            }
        }

    }


}

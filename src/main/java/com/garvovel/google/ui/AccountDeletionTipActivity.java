/*
 * Shows an account-deletion notice in a dark or light layout, chosen by GoogleConfig's isblack
 * flag, and lets the user back out or go on to the cancel screen for the same theme. Both layouts
 * get the same title offset, the same two styled tip lines and a ProxyClick for their buttons.
 */
package com.garvovel.google.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.base.GoogleConfig;
import com.garvovel.google.databinding.ActivityAccountDeletionTipBinding;
import com.garvovel.google.databinding.ActivityAccountDeletionTipWhiteBinding;

public class AccountDeletionTipActivity extends BaseActivity {
    /**
     * Set only in the dark branch; the light binding stays a local variable in onCreate.
     */
    ActivityAccountDeletionTipBinding mblackBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Both branches do the same work on different layouts; the title row is pushed down by the
        // status bar height so it sits below the bar.
        if (GoogleConfig.getInstance().googleConfigBean.isblack) {
            mblackBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_deletion_tip);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mblackBinding.rlTitle.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            mblackBinding.rlTitle.setLayoutParams(layoutParams);
            mblackBinding.setClick(new ProxyClick());

            // Each tip line is HTML: the first string is coloured white here (#333333 on the light
            // layout), and the second string follows unstyled.
            mblackBinding.security3.setText(Html.fromHtml("<font color='#ffffff'>" + getString(R.string.security_tip3_1) + "</font>" + getString(R.string.security_tip3_2)));
            mblackBinding.security4.setText(Html.fromHtml("<font color='#ffffff'>" + getString(R.string.security_tip4_1) + "</font>" + getString(R.string.security_tip4_2)));
        } else {
            ActivityAccountDeletionTipWhiteBinding mWhiteBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_deletion_tip_white);
            mWhiteBinding.setClick(new ProxyClick());

            mWhiteBinding.security3.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.security_tip3_1) + "</font>" + getString(R.string.security_tip3_2)));
            mWhiteBinding.security4.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.security_tip4_1) + "</font>" + getString(R.string.security_tip4_2)));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWhiteBinding.rlTitle.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            mWhiteBinding.rlTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * Handed to the layout through setClick; it handles the layout's click bindings.
     */
    public class ProxyClick {

        public void toBack() {
            finish();
        }

        /**
         * Opens the cancel screen for the current theme and then finishes, so this notice is not
         * left on the back stack.
         */
        public void toNext() {
            if (GoogleConfig.getInstance().googleConfigBean.isblack) {
                openActivity(BnCancelBlackActivity.class);
            } else {
                openActivity(BnCancelWhiteActivity.class);
            }
            finish();
        }

        public void toCancel() {
            finish();
        }
    }
}

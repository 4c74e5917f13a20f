/*
 * Settings screen that inflates either a dark or a light layout, depending on the isblack flag,
 * and binds a ProxyClick whose methods act as the layout's click handlers. The handlers go back,
 * open the system app-details page, open account security, or restore purchases. Restore queries
 * purchases through GooglePayUtil, passes the first unacknowledged one to orderCheckRestore, and
 * reports the outcome in a RestoreTipsDialog.
 */
package com.garvovel.google.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.BarUtils;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.base.GoogleConfig;
import com.garvovel.google.base.GooglePayUtil;
import com.garvovel.google.databinding.ActivitySettingBlackBinding;
import com.garvovel.google.databinding.ActivitySettingWhiteBinding;
import com.garvovel.google.dialog.RestoreTipsDialog;
import com.garvovel.google.interfaces.GooglePayQueryInterfaces;
import com.garvovel.google.interfaces.RestoreInterfaces;

import java.util.List;

public class SettingActivity extends BaseActivity {

    /**
     * Only one of these two bindings is assigned per instance, chosen by isblack in onCreate; the
     * other stays null.
     */
    private ActivitySettingWhiteBinding mwhiteBinding;
    private ActivitySettingBlackBinding mblackBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Both branches apply the same status-bar top margin to their own rlTitle.
        if (GoogleConfig.getInstance().googleConfigBean.isblack) {
            mblackBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_black);
            mblackBinding.setClick(new ProxyClick());
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) mblackBinding.rlTitle.getLayoutParams();
            layout.topMargin = statusBarHeight;
            mblackBinding.rlTitle.setLayoutParams(layout);
        } else {
            mwhiteBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_white);
            mwhiteBinding.setClick(new ProxyClick());
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) mwhiteBinding.rlTitle.getLayoutParams();
            layout.topMargin = statusBarHeight;
            mwhiteBinding.rlTitle.setLayoutParams(layout);
        }
    }

    /**
     * An inner (non-static) class, so its handlers can call the activity's finish, openActivity
     * and startActivity.
     */
    public class ProxyClick {
        public void toBack() {
            finish();
        }

        public void toPermission_Manager() {
            // Builds the app-details URI from the configured packageName rather than from the
            // running package.
            Uri packageURI = Uri.parse("package:" + GoogleConfig.getInstance().googleConfigBean.packageName);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
        }

        public void toAccount_Security() {
            openActivity(AccountSecurityActivity.class);
        }

        public void toRestore() {
            GooglePayUtil instance = GooglePayUtil.getInstance();
            instance.queryPurchasesAsync(new GooglePayQueryInterfaces() {
                @Override
                public void queryCheckOrder(List<Purchase> list) {
                    // The result is handled on the UI thread because the restore dialogs must be
                    // shown there.
                    SettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    Purchase purchase = list.get(i);
                                    // Acknowledged purchases are skipped; the first unacknowledged
                                    // purchase is restored.
                                    if (!purchase.isAcknowledged()) {
                                        instance.orderCheckRestore(true, purchase, new RestoreInterfaces() {
                                            @Override
                                            public void success() {
                                                new RestoreTipsDialog(mContext, getString(R.string.Restore_successfully)).show();
                                            }

                                            @Override
                                            public void error() {
                                                new RestoreTipsDialog(mContext, getString(R.string.Restore_failed)).show();
                                            }
                                        });
                                        // Returning here ends the loop, so one tap restores at
                                        // most one purchase.
                                        return;
                                    }
                                }
                                // Reached when every returned purchase is already acknowledged.
                                new RestoreTipsDialog(mContext, getString(R.string.No_Restore_Order)).show();
                            } else {
                                new RestoreTipsDialog(mContext, getString(R.string.No_Restore_Order)).show();
                            }
                        }
                    });
                }

                @Override
                public void error(String message) {
                    // The failure text is generic; the message passed to this callback is not
                    // shown.
                    new RestoreTipsDialog(mContext, getString(R.string.Restore_failed)).show();
                }
            });
        }
    }
}

/*
 * Base screen that subclasses extend. On creation it locks portrait orientation, builds a loading
 * dialog and styles the status bar from the shared GoogleConfig bean, so GoogleConfig.init must
 * already have run or reading the bean throws a NullPointerException. Helpers show or hide that
 * dialog, start activities with optional extras and show short toasts.
 */
package com.garvovel.google.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garvovel.google.dialog.CustomerDialog;

public abstract class BaseActivity extends AppCompatActivity {
  protected String TAG = getClass().getName();
  protected Context mContext;
  private CustomerDialog customerDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    customerDialog = CustomerDialog.Builder.buildLoading(this);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // Both branches keep fitsSystemWindows off and differ only in the dark-font flag.
    if (GoogleConfig.getInstance().googleConfigBean.isblack) {
      ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false,0.2f).init();
    }else {
      ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true,0.2f).init();
    }
  }
  public void showLoading(){
    // The isShowing check keeps a second call from showing an already visible dialog again.
    if (customerDialog != null && !customerDialog.isShowing()){
      customerDialog.show();
    }
  }

  public void dismissLoading(){
    if (customerDialog != null){
      customerDialog.dismiss();
    }
  }

  public void openActivity(Class<?> cls) {
    openActivity(cls, null);
  }

  public void openActivity(Class<?> cls, Bundle bundle) {
    Intent intent = new Intent(this, cls);
    if (null != bundle) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  protected void showToast(String msg) {
    // Concatenating with "" turns a null message into the text "null".
    Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
  }

  protected void showToast(int id) {
    Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
  }
}

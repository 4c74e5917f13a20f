/*
 * Process-wide singleton, created lazily through the holder class, that keeps the Application and
 * config bean for later reads. init stores both and starts the Facebook SDK, and it must run
 * before any BaseActivity is created.
 */
package com.garvovel.google.base;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.garvovel.google.bean.GoogleConfigBean;

public class GoogleConfig {

  public Application context;
  public GoogleConfigBean googleConfigBean;

  private GoogleConfig() {
  }

  private static class GoogleHolder {
    private static final GoogleConfig instance = new GoogleConfig();
  }

  public static GoogleConfig getInstance() {
    return GoogleHolder.instance;
  }

  public void init(Application context, GoogleConfigBean googleConfigBean) {
    this.context = context;
    this.googleConfigBean = googleConfigBean;
    FacebookSdk.sdkInitialize(context);

  }
}

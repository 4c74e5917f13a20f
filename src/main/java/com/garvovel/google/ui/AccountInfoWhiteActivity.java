/*
 * Shows the signed-in account's nickname and its linked Google and Facebook logins, and lets the
 * user link, unlink or log out. Linking starts either a Google sign-in activity with request code
 * 100 or a Facebook login whose callback is held by callbackManager, and both paths end in
 * bindAccount, which posts the token to the account bind endpoint. onActivityResult routes each
 * result: code 100 goes to Google handling and every other code goes to callbackManager. The rows
 * are drawn from the AccountInfo captured in onCreate and are redrawn only by refreshInfo, which
 * also runs when a RefreshUserInfoBean event arrives. Unlinking a provider is offered only while
 * the other provider is still linked.
 */
package com.garvovel.google.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.AccountInfo;
import com.elnorio.baseinfo.bean.EventBean;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.ext.RequestCallbackByMyLogin;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.garvovel.google.R;
import com.garvovel.google.base.BaseActivity;
import com.garvovel.google.base.GoogleConfig;
import com.garvovel.google.bean.BindIndexBean;
import com.garvovel.google.databinding.ActivityAccountInfoWhiteBinding;
import com.garvovel.google.dialog.EmptyTipDialog;
import com.garvovel.google.dialog.OutLoginDialog;
import com.garvovel.google.dialog.RemoveBindingTipDialog;
import com.garvovel.google.interfaces.ConfirmCancelInterface;
import com.garvovel.google.interfaces.EmptyTipInterfaces;
import com.garvovel.google.weight.CustomToast;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountInfoWhiteActivity extends BaseActivity {

    ActivityAccountInfoWhiteBinding mBinding;
    /**
     * Reference taken from ApiConfig once in onCreate; refreshInfo and the click handlers read
     * this field, not ApiConfig's current value.
     */
    private AccountInfo accountInfo;

    /**
     * Read from the intent extra; when true, the Facebook row and view1 are hidden, so the
     * Facebook click path cannot be reached from the UI.
     */
    private boolean isHideFacebook;

    /**
     * Created in initFaccbook and fed every non-Google activity result, which makes LoginManager
     * invoke the registered FacebookCallback.
     */
    CallbackManager callbackManager;
    CustomToast customToast;

    {
        customToast = new CustomToast();
    }

    /**
     * The caller decides whether Facebook binding is offered; the extra key must match the one
     * read in onCreate, which falls back to false when the extra is absent.
     */
    public static void actionStart(Context context, boolean isHideFacebook) {
        Intent intent = new Intent(context, AccountInfoWhiteActivity.class);
        intent.putExtra("isHideFacebook", isHideFacebook);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard avoids EventBus throwing when the same subscriber is registered a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_info_white);
        isHideFacebook = getIntent().getBooleanExtra("isHideFacebook", false);
        mBinding.view1.setVisibility(isHideFacebook ? View.GONE : View.VISIBLE);
        mBinding.llFacebook.setVisibility(isHideFacebook ? View.GONE : View.VISIBLE);
        int statusBar = BarUtils.getStatusBarHeight();
        // The cast requires rlTitle's parent to be a LinearLayout. The top margin is set to the
        // status-bar height in pixels, so the title sits just below the bar.
        LinearLayout.LayoutParams layoutParamsTopRadio = (LinearLayout.LayoutParams) mBinding.rlTitle.getLayoutParams();
        layoutParamsTopRadio.topMargin = statusBar;
        mBinding.rlTitle.setLayoutParams(layoutParamsTopRadio);
        accountInfo = ApiConfig.getInstance().accountInfo;
        // Order matters: refreshInfo needs mBinding and accountInfo set above, and the listeners
        // in initClick read accountInfo at click time.
        refreshInfo();
        initClick();
        initFaccbook();
    }

    /**
     * Sticky subscription: when the activity registers, EventBus also delivers the last posted
     * RefreshUserInfoBean, and after that each new post redraws the rows from accountInfo.
     */
    @Subscribe(sticky = true)
    public void refresh(EventBean.RefreshUserInfoBean refreshUserInfoBean) {
        refreshInfo();
    }

    /**
     * Registers one FacebookCallback on the shared LoginManager; a login started from the Facebook
     * row reaches it only through onActivityResult forwarding to callbackManager.
     */
    private void initFaccbook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The first component of the result supplies the Facebook user id and
                        // token; a Facebook bind is sent directly, with an empty Google token.
                        String userId = loginResult.component1().getUserId();
                        String token = loginResult.component1().getToken();
                        bindAccount("FACEBOOK", "", userId, token);
                        //facebook 直接绑定即可
                    }

                    // Cancel and error leave the screen unchanged, and no bind request is sent.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to an activity whose views are being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解注册
        }
    }

    /**
     * Each provider row shows the linked email when it is non-empty; an empty or null email shows
     * the bind prompt in lighter gray. Example: with googleUserEmail set and facebookUserEmail
     * empty, the Google row shows the email in dark text and the Facebook row shows the bind text.
     */
    private void refreshInfo() {
        mBinding.tvNickname.setText(accountInfo.mNickName);
        if (!TextUtils.isEmpty(accountInfo.googleUserEmail)) {
            mBinding.tvGoogle.setText(accountInfo.googleUserEmail);
            mBinding.tvGoogle.setTextColor(0xFF333333);
        } else {
            mBinding.tvGoogle.setText(R.string.bind);
            mBinding.tvGoogle.setTextColor(0xFF999999);
        }

        if (!TextUtils.isEmpty(accountInfo.facebookUserEmail)) {
            mBinding.tvFacebook.setText(accountInfo.facebookUserEmail);
            mBinding.tvFacebook.setTextColor(0xFF333333);
        } else {
            mBinding.tvFacebook.setText(R.string.bind);
            mBinding.tvFacebook.setTextColor(0xFF999999);
        }
    }

    private void initClick() {

        //退出登录
        mBinding.tvLogOut.setOnClickListener(v -> {
            // Logout runs only after the user confirms the dialog; cancel does nothing.
            new OutLoginDialog(mContext, new ConfirmCancelInterface() {
                @Override
                public void confirm() {
                    showLoading();
                    ApiHelper.outLogin(new RequestCallbackByMyLogin() {
                        @Override
                        public void success(XResult xResult) {
                            dismissLoading();
                            // Local teardown runs in this order: clear the stored account, log out
                            // of Facebook, notify subscribers with OutLoginBean, request user info
                            // again, then sign the Google client out before closing.
                            ApiConfig.getInstance().cleanAccount();
                            com.facebook.login.LoginManager.getInstance().logOut();
                            EventBus.getDefault().post(new EventBean.OutLoginBean());
                            ApiHelper.getUserInfo(null);
                            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                                    GoogleSignInOptions.DEFAULT_SIGN_IN
                            )
                                    .requestId()
                                    .requestProfile()
                                    .requestEmail()
                                    .build();
                            // The completion listener runs for success, failure and cancellation
                            // alike, so the screen closes however signOut ends; listeners tied to
                            // the activity are dropped if it stops first.
                            GoogleSignIn.getClient(mContext, gso).signOut()
                                    .addOnFailureListener(AccountInfoWhiteActivity.this, new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            finish();
                                        }
                                    })
                                    .addOnCanceledListener(AccountInfoWhiteActivity.this, new OnCanceledListener() {
                                        @Override
                                        public void onCanceled() {
                                            finish();
                                        }
                                    })
                                    .addOnCompleteListener(AccountInfoWhiteActivity.this, new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            finish();
                                        }
                                    });
                        }

                        @Override
                        public void onError(String message, String codeMsg) {
                            // On a server error only the loading view is hidden and the message
                            // shown; nothing local is cleared.
                            dismissLoading();
                            Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void cancel() {

                }
            }).show();
        });

        //返回
        mBinding.ivBack.setOnClickListener(v -> finish());
        //google登录
        mBinding.llGoogle.setOnClickListener(v -> {
            // Google row: with no linked email it starts sign-in; otherwise it may be unlinked
            // only while Facebook is also linked, so this screen never removes the last linked
            // login.
            if (TextUtils.isEmpty(accountInfo.googleUserEmail)) {
                googleLogin();
            } else {
                if (!TextUtils.isEmpty(accountInfo.facebookUserEmail)) {
                    //如果取消绑定gmail， 要判断是否绑定了facebook，没有则提示不能取消绑定，
                    //有facebook则提示是否取消绑定gmail
                    new RemoveBindingTipDialog(mContext, getString(R.string.remove_google),
                            new ConfirmCancelInterface() {
                                @Override
                                public void confirm() {
                                    showLoading();
                                    // On success user info is requested again; the row text
                                    // changes only when a RefreshUserInfoBean event reaches
                                    // refresh().
                                    ApiHelper.unbindGoogle(new RequestCallback() {
                                        @Override
                                        public void success(XResult xResult) {
                                            dismissLoading();
                                            ApiHelper.getUserInfo(null);
                                            customToast.showToast(getApplicationContext(), true, "", getString(R.string.unbing_success));
                                        }

                                        @Override
                                        public void onError(String message, String codeMsg) {
                                            dismissLoading();
                                            customToast.showToast(getApplicationContext(), false, getString(R.string.UnBinding_Failed), getString(R.string.unbing_error));
                                        }
                                    });
                                }

                                @Override
                                public void cancel() {

                                }
                            }).show();
                } else {
                    // No unlink is attempted; the dialog shows the Account_tips1 text, and its
                    // button callback does nothing.
                    new EmptyTipDialog(mContext, getString(R.string.Account_tips1),
                            getString(R.string.Got_it), new EmptyTipInterfaces() {
                        @Override
                        public void rigth() {

                        }
                    }).show();
                }
            }
        });
        //facebook登录
        mBinding.llFacebook.setOnClickListener(v -> {
            // The Facebook row mirrors the Google row: an empty email starts a Facebook login with
            // the public_profile read permission, whose result arrives through onActivityResult
            // and the callback set up in initFaccbook.
            if (TextUtils.isEmpty(accountInfo.facebookUserEmail)) {
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
            } else {
                //如果取消绑定facebook， 要判断是否绑定了google，没有则提示不能取消绑定，
                //有google则提示是否取消绑定facebook
                if (!TextUtils.isEmpty(accountInfo.googleUserEmail)) {
                    // Unlinking Facebook is allowed only while a Google email is present.
                    new RemoveBindingTipDialog(mContext, getString(R.string.remove_facebook),
                            new ConfirmCancelInterface() {
                                @Override
                                public void confirm() {
                                    showLoading();
                                    ApiHelper.unbindFacebook(new RequestCallback() {
                                        @Override
                                        public void success(XResult xResult) {
                                            dismissLoading();
                                            ApiHelper.getUserInfo(null);
                                            customToast.showToast(getApplicationContext(), true, "", getString(R.string.unbing_success));
                                        }

                                        @Override
                                        public void onError(String message, String codeMsg) {
                                            dismissLoading();
                                            customToast.showToast(getApplicationContext(), false, getString(R.string.UnBinding_Failed), getString(R.string.unbing_error));
                                        }
                                    });
                                }

                                @Override
                                public void cancel() {

                                }
                            }).show();
                } else {
                    new EmptyTipDialog(mContext, getString(R.string.Account_tips1),
                            getString(R.string.Got_it), new EmptyTipInterfaces() {
                        @Override
                        public void rigth() {

                        }
                    }).show();
                }
            }
        });
    }

    /**
     * requestIdToken with the server client id makes the returned account carry an ID token, which
     * onActivityResult sends as googleUserToken. Request code 100 must match the check in
     * onActivityResult.
     */
    private void googleLogin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestIdToken(GoogleConfig.getInstance().googleConfigBean.serverClientId)
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 100);
    }

    /**
     * 直接绑定
     */
    private void bindAccount(String type, String googleUserToken, String facebookUserId, String facebookUserToken) {
        // Loading is shown before the request and hidden in both callbacks.
        showLoading();
        JsonObject jsonObject = new JsonObject();
        // bindAccountId comes from ApiConfig's current account, not the cached field. Only the
        // token fields for the chosen type are filled: a Google bind sends googleUserToken with
        // empty Facebook fields, and a Facebook bind sends an empty googleUserToken with the
        // Facebook id and token.
        jsonObject.addProperty("bindAccountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("bindType", type);
        // Millisecond timestamp taken when the request body is built.
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        jsonObject.addProperty("googleUserToken", googleUserToken);
        jsonObject.addProperty("facebookUserId", facebookUserId);
        jsonObject.addProperty("facebookUserToken", facebookUserToken);

        ApiHelper.customHttp("/account/bind/index", jsonObject, new RequestCallback() {
            @Override
            public void success(XResult xResult) {
                dismissLoading();
                // Only a bindFlag equal to YES counts as linked; any other value, including null,
                // is treated as a failure.
                BindIndexBean bindIndexBean = xResult.convertObj(BindIndexBean.class);
                String res = bindIndexBean.getBindFlag();
                if ("YES".equals(res)) {
                    ApiHelper.getUserInfo(null);
                    // The success text depends on type: FACEBOOK picks the Facebook message, and
                    // any other type picks the Google one.
                    customToast.showToast(getApplicationContext(), true, "", getString("FACEBOOK".equals(type) ? R.string.add_facebook_success : R.string.add_google_success));
                } else {
                    customToast.showToast(getApplicationContext(), false, getString(R.string.Binding_Failed), "");
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                            GoogleSignInOptions.DEFAULT_SIGN_IN
                    )
                            .requestId()
                            .requestProfile()
                            .requestEmail()
                            .build();
                    // After a rejected bind the Google client is signed out, clearing the device's
                    // signed-in Google account, and this happens for Facebook binds as well.
                    GoogleSignIn.getClient(mContext, gso).signOut();
                }
            }

            @Override
            public void onError(String message, String codeMsg) {
                dismissLoading();
                // A server error shows the returned message as the toast's detail and clears
                // Google sign-in the same way as a rejected bind.
                customToast.showToast(getApplicationContext(), false, getString(R.string.Binding_Failed), message);
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                        GoogleSignInOptions.DEFAULT_SIGN_IN
                )
                        .requestId()
                        .requestProfile()
                        .requestEmail()
                        .build();
                GoogleSignIn.getClient(mContext, gso).signOut();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // getSignedInAccountFromIntent accepts a possibly null data intent; a cancelled or
            // failed sign-in surfaces as an ApiException from getResult.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            String type = "GOOGLE";
            String googleUserToken = "";
            String facebookUserId = "";
            String facebookUserToken = "";
            try {
                // An ApiException skips bindAccount entirely, so the screen shows no change and no
                // toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                googleUserToken = account.getIdToken();
                //直接绑定
                bindAccount(type, googleUserToken, facebookUserId, facebookUserToken);
            } catch (ApiException e) {
            }

        } else {
            // Every other request code goes to Facebook's CallbackManager, which dispatches to the
            // callback registered in initFaccbook.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}

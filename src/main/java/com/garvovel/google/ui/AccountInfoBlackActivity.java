/*
 * Shows the signed-in account's nickname and its Google and Facebook links, and lets the user log
 * out, link a provider or unlink one. The data comes from ApiConfig's shared accountInfo and is
 * drawn by refreshInfo at start and whenever a RefreshUserInfoBean event arrives. To link, the
 * provider's sign-in screen runs; its result comes back through onActivityResult (Google directly,
 * Facebook through callbackManager) and ends in bindAccount posting to the server. A successful
 * bind or unbind calls ApiHelper.getUserInfo(null). Logout clears the local account and both
 * provider sessions, then closes the screen.
 */
package com.garvovel.google.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.garvovel.google.databinding.ActivityAccountInfoBlackBinding;
import com.garvovel.google.dialog.EmptyTipDialog;
import com.garvovel.google.dialog.OutLoginDialog;
import com.garvovel.google.dialog.RemoveBindingTipDialog;
import com.garvovel.google.interfaces.ConfirmCancelInterface;
import com.garvovel.google.interfaces.EmptyTipInterfaces;
import com.garvovel.google.weight.CustomToast;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountInfoBlackActivity extends BaseActivity {
    ActivityAccountInfoBlackBinding mBinding;
    /**
     * Routes Facebook login results; it is created in initFaccbook and fed from onActivityResult
     * for every request code other than 100.
     */
    CallbackManager callbackManager;
    /**
     * Copy of ApiConfig's accountInfo taken in onCreate; refreshInfo and the click handlers use
     * its email fields to choose between binding and unbinding.
     */
    private AccountInfo accountInfo;
    CustomToast customToast = new CustomToast();
    /**
     * When true, the Facebook row and view1 are hidden; it is read from the launch intent and
     * defaults to false.
     */
    private boolean isHideFacebook = false;

    /**
     * Launches this screen and stores the hide flag under the "isHideFacebook" extra, which
     * onCreate reads back.
     */
    public static void actionStart(Context context, boolean isHideFacebook) {
        Intent intent = new Intent(context, AccountInfoBlackActivity.class);
        intent.putExtra("isHideFacebook", isHideFacebook);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_info_black);
        this.isHideFacebook = getIntent().getBooleanExtra("isHideFacebook", false);
        // One flag drives both view1 and the Facebook row, so they always hide and show together.
        mBinding.view1.setVisibility(this.isHideFacebook ? View.GONE : View.VISIBLE);
        mBinding.llFacebook.setVisibility(this.isHideFacebook ? View.GONE : View.VISIBLE);

        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The title row is pushed down by the status bar height; the cast assumes rlTitle's parent
        // is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rlTitle.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        mBinding.rlTitle.setLayoutParams(layoutParams);

        // accountInfo must be set before refreshInfo reads it, and callbackManager exists only
        // after initFaccbook runs, which onActivityResult depends on.
        accountInfo = ApiConfig.getInstance().accountInfo;
        refreshInfo();
        initClick();
        initFaccbook();
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered; each delivery
     * redraws from the current accountInfo field.
     */
    @Subscribe(sticky = true)
    public void refresh(EventBean.RefreshUserInfoBean bean) {
        refreshInfo();
    }

    private void initFaccbook() {
        callbackManager = CallbackManager.Factory.create();

        // The callback goes on the shared LoginManager; only success acts, and a cancel or error
        // leaves the screen unchanged.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Takes the access token's user ID and token string and binds with an empty Google
                // token.
                String facebookUserId = loginResult.component1().getUserId();
                String facebookUserToken = loginResult.component1().getToken();
                bindAccount("FACEBOOK", "", facebookUserId, facebookUserToken);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in onCreate, so the bus stops delivering to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A non-empty email means the provider is linked and its row shows the email in grey; an empty
     * or null email shows the bind label in dark grey. The click handlers use the same test.
     */
    private void refreshInfo() {
        mBinding.tvNickname.setText(accountInfo.mNickName);

        if (!TextUtils.isEmpty(accountInfo.googleUserEmail)) {
            mBinding.tvGoogle.setText(accountInfo.googleUserEmail);
            mBinding.tvGoogle.setTextColor(Color.parseColor("#999999"));
        } else {
            mBinding.tvGoogle.setText(R.string.bind);
            mBinding.tvGoogle.setTextColor(Color.DKGRAY);
        }
        if (!TextUtils.isEmpty(accountInfo.facebookUserEmail)) {
            mBinding.tvFacebook.setText(accountInfo.facebookUserEmail);
            mBinding.tvFacebook.setTextColor(Color.parseColor("#999999"));
        } else {
            mBinding.tvFacebook.setText(R.string.bind);
            mBinding.tvFacebook.setTextColor(Color.DKGRAY);
        }
    }

    private void initClick() {
        mBinding.tvLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the user confirms the dialog; cancel does nothing.
                new OutLoginDialog(mContext, new ConfirmCancelInterface() {
                    @Override
                    public void confirm() {
                        showLoading();
                        ApiHelper.outLogin(new RequestCallback() {
                            @Override
                            public void success(XResult result) {
                                dismissLoading();
                                // Local state is cleared only after the server accepts the logout;
                                // on error the session stays and the error text is shown.
                                ApiConfig.getInstance().cleanAccount();
                                LoginManager.getInstance().logOut();
                                EventBus.getDefault().post(new EventBean.OutLoginBean());
                                ApiHelper.getUserInfo(null);

                                // A Google client is needed to sign out, so basic sign-in options
                                // are built here.
                                GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions
                                        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestId()
                                        .requestProfile()
                                        .requestEmail().build();
                                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(mContext, googleSignInOptions);
                                Task<Void> task = googleSignInClient.signOut();
                                // All three listeners finish the activity, so the screen closes
                                // whether the Google sign-out fails, is cancelled or completes.
                                task.addOnFailureListener(AccountInfoBlackActivity.this, new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                finish();
                                            }
                                        }).addOnCanceledListener(AccountInfoBlackActivity.this, new OnCanceledListener() {
                                            @Override
                                            public void onCanceled() {
                                                finish();
                                            }
                                        }).addOnCompleteListener(AccountInfoBlackActivity.this,
                                                new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        finish();
                                                    }
                                                });
                            }


                            @Override
                            public void onError(String error, String route) {
                                dismissLoading();
                                // "" + error turns a null message into the text "null" instead of
                                // failing.
                                Toast.makeText(mContext, "" + error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
            }
        });

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.llGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty Google email starts Google sign-in. Otherwise unlinking is offered only
                // while Facebook is also linked, so this screen never leaves the account with no
                // linked provider.
                if (TextUtils.isEmpty(accountInfo.googleUserEmail)) {
                    googleLogin();
                } else {
                    if (!TextUtils.isEmpty(accountInfo.facebookUserEmail)) {
                        new RemoveBindingTipDialog(mContext, getString(R.string.remove_google),
                                new ConfirmCancelInterface() {
                                    @Override
                                    public void confirm() {
                                        showLoading();
                                        // On success, user info is fetched again and a success
                                        // toast shows. On failure, fixed failure strings are shown
                                        // and the server's error text is not displayed.
                                        ApiHelper.unbindGoogle(new RequestCallback() {
                                            @Override
                                            public void success(XResult result) {
                                                dismissLoading();
                                                ApiHelper.getUserInfo(null);
                                                customToast.showToast(getApplicationContext(), true, "", getString(R.string.unbing_success));
                                            }

                                            @Override
                                            public void onError(String error, String route) {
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
                        // With Google as the only linked provider, unlinking is refused and an
                        // Account_tips1 dialog is shown; its button only closes it.
                        new EmptyTipDialog(mContext, getString(R.string.Account_tips1), getString(R.string.Got_it), new EmptyTipInterfaces() {
                            @Override
                            public void rigth() {

                            }
                        }).show();
                    }
                }
            }
        });

        mBinding.llFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(accountInfo.facebookUserEmail)) {
                    // Asks only for public_profile; the result comes back through onActivityResult
                    // to the callback registered in initFaccbook.
                    LoginManager.getInstance().logInWithReadPermissions(AccountInfoBlackActivity.this, Arrays.asList("public_profile"));
                } else {
                    // Mirrors the Google row: Facebook can be unlinked only while Google stays
                    // linked.
                    if (!TextUtils.isEmpty(accountInfo.googleUserEmail)) {
                        new RemoveBindingTipDialog(mContext, getString(R.string.remove_facebook),
                                new ConfirmCancelInterface() {
                                    @Override
                                    public void confirm() {
                                        showLoading();
                                        ApiHelper.unbindFacebook(new RequestCallback() {
                                            @Override
                                            public void success(XResult result) {
                                                dismissLoading();
                                                ApiHelper.getUserInfo(null);
                                                customToast.showToast(getApplicationContext(), true, "", getString(R.string.unbing_success));
                                            }

                                            @Override
                                            public void onError(String error, String route) {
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
                        new EmptyTipDialog(mContext, getString(R.string.Account_tips1), getString(R.string.Got_it), new EmptyTipInterfaces() {
                            @Override
                            public void rigth() {

                            }
                        }).show();
                    }
                }
            }
        });
    }


    /**
     * Requests an ID token for the configured server client ID; onActivityResult reads it under
     * request code 100 and sends it as googleUserToken.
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
     * Posts a bind request to /account/bind/index for the current account. Callers pass empty
     * strings for the other provider's fields: a Facebook bind sends googleUserToken "" with the
     * Facebook user ID and token, and a Google bind sends the ID token with both Facebook fields
     * empty.
     */
    private void bindAccount(String bindType, String googleUserToken, String facebookUserId, String facebookUserToken) {
        showLoading();
        JsonObject jsonBean = new JsonObject();
        // The account ID is read from ApiConfig directly, not from the accountInfo field.
        jsonBean.addProperty("bindAccountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonBean.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonBean.addProperty("bindType", bindType);
        // The timestamp is the device clock in epoch milliseconds.
        jsonBean.addProperty("timestamp", System.currentTimeMillis());

        jsonBean.addProperty("googleUserToken", googleUserToken);
        jsonBean.addProperty("facebookUserId", facebookUserId);
        jsonBean.addProperty("facebookUserToken", facebookUserToken);

        ApiHelper.customHttp("/account/bind/index", jsonBean, new RequestCallback() {
            @Override
            public void success(XResult result) {
                dismissLoading();
                BindIndexBean bindIndexBean = result.convertObj(BindIndexBean.class);
                // Only a bindFlag of exactly "YES" counts as bound; any other value, null
                // included, takes the failure branch.
                if ("YES".equals(bindIndexBean.getBindFlag())) {
                    ApiHelper.getUserInfo(null);
                    // bindType picks the toast text: "FACEBOOK" gives the Facebook success string,
                    // anything else the Google one.
                    customToast.showToast(getApplicationContext(), true, "", getString("FACEBOOK".equals(bindType) ? R.string.add_facebook_success : R.string.add_google_success));
                } else {
                    customToast.showToast(getApplicationContext(), false, getString(R.string.Binding_Failed), "");
                    // On failure the Google client is signed out, whichever provider was being
                    // bound.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestId()
                            .requestProfile()
                            .requestEmail().build();
                    GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
                    mGoogleSignInClient.signOut();

                }
            }

            @Override
            public void onError(String error, String route) {
                dismissLoading();
                // On a request error the server message is shown as the toast detail, and Google
                // is signed out as in the failure branch.
                customToast.showToast(getApplicationContext(), false, getString(R.string.Binding_Failed), error);
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestId()
                        .requestProfile()
                        .requestEmail().build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
                mGoogleSignInClient.signOut();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one googleLogin uses; every other result goes to the Facebook
        // callbackManager.
        if (requestCode == 100) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; the catch then
                // ends the flow with no bind and no message.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The ID token is present because googleLogin asked for it with requestIdToken.
                String token = account.getIdToken();
                bindAccount("GOOGLE", token, "", "");
            } catch (ApiException e) {
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Sends the app's account, login, payment, usage and media requests to a backend through AuthApi
 * and reports each result asynchronously to a RequestCallback. Most methods put their fields plus
 * language, timestamp and usually accountId into a JsonObject, encrypt its text with bodyKey and
 * send only the cipher text as vs, with headers from getHeaderMap. State is shared through the
 * ApiConfig singleton: bnConfigBean supplies keys and app data, while accountInfo holds the token,
 * accountId and profile fields that the login methods, resetAccount and getUserInfo overwrite. On
 * onResetAccount, most methods call resetAccount and then reissue themselves with the same
 * arguments.
 */
package com.elnorio.baseinfo.request;

import android.app.Activity;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.AccountInfo;
import com.elnorio.baseinfo.bean.EventBean;
import com.elnorio.baseinfo.bean.LoginBean;
import com.elnorio.baseinfo.bean.UserInfoBean;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.utils.AESUtil;
import com.elnorio.baseinfo.utils.BnSPUtils;
import com.elnorio.baseinfo.utils.TextUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSourceListener;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Holds only static methods and no fields of its own, so each request builder reads ApiConfig at
 * the moment it runs. A value changed there, such as a new accountId stored by resetAccount, shows
 * up in the next request built, never in one that is already enqueued.
 */
public class ApiHelper {

    /**
     * Builds the default header map. The device and app fields go into a JsonObject that is
     * encrypted into va, and only appName, overSeaFlag, va, a fixed sea value and the time zone
     * travel in clear. Language and region come from the top Activity's resources when one exists,
     * otherwise from the context held by ApiConfig, so a locale applied to the current Activity is
     * reflected in the next request.
     */
    public static Map<String,String> getHeaderMap() {
        JsonObject jsonObject = new JsonObject();
        // deviceType is fixed to ANDROID. version, uuid, channel and appName are read from
        // bnConfigBean on every call, so a change to that bean applies to the next header built.
        jsonObject.addProperty("deviceType", "ANDROID");
        jsonObject.addProperty("version", ApiConfig.getInstance().bnConfigBean.versionName);
        jsonObject.addProperty("deviceModel", Build.MODEL);
        jsonObject.addProperty("uuid", ApiConfig.getInstance().bnConfigBean.uuid);
        jsonObject.addProperty("brand", Build.BRAND);
        jsonObject.addProperty("channel", ApiConfig.getInstance().bnConfigBean.channel);
        jsonObject.addProperty("appName", ApiConfig.getInstance().bnConfigBean.appName);
        // getTopActivity may return null. The else branch handles that case by reading the same
        // configuration from the ApiConfig context instead.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            // Configuration.getLocales exists from API level 24, and its first entry is the
            // primary locale. An empty list falls back to the older single locale field of the
            // same Configuration.
            LocaleList locales = topActivity.getResources().getConfiguration().getLocales();
            Locale locale = locales.isEmpty() ? topActivity.getResources().getConfiguration().locale :
                    locales.get(0);

            // For a locale such as en-US this sends lang "en" and region "US". A language-only
            // locale such as "fr" yields an empty region string, because Locale.getCountry returns
            // "" in that case.
            jsonObject.addProperty("lang", locale.getLanguage());
            jsonObject.addProperty("region", locale.getCountry());
        } else {
            LocaleList locales = ApiConfig.getInstance().context.getResources().getConfiguration().getLocales();
            Locale locale = locales.isEmpty() ? ApiConfig.getInstance().context.getResources().getConfiguration().locale :
                    locales.get(0);

            jsonObject.addProperty("lang", locale.getLanguage());
            jsonObject.addProperty("region", locale.getCountry());
        }

        // The ANDROID_ID is cached in SPUtils under MY_ANDROID_ID, so the content resolver is
        // queried only while the cached value is empty. Once a value is stored, later calls to
        // either getHeaderMap variant reuse it.
        String androidId = SPUtils.getInstance().getString("MY_ANDROID_ID");
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(ApiConfig.getInstance().context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SPUtils.getInstance().put("MY_ANDROID_ID", androidId);
        }
        jsonObject.addProperty("androidId", androidId);
        jsonObject.addProperty("systemVersion",android.os.Build.VERSION.RELEASE);
        // va encrypts the whole jsonObject with the config headerKey: the device and app fields,
        // lang, region, androidId and systemVersion.
        String va = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.headerKey);
        // These are the clear headers. n repeats the appName that is also inside va, sea is always
        // "YES", and timeZone is the default zone ID, such as "Europe/Berlin"; the ""+ only turns
        // it into a String.
        Map<String, String> map = new HashMap<>();
        map.put("n", ApiConfig.getInstance().bnConfigBean.appName);
        map.put("overSeaFlag", ApiConfig.getInstance().bnConfigBean.overSeaFlag);
        map.put("va", va);
        map.put("sea", "YES");
        map.put("timeZone", ""+ TimeZone.getDefault().getID());

        return map;
    }
    /**
     * Same header layout as getHeaderMap(), but va is encrypted with the caller's headerKey, and
     * bnConfigBean.headerKey is not used. The locale goes out as one languageTag from
     * Locale.getDefault, for example "en-US", instead of separate lang and region from Activity
     * resources. Both variants share the MY_ANDROID_ID cache.
     */
    public static Map<String,String> getHeaderMap(String headerKey) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceType", "ANDROID");
        jsonObject.addProperty("version", ApiConfig.getInstance().bnConfigBean.versionName);
        jsonObject.addProperty("deviceModel", Build.MODEL);
        jsonObject.addProperty("uuid", ApiConfig.getInstance().bnConfigBean.uuid);
        jsonObject.addProperty("brand", Build.BRAND);
        jsonObject.addProperty("channel", ApiConfig.getInstance().bnConfigBean.channel);
        jsonObject.addProperty("appName", ApiConfig.getInstance().bnConfigBean.appName);
        // Locale.getDefault is the process-wide default locale. It need not match the locale in
        // the top Activity's configuration that the other overload reads.
        jsonObject.addProperty("languageTag", java.util.Locale.getDefault().toLanguageTag());
        String androidId = SPUtils.getInstance().getString("MY_ANDROID_ID");
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(ApiConfig.getInstance().context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SPUtils.getInstance().put("MY_ANDROID_ID", androidId);
        }
        jsonObject.addProperty("androidId", androidId);
        jsonObject.addProperty("systemVersion",android.os.Build.VERSION.RELEASE);
        // customHttpNoEncryption, the five-argument customHttp and customFileHttp pass their own
        // key here. That key encrypts only this header value and never the request body.
        String va = AESUtil.encrypt(jsonObject.toString(), headerKey);

        Map<String, String> map = new HashMap<>();
        map.put("n", ApiConfig.getInstance().bnConfigBean.appName);
        map.put("overSeaFlag", ApiConfig.getInstance().bnConfigBean.overSeaFlag);
        map.put("va", va);
        map.put("sea", "YES");
        map.put("timeZone", ""+ TimeZone.getDefault().getID());
        return map;
    }

    /**
     * Asks the server for a new accountId in exchange for the stored token, then stores that id,
     * announces it on EventBus and starts a profile refresh. Most request methods call this from
     * onResetAccount and reissue themselves on success, so success here means the accountId in
     * ApiConfig has already been replaced. Its own onResetAccount does nothing, so a reset answer
     * to this request does not start another reset.
     */
    public static void resetAccount(RequestCallback requestCallback) {

        // Without a token there is nothing to exchange, so the method fails at once with error
        // code "-4" and sends no request. This branch calls requestCallback with no null check,
        // and every caller in this class passes a non-null callback.
        if (TextUtils.isEmpty(ApiConfig.getInstance().accountInfo.token)) {
            requestCallback.onError(ApiConfig.getInstance().context.getString(R.string.user_infomation), "-4");
            return;
        }

        // The body carries the token and no accountId, unlike most requests below, which send
        // accountId instead.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);

        jsonObject.addProperty("token", ApiConfig.getInstance().accountInfo.token);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");

        // Encrypting with bodyKey and wrapping the cipher text as the single field vs is the body
        // format most methods below share. The timestamp makes each plain text differ even when
        // the other fields repeat.
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        // RequestBody.create(MediaType, String) encodes the JSON as UTF-8. The header map is
        // rebuilt for every request, so it carries the current locale and the cached ANDROID_ID.
        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).getNewAccountid(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult suNewAccountId) {

                // If the token was emptied while the request was in flight, the returned id is not
                // stored. The callback then gets code "-1" with the server_error_2 text, and no
                // event is posted.
                if (TextUtils.isEmpty(ApiConfig.getInstance().accountInfo.token)) {
                    if (requestCallback != null) {
                        requestCallback.onError(ApiConfig.getInstance().context.getString(R.string.server_error_2), "-1");
                    }
                    return;
                }

                //保存newAccountId -----------------------------------------------------------
                BnSPUtils.getInstance().put("ACCOUNT_ID", suNewAccountId.result);
                // The id is written both to BnSPUtils under ACCOUNT_ID and to the in-memory
                // accountInfo. Requests built after this line read the new value, and that is what
                // lets each onResetAccount retry send the renewed id.
                ApiConfig.getInstance().accountInfo.accountId = suNewAccountId.result;
                // RefreshAccountIdBean is posted after both stores are updated, so EventBus
                // subscribers that read ApiConfig already see the new id.
                EventBus.getDefault().post(new EventBean.RefreshAccountIdBean());


                //获取用户信息 -----------------------------------------------------------
                getUserInfo(null);

                // getUserInfo(null) was only enqueued above, so success fires before the profile
                // refresh finishes and carries null. Every caller in this class ignores the bean
                // and uses success only as the signal to retry.
                if (requestCallback != null) {
                    requestCallback.success(null);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            // This handler neither retries nor calls requestCallback, so a reset answer to the
            // reset request itself does not trigger another reset.
            @Override
            public void onResetAccount() {
                //NA
            }
        });

    }
    /**
     * Sends the same request as resetAccount and handles success the same way, but the response
     * goes through XCallbackLogin, which receives codeflag. When the caller passes no extra
     * arguments, codeflag is an empty boolean array, not null.
     */
    public static void resetAccountLoginCallback(RequestCallback requestCallback,boolean...codeflag) {

        if (TextUtils.isEmpty(ApiConfig.getInstance().accountInfo.token)) {
            requestCallback.onError(ApiConfig.getInstance().context.getString(R.string.user_infomation), "-4");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);

        jsonObject.addProperty("token", ApiConfig.getInstance().accountInfo.token);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");

        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).getNewAccountid(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        // codeflag is passed to XCallbackLogin unchanged, and whatever it alters in response
        // handling is decided inside that class.
        call.enqueue(new XCallbackLogin<XResult>(codeflag) {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult suNewAccountId) {

                if (TextUtils.isEmpty(ApiConfig.getInstance().accountInfo.token)) {
                    if (requestCallback != null) {
                        requestCallback.onError(ApiConfig.getInstance().context.getString(R.string.server_error_2), "-1");
                    }
                    return;
                }

                //保存newAccountId -----------------------------------------------------------
                BnSPUtils.getInstance().put("ACCOUNT_ID", suNewAccountId.result);
                ApiConfig.getInstance().accountInfo.accountId = suNewAccountId.result;
                EventBus.getDefault().post(new EventBean.RefreshAccountIdBean());

                //获取用户信息 -----------------------------------------------------------
                getUserInfo(null);

                // As in resetAccount, success(null) is sent right after getUserInfo(null) is
                // enqueued, not after the profile arrives.
                if (requestCallback != null) {
                    requestCallback.success(null);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });

    }

    /**
     * Fetches the common base data for the current accountId and passes the raw XResult to the
     * callback. There is no reset-and-retry step: onResetAccount is empty, so on that path this
     * method calls neither success nor onError.
     */
    public static void getAppBase(RequestCallback requestCallback) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).getCommonBase(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult commonBase) {

                if (requestCallback != null) {
                    requestCallback.success(commonBase);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }

    /**
     * Sends the logout request for the current accountId and passes the server result through. It
     * does not clear the token or accountId in ApiConfig itself. If the server asks for a reset,
     * the id is renewed and the logout is sent again under the new id.
     */
    public static void outLogin(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        // The logout body includes accountId but not the token, the reverse of resetAccount's
        // body.
        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).outLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                // This retry pattern recurs below. resetAccount replaces accountInfo.accountId,
                // then the method runs again with the same callback, which rebuilds the body with
                // the new id and a fresh timestamp. A failed reset reports its error straight to
                // the caller's callback.
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        // The caller's callback is passed on unchanged, so the result of the
                        // retried logout reaches the caller instead of the first response.
                        outLogin(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens a server-sent event stream and returns it, so the caller can cancel it; events arrive
     * on eventListener. Unlike the methods around it, the body is plain JSON with no vs wrapper,
     * and the caller's jsonObject is changed in place by the fields added below. accountId is not
     * added here.
     */
    public static RealEventSource aIStreamingRequest(String url, JsonObject jsonObject, EventSourceListener eventListener) {
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        // These device fields repeat values that getHeaderMap also encrypts into va. The server
        // therefore receives them both in clear in the body and inside the header.
        jsonObject.addProperty("deviceType","ANDROID");
        jsonObject.addProperty("version", ApiConfig.getInstance().bnConfigBean.versionName);
        jsonObject.addProperty("deviceModel", Build.MODEL);
        jsonObject.addProperty("uuid", ApiConfig.getInstance().bnConfigBean.uuid);
        jsonObject.addProperty("brand",Build.BRAND);
        jsonObject.addProperty("channel",ApiConfig.getInstance().bnConfigBean.channel);
        jsonObject.addProperty("appName",ApiConfig.getInstance().bnConfigBean.appName);


        // This overload takes the String first and the MediaType second, and the charset in the
        // media type sets the encoding of the JSON text.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        // Headers.of turns the getHeaderMap result into request headers, so the same five entries
        // go out as on the Retrofit calls.
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(getHeaderMap()))
                .post(body)
                .build();

        // A new OkHttpClient, with its own connection pool and dispatcher, is built for each
        // stream. readTimeout fails the stream when no data arrives for 300 seconds, and
        // callTimeout limits the whole call, stream included, to 300 seconds.
        OkHttpClient mClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .callTimeout(300, TimeUnit.SECONDS)
                .build();

        // RealEventSource comes from okhttp3.internal.sse. connect enqueues the call on mClient,
        // so this method returns before any event arrives.
        RealEventSource eventSource = new RealEventSource(request, eventListener);
        eventSource.connect(mClient);

        return eventSource;
    }

    /**
     * Logs in with a user name and password, which travel only inside the bodyKey-encrypted vs
     * value. On success the token, accountId and isNew flag replace the current session. The
     * callback is then handed to getUserInfo, so it receives the profile response or the profile
     * error instead of the login response.
     */
    public static void accountLogin(String userName, String password, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("userName", userName);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");

        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).accountLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult loginBaseJson) {
                //复制bean ——————————————————————————————————————————————————————————————————
                LoginBean loginBean = loginBaseJson.convertObj(LoginBean.class);

                // The in-memory session is overwritten before the preferences, so requests built
                // from here on, including the getUserInfo call below, use the new accountId. isNew
                // is true only for the exact string "YES"; "yes", "NO" or null all give false.
                ApiConfig.getInstance().accountInfo.token = loginBean.getToken();
                ApiConfig.getInstance().accountInfo.accountId = loginBean.getAccountId();
                ApiConfig.getInstance().accountInfo.isNew = "YES".equals(loginBean.isNew());
                // The login paths store both ACCOUNT_ID and TOKEN, whereas resetAccount writes
                // ACCOUNT_ID alone and leaves the stored token as it was.
                BnSPUtils.getInstance().put("ACCOUNT_ID", loginBean.getAccountId());
                BnSPUtils.getInstance().put("TOKEN", loginBean.getToken());
                // LoginSuccessBean is posted before the profile request is even enqueued.
                // Subscribers therefore see the new token and id, while the profile fields in
                // accountInfo still hold the previous values.
                EventBus.getDefault().post(new EventBean.LoginSuccessBean());

                //获取用户信息 ——————————————————————————————————————————————————————————————————
                getUserInfo(requestCallback);
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            // Login requests are not retried on a reset response; this handler calls neither
            // resetAccount nor the callback.
            @Override
            public void onResetAccount() {
                //NA
            }
        });

    }


    /**
     * Logs in with a mobile number and a verification code; sendSmsCode in this class requests a
     * code for a mobile number. After the response, the session update and the getUserInfo chain
     * match accountLogin.
     */
    public static void login(String verifyCode, String mobile, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        // The + "" turns a null argument into the text "null" instead of leaving the property out.
        // For example, a null mobile is sent as "mobile":"null".
        jsonObject.addProperty("verifyCode", verifyCode + "");
        jsonObject.addProperty("mobile", mobile + "");
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult baseJson) {

                LoginBean loginBean = baseJson.convertObj(LoginBean.class);

                // Session handling matches accountLogin. accountInfo is updated first, then
                // BnSPUtils, then LoginSuccessBean is posted, and the caller's callback goes on to
                // getUserInfo.
                ApiConfig.getInstance().accountInfo.token = loginBean.getToken();
                ApiConfig.getInstance().accountInfo.accountId = loginBean.getAccountId();
                ApiConfig.getInstance().accountInfo.isNew = "YES".equals(loginBean.isNew());
                BnSPUtils.getInstance().put("ACCOUNT_ID", loginBean.getAccountId());
                BnSPUtils.getInstance().put("TOKEN", loginBean.getToken());
                EventBus.getDefault().post(new EventBean.LoginSuccessBean());

                //获取用户信息 ——————————————————————————————————————————————————————————————————
                getUserInfo(requestCallback);
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }

    /**
     * Exchanges a sign-in token supplied by the caller for a session. Apart from the
     * googleUserToken field, the flow is the same as accountLogin, including the lack of any retry
     * on onResetAccount.
     */
    public static void googlelogin(String googleUserToken, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("googleUserToken", googleUserToken);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).googlelogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult baseJson) {

                // convertObj maps the generic XResult onto LoginBean. Only the token, accountId
                // and isNew values read below are kept from it.
                LoginBean loginBean = baseJson.convertObj(LoginBean.class);

                ApiConfig.getInstance().accountInfo.token = loginBean.getToken();
                ApiConfig.getInstance().accountInfo.accountId = loginBean.getAccountId();
                ApiConfig.getInstance().accountInfo.isNew = "YES".equals(loginBean.isNew());
                BnSPUtils.getInstance().put("ACCOUNT_ID", loginBean.getAccountId());
                BnSPUtils.getInstance().put("TOKEN", loginBean.getToken());
                EventBus.getDefault().post(new EventBean.LoginSuccessBean());

                //获取用户信息 ——————————————————————————————————————————————————————————————————
                getUserInfo(requestCallback);
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }

    /**
     * Sends both a user id and a user token to the login endpoint. As with the other login
     * methods, the callback ends up on getUserInfo, so the caller's success carries the profile
     * XResult.
     */
    public static void facebooklogin(String FacebookUserId,String FacebookUserToken, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("facebookUserId", FacebookUserId);
        jsonObject.addProperty("facebookUserToken", FacebookUserToken);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).facebooklogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult baseJson) {

                LoginBean loginBean = baseJson.convertObj(LoginBean.class);

                ApiConfig.getInstance().accountInfo.token = loginBean.getToken();
                ApiConfig.getInstance().accountInfo.accountId = loginBean.getAccountId();
                ApiConfig.getInstance().accountInfo.isNew = "YES".equals(loginBean.isNew());
                BnSPUtils.getInstance().put("ACCOUNT_ID", loginBean.getAccountId());
                BnSPUtils.getInstance().put("TOKEN", loginBean.getToken());
                // The event and the profile fetch follow the same order as in accountLogin, so
                // subscribers of LoginSuccessBean never see profile data from this login.
                EventBus.getDefault().post(new EventBean.LoginSuccessBean());

                //获取用户信息 ——————————————————————————————————————————————————————————————————
                getUserInfo(requestCallback);
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }

    /**
     * Detaches the linked account for the current accountId and passes the raw server result
     * through. It does not refresh the profile, so facebookUserEmail in accountInfo keeps its old
     * value until getUserInfo runs again.
     */
    public static void unbindFacebook(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).unBindfacebook(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        // The retry runs the same unbind again, now under the renewed accountId,
                        // and reports to the original callback.
                        unbindFacebook(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }


    /**
     * Same request shape and handling as unbindFacebook, sent to AuthApi.unBindGoogle.
     * googleUserEmail in accountInfo likewise stays as it was until the next getUserInfo.
     */
    public static void unbindGoogle(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).unBindGoogle(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        unbindGoogle(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }



    /**
     * Logs in with a token given by the caller instead of credentials. A null token is sent as
     * "null" because of the + "". The rest follows accountLogin, so the token the server returns,
     * not the one passed in, becomes accountInfo.token.
     */
    public static void quicklogin(String token, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        jsonObject.addProperty("token", token + "");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).quickLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult baseJson) {

                LoginBean loginBean = baseJson.convertObj(LoginBean.class);

                ApiConfig.getInstance().accountInfo.token = loginBean.getToken();
                ApiConfig.getInstance().accountInfo.accountId = loginBean.getAccountId();
                ApiConfig.getInstance().accountInfo.isNew = "YES".equals(loginBean.isNew());
                BnSPUtils.getInstance().put("ACCOUNT_ID", loginBean.getAccountId());
                BnSPUtils.getInstance().put("TOKEN", loginBean.getToken());
                EventBus.getDefault().post(new EventBean.LoginSuccessBean());

                //获取用户信息 ——————————————————————————————————————————————————————————————————
                getUserInfo(requestCallback);
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }

    /**
     * Requests a verification code for a mobile number. It is one of the requests whose body has
     * no accountId, and a reset response is not retried.
     */
    public static void sendSmsCode(String mobile, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("mobile", mobile + "");
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).sendSmsCode(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }


    /**
     * Fetches the profile for the current accountId and copies its fields into the shared
     * accountInfo. vipType and autoPay are worked out from the membership groups, then saveInfo
     * runs and RefreshUserInfoBean is posted. The login methods pass their own callback here.
     * resetAccount passes null, so the result then only updates accountInfo and is announced on
     * EventBus.
     */
    public static void getUserInfo(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).getAccountInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult baseJson) {

                //复制bean ——————————————————————————————————————————————————————————————————
                UserInfoBean userInfoBean = baseJson.convertObj(UserInfoBean.class);
                // accountInfo is the same object ApiConfig holds, so each assignment below is
                // visible to every other reader at once, before saveInfo runs or the event is
                // posted.
                AccountInfo accountInfo = ApiConfig.getInstance().accountInfo;

                accountInfo.dataid = userInfoBean.getDataId();
                accountInfo.mAvatar = userInfoBean.getHeadImg();
                accountInfo.mMobile = userInfoBean.getMobile();
                accountInfo.mNickName = userInfoBean.getNickname();
                accountInfo.mVipExpireTime = userInfoBean.getVipExpireTime();
                accountInfo.times = userInfoBean.getTimes();
                accountInfo.email = userInfoBean.getEmail();
                accountInfo.remainTimeSeconds = userInfoBean.getRemainTimeSeconds();
                accountInfo.wordage = userInfoBean.getWordage();
                accountInfo.vipExpireDays = userInfoBean.getVipExpireDays();
                accountInfo.wechatNickname = userInfoBean.getWechatNickname();
                accountInfo.facebookUserEmail = userInfoBean.getFacebookUserEmail();
                accountInfo.googleUserEmail = userInfoBean.getGoogleUserEmail();
                accountInfo.realnameStatus = userInfoBean.getRealnameStatus();
                accountInfo.freeFlag = userInfoBean.getFreeFlag();
                accountInfo.firstPriceFlag = userInfoBean.getFirstPriceFlag();
                accountInfo.subscriptionType = userInfoBean.getSubscriptionType();

                // vipType and autoPay are reset to NORMAL and NO before the loop. A membership
                // that is missing from this response therefore does not keep the values from the
                // previous fetch.
                accountInfo.vipType = "NORMAL";
                accountInfo.autoPay = "NO";


                ArrayList<UserInfoBean.VipGroupInfos> vipGroupInfos = userInfoBean.getVipGroupInfos();
                // Only groups of type TYPE_ONE count. Every such group overwrites autoPay, while
                // vipType changes only when the group's vipType contains VIP. With several
                // TYPE_ONE groups, the last one sets autoPay and the last one with VIP sets
                // vipType.
                for (int i = 0; i < vipGroupInfos.size(); i++) {

                    UserInfoBean.VipGroupInfos vipGroupInfo = vipGroupInfos.get(i);

                    if ("TYPE_ONE".equals(vipGroupInfo.getGroupType())) {

                        // The "" + turns a null vipType into "null", which has no VIP, so vipType
                        // stays NORMAL. Example: {TYPE_ONE, SVIP, YES} gives vipType SVIP and
                        // autoPay YES; {TYPE_ONE, null, NO} leaves vipType NORMAL and sets autoPay
                        // NO.
                        if (("" + vipGroupInfo.getVipType()).contains("VIP")) {
                            accountInfo.vipType = vipGroupInfo.getVipType();
                        }
                        accountInfo.autoPay = vipGroupInfo.getAutoPay();
                    }
                }

                // saveInfo runs only after every field, vipType and autoPay included, has been
                // set, and the event follows it. Subscribers therefore see the complete updated
                // profile.
                accountInfo.saveInfo();

                EventBus.getDefault().post(new EventBean.RefreshUserInfoBean());


                if (requestCallback != null) {
                    requestCallback.success(baseJson);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                // Failures are logged under the tag AsdAccount, with the message and error code
                // joined by a colon, before they reach the callback.
                Log.e("AsdAccount", "onLoadError: "+message + ":" + error );

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                // A reset response renews accountId and fetches the profile again with the same
                // callback. When that callback is null, a failed reset reports nothing, because
                // onError checks for null first.
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        getUserInfo(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads cancellation information for the current accountId and passes the raw XResult to the
     * callback. A reset response leads to resetAccount and then a fresh call with the new id.
     */
    public static void getCancleInfo(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).getCancleInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        getCancleInfo(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same body and callback flow as getCancleInfo, but sent to the getCancleInfoOverseas method
     * of AuthApi.
     */
    public static void getCancleInfoOverseas(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).getCancleInfoOverseas(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        getCancleInfoOverseas(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Submits a cancellation request for the current accountId. Like the other account actions
     * here, it passes the server result through and does not change the token or accountId.
     */
    public static void applyUserCancle(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).applyUserCancle(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        applyUserCancle(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the usual accountId, language and timestamp body to AuthApi.cancleUserCancle and
     * passes the result through. On a reset response it renews accountId and calls itself again.
     */
    public static void cancleApple(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).cancleUserCancle(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        cancleApple(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the accountId body to AuthApi.cancelCommit. It is one of three methods that share this
     * body and differ only in the AuthApi method they call; the other two are
     * overseascancelWithdraw and overseascancelGetInfo.
     */
    public static void overseascancelCommit(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).cancelCommit(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        overseascancelCommit(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the same accountId body to AuthApi.cancelWithdraw and reports the raw response. A
     * reset response retries under the renewed id.
     */
    public static void overseascancelWithdraw(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).cancelWithdraw(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        overseascancelWithdraw(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the accountId body to AuthApi.cancelGetInfo. Nothing from the response is written into
     * accountInfo; the caller reads what it needs from the XResult.
     */
    public static void overseascancelGetInfo(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).cancelGetInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        overseascancelGetInfo(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends free-text feedback with a contact value. type is fixed to OTHER, so callers cannot
     * pick a category through this method. A null content or contact is sent as the text "null"
     * because of the + "", and a reset retry resends the same content and contact.
     */
    public static void addFeedbackInfo(String content, String contact, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content + "");
        jsonObject.addProperty("contact", contact + "");
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("type", "OTHER");
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).addFeedbackInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        addFeedbackInfo(content, contact, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });

    }

    /**
     * 旧的获取充值列表
     *
     * @param requestCallback
     */
    public static void getProductListOld(RequestCallback requestCallback) {
        // Requests the product list from AuthApi.getProductList with only accountId, language and
        // timestamp. getProductListNew below adds an ip field and calls a different AuthApi
        // method.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).getProductList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult jsonData) {

                if (requestCallback != null) {
                    requestCallback.success(jsonData);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        getProductListOld(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same as getProductListOld, plus an ip field from the caller. The ip is encrypted with the
     * rest of the body and is resent unchanged after a reset.
     */
    public static void getProductListNew(String ip, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        // The ip is added as given, so a null ip becomes a JSON null, because Gson's addProperty
        // stores null as JsonNull.
        jsonObject.addProperty("ip", ip);
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).getProductListNew(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());
        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult jsonData) {

                if (requestCallback != null) {
                    requestCallback.success(jsonData);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        getProductListNew(ip, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Creates an order for productId through AuthApi.payCreate and passes the raw response to the
     * callback. createGoogleOrder calls the same AuthApi method but adds couponTag and may add an
     * ip.
     */
    public static void createOrder(String productId, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("productId", productId + "");
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");

        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).payCreate(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());
        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult jsonData) {

                if (requestCallback != null) {
                    requestCallback.success(jsonData);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        createOrder(productId, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }
    /**
     * Creates an order through the same payCreate call as createOrder, but adds couponTag and,
     * against a base URL containing "test", the caller's ip.
     */
    public static void createGoogleOrder(String productId, String ip, boolean overSeaFlags, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        // couponTag is "YES" when overSeaFlags is true and "NO" otherwise. The value comes from
        // this parameter, not from bnConfigBean.overSeaFlag, so the two can differ.
        jsonObject.addProperty("couponTag", overSeaFlags?"YES":"NO");
        //测试环境时需要带入ip
        if(!TextUtils.isEmpty(ip) && ApiConfig.getInstance().bnConfigBean.baseUrl.contains("test")){
            jsonObject.addProperty("ip", ip);
        }
        jsonObject.addProperty("productId", productId + "");
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");

        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).payCreate(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());
        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult jsonData) {

                if (requestCallback != null) {
                    requestCallback.success(jsonData);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        // The retry passes the same productId, ip and flag, so the body is rebuilt
                        // with the same couponTag and ip decision under the renewed accountId.
                        createGoogleOrder(productId, ip, overSeaFlags, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Submits an existing orderId with the chosen payChannel. Both are added as given, so a null
     * value becomes a JSON null rather than the text "null" that the methods using + "" send.
     */
    public static void paySubmit(String orderId, String payChannel, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("payChannel", payChannel);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call =
                ApiManager.getInstance().create(AuthApi.class).paySubmitOrder(RequestBody.create(MediaType.parse("application/json; " +
                        "charset=utf-8"),
                        json.toString()), getHeaderMap());
        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult jsonData) {
                if (requestCallback != null) {

                    requestCallback.success(jsonData);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        // The retry reuses orderId and payChannel, so the same order is submitted
                        // again once accountId has been renewed.
                        paySubmit(orderId, payChannel, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });

    }

    /**
     * 查询订单状态
     *
     * @param orderId
     */
    public static void queryOrder(String orderId, RequestCallback requestCallback) {
        // Queries the status of one order. The response is passed through without being
        // interpreted, so the caller decides what the status means and whether to query again.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call =
                ApiManager.getInstance().create(AuthApi.class).payQueryOrder(RequestBody.create(MediaType.parse("application/json; " +
                        "charset=utf-8"), json.toString()), getHeaderMap());
        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult json) {

                if (requestCallback != null) {
                    requestCallback.success(json);
                }

            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        // A reset during the query leads to the same query for the same orderId,
                        // now sent with the renewed accountId.
                        queryOrder(orderId, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }


    /**
     * Fetches the available payment channels. Like getAppBase, it has an empty onResetAccount, so
     * no reset or retry happens here.
     */
    public static void getPayChannel(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call =
                ApiManager.getInstance().create(AuthApi.class).payChannel(RequestBody.create(MediaType.parse("application/json; charset" +
                        "=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult json) {

                if (requestCallback != null) {
                    requestCallback.success(json);
                }

            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }

    /**
     * Posts caller-built JSON to an arbitrary url in clear, with no vs wrapper, after adding
     * accountId, language and timestamp to the caller's own JsonObject. Headers come from the
     * default getHeaderMap, unlike customHttpNoEncryption, which encrypts va with a key from the
     * caller.
     */
    public static void customHttpNoEncryptionToScan(String url, JsonObject bodyJson, RequestCallback requestCallback) {
        bodyJson.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);


        bodyJson.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        // addProperty replaces an existing key. Calling this again with the same JsonObject, as
        // the retry does, therefore leaves one accountId and one timestamp instead of duplicates.
        bodyJson.addProperty("timestamp", System.currentTimeMillis()+"");

        Call<XResult> call =
                ApiManager.getInstance().create(AuthApi.class).customHttp(url, RequestBody.create(MediaType.parse("application/json; " +
                        "charset=utf-8"), bodyJson.toString()), getHeaderMap());

        // The callback receives the XResult as the wrapper produced it; nothing here parses or
        // checks its content.
        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult jsonData) {

                if (requestCallback != null) {
                    requestCallback.success(jsonData);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        bodyJson.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);

                        customHttpNoEncryptionToScan(url, bodyJson, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * bodyJson中没有包含 accountId等公共参数，且body不需要进行加密传输
     *
     * @param url
     * @param bodyJson
     * @param requestCallback
     */
    public static void customHttpNoEncryption(String url, JsonObject bodyJson,String encryStr, RequestCallback requestCallback) {
        // Sends a plain JSON body like customHttpNoEncryptionToScan, but the header va is
        // encrypted with encryStr through getHeaderMap(String). That overload also replaces lang
        // and region with a single languageTag.
        bodyJson.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);


        bodyJson.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        bodyJson.addProperty("timestamp", System.currentTimeMillis()+"");

        Call<XResult> call =
                ApiManager.getInstance().create(AuthApi.class).customHttp(url, RequestBody.create(MediaType.parse("application/json; " +
                        "charset=utf-8"), bodyJson.toString()), getHeaderMap(encryStr));

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult jsonData) {

                if (requestCallback != null) {
                    requestCallback.success(jsonData);
                }
            }

            @Override
            public void onLoadError(String message, String error) {

                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        bodyJson.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);

                        // The retry passes encryStr again, so the renewed request is signed with
                        // the same header key as the first attempt.
                        customHttpNoEncryption(url, bodyJson,encryStr, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * 统一添加,accountId参数。
     * 统一进行headKey bodyKey的网络加密
     *
     * @param url
     * @param bodyJson
     * @return
     */
    public static Call<XResult> customHttp(String url, JsonObject bodyJson, String headKey, String bodyKey, RequestCallback requestCallback) {

        // Both keys come from the caller: bodyKey encrypts the body into vs and headKey encrypts
        // va, and neither key in bnConfigBean is used. The caller's bodyJson is changed in place
        // and reused by the retry.
        bodyJson.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);


        bodyJson.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        bodyJson.addProperty("timestamp", System.currentTimeMillis()+"");

        // The whole JSON text is encrypted, including the accountId, language and timestamp just
        // added. Changing bodyJson after this line has no effect on this request.
        String vs = AESUtil.encrypt(bodyJson.toString(), bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);


        // AuthApi.customHttp takes the full url per call, so this can reach any endpoint that
        // accepts the vs body format.
        Call<XResult> call =
                ApiManager.getInstance().create(AuthApi.class).customHttp(url, RequestBody.create(MediaType.parse("application/json; " +
                        "charset=utf-8"), json.toString()), getHeaderMap(headKey));

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult json) {

                if (requestCallback != null) {
                    requestCallback.success(json);
                }

            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        bodyJson.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);

                        customHttp(url, bodyJson, headKey, bodyKey, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
        // The returned Call is the first attempt only. A retry after onResetAccount creates a new
        // Call that this value does not reference, so cancelling the returned Call after a reset
        // does not stop the retry.
        return call;
    }






    /**
     * 固定headKey bodyKey
     *
     * @param url
     * @param bodyJson
     * @return
     */
    public static Call<XResult> customHttp(String url, JsonObject bodyJson, RequestCallback requestCallback) {

        // Same flow as the five-argument customHttp, but it uses bnConfigBean.bodyKey and the
        // default header map. The retry calls this three-argument form again, so the configured
        // keys stay in use.
        bodyJson.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);


        bodyJson.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        bodyJson.addProperty("timestamp", System.currentTimeMillis()+"");

        String vs = AESUtil.encrypt(bodyJson.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);


        Call<XResult> call =
                ApiManager.getInstance().create(AuthApi.class).customHttp(url, RequestBody.create(MediaType.parse("application/json; " +
                        "charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult json) {

                if (requestCallback != null) {
                    requestCallback.success(json);
                }

            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        bodyJson.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);

                        customHttp(url, bodyJson, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
        // The Call is returned after enqueue, so the request is already in progress when the
        // caller receives it.
        return call;
    }



    /**
     * Uploads one file as a multipart part named fileKey, together with the param map, through
     * ApiManager2 built with the caller's read, write and connect times instead of the shared
     * ApiManager. The body is not encrypted; only the header va is, with headKey.
     */
    public static void customFileHttp(String url, String fileKey, File file, HashMap<String, String> param, String headKey, int readTime, int writeTime, int connectTime, RequestCallback requestCallback) {

        // The file goes out with media type multipart/form-data and its own name as the part's
        // filename. RequestBody.create(File, MediaType) reads the file when the request is
        // written, not at this line.
        RequestBody requestBody =
                RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(fileKey, file.getName(), requestBody);


        // readTime, writeTime and connectTime go to ApiManager2.getInstance unchanged, and their
        // unit is defined there.
        Call<XResult> call = ApiManager2.getInstance(readTime, writeTime, connectTime).create(AuthApi.class).customFileHttp(url, body, param, getHeaderMap(headKey));

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult json) {

                if (requestCallback != null) {
                    requestCallback.success(json);
                }

            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        // accountId is refreshed only when param already holds a non-null
                        // accountId entry. A caller that left the key out still sends none after
                        // the retry. The caller's HashMap is changed in place.
                        if (param.get("accountId") != null) {
                            param.put("accountId", ApiConfig.getInstance().accountInfo.accountId);
                        }

                        customFileHttp(url, fileKey, file, param, headKey, readTime, writeTime, connectTime, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });

    }

    /**
     * Sends one image as base64 text inside the encrypted body, with pdfFlag fixed to the JSON
     * boolean false. The image passes through memory as several strings: the base64 argument, the
     * JSON text, the cipher text and the wrapped body.
     */
    public static void imgToExcel(String base64, RequestCallback requestCallback) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");


        // A null base64 is sent as the text "null" because of the + "".
        jsonObject.addProperty("imageBase64", base64 + "");
        jsonObject.addProperty("pdfFlag", false);

        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);


        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).picToExcel(RequestBody.create(MediaType.parse("application" +
                "/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult jsonData) {
                if (requestCallback != null) {
                    requestCallback.success(jsonData);
                }

            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }

            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        imgToExcel(base64, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts a usage record. consumeType decides which amount field is sent, and the same long
     * parameter timeLength feeds both cases. groupType, content and method are sent as given.
     */
    public static void consumeInit(String consumeType, String groupType, String content, long timeLength, String method, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("consumeType", consumeType);

        // Example: consumeType TIMES with timeLength 3 adds "times":"3", and TIME_LENGTH with 120
        // adds "timeLength":"120". Any other type sends neither field, and the number is dropped.
        if ("TIMES".equals(consumeType)) {
            jsonObject.addProperty("times", timeLength + "");
        } else if ("TIME_LENGTH".equals(consumeType)) {
            jsonObject.addProperty("timeLength", timeLength + "");
        }

        jsonObject.addProperty("groupType", groupType);
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("method", method);


        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);


        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);


        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).consumeInit(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {
                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        // The retry passes every original argument again, so the same usage record
                        // is started under the renewed accountId.
                        consumeInit(consumeType, groupType, content, timeLength, method, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });

    }

    /**
     * Reports the outcome of the usage record identified by consumeId, using the same TIMES and
     * TIME_LENGTH choice as consumeInit. status has "" appended, so a null status arrives as
     * "null".
     */
    public static void consumeNotify(String consumeType, String groupType, String consumeId, long timeLength, String status, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("consumeType", consumeType);

        if ("TIMES".equals(consumeType)) {
            jsonObject.addProperty("times", timeLength + "");
        } else if ("TIME_LENGTH".equals(consumeType)) {
            jsonObject.addProperty("timeLength", timeLength + "");
        }

        jsonObject.addProperty("groupType", groupType);
        jsonObject.addProperty("consumeId", consumeId);
        jsonObject.addProperty("status", status + "");


        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).consumeNotify(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {
                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {


                        // The retry sends the same consumeId, amount and status again once
                        // accountId has been renewed.
                        consumeNotify(consumeType, groupType, consumeId, timeLength, status, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询会员权益明细
     *
     * @param requestCallback
     */
    public static void benefitgetDetail(String pageno, RequestCallback requestCallback) {
        // Requests one page of benefit details. pageSize is fixed at "10" and requestPage is the
        // caller's string as given; both are sent as strings, so callers choose only which page to
        // fetch.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("pageSize", "10");
        jsonObject.addProperty("requestPage", pageno);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).benefitgetDetail(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {
                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        benefitgetDetail(pageno, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * 会员权益过期列表
     *
     * @param requestCallback
     */
    public static void benefitgetOverdueList(RequestCallback requestCallback) {
        // Fetches the expired benefits for the current accountId. Unlike benefitgetDetail, it
        // sends no paging fields.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).benefitgetOverdueList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        benefitgetOverdueList(requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the caller's baiduAudioTaskMap string as one encrypted field, without parsing it, so
     * its format is up to the caller. A reset response is not retried here.
     */
    public static void queryBaiduAudioTask(String baiduAudioTaskMap, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("baiduAudioTaskMap", baiduAudioTaskMap);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);

        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).queryBaiduAudioTask(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }

    /**
     * Fetches the supported language list with only the common fields. Like queryBaiduAudioTask,
     * it has no reset retry.
     */
    public static void microsoftgetSupportLanguage(RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).microsoftgetSupportLanguage(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {

                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }

    /**
     * Queries the transcription state for fileId. microsoftgetTranscriptions below sends an
     * identical body to a different AuthApi method, and both retry with the same fileId after a
     * reset.
     */
    public static void microsoftqueryTranscriptions(String fileId, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).microsoftqueryTranscriptions(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {
                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        microsoftqueryTranscriptions(fileId, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the transcription result for fileId through AuthApi.microsoftgetTranscriptions. The
     * request and retry handling match microsoftqueryTranscriptions.
     */
    public static void microsoftgetTranscriptions(String fileId, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).microsoftgetTranscriptions(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {
                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        microsoftgetTranscriptions(fileId, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends mediaId with accountId, language and timestamp as plain JSON: there is no AESUtil step
     * and no vs wrapper, while the headers still come from getHeaderMap.
     */
    public static void aliPaperErasure(String mediaId, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mediaId", mediaId);
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).aliPaperErasure(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {
                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        // The retry rebuilds the plain body, so the renewed accountId is sent in
                        // clear like the first attempt.
                        aliPaperErasure(mediaId, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Logs in with an authorization code from the caller. On success it runs the same session
     * update and getUserInfo chain as accountLogin. A reset response is not retried.
     */
    public static void quickLoginByWechat(String code, RequestCallback requestCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).quickLoginByWechat(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult baseJson) {

                LoginBean loginBean = baseJson.convertObj(LoginBean.class);

                ApiConfig.getInstance().accountInfo.token = loginBean.getToken();
                ApiConfig.getInstance().accountInfo.accountId = loginBean.getAccountId();
                ApiConfig.getInstance().accountInfo.isNew = "YES".equals(loginBean.isNew());
                BnSPUtils.getInstance().put("ACCOUNT_ID", loginBean.getAccountId());
                BnSPUtils.getInstance().put("TOKEN", loginBean.getToken());
                EventBus.getDefault().post(new EventBean.LoginSuccessBean());

                //获取用户信息 ——————————————————————————————————————————————————————————————————
                getUserInfo(requestCallback);
            }

            @Override
            public void onLoadError(String message, String errorCode) {
                if (requestCallback != null) {
                    requestCallback.onError(message, errorCode);
                }
            }

            @Override
            public void onResetAccount() {
                //NA
            }
        });
    }


    /**
     * 支付结果主动上报
     */
    public static void payOrderReport(String orderId, RequestCallback requestCallback) {
        // Reports the payment outcome for an orderId and passes the raw response to the callback.
        // The body is the same as queryOrder's apart from language and the AuthApi method called.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject.addProperty("timestamp", System.currentTimeMillis()+"");
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);

        JsonObject json = new JsonObject();
        json.addProperty("vs", vs);

        Call<XResult> call = ApiManager.getInstance().create(AuthApi.class).payOrderReport(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), getHeaderMap());

        call.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult result) {
                if (requestCallback != null) {
                    requestCallback.success(result);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        payOrderReport(orderId, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Uploads the image at filepath as the part multipartFile to url, with visionType and
     * accountId passed as separate AuthApi arguments. No header map is passed and nothing is
     * encrypted, unlike the JSON requests above.
     */
    public static void baiduCustomHttp(String url, String visionType,String filepath, RequestCallback requestCallback) {
        RequestBody requestBody = RequestBody.create(
                new File(filepath), MediaType.parse("image/*"));

        MultipartBody.Part body = MultipartBody.Part.createFormData(
                "multipartFile",
                new File(filepath).getName(),
                requestBody);

        // accountId is read from ApiConfig here, so the retry below picks up the renewed id
        // without any extra step.
        Call<XResult> call2 =
                ApiManager.getInstance().create(AuthApi.class).baiduCustom(url, body,visionType,ApiConfig.getInstance().accountInfo.accountId);
        call2.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult json) {
                if (requestCallback != null) {
                    requestCallback.success(json);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        baiduCustomHttp(url, visionType,filepath, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });

    }


    /**
     * Uploads an image with its enhancement options through AuthApi.ali_image_enhancement. appName
     * is passed twice, as the first and fourth arguments, and uuid from bnConfigBean follows the
     * three option strings.
     */
    public static void aliImageEnhancement(File file,
                                           String enhanceImageMode,
                                           String enhanceImageOutputFormat,
                                           String makeSuperResolutionUpscaleFactor,
                                           String visionType,
                                           RequestCallback requestCallback) {
        // This create overload takes the MediaType first and the File second, the reverse of the
        // order in customFileHttp. Both stream the file when the request is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData(
                "multipartFile",
                file.getName(),
                requestBody);

        Call<XResult> call2 =
                ApiManager.getInstance().create(AuthApi.class).ali_image_enhancement(
                        ApiConfig.getInstance().bnConfigBean.appName,body,
                        ApiConfig.getInstance().accountInfo.accountId,
                        ApiConfig.getInstance().bnConfigBean.appName,
                        enhanceImageMode,enhanceImageOutputFormat,makeSuperResolutionUpscaleFactor,
                        ApiConfig.getInstance().bnConfigBean.uuid,visionType);
        call2.enqueue(new XCallback<XResult>() {
            @Override
            public void onLoadSuccess(Call<XResult> call, XResult json) {
                if (requestCallback != null) {
                    requestCallback.success(json);
                }
            }

            @Override
            public void onLoadError(String message, String error) {
                if (requestCallback != null) {
                    requestCallback.onError(message, error);
                }
            }

            @Override
            public void onResetAccount() {
                resetAccount(new RequestCallback() {

                    @Override
                    public void success(XResult bean) {

                        // The retry reuses the same File and options, and accountId is read again
                        // inside the call, so the renewed id is sent.
                        aliImageEnhancement(file,  enhanceImageMode,enhanceImageOutputFormat,  makeSuperResolutionUpscaleFactor,visionType, requestCallback);
                    }

                    @Override
                    public void onError(String msg, String errorCode) {

                        if (requestCallback != null) {
                            requestCallback.onError(msg, errorCode);
                        }
                    }
                });
            }
        });

    }
}

/*
 * Retrofit service interface whose proxies come from ApiManager or ApiManager2. Every method is a
 * POST whose reply ApiManager's converter reads into XResult, and nothing is sent until the
 * returned Call is executed or enqueued. Most methods take a ready-built RequestBody and a header
 * map, so the body format and headers are entirely the caller's choice. The last four instead take
 * a @Url, multipart parts or query parameters.
 */
package com.elnorio.baseinfo.request;

import com.elnorio.baseinfo.bean.XResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's endpoints (paths relative to bnConfigBean.baseUrl). Bodies are {"vs": AES(JSON)} unless a caller sends plain JSON.
 */
public interface AuthApi {
    /**
     * Paths have no leading slash, so they resolve under the base URL's path: with a base path of
     * api/ this posts to api/account/getNewAccountId, whereas a leading slash would drop api/.
     */
    @POST("account/getNewAccountId")
    Call<XResult> getNewAccountid(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/common/getCommonBase")
    Call<XResult> getCommonBase(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/outLogin")
    Call<XResult> outLogin(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/accountLogin")
    Call<XResult> accountLogin(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /**
     * The method name differs from the path: login posts to account/smsLogin, and
     * quickLoginByWechat below posts to account/wechatLogin.
     */
    @POST("account/smsLogin")
    Call<XResult> login(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/googleLogin")
    Call<XResult> googlelogin(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/facebookLogin")
    Call<XResult> facebooklogin(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/unBindFacebook")
    Call<XResult> unBindfacebook(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/unBindGoogle")
    Call<XResult> unBindGoogle(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/quickLogin")
    Call<XResult> quickLogin(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/sendSmsCode")
    Call<XResult> sendSmsCode(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/getAccountInfo")
    Call<XResult> getAccountInfo(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/wechatLogin")
    Call<XResult> quickLoginByWechat(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /**
     * getCancleInfo posts to account/cancel/getCancelInfo and the next method to its Overseas
     * variant; the overseas commit, withdraw and getInfo calls sit under a separate
     * account/cancel/overseas/ path.
     */
    @POST("account/cancel/getCancelInfo")
    Call<XResult> getCancleInfo(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/cancel/getCancelInfoOverseas")
    Call<XResult> getCancleInfoOverseas(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/cancel/apply")
    Call<XResult> applyUserCancle(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/cancel/revoke")
    Call<XResult> cancleUserCancle(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/cancel/overseas/commit")
    Call<XResult> cancelCommit(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/cancel/overseas/withdraw")
    Call<XResult> cancelWithdraw(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("account/cancel/overseas/getInfo")
    Call<XResult> cancelGetInfo(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/feedback/add")
    Call<XResult> addFeedbackInfo(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/feedback/addNew")
    Call<XResult> addFeedbackInfoNew(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/pay/getProductList")
    Call<XResult> getProductList(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/pay/getProductListNew")
    Call<XResult> getProductListNew(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /**
     * The pay calls are independent requests; any required order among create, submitOrder,
     * queryOrder and orderReport is kept by callers, not by this interface.
     */
    @POST("app/pay/create")
    Call<XResult> payCreate(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/pay/submitOrder")
    Call<XResult> paySubmitOrder(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/pay/queryOrder")
    Call<XResult> payQueryOrder(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/pay/channel")
    Call<XResult> payChannel(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/pay/orderReport")
    Call<XResult> payOrderReport(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/consume/init")
    Call<XResult> consumeInit(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/consume/notify")
    Call<XResult> consumeNotify(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/benefit/getDetail")
    Call<XResult> benefitgetDetail(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/benefit/getOverdueList")
    Call<XResult> benefitgetOverdueList(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    /**
     * These tool endpoints take a body, not a file; the file-upload tool calls are the multipart
     * methods at the end.
     */
    @POST("app/tool/picToExcel")
    Call<XResult> picToExcel(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/tool/baidu/queryAudioTask")
    Call<XResult> queryBaiduAudioTask(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/tool/microsoft/getSupportLanguage")
    Call<XResult> microsoftgetSupportLanguage(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/tool/microsoft/queryTranscriptions")
    Call<XResult> microsoftqueryTranscriptions(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/tool/microsoft/getTranscriptions")
    Call<XResult> microsoftgetTranscriptions(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/tool/ali/paperErasure")
    Call<XResult> aliPaperErasure(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/help/getFunction")
    Call<XResult> helpCenterFunction(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST("app/help/getMore")
    Call<XResult> helpCenterMore(@Body RequestBody body, @HeaderMap Map<String, String> headers);

    @POST
    Call<XResult> customHttp(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @Multipart
    @POST
    Call<XResult> customFileHttp(@Url String url, @Part MultipartBody.Part file, @PartMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @Multipart
    @POST
    Call<XResult> baiduCustom(@Url String url, @Part MultipartBody.Part file, @Query("visionType") String visionType, @Query("accountId") String accountId);

    /**
     * Fixed path with header n taken from the first argument and omitted when null; the seven
     * query values are appended in parameter order, and null ones are skipped.
     */
    @Multipart
    @POST("app/tool/ali/imageEnhancement")
    Call<XResult> ali_image_enhancement(@Header("n") String n, @Part MultipartBody.Part file, @Query("accountId") String accountId,
                                        @Query("appName") String appName, @Query("enhanceImageMode") String mode,
                                        @Query("enhanceImageOutputFormat") String format, @Query("makeSuperResolutionUpscaleFactor") String factor,
                                        @Query("uuid") String uuid, @Query("visionType") String visionType);
}

/*
 * Talks to the payment backend for Google Play purchases. It verifies a purchase and polls again
 * while the server says the purchase is still processing. It also asks the server to handle a
 * failed order and uploads billing and client error reports. Every request body starts from the
 * account id and language held by ApiConfig plus a millisecond timestamp, and goes out through
 * ApiHelper.customHttp to one of four relative paths. Verification outcomes reach the caller
 * through the OrderCheckInterfaces set with setOrderCheckInterfaces. The retry loop keeps the last
 * order id, token and third-party id in fields that the Handler reads back when it fires.
 */
package com.garvovel.google.config;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.elnorio.baseinfo.utils.AESUtil;
import com.elnorio.baseinfo.utils.TimeUtils;
import com.google.gson.JsonObject;
import com.garvovel.google.bean.OrderCheckBean;
import com.garvovel.google.interfaces.OrderCheckInterfaces;

/**
 * Per-verification state (checkNum and the last order identifiers) lives on this one shared
 * object. A second orderCheck started while a retry is pending overwrites the identifiers that
 * retry will send, and it shares the same attempt count.
 */
public class PayConfig {

    public final static String ORDER_ID = "ORDER_ID";

    private static PayConfig mInstance;
    /**
     * Receives the outcome of orderCheck through orderSuccess, orderError or orderTimeOut. It is
     * dereferenced without a null check, so it has to be set before the first verification.
     */
    private OrderCheckInterfaces orderCheckInterfaces;

    /**
     * Returns the instance held by GoogleHolder. The holder class is loaded, and the PayConfig
     * built, on the first call, and JVM class initialization runs that creation once even if
     * threads race.
     */
    public static PayConfig getInstance() {
        return GoogleHolder.instance;
    }

    private static class GoogleHolder {
        private static final PayConfig instance = new PayConfig();
    }

    //gp验证
    private final String OrderCheck = "/app/pay/google/verify";
    //gp异常订单处理
    private final String OrderConsume = "/app/pay/google/handle/error";
    //错误信息上报
    private final String reportError = "/app/pay/google/report/error";
    //错误信息上报
    private final String clientErrorUpload = "/app/common/add/client/error";

    public final static String CANCEL_URL = "CANCEL_URL";

    /**
     * thirdMainOrderId, purchaseToken and orderId are copied from the latest orderCheck arguments
     * so that the delayed retry in httphandler can resend the same order.
     */
    private String thirdMainOrderId;

    private String purchaseToken;

    //此订单我们的订单号
    private String orderId;
    /**
     * Counts PROCESS answers since the last reset. It is set to 0 by the constructor and by
     * setOrderCheckInterfaces, and orderCheck compares it against 10.
     */
    private int checkNum;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that first
     * calls getInstance. That thread needs a Looper, as the main thread has, or construction
     * throws.
     */
    private Handler httphandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one sent, three seconds after a PROCESS answer, and it repeats
            // the check with the stored fields.
            if (msg.what == 0) {
                //重新校验订单
                orderCheck(orderId, purchaseToken, thirdMainOrderId);
            }
        }
    };

    public PayConfig() {
        checkNum = 0;

    }

    /**
     * Builds the same fields as orderCheck from the stored order fields and AES-encrypts the JSON
     * text with bodyKey. It returns the ciphertext wrapped as a single property named vs.
     */
    private String getorderCheckBodyJson() {


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);


        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("purchaseToken", purchaseToken);
        jsonObject.addProperty("thirdMainOrderId", thirdMainOrderId);

        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject vsJSON = new JsonObject();
        vsJSON.addProperty("vs", vs);

        return vsJSON.toString();
    }

    /**
     * Resets the attempt counter while installing the listener, so calling this before each new
     * purchase gives that purchase a fresh budget of 10 requests. It returns this so orderCheck
     * can be chained onto it.
     */
    public PayConfig setOrderCheckInterfaces(OrderCheckInterfaces orderCheckInterfaces) {
        checkNum = 0;
        this.orderCheckInterfaces = orderCheckInterfaces;
        return this;
    }

    /**
     * 订单校验
     */

    public void orderCheck(String orderId, String purchaseToken, String thirdMainOrderId) {
        // The arguments are saved first so that the handler's retry can call this method again
        // with identical values.
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.thirdMainOrderId = thirdMainOrderId;
        // Trace: the first call runs with checkNum 0, and each PROCESS reply schedules a retry and
        // raises the count. After ten PROCESS replies checkNum is 10, so the eleventh call reports
        // a timeout instead of sending. That caps verification at 10 requests and about 30 seconds
        // of waiting, besides network time.
        if (checkNum < 10) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
            jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);


            jsonObject.addProperty("orderId", orderId);
            jsonObject.addProperty("purchaseToken", purchaseToken);
            jsonObject.addProperty("thirdMainOrderId", thirdMainOrderId);
            jsonObject.addProperty("timestamp", System.currentTimeMillis());
            ApiHelper.customHttp(OrderCheck, jsonObject, new RequestCallback() {
                @Override
                public void success(XResult result) {

                    // resultCode SUCCESS ends the loop with orderSuccess and PROCESS keeps
                    // polling. Any other code ends the loop with orderError carrying resultMsg.
                    OrderCheckBean orderCheckBean = result.convertObj(OrderCheckBean.class);
                    if ("SUCCESS".equals(orderCheckBean.getResultCode())) {
                        //购买成功，
                        orderCheckInterfaces.orderSuccess();
                    } else if ("PROCESS".equals(orderCheckBean.getResultCode())) {
                        // The counter rises when the reply arrives, but the limit is only checked
                        // when the delayed message calls orderCheck again.
                        httphandler.sendEmptyMessageDelayed(0, 3 * 1000);
                        checkNum++;
                    } else {
                        orderCheckInterfaces.orderError(orderCheckBean.getResultMsg());
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // A request failure stops polling at once and passes the error code, not
                    // errorMsg, to orderError.
                    orderCheckInterfaces.orderError(errorCode);
                }
            });
        } else {
            // Reached once checkNum is 10 or more. No request is made and the counter is left as
            // it is, so later orderCheck calls also time out until setOrderCheckInterfaces resets
            // it.
            orderCheckInterfaces.orderTimeOut();


        }
    }


    /**
     * Asks the server to process an order that failed on the client, tagging the request with
     * requestType VERIFY. Results are only logged; on SUCCESS it also calls ApiHelper.getUserInfo
     * with null. Nothing is reported back to the caller.
     */
    public void handleError(String errorOrderId) {
        //消耗
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);

        jsonObject.addProperty("errorOrderId", errorOrderId);
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        jsonObject.addProperty("requestType", "VERIFY");
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject vsJSON = new JsonObject();
        vsJSON.addProperty("vs", vs);
        ApiHelper.customHttp(OrderConsume, jsonObject, new RequestCallback() {
            @Override
            public void success(XResult result) {

                Log.e("asd", "success: " + result.result);
                OrderCheckBean orderCheckBean = result.convertObj(OrderCheckBean.class);
                if ("SUCCESS".equals(orderCheckBean.getResultCode())) {
                    //消耗成功

                    ApiHelper.getUserInfo(null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e("asd", "onError: " + errorCode + ":" + errorMsg);
            }
        });
    }


    /**
     * Reports a billing failure for orderId. errorReason is a fixed prefix, the label from
     * getErrorMsg, an underscore and extraReason; for example, errorCode 1 with extraReason
     * "dialog" ends in the label for code 1 followed by "_dialog". The response is only logged.
     */
    public void reportError(int errorCode, String extraReason, String orderId, String finalStatusFlag) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);


        jsonObject.addProperty("orderId", orderId);

        jsonObject.addProperty("timestamp", System.currentTimeMillis());

        jsonObject.addProperty("errorCode", errorCode);
        jsonObject.addProperty("finalStatusFlag", finalStatusFlag);
        jsonObject.addProperty("errorReason", "错误:" + getErrorMsg(errorCode) + "_" + extraReason);


        // The whole body, including orderId and the reason text, is written to the info log before
        // it is sent.
        Log.i("asd", "reportError: " + jsonObject.toString());
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject vsJSON = new JsonObject();
        vsJSON.addProperty("vs", vs);
        ApiHelper.customHttp(reportError, jsonObject, new RequestCallback() {
            @Override
            public void success(XResult result) {

                Log.e("asd", "success: " + result.result);

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e("asd", "onError: " + errorCode + ":" + errorMsg);
            }
        });
    }

    /**
     * 客户端异常上传,按当前时间加键计数,计数超过10后不再上传
     */
    public void clientErrorUpload(String key, String content) {


        // The counter key is the string from TimeUtils.getNowTimeTime() followed by key. It is
        // kept through SPUtils, so it persists across app restarts.
        String day = TimeUtils.getNowTimeTime();
        int num = SPUtils.getInstance().getInt(day + key, 0);
        // Stored counts 0 through 10 pass and are written back as 1 through 11, so one combined
        // key uploads at most 11 times. The count is raised before the request is made, so failed
        // uploads use up the budget too.
        if (num > 10) {
            return;
        }
        SPUtils.getInstance().put(day + key, num + 1);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);

        jsonObject.addProperty("timestamp", System.currentTimeMillis());

        jsonObject.addProperty("content", content);
        String vs = AESUtil.encrypt(jsonObject.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject vsJSON = new JsonObject();
        vsJSON.addProperty("vs", vs);
        // Both callbacks are empty, so the outcome is neither logged nor retried.
        ApiHelper.customHttp(clientErrorUpload, jsonObject, new RequestCallback() {
            @Override
            public void success(XResult result) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    //按 Google Play 结算响应码返回说明
    private String getErrorMsg(int errorCode) {
        // Codes without a case, for example 0 and 6, fall through to the unknown-error text after
        // the switch.
        switch (errorCode) {
            case 7:
                return "已拥有该项目";
            case 8:
                return "ITEM_NOT_OWNED";
            case 1:
                return "用户已取消";
            case -1:
                return "服务已连接";
            case -2:
                return "功能不支持";
            case 2:
                return "暂停服务";
            case 3:
                return "账单不可用";
            case 4:
                return "项目不可用";
            case 5:
                return "开发人员错误";
            case -3:
                return "服务超时";
        }
        return "未知错误";
    }

}

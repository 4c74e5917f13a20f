/*
 * Reports a client-side product error to /app/common/add/client/error, with a per-product cap kept
 * in SPUtils. Each call raises a counter keyed by the current time string plus goodsId before
 * sending. Both request callbacks are empty, so the outcome is ignored.
 */
package com.garvovel.google.config;

import com.blankj.utilcode.util.SPUtils;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.elnorio.baseinfo.utils.AESUtil;
import com.elnorio.baseinfo.utils.TimeUtils;
import com.google.gson.JsonObject;

public class ErrorProductUtils {

    public static void clientErrorUpload(String goodsId,String content){
        String today = TimeUtils.getNowTimeTime();
        //当天该商品上报次数超过10次后不再上报
        int i = SPUtils.getInstance().getInt(today+goodsId,0);
        // A stored count of 10 still passes and is saved as 11, so at most 11 reports go out per
        // key. The count rises before the request, so failed sends count too.
        if(i>10){
            return;
        }
        int addSize =  i+1;
        SPUtils.getInstance().put(today+goodsId,addSize);

        // The body carries the account id, the language, the current epoch milliseconds and the
        // caller's content string.
        JsonObject jsonObject3 = new JsonObject();
        jsonObject3.addProperty("accountId", ApiConfig.getInstance().accountInfo.accountId);
        jsonObject3.addProperty("language", ApiConfig.getInstance().bnConfigBean.language);
        jsonObject3.addProperty("timestamp", System.currentTimeMillis());
        jsonObject3.addProperty("content", content);
        String params3 = AESUtil.encrypt(jsonObject3.toString(), ApiConfig.getInstance().bnConfigBean.bodyKey);
        JsonObject map3 = new JsonObject();
        map3.addProperty("vs", params3);
        ApiHelper.customHttp("/app/common/add/client/error", jsonObject3, new RequestCallback() {
            @Override
            public void success(XResult x) {

            }

            @Override
            public void onError(String code,String error) {

            }
        });

    }

}

/*
 * Builds a list of priced products by merging a server product list with Google Play Billing
 * product details. The server list is fetched once and cached in bnProductList, then split into
 * subscription and one-time groups. Each group is priced by an asynchronous
 * queryProductDetailsAsync call. When subscriptions exist they are queried first, and their
 * callback either publishes the result or chains the one-time query. Priced beans collect in
 * allProductList, which each getProductList call resets. They are then copied into productList,
 * put in server order and passed to the ProductInterfaces callback on the UI thread.
 */
package com.garvovel.google.config;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.blankj.utilcode.util.ThreadUtils;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.elnorio.baseinfo.utils.UtilsClick;
import com.google.gson.Gson;
import com.garvovel.google.base.GooglePayUtil;
import com.garvovel.google.bean.GoogleConfigBean;
import com.garvovel.google.bean.ProductGlobalBean;
import com.garvovel.google.bean.ProductGoogleBean;
import com.garvovel.google.interfaces.ProductInterfaces;
import com.garvovel.google.utils.ProductDiscountRemarkUtils;
import com.garvovel.google.utils.ProductRemarkUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePayProductUtils {
    public static String TAG = "GooglePayProductUtils";
    public GoogleConfigBean googleConfigBean;
    public ArrayList<ProductGlobalBean> productList;
    ArrayList<ProductGlobalBean> subList;
    ArrayList<ProductGlobalBean> inAppList;
    private Gson gson;
    /**
     * Raw server products, cached across calls; listSort also uses it as the reference order, so
     * it must be set before any result is published.
     */
    private List<ProductGoogleBean> bnProductList;
    private boolean isAllFinish = false;
    /**
     * Accumulates priced beans for the current request; isCanAdd keeps at most one entry per goods
     * id plus child goods id pair.
     */
    private ArrayList<ProductGlobalBean> allProductList;
    /**
     * Set on every getProductList call, so a later caller replaces the listener an in-flight
     * request will report to.
     */
    ProductInterfaces productInterfaces;

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the singleton
     * is created lazily.
     */
    private static class GoogleHolder {
        private static final GooglePayProductUtils instance = new GooglePayProductUtils();
    }

    public static GooglePayProductUtils getInstance() {
        return GoogleHolder.instance;
    }

    private GooglePayProductUtils() {
        gson = new Gson();
        productList = new ArrayList<>();
    }

    /**
     * Starts a pricing run; the result or error arrives later through productInterfaces.
     */
    public void getProductList(ProductInterfaces productInterfaces) {
        this.productInterfaces = productInterfaces;
        // The accumulator is reset before the gate below, so it is emptied even when no work
        // follows.
        allProductList = new ArrayList<>();
        // Work only runs when UtilsClick.isFastClick() returns true; otherwise nothing happens and
        // the callback is never invoked.
        if (UtilsClick.isFastClick()) {
            // The server is only asked when nothing is cached; a non-empty cached list is reused
            // as is, and a fetch that parses to an empty list is tried again next time.
            if (bnProductList == null || bnProductList.isEmpty()) {
                ApiHelper.getProductListOld(new RequestCallback() {
                    @Override
                    public void success(XResult result) {
                        bnProductList = JSON.parseArray(result.result, ProductGoogleBean.class);
                        handleList();
                    }

                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        // The server error is posted to the UI thread before it is reported to the
                        // listener and uploaded.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                productInterfaces.onError(errorMsg, errorCode);
                                ErrorProductUtils.clientErrorUpload("ErrorTwo", errorMsg + "" + errorCode);
                            }
                        });
                    }
                });
            } else {
                handleList();
            }
        }
    }

    /**
     * Rebuilds both group lists from the cached server beans, using updateBean on each, then
     * starts the billing chain.
     */
    private void handleList() {
        inAppList = new ArrayList<>();
        subList = new ArrayList<>();
        for (int i = 0; i < bnProductList.size(); i++) {
            ProductGoogleBean productGoogleBean = bnProductList.get(i);
            ProductGlobalBean productGlobalBean = productGoogleBean.updateBean();
            // Only an auto type of exactly "YES" counts as a subscription; anything else, null
            // included, goes to the one-time group.
            if ("YES".equals(productGoogleBean.getAutoType())) {
                subList.add(productGlobalBean);
            } else {
                inAppList.add(productGlobalBean);
            }
        }
        // Subscriptions take priority because their callback chains to the one-time query;
        // inAppProduct is called directly only when there are no subscriptions.
        if (subList.size() > 0) {
            subProduct(subList);
        } else if (inAppList.size() > 0) {
            inAppProduct(inAppList);
        } else {
            // Reached when the server list yields no products, so neither billing query is sent.
            productInterfaces.onError("产品列表为空", "-1");
        }
    }

    /**
     * Groups subscription beans by their Play product id and queries all of them in one SUBS
     * request.
     */
    private void subProduct(ArrayList<ProductGlobalBean> subList) {
        Map<String, ArrayList<ProductGlobalBean>> payMap = new HashMap<>();
        for (int i = 0; i < subList.size(); i++) {
            ProductGlobalBean productGlobalBean = subList.get(i);
            String goodsId = productGlobalBean.getGoodsId();
            // An id such as "vip-month" becomes goods id "vip" and child id "month"; with "a-b-c"
            // the part "c" is dropped.
            if (goodsId.contains("-")) {
                String[] replaceProductId = goodsId.split("-");
                productGlobalBean.setGoodsId(replaceProductId[0]);
                productGlobalBean.setChildGoodsId(replaceProductId[1]);
            }
            // Several beans can share one Play product (one per base plan), so each map entry
            // holds a list.
            ArrayList<ProductGlobalBean> productDetailsList = payMap.get(productGlobalBean.getGoodsId());
            if (productDetailsList == null) {
                productDetailsList = new ArrayList<>();
                payMap.put(productGlobalBean.getGoodsId(), productDetailsList);
            }
            productDetailsList.add(productGlobalBean);
        }
        ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> queryProductDetailsList) {
                // subProductNext returns true on a billing response code of 0, and false after it
                // has already reported the error.
                if (subProductNext(billingResult, queryProductDetailsList, payMap)) {
                    Log.e(TAG, "订阅数据处理完成: ");
                    // With no one-time products the subscription result is final and is published
                    // here; otherwise the one-time query publishes the combined list.
                    if (inAppList == null || inAppList.isEmpty()) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                productList = new ArrayList<>();
                                productList.addAll(allProductList);
                                listSort(productList);
                                if (productInterfaces != null) {
                                    productInterfaces.setProduct(productList);
                                }
                                isAllFinish = false;
                            }
                        });
                    } else {
                        inAppProduct(inAppList);
                    }
                } else {
                    // The one-time query still runs after a failed subscription query, so the
                    // listener can get onError and later setProduct.
                    inAppProduct(inAppList);
                }
            }
        };
        // This local list holds query parameters and hides the productList field inside this
        // method.
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (Map.Entry<String, ArrayList<ProductGlobalBean>> entry : payMap.entrySet()) {
            String key = entry.getKey();
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(key)
                    .setProductType(BillingClient.ProductType.SUBS).build());
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        // Depends on GooglePayUtil's billingClient already being created; the listener runs when
        // the query completes.
        GooglePayUtil.getInstance().billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
    }

    /**
     * Prices a bean from a single pricing phase, used for a plain base-plan offer.
     */
    public static void updateProductBean(ProductDetails.PricingPhase pricingPhase, ProductGlobalBean productGlobalBean) {
        productGlobalBean.setPriceCurrencyCode(pricingPhase.getPriceCurrencyCode());
        // Micros are divided exactly with BigDecimal before converting, e.g. 4990000 micros
        // becomes 4.99.
        double priceAmountMicros = (new BigDecimal(pricingPhase.getPriceAmountMicros())).divide(new BigDecimal(1000000)).doubleValue();
        productGlobalBean.setPriceAmountMicros(priceAmountMicros);
        productGlobalBean.setShowPrice(pricingPhase.getFormattedPrice() + "");
        productGlobalBean.setExtend(ProductRemarkUtils.updateExtend(productGlobalBean.getExtend(), productGlobalBean.getShowPrice(), priceAmountMicros, productGlobalBean.getNum()));
        String remark = ProductDiscountRemarkUtils.updateRemarkOriginalV2(productGlobalBean.getRemarkV2(), pricingPhase, productGlobalBean.getNum());
        productGlobalBean.setRemark(remark);
    }

    /**
     * Prices a bean from a two-phase offer; callers pass phase 0 as the first argument and phase 1
     * as the second, so the stored price and currency come from phase 0 (0.0 for a free trial).
     */
    public static void updateDisCountProductBean(ProductDetails.PricingPhase basePricingPhase, ProductDetails.PricingPhase discountPricingPhase, ProductGlobalBean productGlobalBean) {
        productGlobalBean.setPriceCurrencyCode(basePricingPhase.getPriceCurrencyCode());
        double baseCurrencyPrice = (new BigDecimal(basePricingPhase.getPriceAmountMicros())).divide(new BigDecimal(1000000)).doubleValue();
        productGlobalBean.setPriceAmountMicros(baseCurrencyPrice);
        productGlobalBean.setShowPrice(basePricingPhase.getFormattedPrice() + "");
        productGlobalBean.setExtend(ProductDiscountRemarkUtils.updateDiscountExtend(productGlobalBean.getExtend(), basePricingPhase, discountPricingPhase, productGlobalBean.getNum()));
        String t = productGlobalBean.getRemarkV2();
        String remark = "";
        // Templates with #week#, #month#, #day# or #original# are filled from the second phase,
        // and firstbuy templates from the first phase.
        if (t.contains("#week#") || t.contains("#month#") || t.contains("#day#") || t.contains("#original#")) {
            remark = ProductDiscountRemarkUtils.updateRemarkOriginalV2(productGlobalBean.getRemarkV2(), discountPricingPhase, productGlobalBean.getNum());
        } else if (t.contains("firstbuyweek") || t.contains("firstbuymonth") || t.contains("firstbuyday") || t.contains("firstbuyoriginal")) {
            remark = ProductDiscountRemarkUtils.updateRemarkDiscountV2(productGlobalBean.getRemarkV2(), basePricingPhase, productGlobalBean.getNum());
        }
        // If neither kind of template matches, the bean keeps its earlier remark.
        if (!TextUtils.isEmpty(remark)) {
            productGlobalBean.setRemark(remark);
        }
    }

    /**
     * Applies subscription offers to the matching beans and adds each bean to allProductList;
     * returns whether the query succeeded.
     */
    private boolean subProductNext(BillingResult billingResult, List<ProductDetails> queryProductDetailsList, Map<String, ArrayList<ProductGlobalBean>> payMap) {
        if (billingResult.getResponseCode() == 0) {
            String json = gson.toJson(queryProductDetailsList);
            Log.e(TAG, "订阅: " + json);
            // An empty successful result still counts as success, so the caller goes on to publish
            // or to the one-time query.
            if (queryProductDetailsList.isEmpty()) {
                Log.e(TAG, "订阅: 谷歌查询成功，列表为空");
                return true;
            }
            for (int i = 0; i < queryProductDetailsList.size(); i++) {
                ProductDetails productDetails = queryProductDetailsList.get(i);
                String productId = productDetails.getProductId();
                ArrayList<ProductGlobalBean> productGlobalBeans = payMap.get(productId);
                // Play returned a product the server list did not request; it is logged and
                // skipped.
                if (productGlobalBeans == null) {
                    Log.e(TAG, "订阅: 产品不存在" + productId);
                } else {
                    Log.e(TAG, "订阅 后台获取数据: " + gson.toJson(payMap));
                    for (int b = 0; b < productGlobalBeans.size(); b++) {
                        ProductGlobalBean productGlobalBean = productGlobalBeans.get(b);
                        // The bean is matched to a base plan by rebuilding the full id, e.g. goods
                        // "vip" and child "month" match base plan id "vip-month".
                        String key = productGlobalBean.getGoodsId() + "-" + productGlobalBean.getChildGoodsId();
                        // The first matching offer that qualifies ends the loop, so offer order
                        // decides between the plain base plan and a discounted offer.
                        for (int i1 = 0; i1 < productDetails.getSubscriptionOfferDetails().size(); i1++) {
                            ProductDetails.SubscriptionOfferDetails subDetail = productDetails.getSubscriptionOfferDetails().get(i1);
                            if (key.equals(subDetail.getBasePlanId())) {
                                // An offer with no offer id is the base plan itself; its token
                                // becomes the normal purchase token and its first phase sets the
                                // price.
                                if (TextUtils.isEmpty(subDetail.getOfferId())) {
                                    productGlobalBean.setPayToken(subDetail.getOfferToken());
                                    updateProductBean(subDetail.getPricingPhases().getPricingPhaseList().get(0), productGlobalBean);
                                    break;
                                } else {
                                    List<ProductDetails.PricingPhase> pricingPhaseList = subDetail.getPricingPhases().getPricingPhaseList();
                                    // Only offers with at least two phases (an intro phase then
                                    // the regular price) are treated as free or discounted.
                                    if (pricingPhaseList != null && pricingPhaseList.size() > 1) {
                                        ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(0);
                                        // A zero-price first phase is a free trial, shown only
                                        // when the account's freeFlag is not "YES"; a paid first
                                        // phase is a first-purchase discount gated by
                                        // firstPriceFlag.
                                        if (pricingPhase.getPriceAmountMicros() == 0) {
                                            if (!"YES".equals(ApiConfig.getInstance().accountInfo.freeFlag)) {
                                                //未消耗免费试用
                                                productGlobalBean.setCanFree(true);
                                                productGlobalBean.setPayFreeToken(subDetail.getOfferToken());
                                                updateDisCountProductBean(pricingPhase, pricingPhaseList.get(1), productGlobalBean);
                                                break;
                                            }
                                        } else {
                                            if (!"YES".equals(ApiConfig.getInstance().accountInfo.firstPriceFlag)) {
                                                //未消耗首次折扣
                                                productGlobalBean.setCanFree(true);
                                                productGlobalBean.setPayFreeToken(subDetail.getOfferToken());
                                                updateDisCountProductBean(pricingPhase, pricingPhaseList.get(1), productGlobalBean);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The bean is added even when no offer matched, so it is listed with
                        // whatever price it had before.
                        isCanAdd(productGlobalBean, true);
                    }
                }
            }
            return true;
        } else {
            // A non-zero response code is uploaded and reported here, and false tells the caller.
            ErrorProductUtils.clientErrorUpload("ErrorThree1", "订阅商品：" + billingResult.getResponseCode() + ":" + billingResult.getDebugMessage());
            if (productInterfaces != null) {
                productInterfaces.onError(billingResult.getDebugMessage() + "", billingResult.getResponseCode() + "");
            }
        }
        return false;
    }

    /**
     * Groups one-time beans by goods id and queries them in one INAPP request; its callback always
     * publishes the accumulated list.
     */
    private void inAppProduct(ArrayList<ProductGlobalBean> inAppList) {
        Map<String, ArrayList<ProductGlobalBean>> payMap = new HashMap<>();
        for (int i = 0; i < inAppList.size(); i++) {
            ProductGlobalBean productGlobalBean = inAppList.get(i);
            String goodsId = productGlobalBean.getGoodsId();
            ArrayList<ProductGlobalBean> productDetailsList = payMap.get(goodsId);
            if (productDetailsList == null) {
                productDetailsList = new ArrayList<>();
                payMap.put(goodsId, productDetailsList);
            }
            productDetailsList.add(productGlobalBean);
        }
        ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> queryProductDetailsList) {
                // The result is ignored, so the list is published on failure too, with whatever
                // subscriptions were added before.
                inAppProductNext(billingResult, queryProductDetailsList, payMap);
                Log.e(TAG, "消耗性数据处理完成: ");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        productList = new ArrayList<>();
                        // Copies allProductList into a fresh list, so the published list is
                        // separate from the accumulator even though the beans are shared.
                        if (allProductList != null) {
                            productList.addAll(allProductList);
                        }
                        listSort(productList);
                        if (productInterfaces != null) {
                            productInterfaces.setProduct(productList);
                        }
                        isAllFinish = false;
                    }
                });
            }
        };
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (Map.Entry<String, ArrayList<ProductGlobalBean>> entry : payMap.entrySet()) {
            String key = entry.getKey();
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(key)
                    .setProductType(BillingClient.ProductType.INAPP).build());
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        GooglePayUtil.getInstance().billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
    }

    /**
     * Prices one-time products from their single purchase offer and adds them to allProductList;
     * returns whether the query succeeded.
     */
    private boolean inAppProductNext(BillingResult billingResult, List<ProductDetails> queryProductDetailsList, Map<String, ArrayList<ProductGlobalBean>> payMap) {
        if (billingResult.getResponseCode() == 0) {
            String json = gson.toJson(queryProductDetailsList);
            Log.e(TAG, "消耗性数据: " + json);
            if (queryProductDetailsList.isEmpty()) {
                Log.e(TAG, "消耗性商品: 谷歌查询成功，列表为空");
                return true;
            }
            for (int i = 0; i < queryProductDetailsList.size(); i++) {
                ProductDetails productDetails = queryProductDetailsList.get(i);
                String productId = productDetails.getProductId();
                ArrayList<ProductGlobalBean> productGlobalBeans = payMap.get(productId);
                // An unknown or empty group is logged and skipped rather than priced.
                if (productGlobalBeans == null || productGlobalBeans.isEmpty()) {
                    Log.e(TAG, "消耗性商品: 产品不存在" + productId);
                } else {
                    Log.e(TAG, "消耗性 后台获取数据: " + gson.toJson(payMap));
                    // Only the first bean in a group is priced and added; other beans with the
                    // same goods id are left out of the result.
                    ProductGlobalBean productGlobalBean = productGlobalBeans.get(0);
                    productGlobalBean.setProductDetails(productDetails);
                    productGlobalBean.setPriceCurrencyCode(productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                    // Same micros conversion as for subscriptions, e.g. 1990000 micros becomes
                    // 1.99.
                    double priceAmountMicros = (new BigDecimal(productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros())).divide(new BigDecimal(1000000)).doubleValue();
                    productGlobalBean.setPriceAmountMicros(priceAmountMicros);
                    productGlobalBean.setShowPrice(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice() + "");
                    String express = ProductRemarkUtils.updateExtend(productGlobalBean.getExtend(), productGlobalBean.getShowPrice(), priceAmountMicros, productGlobalBean.getNum());
                    productGlobalBean.setExtend(express);
                    // Unlike subscriptions, the one-time remark is built from both the current
                    // remark and remarkV2 plus the formatted price.
                    String remark = ProductRemarkUtils.updateRemark(productGlobalBean.getRemark(), productGlobalBean.getRemarkV2(), productGlobalBean.getShowPrice(), priceAmountMicros, productGlobalBean.getNum());
                    productGlobalBean.setRemark(remark);
                    isCanAdd(productGlobalBean, false);
                }
            }
            return true;
        } else {
            ErrorProductUtils.clientErrorUpload("ErrorThree2", "消耗性商品：" + billingResult.getResponseCode() + ":" + billingResult.getDebugMessage());
            if (productInterfaces != null) {
                productInterfaces.onError(billingResult.getDebugMessage() + "", billingResult.getResponseCode() + "");
            }
        }
        return false;
    }


    /**
     * Inserts or replaces by goods id plus child goods id, so a re-priced bean keeps the slot of
     * the earlier entry.
     */
    private void isCanAdd(ProductGlobalBean productGlobalBean, boolean isSub) {
        boolean isAdd = true;
        int index = -1;
        for (int i = 0; i < allProductList.size(); i++) {
            ProductGlobalBean productGlobalBean1 = allProductList.get(i);
            // Both ids are compared with equals on the stored bean, so an entry already in the
            // list must have non-null ids.
            if (productGlobalBean1.getGoodsId().equals(productGlobalBean.getGoodsId()) && productGlobalBean1.getChildGoodsId().equals(productGlobalBean.getChildGoodsId())) {
                isAdd = false;
                index = i;
                break;
            }
        }
        Log.e(TAG, "isCanAdd: " + allProductList.size() + ":" + isSub + ":" + productGlobalBean.getGoodsId() + ":" +
                productGlobalBean.getChildGoodsId() + ":" + isAdd + ":" + index);
        // New pairs are appended, which keeps their arrival order until listSort runs.
        if (isAdd) {
            allProductList.add(productGlobalBean);
        } else {
            allProductList.set(index, productGlobalBean);
        }
    }

    /**
     * Sorts in place by each bean's product id position in the server list.
     */
    private void listSort(ArrayList<ProductGlobalBean> productList) {
        Map<String, Integer> orderMap = new HashMap<>();
        // If a product id repeats in the server list, its last position wins.
        for (int i = 0; i < bnProductList.size(); i++) {
            orderMap.put(bnProductList.get(i).getProductId(), i);
        }
        Log.e(TAG, "listSort: " + orderMap.size() + ":" + orderMap.toString());
        // Ids missing from the server list get Integer.MAX_VALUE and sort last; List.sort is
        // stable, so beans with equal keys keep their order.
        productList.sort(Comparator.comparingInt(item -> orderMap.getOrDefault(item.getProductId(), Integer.MAX_VALUE)));
    }

}

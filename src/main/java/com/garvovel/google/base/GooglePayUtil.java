/*
 * Runs Google Play Billing checkouts through one shared instance that owns a BillingClient.
 * googlePay looks up the device's public IP on a worker thread, creates a server order, loads
 * product details for a subscription or one-time product, and launches the Play purchase flow
 * tagged with the server order id. The purchase result returns through purchasesUpdatedListener,
 * which asks PayConfig for a server check and then consumes or acknowledges the token. The
 * checkout fields (activity, callback, orderId, payOrderId, isSub) are overwritten by each
 * googlePay and read later by async callbacks, so they describe only the most recent checkout.
 * queryPurchasesAsync re-checks unacknowledged purchases or hands all owned purchases to a caller.
 */
package com.garvovel.google.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.ThreadUtils;
import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.XResult;
import com.elnorio.baseinfo.interfaces.RequestCallback;
import com.elnorio.baseinfo.request.ApiHelper;
import com.google.gson.Gson;
import com.garvovel.google.R;
import com.garvovel.google.bean.CreateBean;
import com.garvovel.google.bean.IpConfigBean;
import com.garvovel.google.bean.ProductGlobalBean;
import com.garvovel.google.config.GooglePayProductUtils;
import com.garvovel.google.config.PayConfig;
import com.garvovel.google.dialog.CreateOrderDialog;
import com.garvovel.google.dialog.QueryPayDialog;
import com.garvovel.google.interfaces.GooglePayInterfaces;
import com.garvovel.google.interfaces.GooglePayQueryInterfaces;
import com.garvovel.google.interfaces.OrderCheckInterfaces;
import com.garvovel.google.interfaces.RestoreInterfaces;
import com.garvovel.google.utils.ErrorTipsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GooglePayUtil {
    private static final String TAG = "GooglePayUtilRef";
    /**
     * Static and refreshed from ApiConfig on every getInstance call; used only to load the
     * error-tip string resources when a product query returns no details.
     */
    private static Context mContext;
    private Gson gson = new Gson();
    /**
     * 用于支付完毕后验证
     */
    private String payOrderId = "";
    /**
     * Receives the result of every launchBillingFlow on this client. The three service-connection
     * codes are reported with the flag "NO" and every other failure code with "YES". On OK, only
     * the first purchase in PURCHASED state goes to the dialog and server check. If no purchase is
     * in PURCHASED state (for example only a pending one), "empty" is reported.
     */
    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, final List<Purchase> purchases) {
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                    payErrorMsg(ErrorTipsUtils.getErrorMsg(billingResult.getResponseCode()));
                    PayConfig.getInstance().reportError(billingResult.getResponseCode(), billingResult.getDebugMessage(), orderId, "NO");
                    break;
                case BillingClient.BillingResponseCode.OK:
                    // The return skips the "empty" error below. Any further PURCHASED entries in
                    // the same callback are not checked here; isSub still holds the value chosen
                    // for the current checkout.
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            showQueryDialog();
                            orderCheck(isSub, purchase, true);
                            return;
                        }
                    }
                    payErrorMsg("empty");
                    break;
                default:
                    payErrorMsg(ErrorTipsUtils.getErrorMsg(billingResult.getResponseCode()));
                    PayConfig.getInstance().reportError(billingResult.getResponseCode(), billingResult.getDebugMessage(), orderId, "YES");
                    break;
            }
        }
    };
    /**
     * Built during construction of the single instance, so ApiConfig's context must already be set
     * when getInstance is first called. enablePendingPurchases lets pending purchases arrive in
     * the listener above, where they end in the "empty" branch.
     */
    public BillingClient billingClient = BillingClient.newBuilder(ApiConfig.getInstance().context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
    /**
     * Callback of the current checkout, replaced by each googlePay call; payErrorMsg ignores
     * errors while it is still null.
     */
    GooglePayInterfaces googlePayInterfaces;

    /**
     * The instance is created when Holder is first loaded, which is the first getInstance call;
     * JVM class initialization runs this exactly once.
     */
    private static class Holder {
        private static final GooglePayUtil INSTANCE = new GooglePayUtil();
    }

    private GooglePayUtil() {
        Log.e(TAG, "初始化GooglePayUtilRef");
    }

    /**
     * Each call refreshes mContext before returning the single instance, so later resource lookups
     * use ApiConfig's current context.
     */
    public static GooglePayUtil getInstance() {
        mContext = ApiConfig.getInstance().context;
        return Holder.INSTANCE;
    }

    /**
     * Every checkout error path funnels through here; before any googlePay call it is a silent
     * no-op.
     */
    private void payErrorMsg(String error) {
        if (googlePayInterfaces != null) {
            googlePayInterfaces.payError(error);
        }
    }

    private void orderCheck(boolean isDingyue, Purchase purchase, boolean checkBiCard) {
        if (!payOrderId.equals(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
            dismissQueryDialog();
            return;
        }
        PayConfig.getInstance().setOrderCheckInterfaces(new OrderCheckInterfaces() {
            @Override
            public void orderSuccess() {
                dismissQueryDialog();
                Log.i(TAG, "orderSuccess: " + isDingyue + ":" + purchase.getPurchaseToken());
                // Consumption and acknowledgement happen only after the server confirms the order.
                // Subscriptions are acknowledged; one-time products are consumed so they can be
                // bought again.
                if (isDingyue) {
                    acknowledgedPurchase(purchase.getPurchaseToken());
                } else {
                    consumePurchase(purchase.getPurchaseToken());
                }
                // Refreshes the user's info so the server-side credit from this order shows up,
                // then tells the checkout caller it succeeded.
                ApiHelper.getUserInfo(null);
                googlePayInterfaces.paySuccess();
            }

            @Override
            public void orderError(String msg) {
                Log.i(TAG, "orderError: " + msg);
                dismissQueryDialog();
                payErrorMsg(msg);
            }

            @Override
            public void orderTimeOut() {
                Log.i(TAG, "orderTimeOut: ");
                dismissQueryDialog();
                payErrorMsg("error");
            }
        }).orderCheck(purchase.getAccountIdentifiers().getObfuscatedProfileId(), purchase.getPurchaseToken(), purchase.getOrderId());
    }

    /**
     * Restore counterpart of orderCheck: same profile-id match against payOrderId, but without the
     * query dialog. On a mismatch it returns without calling restoreInterfaces at all. Server
     * errors and timeouts both map to restoreInterfaces.error().
     */
    public void orderCheckRestore(boolean isDingyue, Purchase purchase, RestoreInterfaces restoreInterfaces) {
        if (!payOrderId.equals(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
            return;
        }
        PayConfig.getInstance().setOrderCheckInterfaces(new OrderCheckInterfaces() {
            @Override
            public void orderSuccess() {
                if (isDingyue) {
                    acknowledgedPurchase(purchase.getPurchaseToken());
                } else {
                    consumePurchase(purchase.getPurchaseToken());
                }
                ApiHelper.getUserInfo(null);
                restoreInterfaces.success();
            }

            @Override
            public void orderError(String msg) {
                restoreInterfaces.error();
            }

            @Override
            public void orderTimeOut() {
                restoreInterfaces.error();
            }
        }).orderCheck(purchase.getAccountIdentifiers().getObfuscatedProfileId(), purchase.getPurchaseToken(), purchase.getOrderId());
    }


    /**
     * 初始化连接谷歌
     */
    public GooglePayUtil init(BillingClientStateListener stateListener) {
        // Uses the caller's listener, so reconnecting after a disconnect is up to that caller;
        // init() below reconnects on its own.
        Log.i(TAG, "开始连接谷歌");
        billingClient.startConnection(stateListener);
        return this;
    }

    /**
     * Default listener for init(). A successful setup is only logged. On disconnect it immediately
     * calls startConnection again with itself, with no delay or retry limit.
     */
    BillingClientStateListener stateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.i(TAG, "接通谷歌成功");
            }

        }

        @Override
        public void onBillingServiceDisconnected() {
            // Reconnects so that later queries and launches find the client connected.
            billingClient.startConnection(this);
        }
    };

    /**
     * 初始化连接谷歌
     */
    public GooglePayUtil init() {
        Log.i(TAG, "开始连接谷歌");
        billingClient.startConnection(stateListener);
        return this;
    }

    /**
     * Host activity of the current checkout; the billing flow and both dialogs are shown on it.
     */
    private Activity activity;

    /**
     * Set in toCreate from the product's autoPay flag ("YES" means subscription). It picks the
     * product type of the details query and is passed to orderCheck by the purchase listener.
     */
    private boolean isSub;

    public String orderId;

    /**
     * 定向支付请求
     */
    public void googlePay(final Activity activity, final ProductGlobalBean productGlobalBean, GooglePayInterfaces googlePayInterfaces) {
        // Stores the activity and callback before the async work starts, because every later step
        // reads them from fields.
        this.activity = activity;
        this.googlePayInterfaces = googlePayInterfaces;
        /**
         * 加入IP查询冗余字段
         */
        new Thread(() -> {
            // Runs on a plain thread because OkHttp's execute blocks and Android forbids network
            // calls on the main thread.
            Request request = new Request.Builder().url(ApiConfig.getInstance().bnConfigBean.ipLookupUrl).build();
            try {
                String ret = new OkHttpClient().newCall(request).execute().body().string();
                Log.e("asd", "onCreate: " + ret);
                if (!TextUtils.isEmpty(ret)) {
                    // The lookup response is parsed as JSON and its query field is sent as the IP.
                    // If that field is empty, or the call throws IOException, order creation still
                    // proceeds with "".
                    IpConfigBean ipConfigBean = gson.fromJson(ret, IpConfigBean.class);
                    if (!TextUtils.isEmpty(ipConfigBean.getQuery())) {
                        toCreate(productGlobalBean, ipConfigBean.getQuery());
                        return;
                    }
                    toCreate(productGlobalBean, "");
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                toCreate(productGlobalBean, "");
            }
        }).start();
    }

    /**
     * Switches from the IP worker thread to the main thread, so the create call's callbacks, the
     * dialogs and the billing launch that follow run there.
     */
    private void toCreate(final ProductGlobalBean productGlobalBean, String ip) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /* 创建orderID */
                ApiHelper.createGoogleOrder(productGlobalBean.getPaySaleId(), ip, productGlobalBean.isCanFree(), new RequestCallback() {
                    @Override
                    public void success(XResult result) {
                        final CreateBean createBean = result.convertObj(CreateBean.class);
                        Log.i("asd", "success: " + result.result);
                        // SUCCESS stores the orderId and picks subscription or one-time by
                        // autoPay. If the bean already carries an offer token and ProductDetails
                        // (from an earlier query of the same bean), the details query is skipped
                        // and the flow launches directly. DEALING shows a dialog whose verify
                        // button passes the pending order id to PayConfig.handleError. Any other
                        // status reports the server's content text as the error.
                        if ("SUCCESS".equals(createBean.getStatus())) {
                            orderId = createBean.getOrderId();
                            if ("YES".equals(productGlobalBean.getAutoPay())) {
                                isSub = true;
                                if (!TextUtils.isEmpty(productGlobalBean.getPayToken()) && productGlobalBean.getProductDetails() != null) {
                                    launchBillingFlowV5(productGlobalBean);
                                } else {
                                    payForSub(productGlobalBean);
                                }
                            } else {
                                isSub = false;
                                if (!TextUtils.isEmpty(productGlobalBean.getPayToken()) && productGlobalBean.getProductDetails() != null) {
                                    launchBillingFlowV5(productGlobalBean);
                                } else {
                                    payForInApp(productGlobalBean);
                                }
                            }

                        } else if ("DEALING".equals(createBean.getStatus())) {
                            new CreateOrderDialog(activity, new CreateOrderDialog.CreateOrderInterfaces() {
                                @Override
                                public void verify() {
                                    PayConfig.getInstance().handleError(createBean.getOrderId());
                                }
                            }).show();
                            payErrorMsg("" + createBean.getContent());
                        } else {
                            payErrorMsg("" + createBean.getContent());
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        payErrorMsg(errorCode);
                    }
                });
            }
        });
    }

    /**
     * 订阅商品
     */
    private void payForSub(ProductGlobalBean productGlobalBean) {
        // Queries subscription details for goodsId. The callback looks for the offer to buy and
        // stores its token and prices on the bean, then launches the flow.
        String productId = productGlobalBean.getGoodsId();
        String basePlanId = productGlobalBean.getChildGoodsId();
        // 通过查询到的商品在google play的列表信息,得到google返回的商品信息
        ProductDetailsResponseListener skuDetailsResponseListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        //订阅服务从谷歌返回的数据包含两层嵌套：商品->基础计划->优惠->定价阶段。一个基础计划必须有一个优惠和一个定价阶段。可以提供多个定价阶段，比如免费、优惠、完整价格等。对于给定的订阅配置，谷歌可能会返回多个基础计划和优惠。您可以使用优惠或基础计划ID对它们进行区分。
                        for (int productIndex = 0; productIndex < skuDetailsList.size(); productIndex++) {
                            ProductDetails productDetails = skuDetailsList.get(productIndex);
                            // The bean keeps the last product in the list; only one product id is
                            // requested, so normally there is one.
                            productGlobalBean.setProductDetails(productDetails);
                            // Base plans are matched as goodsId + "-" + childGoodsId. Example:
                            // goodsId "vip" and childGoodsId "month" match base plan id
                            // "vip-month".
                            String currentId = productGlobalBean.getGoodsId() + "-" + productGlobalBean.getChildGoodsId();
                            for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {
                                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails().get(i);
                                // Offers are visited in Google's order, and a break stops at the
                                // first usable one. An offer without an offerId is the base plan's
                                // own offer: its token becomes payToken and its first phase sets
                                // the price. Example order [trial offer, base offer]: if the trial
                                // is chosen, the break below leaves the base offer unvisited.
                                if (currentId.equals(subscriptionOfferDetails.getBasePlanId())) {
                                    if (TextUtils.isEmpty(subscriptionOfferDetails.getOfferId())) {
                                        productGlobalBean.setPayToken(subscriptionOfferDetails.getOfferToken());
                                        GooglePayProductUtils.updateProductBean(subscriptionOfferDetails.getPricingPhases().getPricingPhaseList().get(0), productGlobalBean);
                                        break;
                                    } else {
                                        /*判断该Offer是否含试用阶段*/
                                        if (!"YES".equals(ApiConfig.getInstance().accountInfo.freeFlag)) {
                                            /*未使用试用,直接设置试用的token*/
                                            List<ProductDetails.PricingPhase> phaseList = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList();
                                            for (int phaseIndex = 0; phaseIndex < phaseList.size(); phaseIndex++) {
                                                if (phaseList.get(phaseIndex).getPriceAmountMicros() == 0L) {
                                                    productGlobalBean.setCanFree(true);
                                                    productGlobalBean.setPayFreeToken(subscriptionOfferDetails.getOfferToken());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    List<ProductDetails.PricingPhase> phaseList = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList();
                                    /*判断是否是试用类型*/
                                    if (phaseList != null && phaseList.size() > 1) {
                                        ProductDetails.PricingPhase priceFeePhasePricingPhase = phaseList.get(0);    /*是否第一阶为0时间*/
                                        if (priceFeePhasePricingPhase.getPriceAmountMicros() == 0L) {
                                            if ("YES".equals(ApiConfig.getInstance().accountInfo.freeFlag)) {
                                                /*已使用过试用*/
                                                continue;
                                            } else {
                                                productGlobalBean.setCanFree(true);
                                                productGlobalBean.setPayFreeToken(subscriptionOfferDetails.getOfferToken());
                                                GooglePayProductUtils.updateDisCountProductBean(priceFeePhasePricingPhase, phaseList.get(1), productGlobalBean);
                                                break;
                                            }
                                        } else {
                                            if ("YES".equals(ApiConfig.getInstance().accountInfo.firstPriceFlag)) {
                                                /*原价首次使用过，*/
                                                continue;
                                            } else {
                                                productGlobalBean.setCanFree(true);
                                                productGlobalBean.setPayFreeToken(subscriptionOfferDetails.getOfferToken());
                                                GooglePayProductUtils.updateDisCountProductBean(priceFeePhasePricingPhase, phaseList.get(1), productGlobalBean);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Launches after the scan whether or not a base plan matched; the offer
                        // tokens are whatever the bean holds at that point.
                        launchBillingFlowV5(productGlobalBean);
                    } else {
                        payErrorMsg("" + mContext.getString(R.string.gg_error_tip5));
                        // An empty product list is reported with the fixed code -999 and the same
                        // tip text shown to the user.
                        PayConfig.getInstance().reportError(-999, mContext.getString(R.string.gg_error_tip5), orderId, "YES");
                    }
                } else {
                    payErrorMsg(ErrorTipsUtils.getErrorMsg(billingResult.getResponseCode()));
                    PayConfig.getInstance().reportError(billingResult.getResponseCode(), billingResult.getDebugMessage(), orderId, "YES");
                }
            }
        };
        // The product type follows isSub, which is true on this path because payForSub is reached
        // only for autoPay "YES".
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(isSub ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP)
                .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, skuDetailsResponseListener);
    }

    /**
     * 内购商品
     */
    private void payForInApp(ProductGlobalBean productGlobalBean) {
        // Same query for a one-time product. The first returned details are used without comparing
        // ids, and no offer selection is needed.
        String productId = productGlobalBean.getGoodsId();
        // 通过查询到的商品在google play的列表信息,得到google返回的商品信息
        ProductDetailsResponseListener skuDetailsResponseListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        // 这里取第一个
                        ProductDetails productDetails = skuDetailsList.get(0);
                        productGlobalBean.setProductDetails(productDetails);
                        launchBillingFlowV5(productGlobalBean);
                    } else {
                        payErrorMsg("" + mContext.getString(R.string.gg_error_tip5));
                        PayConfig.getInstance().reportError(-999, mContext.getString(R.string.gg_error_tip5), orderId, "YES");
                    }
                } else {
                    payErrorMsg(ErrorTipsUtils.getErrorMsg(billingResult.getResponseCode()));
                    PayConfig.getInstance().reportError(billingResult.getResponseCode(), billingResult.getDebugMessage(), orderId, "YES");
                }
            }
        };
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(isSub ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP)
                .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, skuDetailsResponseListener);
    }

    /**
     * 支付购买
     */
    private void launchBillingFlowV5(ProductGlobalBean productGlobalBean) {
        // Subscriptions need an offer token; the free or intro token wins over the regular
        // payToken whenever it is set. One-time products carry no offer token.
        Log.i(TAG, "V5版本启动购买");
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParams = new ArrayList<>();
        ProductDetails skuDetails = productGlobalBean.getProductDetails();
        if ((BillingClient.ProductType.SUBS).equals(skuDetails.getProductType()) && skuDetails.getSubscriptionOfferDetails() != null) {

            String offToken = TextUtils.isEmpty(productGlobalBean.getPayFreeToken()) ?
                    productGlobalBean.getPayToken() : productGlobalBean.getPayFreeToken();
            productDetailsParams.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .setOfferToken(offToken)
                    .build());
        } else {
            productDetailsParams.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .build());
        }
        // Set just before launching so the purchase listener's check can match the returned
        // purchase, whose profile id is this orderId, against it.
        payOrderId = orderId;
        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParams)
                        .setObfuscatedAccountId(ApiConfig.getInstance().bnConfigBean.uuid)
                        .setObfuscatedProfileId(orderId)
                        .build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        // A non-OK code means the flow never opened and is reported at once. OK only means the
        // Play sheet opened (payReady); the purchase itself arrives in purchasesUpdatedListener.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // Handle any other error codes.
            payErrorMsg(ErrorTipsUtils.getErrorMsg(billingResult.getResponseCode()));
            PayConfig.getInstance().reportError(billingResult.getResponseCode(), billingResult.getDebugMessage(), orderId, "YES");
        } else {
            googlePayInterfaces.payReady();
        }
    }

    /* 用于可重复购买的商品购买后， 后台校验完成后需要调用`consumeAsync`方法核销商品*/
    private void consumePurchase(String purchaseToken) {
        // Consuming lets the one-time product be bought again. The result is only logged; a failed
        // consume is neither retried nor reported to the caller.
        Log.i(TAG, "consumePurchase 核销， purchaseToken = " + purchaseToken);
        if (billingClient != null) {
            ConsumeParams build = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
            billingClient.consumeAsync(build, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // 这里的s是consumeParams设置 [purchaseToken]；
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "可重复购买的内购商品核销回调 成功");
                    } else {
                        Log.e(TAG, "可重复购买的内购商品核销回调 失败");
                    }
                }
            });
        }
    }

    /**
     * 用于不可重复购买的商品、订阅商品成功购买后， 后台校验完成后需要调用`acknowledgedPurchase`方法确认商品
     */
    private void acknowledgedPurchase(String purchaseToken) {

        // Acknowledges only when the client is connected; otherwise it silently does nothing.
        // Google Play refunds purchases that stay unacknowledged for three days.
        if (billingClient != null && billingClient.isReady()) {
            AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();

            billingClient.acknowledgePurchase(build, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "不可重复购买的内购商品、订阅商品核销回调 成功");
                    } else {
                        Log.e(TAG, "不可重复购买的内购商品、订阅商品核销回调 失败");
                    }
                }
            });
        }
    }

    /**
     * Set to false once any unacknowledged subscription is found; that skips the one-time-product
     * query in queryPurchasesAsync().
     */
    boolean isNext = true;

    /**
     * 查询未确认的订阅和内购订单并校验
     */
    public void queryPurchasesAsync() {
        // Subscriptions are queried first, and each unacknowledged one goes through orderCheck.
        // Only if none was found does it query one-time products and check their unacknowledged
        // entries. orderCheck accepts only the purchase whose profile id equals payOrderId, so
        // only the order launched last in this process can be re-checked here. The result code is
        // not inspected before iterating.
        isNext = true;
        QueryPurchasesParams subsParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryPurchasesAsync(subsParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    if (!purchase.isAcknowledged()) {
                        isNext = false;
                        orderCheck(true, purchase, false);
                    }
                }

                if (isNext) {
                    QueryPurchasesParams inAppParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();

                    billingClient.queryPurchasesAsync(inAppParams, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            for (int i = 0; i < list.size(); i++) {
                                Purchase purchase = list.get(i);
                                if (!purchase.isAcknowledged()) {
                                    orderCheck(false, purchase, false);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    public void queryPurchasesAsync(GooglePayQueryInterfaces googlePayQueryInterfaces) {
        // Gathers every owned purchase, acknowledged or not, into one list (subscriptions first,
        // then one-time products) and passes it to the caller. A non-OK result from either query
        // stops the chain and sends the mapped error message instead.
        isNext = true;
        List<Purchase> purLisrt = new ArrayList<>();
        QueryPurchasesParams subsParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryPurchasesAsync(subsParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    purLisrt.addAll(list);
                    QueryPurchasesParams inAppParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();

                    billingClient.queryPurchasesAsync(inAppParams, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                purLisrt.addAll(list);
                                if (googlePayQueryInterfaces != null) {
                                    googlePayQueryInterfaces.queryCheckOrder(purLisrt);
                                }
                            } else {
                                if (googlePayQueryInterfaces != null) {
                                    googlePayQueryInterfaces.error(ErrorTipsUtils.getErrorMsg(billingResult.getResponseCode()));
                                }
                            }
                        }
                    });
                } else {
                    if (googlePayQueryInterfaces != null) {
                        googlePayQueryInterfaces.error(ErrorTipsUtils.getErrorMsg(billingResult.getResponseCode()));
                    }
                }
            }
        });
    }

    /**
     * Created lazily with the activity current at its first show, then reused by later checkouts.
     */
    QueryPayDialog queryPayDialog;

    private void showQueryDialog() {
        // Any exception while creating or showing the dialog is swallowed, so the server check
        // below still starts.
        try {
            if (queryPayDialog == null) {
                queryPayDialog = new QueryPayDialog(activity);
            }
            if (!queryPayDialog.isShowing()) {
                queryPayDialog.show();
            }
        } catch (Exception e) {

        }

    }

    private void dismissQueryDialog() {
        // Only dismisses a dialog that is showing, so the several callers that hide it can each
        // call this freely.
        if (queryPayDialog != null && queryPayDialog.isShowing()) {
            queryPayDialog.dismiss();
        }
    }
}

/*
 * Display and purchase model for one product, combining server fields (goods ids, prices, tags,
 * remarks) with Google Play data (ProductDetails, product id, currency code, price micros) and
 * payment tokens. ProductGoogleBean.updateBean creates it and fills the server fields in one pass.
 * The Play data, the tokens and the free-trial flag are left for callers to set through the
 * setters. Every field except remarkV2 and isCanFree starts at Java's default, so unset strings
 * read as null and num reads as 0.
 */
package com.garvovel.google.bean;

import com.android.billingclient.api.ProductDetails;

/**
 * 全局商品类
 */
public class ProductGlobalBean {

    /**
     * Play Billing product record; updateBean does not copy it, so it stays null until
     * setProductDetails is called.
     */
    private ProductDetails productDetails;

    /**
     * updateBean fills this with the Google product id, the same value it puts in productId.
     */
    String paySaleId;

    /**
     * Copied from ProductGoogleBean.autoType by updateBean.
     */
    String autoPay;
    // 子商品，如周包年月包年
    String childGoodsId;
    //货币符号
    String currencySymbols;
    //折扣价
    String discountPrice;
    /**
     * Passed through unchanged from ProductGoogleBean.extend.
     */
    String extend;
    // 首周价格
    String firstPrice;
    /**
     * Copied from ProductGoogleBean.firstDay and kept as text rather than a number.
     */
    String freeDays;
    // 父商品
    String goodsId;
    // 天数有多少天
    int num;
    // 原价
    String originalPrice;
    /**
     * Taken from ProductGoogleBean.remarks, which starts as an empty string there.
     */
    String remark;
    // 标签
    String tag;
    // 标题
    String title;
    /**
     * Same value as ProductGoogleBean.type, copied by updateBean.
     */
    String type;

    /**
     * Stays false until setCanFree changes it; updateBean never sets it.
     */
    boolean isCanFree = false;
    /*支付token**/
    String payToken;

    /**
     * Kept apart from payToken; updateBean sets neither.
     */
    String payFreeToken;

    /**
     * Set only through setPriceCurrencyCode; updateBean leaves it null.
     */
    String priceCurrencyCode;//价格货币代码

    String productId;//google渠道商品id

    /**
     * Held as a double and left at 0.0 by updateBean until setPriceAmountMicros is called.
     */
    double priceAmountMicros;//google渠道商品价格

    /**
     * Starts as an empty string, so getRemarkV2 returns "" rather than null unless a caller stores
     * null.
     */
    String remarkV2 = "";

    /**
     * Built by updateBean as "$" followed by discountPrice: "4.99" gives "$4.99", and a null
     * discountPrice gives "$null".
     */
    String showPrice;

    public String getRemarkV2() {
        return remarkV2;
    }

    public void setRemarkV2(String remarkV2) {
        this.remarkV2 = remarkV2;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(double priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public boolean isCanFree() {
        return isCanFree;
    }

    public void setCanFree(boolean canFree) {
        isCanFree = canFree;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPayFreeToken() {
        return payFreeToken;
    }

    public void setPayFreeToken(String payFreeToken) {
        this.payFreeToken = payFreeToken;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public String getAutoPay() {
        return autoPay;
    }

    public void setAutoPay(String autoPay) {
        this.autoPay = autoPay;
    }

    public String getChildGoodsId() {
        return childGoodsId;
    }

    public void setChildGoodsId(String childGoodsId) {
        this.childGoodsId = childGoodsId;
    }

    public String getCurrencySymbols() {
        return currencySymbols;
    }

    public void setCurrencySymbols(String currencySymbols) {
        this.currencySymbols = currencySymbols;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public String getFreeDays() {
        return freeDays;
    }

    public void setFreeDays(String freeDays) {
        this.freeDays = freeDays;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaySaleId() {
        return paySaleId;
    }

    public void setPaySaleId(String paySaleId) {
        this.paySaleId = paySaleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }




}

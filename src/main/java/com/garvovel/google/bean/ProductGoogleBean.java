/*
 * Temporary holder for a product fetched for Google Play, pairing server fields such as goods id,
 * prices and tags with Play's ProductDetails and SkuDetails objects. updateBean turns it into a
 * new ProductGlobalBean and renames fields on the way (autoType to autoPay, firstDay to freeDays,
 * productName to title). It also splits a hyphenated goodsId into parent and child ids. The Play
 * objects themselves are not carried over.
 */
package com.garvovel.google.bean;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

/**
 * 暂时存储下谷歌返回的商品数据
 *
 */
public class ProductGoogleBean {

    private String autoType;
    private String couponFlag;
    private int days;// 天数
    private String discountPrice;// 折扣价
    private String extend;
    private String firstDay;
    private String firstPrice;// 首周价格
    private String goodsId;
    private String goodsIdType;// 商品ID分类
    private String price;// 原价
    private String productId;// 商品id
    private String productName;// 周包，月包...
    /**
     * Defaults to an empty string, so updateBean passes "" rather than null to setRemark when this
     * was never set.
     */
    private String remarks = "";
    private String tag;// 标签
    private String type;// 周包 月包

    private ProductDetails productDetails;

    /**
     * SkuDetails record kept beside productDetails; updateBean copies neither into the new bean.
     */
    private SkuDetails skuDetail;

    public String getRemarkV2() {
        return remarkV2;
    }

    public void setRemarkV2(String remarkV2) {
        this.remarkV2 = remarkV2;
    }

    /**
     * Starts empty and is copied unchanged into the ProductGlobalBean's remarkV2.
     */
    private String remarkV2 = "";

    /**
     * Builds a fresh ProductGlobalBean on each call and only reads this bean, so later changes
     * here do not reach results already returned.
     */
    public ProductGlobalBean updateBean(){
        ProductGlobalBean newBean = new ProductGlobalBean();
        newBean.setAutoPay(autoType);
        // The currency symbol is always blanked here, while showPrice below gets a fixed "$"
        // prefix.
        newBean.setCurrencySymbols("");// 货币符号
        newBean.setDiscountPrice(discountPrice);
        newBean.setExtend(extend);
        newBean.setFirstPrice(firstPrice);
        newBean.setFreeDays(firstDay);
        // goodsId must be non-null, because contains is called on it. With a hyphen, the part
        // before the first one becomes the goods id and the part after becomes the child id:
        // "12-3" gives "12" and "3", and "12-3-4" drops "4". "12-" splits into a single part, so
        // reading index 1 needs text after the hyphen.
        if(goodsId.contains("-")){
            String[] splitId = goodsId.split("-");
            String gId = splitId[0];
            String cgId = splitId[1];
            newBean.setGoodsId(gId);
            newBean.setChildGoodsId(cgId);
        }else{
            newBean.setGoodsId(goodsId);
            newBean.setChildGoodsId("");
        }
        newBean.setRemarkV2(remarkV2);
        newBean.setNum(days);
        newBean.setOriginalPrice(price);
        newBean.setRemark(remarks);
        newBean.setTag(tag);
        newBean.setTitle(productName);
        // paySaleId and productId both receive the same Google product id.
        newBean.setPaySaleId(productId);
        newBean.setType(type);//周包月包
        newBean.setShowPrice("$"+discountPrice);
        newBean.setProductId(productId);


        return newBean;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getGoodsIdType() {
        return goodsIdType;
    }

    public void setGoodsIdType(String goodsIdType) {
        this.goodsIdType = goodsIdType;
    }

    public SkuDetails getSkuDetail() {
        return skuDetail;
    }

    public void setSkuDetail(SkuDetails skuDetail) {
        this.skuDetail = skuDetail;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public String getAutoType() {
        return autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCouponFlag() {
        return couponFlag;
    }

    public void setCouponFlag(String couponFlag) {
        this.couponFlag = couponFlag;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getFirstDay() {
        return firstDay;
    }

    public void setFirstDay(String firstDay) {
        this.firstDay = firstDay;
    }


}

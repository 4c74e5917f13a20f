/*
 * Fills price placeholders in subscription remark text from Google Play Billing pricing phases.
 * Each helper converts the phase's micros amount into a currency value and takes the currency
 * symbol, and which side of the number it goes on, from the phase's formatted price. It then swaps
 * one placeholder for the full price or for a per-day, per-week or per-month figure.
 * updateDiscountExtend does this for every value of a flat JSON object, sending plain tokens to
 * the first phase and firstbuy tokens to the other phase. The V2 methods do the same for a single
 * string, and the symbol helpers come from ProductRemarkUtils.
 */
package com.garvovel.google.utils;

import com.android.billingclient.api.ProductDetails;
import com.elnorio.baseinfo.utils.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Map;

public class ProductDiscountRemarkUtils {

    //#firstbuyoriginal#
    //#firstbuyday#
    //#firstbuyweek#
    //#firstbuymonth#

    public static String updateDiscountExtend(String originalJson, ProductDetails.PricingPhase pricingPhase, ProductDetails.PricingPhase firstPricingPhase, int constDay) {
        // When TextUtils.isEmpty reports the input empty, the result is an empty string. On any
        // exception the untouched originalJson is returned; causes include JSON that is not an
        // object of strings, a null value in the map, and a zero constDay reaching a per-day or
        // per-week branch, because BigDecimal division by zero throws ArithmeticException.
        try {
            if (TextUtils.isEmpty(originalJson)) {
                return "";
            }
            Gson gson = new Gson();

            // 将 JSON 解析为 Map
            Map<String, String> map = gson.fromJson(originalJson, new TypeToken<Map<String, String>>() {
            }.getType());

            // 遍历并更新每个值
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Putting a new value under an existing key does not change the map's key set, so
                // the entrySet loop keeps running while values are rewritten.
                String key = entry.getKey();
                String value = entry.getValue(); // value 形如 \"\\u00a3#firstbuy\\u00adday#\\/\\u6708\"
                // result stays empty when no token test matches or when the chosen helper finds no
                // full token, and the value is then written back unchanged.
                String result = "";
                // 针对每个节点的逻辑要特殊处理，例如修改 value 值
                if (value.contains("#week#") || value.contains("#month#") ||  value.contains("#day#")||  value.contains("#original#")) {
                    // Plain tokens are priced from firstPricingPhase. A firstbuy token such as
                    // #firstbuyday# never passes this test, because it contains yday# but not
                    // #day#, so it falls through to the next branch.
                    result = updateOriginal(value, firstPricingPhase, constDay);
                } else if (value.contains("firstbuyweek") || value.contains("firstbuymonth") || value.contains("firstbuyday")||  value.contains("firstbuyoriginal")) {
                    // This test looks for the firstbuy words without the surrounding # signs,
                    // while updateDiscount only replaces the full #firstbuy...# tokens and returns
                    // empty otherwise.
                    result = updateDiscount(value, pricingPhase, constDay);
                }
                if (TextUtils.isEmpty(result)) {
                    map.put(key, value); // 更新 value
                }else {
                    map.put(key, result); // 更新 value
                }

            }

            // 将更新后的 Map 转回 JSON
            return gson.toJson(map);
        }catch (Exception e){
            return originalJson;
        }
    }

    /**
     * Replaces the first firstbuy token kind found, checking original, day, week and month in that
     * order, and replaces every occurrence of that one kind. It returns an empty string if none is
     * present. Example with 9990000 micros, formatted price $9.99 and constDay 30, in an English
     * default locale: #firstbuyday# becomes $0.33, since 9.99 / 30 = 0.333 rounds HALF_UP to two
     * places. #firstbuyweek# becomes $2.33, from 69.93 / 30 = 2.331.
     */
    private static String updateDiscount(String value, ProductDetails.PricingPhase pricingPhase,int constDay) {
        BigDecimal priceDecimal = new BigDecimal(pricingPhase.getPriceAmountMicros());  // 转换为 BigDecimal
        // Micros are millionths of a currency unit, so 9990000 becomes 9.99. Division without a
        // scale is allowed here because dividing by a power of ten always gives a terminating
        // decimal.
        priceDecimal = priceDecimal.divide(new BigDecimal(1000000));  // 转换为实际价格
        double price = priceDecimal.doubleValue();  // 获取价格并转换为 double 类型
        String formattedPrice2 = pricingPhase.getFormattedPrice();  // 获取格式化的价格
        // A formatted price that starts with a digit puts the symbol after the number, otherwise
        // before it; for 9,99 € the extracted symbol is the space and € together.
        String symbols2 = ProductRemarkUtils.extractCurrencySymbols(formattedPrice2);
        boolean isFirstCharNumber2 = ProductRemarkUtils.isFirstCharDigit(formattedPrice2);
        // The number is formatted with the device's default locale, so its decimal separator can
        // differ from the one in the formatted price.
        NumberFormat numberFormat2 = NumberFormat.getInstance();
        // new BigDecimal(double) keeps the binary value of the price, such as
        // 9.9900000000000002131628... for 9.99; the two-place HALF_UP divisions below round this
        // away in cases like that.
        BigDecimal dailyBigDecimal2 = new BigDecimal(price);  // 转换为 BigDecimal 类型
        BigDecimal days2 = new BigDecimal(constDay);  // constDay 即折扣天数
        if (value.contains("#firstbuyoriginal#")) {
            return  value.replace("#firstbuyoriginal#", formattedPrice2);
        }else if (value.contains("#firstbuyday#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(days2,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return value.replace("#firstbuyday#", formattedDailyPrice2);
        }else if (value.contains("#firstbuyweek#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.multiply(new BigDecimal("7")).divide(days2,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return value.replace("#firstbuyweek#", formattedDailyPrice2);
        }else if (value.contains("#firstbuymonth#")) {
            // The month figure is the price divided by 12 and does not use constDay, so 9.99 / 12
            // = 0.8325 gives 0.83.
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(new BigDecimal("12"),2,RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return value.replace("#firstbuymonth#", formattedDailyPrice2);
        } else {
            // The empty string tells updateDiscountExtend to keep the original value.
            return "";
        }
    }

    /**
     * Uses the same steps as updateDiscount, but for the tokens #original#, #day#, #week# and
     * #month#, checked in that order, and returns an empty string when none is present.
     * updateDiscountExtend passes the first pricing phase here.
     */
    private static String updateOriginal(String value, ProductDetails.PricingPhase pricingPhase,int constDay) {
        BigDecimal priceDecimal = new BigDecimal(pricingPhase.getPriceAmountMicros());  // 转换为 BigDecimal
        priceDecimal = priceDecimal.divide(new BigDecimal(1000000));  // 转换为实际价格
        double price = priceDecimal.doubleValue();  // 获取价格并转换为 double 类型
        String formattedPrice2 = pricingPhase.getFormattedPrice();  // 获取格式化的价格
        String symbols2 = ProductRemarkUtils.extractCurrencySymbols(formattedPrice2);
        boolean isFirstCharNumber2 = ProductRemarkUtils.isFirstCharDigit(formattedPrice2);
        NumberFormat numberFormat2 = NumberFormat.getInstance();
        BigDecimal dailyBigDecimal2 = new BigDecimal(price);  // 转换为 BigDecimal 类型
        BigDecimal days2 = new BigDecimal(constDay);  // constDay 即折扣天数
        if (value.contains("#original#")) {
            return  value.replace("#original#", formattedPrice2);
        }else if (value.contains("#day#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(days2,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return value.replace("#day#", formattedDailyPrice2);
        }else if (value.contains("#week#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.multiply(new BigDecimal("7")).divide(days2,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return value.replace("#week#", formattedDailyPrice2);
        }else if (value.contains("#month#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(new BigDecimal("12"),2,RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return value.replace("#month#", formattedDailyPrice2);
        } else {
            return "";
        }
    }


    /**
     * Prices a single remark from one phase, replacing the first token kind found among
     * #original#, #day#, #week#, #month# and #univalence#. Text with none of them comes back
     * unchanged, and input that TextUtils.isEmpty reports empty gives an empty string.
     * #univalence# uses the same per-day formula as #day#, so 9.99 with constDay 7 gives 9.99 / 7
     * = 1.427, shown as 1.43.
     */
    public static String updateRemarkOriginalV2(String descriptionRemark,
                                          ProductDetails.PricingPhase pricingPhase,
                                          int constDay) {  // constDay 即折扣天数
        if (TextUtils.isEmpty(descriptionRemark)) {
            return "";
        }
        BigDecimal priceDecimal = new BigDecimal(pricingPhase.getPriceAmountMicros());  // 转换为 BigDecimal
        priceDecimal = priceDecimal.divide(new BigDecimal(1000000));  // 转换为实际价格
        double price = priceDecimal.doubleValue();  // 获取价格并转换为 double 类型

        String formattedPrice2 = pricingPhase.getFormattedPrice();  // 获取格式化的价格

        String symbols2 = ProductRemarkUtils.extractCurrencySymbols(formattedPrice2);
        boolean isFirstCharNumber2 = ProductRemarkUtils.isFirstCharDigit(formattedPrice2);
        NumberFormat numberFormat2 = NumberFormat.getInstance();
        BigDecimal dailyBigDecimal2 = new BigDecimal(price);  // 转换为 BigDecimal 类型
        BigDecimal days2 = new BigDecimal(constDay);  // constDay 即折扣天数
        if (descriptionRemark.contains("#original#")) {
            String result2 = descriptionRemark.replace("#original#", formattedPrice2);
            return result2;
        }else if (descriptionRemark.contains("#day#")) {
            // A constDay of zero throws ArithmeticException here and in the week branch, and
            // unlike updateDiscountExtend this method does not catch it.
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(days2,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return descriptionRemark.replace("#day#", formattedDailyPrice2);
        }else if (descriptionRemark.contains("#week#")) {
            // This is seven days' worth of the price: with 9.99 and constDay 3, 69.93 / 3 = 23.31.
            BigDecimal dailyPrice2 = dailyBigDecimal2.multiply(new BigDecimal("7")).divide(days2,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return descriptionRemark.replace("#week#", formattedDailyPrice2);
        }else if (descriptionRemark.contains("#month#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(new BigDecimal("12"),2,RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return descriptionRemark.replace("#month#", formattedDailyPrice2);
        }else if (descriptionRemark.contains("#univalence#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(days2,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return descriptionRemark.replace("#univalence#", formattedDailyPrice2);
        }
        // This is reached only when no token is present, and the text is returned as is rather
        // than emptied.
        return descriptionRemark;
    }



    /**
     * Mirrors updateRemarkOriginalV2 for #firstbuyoriginal#, #firstbuyday#, #firstbuyweek# and
     * #firstbuymonth#, checked in that order. There is no firstbuy counterpart of #univalence#,
     * and only the first token kind found is replaced.
     */
    public static String updateRemarkDiscountV2(String descriptionRemark,
                                          ProductDetails.PricingPhase pricingPhase,
                                          int constDay) {  // constDay 即折扣天数
        //#firstbuyoriginal#
        //#firstbuyday#
        //#firstbuyweek#
        //#firstbuymonth#
        if (TextUtils.isEmpty(descriptionRemark)) {
            return "";
        }
        BigDecimal priceDecimal = new BigDecimal(pricingPhase.getPriceAmountMicros());  // 转换为 BigDecimal
        priceDecimal = priceDecimal.divide(new BigDecimal(1000000));  // 转换为实际价格
        double price = priceDecimal.doubleValue();  // 获取价格并转换为 double 类型

        String formattedPrice2 = pricingPhase.getFormattedPrice();  // 获取格式化的价格

        String symbols2 = ProductRemarkUtils.extractCurrencySymbols(formattedPrice2);
        boolean isFirstCharNumber2 = ProductRemarkUtils.isFirstCharDigit(formattedPrice2);
        NumberFormat numberFormat2 = NumberFormat.getInstance();
        BigDecimal dailyBigDecimal2 = new BigDecimal(price);  // 转换为 BigDecimal 类型
        BigDecimal days2 = new BigDecimal(constDay);  // constDay 即折扣天数
        // Only one token kind is replaced per call, so a remark holding both #firstbuyoriginal#
        // and #firstbuyday# keeps the day token as literal text.
        if (descriptionRemark.contains("#firstbuyoriginal#")) {
            String result2 = descriptionRemark.replace("#firstbuyoriginal#", formattedPrice2);
            return result2;
        }else if (descriptionRemark.contains("#firstbuyday#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(days2,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return descriptionRemark.replace("#firstbuyday#", formattedDailyPrice2);
        }else if (descriptionRemark.contains("#firstbuyweek#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.multiply(new BigDecimal("7")).divide(days2,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return descriptionRemark.replace("#firstbuyweek#", formattedDailyPrice2);
        }else if (descriptionRemark.contains("#firstbuymonth#")) {
            // As in the other helpers, the month figure is the price divided by 12 whatever
            // constDay is.
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(new BigDecimal("12"),2,RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber2) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols2;
            } else {

                formattedDailyPrice2 = symbols2 +numberFormat2.format(dailyPrice2) ;
            }
            return descriptionRemark.replace("#firstbuymonth#", formattedDailyPrice2);
        }
        // No firstbuy token was found, so the remark is returned unchanged.
        return descriptionRemark;
    }

}

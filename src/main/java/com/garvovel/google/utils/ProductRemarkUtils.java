/*
 * Fills price placeholders in remark text from a price already given as a currency amount together
 * with its store-formatted string, and supplies the symbol helpers that ProductDiscountRemarkUtils
 * calls. updateExtend runs the four-argument updateRemark over every value of a flat JSON object
 * of strings. The five-argument updateRemark fills day, week and month tokens in a separate
 * description string rather than in the remark itself. isFirstCharDigit and extractCurrencySymbols
 * decide which symbol is used and which side of the number it goes on, and parseCurrency pulls a
 * symbol and two-letter code pair out of a price string.
 */
package com.garvovel.google.utils;

import com.elnorio.baseinfo.utils.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductRemarkUtils {
    /**
     * Every value goes through the same updateRemark call, so plain and firstbuy tokens share one
     * price. Empty input gives an empty string; on any exception the stack trace is printed and
     * originalJson is returned unchanged.
     */
    public static String updateExtend(String originalJson, String formattedPrice, double price, int constDay) {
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
               String key = entry.getKey();
               String value = entry.getValue(); // value 形如 \"\\u00a3#day#\\/\\u6708\"

               // 针对每个节点的逻辑要特殊处理，例如修改 value 值
               String result = updateRemark(value,  formattedPrice, price, constDay);
               // updateRemark returns its input when no token matches, so such values are written
               // back as they were, and replacing an existing key's value leaves the key set
               // intact for the loop.
               map.put(key, result); // 更新 value
           }

           // 将更新后的 Map 转回 JSON
           return gson.toJson(map);
       }catch (Exception e){
           e.printStackTrace();
           return originalJson;
       }
    }

    /**
     * Replaces the first token kind found, checking in the order #original#, #firstbuyoriginal#,
     * #day#, #firstbuyday#, #week#, #firstbuyweek#, #month#, #firstbuymonth#, #univalence#. The
     * text is returned unchanged if it has none of them or is empty. Plain and firstbuy forms of a
     * token get the same figure because both use the one price passed in.
     */
    public static String updateRemark(String descriptionRemark,
                                          String formattedPrice,
                                          double price,
                                          int constDay) {  // constDay 即折扣天数

        if (!TextUtils.isEmpty(descriptionRemark)) {
            String symbols = extractCurrencySymbols(formattedPrice);
            boolean isFirstCharNumber = isFirstCharDigit(formattedPrice);
            NumberFormat numberFormat2 = NumberFormat.getInstance();
            BigDecimal dailyBigDecimal2 = new BigDecimal(price);  // 转换为 BigDecimal 类型
            BigDecimal days = new BigDecimal(constDay);  // constDay 即折扣天数
            if (descriptionRemark.contains("#original#")) {
                String result2 = descriptionRemark.replace("#original#", formattedPrice);
                return result2;
            }
            else if (descriptionRemark.contains("#firstbuyoriginal#")) {
                String result2 = descriptionRemark.replace("#firstbuyoriginal#", formattedPrice);
                return result2;
            }
            else if (descriptionRemark.contains("#day#")) {
                // With price 4.99 and constDay 30, #day# gives 4.99 / 30 = 0.1663, rounded HALF_UP
                // to 0.17, and #week# gives 34.93 / 30 = 1.1643, rounded to 1.16.
                BigDecimal dailyPrice2 = dailyBigDecimal2.divide(days,2, RoundingMode.HALF_UP);
                String formattedDailyPrice2="";
                // With formattedPrice US$4.99 the symbol run is US$ and the string starts with a
                // letter, so the symbol goes first and the day figure reads US$0.17 in an English
                // default locale.
                if (isFirstCharNumber) {
                    formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
                } else {

                    formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
                }
                return descriptionRemark.replace("#day#", formattedDailyPrice2);
            }else if (descriptionRemark.contains("#firstbuyday#")) {
                BigDecimal dailyPrice2 = dailyBigDecimal2.divide(days,2, RoundingMode.HALF_UP);
                String formattedDailyPrice2="";
                if (isFirstCharNumber) {
                    formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
                } else {

                    formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
                }
                return descriptionRemark.replace("#firstbuyday#", formattedDailyPrice2);
            }else if (descriptionRemark.contains("#week#")) {
                BigDecimal dailyPrice2 = dailyBigDecimal2.multiply(new BigDecimal("7")).divide(days,2, RoundingMode.HALF_UP);
                String formattedDailyPrice2="";
                if (isFirstCharNumber) {
                    formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
                } else {

                    formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
                }
                return descriptionRemark.replace("#week#", formattedDailyPrice2);
            }else if (descriptionRemark.contains("#firstbuyweek#")) {
                BigDecimal dailyPrice2 = dailyBigDecimal2.multiply(new BigDecimal("7")).divide(days,2, RoundingMode.HALF_UP);
                String formattedDailyPrice2="";
                if (isFirstCharNumber) {
                    formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
                } else {

                    formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
                }
                return descriptionRemark.replace("#firstbuyweek#", formattedDailyPrice2);
            }else if (descriptionRemark.contains("#month#")) {
                // The month figure ignores constDay: 4.99 / 12 = 0.4158 rounds to 0.42.
                BigDecimal dailyPrice2 = dailyBigDecimal2.divide(new BigDecimal("12"),2,RoundingMode.HALF_UP);
                String formattedDailyPrice2="";
                if (isFirstCharNumber) {
                    formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
                } else {

                    formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
                }
                return descriptionRemark.replace("#month#", formattedDailyPrice2);
            }else if (descriptionRemark.contains("#firstbuymonth#")) {
                BigDecimal dailyPrice2 = dailyBigDecimal2.divide(new BigDecimal("12"),2,RoundingMode.HALF_UP);
                String formattedDailyPrice2="";
                if (isFirstCharNumber) {
                    formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
                } else {

                    formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
                }
                return descriptionRemark.replace("#firstbuymonth#", formattedDailyPrice2);
            }else if (descriptionRemark.contains("#univalence#")) {
                // #univalence# uses the same per-day formula as #day#.
                BigDecimal dailyPrice2 = dailyBigDecimal2.divide(days,2, RoundingMode.HALF_UP);
                String formattedDailyPrice2="";
                if (isFirstCharNumber) {
                    formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
                } else {

                    formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
                }
                return descriptionRemark.replace("#univalence#", formattedDailyPrice2);
            }
        }
        return descriptionRemark;
    }


    /**
     * Fills the #day#, #week# and #month# tokens of description, not of descriptionRemark, and
     * returns that filled text when at least one of them was present. descriptionRemark comes back
     * unchanged when either string is empty, when the two are equal, or when description holds
     * none of the three tokens.
     */
    public static String updateRemark(String descriptionRemark,
                                          String description,
                                          String formattedPrice,
                                          double price,
                                          int constDay) {  // constDay 即折扣天数
        if (TextUtils.isEmpty(descriptionRemark) || TextUtils.isEmpty(description)) {
            return descriptionRemark;
        }
        if(descriptionRemark.equals((description))){
            return descriptionRemark;
        }
        String symbols = extractCurrencySymbols(formattedPrice);
        boolean isFirstCharNumber = isFirstCharDigit(formattedPrice);
        NumberFormat numberFormat2 = NumberFormat.getInstance();
        BigDecimal dailyBigDecimal2 = new BigDecimal(price);  // 转换为 BigDecimal 类型
        BigDecimal days = new BigDecimal(constDay);  // constDay 即折扣天数
        // filled accumulates the replacements, so a description holding both #day# and #week# gets
        // both filled, unlike the four-argument overload, which stops after one token kind.
        String filled = description;
        if (description.contains("#day#")) {
            // A zero constDay throws ArithmeticException here and in the week branch, and this
            // method does not catch it.
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(days,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
            } else {

                formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
            }
            descriptionRemark = filled = filled.replace("#day#", formattedDailyPrice2);
        }
        if (description.contains("#week#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.multiply(new BigDecimal("7")).divide(days,2, RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
            } else {

                formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
            }
            descriptionRemark = filled = filled.replace("#week#", formattedDailyPrice2);
        }
        if (description.contains("#month#")) {
            BigDecimal dailyPrice2 = dailyBigDecimal2.divide(new BigDecimal("12"),2,RoundingMode.HALF_UP);
            String formattedDailyPrice2="";
            if (isFirstCharNumber) {
                formattedDailyPrice2 = numberFormat2.format(dailyPrice2) + symbols;
            } else {

                formattedDailyPrice2 = symbols +numberFormat2.format(dailyPrice2) ;
            }
            descriptionRemark = filled = filled.replace("#month#", formattedDailyPrice2);
        }

        return descriptionRemark;
    }

    /**
     * Null or empty input gives false, which the callers treat as the symbol going before the
     * number.
     */
    public static boolean isFirstCharDigit(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        } else {
            return Character.isDigit(str.charAt(0));
        }
    }

    // 提取货币符号（包括多字符符号）
    public static String extractCurrencySymbols(String amount) {
        // 匹配数字之外的所有字符（包括符号和多字符符号）
        Pattern pattern = Pattern.compile("[^0-9.,]+");
        // Collects every run of characters other than digits, dots and commas and joins the runs,
        // so US$4.99 gives US$ and 4,99 € gives a space followed by €; letters and spaces count as
        // symbol characters.
        Matcher matcher = pattern.matcher(amount);

        StringBuilder symbolBuilder = new StringBuilder();

        // 提取并拼接所有货币符号部分
        while (matcher.find()) {
            symbolBuilder.append(matcher.group());
        }

        return symbolBuilder.toString();
    }


    /**
     * Finds the first spot where one or more characters from the bracketed set sit next to two
     * uppercase letters, and returns the pair in the order it appears. For example, HK$12.00 gives
     * HK$ through groups 3 and 4. An empty string is returned when there is no such pair.
     */
    public static String parseCurrency(String priceStr) {

        // 正则表达式，匹配不同国际货币符号的组合
        String regex = "([$₩€£¥等可能的符号]+)([A-Z]{2})|([A-Z]{2})([$₩€£¥等可能的符号]+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(priceStr);

        // Only one alternative matches at a time, so either groups 1 and 2 or groups 3 and 4 are
        // set, and the null checks choose the pair.
        if (matcher.find()) {
            // 检查匹配的符号格式
            if (matcher.group(1) != null && matcher.group(2) != null) {
                return  matcher.group(1) + matcher.group(2);  // 符号在前，代码在后
            } else if (matcher.group(3) != null && matcher.group(4) != null) {
                return matcher.group(3) + matcher.group(4);  // 代码在前，符号在后
            }
        }

        return "";  // 未匹配时返回空字符串
    }



}

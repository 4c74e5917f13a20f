/*
 * Delivers a product list, or an error message with its type.
 */
package com.garvovel.google.interfaces;

import com.garvovel.google.bean.ProductGlobalBean;

import java.util.List;

public interface ProductInterfaces {

    void setProduct(List<ProductGlobalBean> list);

    void onError(String message, String errorType);
}

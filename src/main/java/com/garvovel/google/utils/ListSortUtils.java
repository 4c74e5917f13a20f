/*
 * Holds one static method that takes a ProductGoogleBean list and a ProductGlobalBean list and
 * leaves both unchanged.
 */
package com.garvovel.google.utils;

import com.garvovel.google.bean.ProductGlobalBean;
import com.garvovel.google.bean.ProductGoogleBean;

import java.util.List;

public class ListSortUtils {
    public static void sortListByAnother(List<ProductGoogleBean> list1, List<ProductGlobalBean> list2) {
    }
}

package com.elnorio.baseinfo.base;

import com.elnorio.baseinfo.bean.HelpCenterFunctionBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Help-centre function settings.
 */
public class ConsumeConfig {
    /** The server's icon list with one icon per key (the first one, in server order); null gives an empty list. */
    public static ArrayList<HelpCenterFunctionBean.IconList> mergeIconList(List<HelpCenterFunctionBean.IconList> iconList) {
        LinkedHashMap<String, HelpCenterFunctionBean.IconList> byKey = new LinkedHashMap<>();
        if (iconList != null) for (HelpCenterFunctionBean.IconList icon : iconList) byKey.putIfAbsent(icon.getKey(), icon);
        return new ArrayList<>(byKey.values());
    }
}

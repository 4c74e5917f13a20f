package com.elnorio.baseinfo.bean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A backend reply: {"code", "msg", "result"}. result holds the payload as JSON text (a string payload as the string itself).
 */
public class XResult {
    public String code;
    public String msg;
    public String result;

    @SuppressWarnings("unchecked")
    public <T> T convertObj(Class<T> clazz) {
        if (clazz == String.class) return (T) (result == null ? "" : result);
        T t = new Gson().fromJson(result, clazz);
        return t == null && clazz == Object.class ? (T) new Object() : t;
    }

    public <T> List<T> converList(Type type) {
        return new Gson().fromJson(result, type);
    }
}

/*
 * A titled group of questions; the getters return the same list object that the public field
 * holds.
 */
package com.elnorio.baseinfo.bean;

import java.util.List;

public class HelpCenterMoreBean {
    public String title;
    public List<QuestionListBean> contentList;

    public String getTitle() { return title; }
    public List<QuestionListBean> getContentList() { return contentList; }
}

/*
 * Help-centre data as Gson reads it from the reply: a QR-code URL, a list of questions and a list
 * of function icons. Each icon has a title, a logo and a key, and fields absent from the JSON stay
 * null.
 */
package com.elnorio.baseinfo.bean;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterFunctionBean {
    private String qrcodeUrl;
    private ArrayList<QuestionListBean> questionList;
    private List<IconList> iconList;

    public String getQrcodeUrl() { return qrcodeUrl; }
    public ArrayList<QuestionListBean> getQuestionList() { return questionList; }
    public List<IconList> getIconList() { return iconList; }

    /**
     * ConsumeConfig.mergeIconList keys icons by key and keeps only the first icon seen for each
     * key.
     */
    public static class IconList {
        private String title;
        private String logo;
        private String key;

        public String getTitle() { return title; }
        public String getLogo() { return logo; }
        public String getKey() { return key; }
    }
}

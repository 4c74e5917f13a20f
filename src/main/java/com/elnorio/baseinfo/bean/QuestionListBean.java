/*
 * One question with its answer and image URL. It is Serializable so it can travel in an Intent or
 * Bundle extra.
 */
package com.elnorio.baseinfo.bean;

import java.io.Serializable;

public class QuestionListBean implements Serializable {
    public String question;
    public String answer;
    public String imageUrl;

    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
    public String getImageUrl() { return imageUrl; }
}

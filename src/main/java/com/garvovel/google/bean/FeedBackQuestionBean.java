/*
 * Holds one category label with its list of question and answer pairs, each pair stored in the
 * nested FeedBackResultBean. Every field is a plain get and set with no checks, so the list stays
 * null until it is set.
 */
package com.garvovel.google.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One support-centre category and its questions.
 */
public class FeedBackQuestionBean {
    private String questionType;
    private List<FeedBackResultBean> questionInfoResults;

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public List<FeedBackResultBean> getQuestionInfoResults() {
        return questionInfoResults;
    }

    public void setQuestionInfoResults(List<FeedBackResultBean> questionInfoResults) {
        this.questionInfoResults = questionInfoResults;
    }

    /**
     * Only this nested entry implements Serializable, so a single question and answer can go
     * through Java serialization while the outer category cannot.
     */
    public static class FeedBackResultBean implements Serializable {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}

/*
 * Plain mutable holder for one quiz question: an integer ID, the question text, four option texts,
 * an answer text and a status string, each with its own getter and setter, except status, which
 * has only a setter.
 */
package com.rd.iqtest.model;

/**
 * One row of the Quiz table.
 */
public class Quiz {

    /**
     * Stays 0 on a new object until setqID is called.
     */
    private int qID;
    /**
     * Every string starts as null until its setter runs; nothing here checks that answer matches
     * one of the four options.
     */
    private String question, option1, option2, option3, option4, answer, status;

    public int getqID() {
        return qID;
    }

    public void setqID(int qID) {
        this.qID = qID;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

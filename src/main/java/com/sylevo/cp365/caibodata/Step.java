package com.sylevo.cp365.caibodata;

/**
 * Steps walked by one user on one day (date as yyyyMMdd), one row of the pedometer table.
 */
public class Step {

    private String userId;
    private String date;
    private int number;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

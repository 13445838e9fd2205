package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * One time slot of a doctor's week: t is the slot, status "1" open, num the places left.
 */
public class WeekEntity implements Serializable {

    private String t;
    private String status;
    private String num;

    public String getT() {
        return t;
    }

    public String getStatus() {
        return status;
    }

    public String getNum() {
        return num;
    }
}

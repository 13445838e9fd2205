package com.sylevo.cp365.caibodata;

/**
 * Answer of the payment status query: data is true once the order is paid.
 */
public class PayStatusData extends BaseData {

    private boolean data;

    public boolean getData() {
        return data;
    }
}

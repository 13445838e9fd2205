/*
 * Answers a token check with one String in data rather than a nested object.
 */
package com.sylevo.cp365.caibodata;

public class ValidateTokenData extends BaseData {

    private String data;

    public String getData() {
        return data;
    }
}

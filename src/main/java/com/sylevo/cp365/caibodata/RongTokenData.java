/*
 * Holds a single token String and does not extend BaseData.
 */
package com.sylevo.cp365.caibodata;

/**
 * Chat token answer.
 */
public class RongTokenData {

    private String token;

    public String getToken() {
        return token;
    }
}

package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Envelope every server answer shares: code "0000" means success, message is the text to show
 * otherwise. The fields are public because the network layer reads them directly.
 */
public class BaseData implements Serializable {

    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

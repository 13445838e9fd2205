package com.sylevo.cp365.caibodata;

/**
 * Answer of the unread-message count; data is the count as text.
 */
public class MessageNoticeNo extends BaseData {

    private String data;

    public String getData() {
        return data;
    }
}

package com.sylevo.cp365.caibodata;

/**
 * A file stored by the upload server: its address and, for voice, its length in seconds.
 */
public class UpLoadPicData {

    private String url;
    private String duration;

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }
}

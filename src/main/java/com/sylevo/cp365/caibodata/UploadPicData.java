package com.sylevo.cp365.caibodata;

public class UploadPicData extends BaseData {

    private String url;
    /** length in seconds when the file is a voice message; read by Gson only */
    private String duration;

    public String getUrl() {
        return url;
    }
}

/*
 * Tracks the state of one upload: a started flag, a finished flag, a current and total size, a
 * text URL and a public list of URL strings. The flags start false and the sizes start at 0.
 * Nothing here orders the flags or keeps currentSize at or below totalSize, so callers keep those
 * consistent themselves.
 */
package com.sylevo.cp365.caibodata;

import java.util.ArrayList;
import java.util.List;

public class UploadEcgData {

    private int currentSize;
    private String txtUrl;
    private boolean isStart;
    private boolean isUploadFinish;
    private int totalSize;
    /**
     * Public and created empty with each instance, so a new object never starts with a null list.
     * No accessor exists, so callers add to and read this field directly.
     */
    public List<String> url = new ArrayList<>();

    public int getCurrentSize() {
        return currentSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public String getTxtUrl() {
        return txtUrl;
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isUploadFinish() {
        return isUploadFinish;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setTxtUrl(String txtUrl) {
        this.txtUrl = txtUrl;
    }

    public void setUploadFinish(boolean uploadFinish) {
        isUploadFinish = uploadFinish;
    }
}

// Stand-in for the QQ Connect SDK (com.tencent.tauth.UiError), which can't be had here: no registry serves it.
// The error a QQ request ends with.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}

// Stand-in for the QQ Connect SDK (com.tencent.tauth.IUiListener), which can't be had here: no registry serves it.
// Hears the end of a QQ request: its JSON answer, its error, or its cancelling.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}

// Stand-in for the QQ Connect SDK (com.tencent.tauth.UiError), which can't be had here: no registry serves it.
// The error a QQ request ends with; the stand-in's requests end without one.
package com.tencent.tauth;

public class UiError {
}

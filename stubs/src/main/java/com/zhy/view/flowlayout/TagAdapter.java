// Stand-in for the FlowLayout library's adapter (com.zhy.view.flowlayout.TagAdapter), which can't be had here: no
// registry serves it. The type of the adapter field the evaluation screen declares; the app never makes one.
package com.zhy.view.flowlayout;

public abstract class TagAdapter<T> {
}

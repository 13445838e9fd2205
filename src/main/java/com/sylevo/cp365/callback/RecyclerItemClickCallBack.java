package com.sylevo.cp365.callback;

/**
 * A tap on a list row; item is what the row holds (its tag).
 */
public interface RecyclerItemClickCallBack {
    void onItemClick(Object item);
}

package com.sylevo.cp365.callback;

/**
 * A tap on the row at position.
 */
public interface MyClickListener {
    void onItemClick(int position);
}

/*
 * Callback for item clicks, with their view, and for sliding-menu clicks, each by position.
 */
package com.sylevo.cp365.callback;

import android.view.View;

public interface IonSlidingViewClickListener {
	void onItemClick(View view,int position);
    void onSlidingMenuClick(int position);
}

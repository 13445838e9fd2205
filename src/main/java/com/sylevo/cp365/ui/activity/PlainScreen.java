package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The view of a screen that only shows what its opener handed it: one line "key: value" for each
 * of the given extras that is present.
 */
final class PlainScreen {

    private PlainScreen() {
    }

    /**
     * Sets the activity's content and returns the list, so a screen can add its own views below.
     */
    static LinearLayout show(Activity activity, String... keys) {
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        Bundle extras = activity.getIntent().getExtras();
        for (String key : keys) {
            Object value = extras == null ? null : extras.get(key);
            if (value != null) {
                TextView line = new TextView(activity);
                line.setText(key + ": " + value);
                list.addView(line);
            }
        }
        scrollView.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(scrollView);
        return list;
    }
}

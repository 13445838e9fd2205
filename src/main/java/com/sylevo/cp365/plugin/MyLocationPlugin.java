/*
 * Reuses the chat library's combined location plugin unchanged, except for its icon and its title
 * in the extension bar.
 */
package com.sylevo.cp365.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sylevo.cp365.R;

import io.rong.imkit.plugin.CombineLocationPlugin;

public class MyLocationPlugin extends CombineLocationPlugin {

	@Override
	public Drawable obtainDrawable(Context context) {
		return context.getResources().getDrawable(R.drawable.chaticon_location_bg);
	}

	@Override
	public String obtainTitle(Context context) {
		return "位置";
	}
}

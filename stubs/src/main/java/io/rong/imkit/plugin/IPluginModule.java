// Stand-in for the RongCloud IM kit (io.rong.imkit.plugin.IPluginModule), which can't be had here: no registry
// serves it. One button of the chat extension panel: its icon and title, its click and the result it waits for.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

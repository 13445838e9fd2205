// Stand-in for the RongCloud call kit (io.rong.callkit.VideoPlugin), which can't be had here: no registry serves
// it. The video-call button of the chat panel; the app's subclass gives its icon, title and click, and it waits
// for no result.
package io.rong.callkit;

import android.content.Intent;

import io.rong.imkit.plugin.IPluginModule;

public abstract class VideoPlugin implements IPluginModule {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

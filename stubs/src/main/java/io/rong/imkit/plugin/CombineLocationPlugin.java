// Stand-in for the RongCloud IM kit (io.rong.imkit.plugin.CombineLocationPlugin), which can't be had here: no
// registry serves it. The location button of the chat panel: a click hands the location request to the
// LocationProvider the app registered with RongIM.setLocationProvider. Subclasses give the icon and title.
package io.rong.imkit.plugin;

import android.content.Intent;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;

public abstract class CombineLocationPlugin implements IPluginModule {

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        RongIM.LocationProvider provider = RongIM.getLocationProvider();
        if (provider != null) {
            provider.onStartLocation(currentFragment.getActivity(), new RongIM.LocationProvider.LocationCallback() {
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

// Stand-in for the RongCloud IM kit (io.rong.imkit.utilities.PermissionCheckUtil), which can't be had here: no
// registry serves it. True when every permission is granted; otherwise asks for the missing ones and is false.
package io.rong.imkit.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtil {

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    public static boolean requestPermissions(Activity activity, String[] permissions) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);
        return false;
    }

    public static boolean requestPermissions(Fragment fragment, String[] permissions) {
        List<String> missing = missing(fragment.getActivity(), permissions);
        if (missing.isEmpty()) {
            return true;
        }
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);
        return false;
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}

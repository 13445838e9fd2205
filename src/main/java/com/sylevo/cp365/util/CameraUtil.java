package com.sylevo.cp365.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.sylevo.cp365.CaiboApp;

import java.io.File;

/**
 * Taking a photo with the camera app: the intent names a new file under the app directory, which
 * getPhotoPath gives back once the camera has returned.
 */
public class CameraUtil {

    private static String photoPath;

    public static Intent getTakePhotoIntent() {
        File dir = new File(CommonContract.appDirectory);
        dir.mkdirs();
        File photo = new File(dir, System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();

        Context context = CaiboApp.getInstance();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", photo);
        } else {
            uri = Uri.fromFile(photo);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** The file named by the last getTakePhotoIntent, or "" before any. */
    public static String getPhotoPath() {
        return photoPath == null ? "" : photoPath;
    }
}

/*
 * Shows the passed extras through PlainScreen and, when a "pngFileName" path is given, adds the
 * decoded image below them.
 */
package com.sylevo.cp365.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the ECG picture saved after a measurement; its file path comes in "pngFileName".
 */
public class DossierHeartRateECGPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = PlainScreen.show(this, "pngFileName");
        String pngFileName = getIntent().getStringExtra("pngFileName");
        // Without a path no image view is added; a file that cannot be decoded gives a null
        // bitmap, and the view stays empty.
        if (pngFileName != null) {
            ImageView photo = new ImageView(this);
            // Keeps the picture's aspect ratio when the view's bounds are sized.
            photo.setAdjustViewBounds(true);
            photo.setImageBitmap(BitmapFactory.decodeFile(pngFileName));
            list.addView(photo);
        }
    }
}

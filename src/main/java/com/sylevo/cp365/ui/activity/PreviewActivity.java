/*
 * Shows one image in a zoomable PhotoView. newIntent packs the URL under the "imageurl" extra, and
 * onCreate reads it back and hands it to GlideUtil together with a default drawable.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import io.rong.photoview.PhotoView;

public class PreviewActivity extends BaseActivity {

    private String imageUrl;
    PhotoView photoView;

    /**
     * The key used here must match the one read in onCreate.
     */
    public static Intent newIntent(Context packageContext,String imageurl) {
        Intent intent = new Intent(packageContext, PreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imageurl",imageurl);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_layout);
        photoView = (PhotoView) findViewById(R.id.preview_photoview);
        imageUrl = getIntent().getExtras().getString("imageurl");
        // An empty URL skips the load, leaving the view blank.
        if(!StringUtil.isEmpty(imageUrl)){
            GlideUtil.loadImage(this,imageUrl,photoView,R.drawable.background_default_pic);
        }
    }
}

/*
 * Shows one picture in an ImageView, taking its location from the fragment arguments. newInstance
 * stores the string under "picUrl", onCreate copies it into picUrl, and once the view exists
 * onViewCreated picks a loader by the string's scheme.
 */
package com.sylevo.cp365.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.GlideUtil;

public class DossierPhotoFragment extends BaseFragment {

    @Bind(R.id.dossier_photo_img)
    ImageView mImageView;

    String picUrl = "";

    /**
     * Create the fragment through this factory, because onCreate reads picUrl back from the
     * arguments set here.
     */
    public static DossierPhotoFragment newInstance(String picUrl) {
        Bundle args = new Bundle();
        args.putString("picUrl", picUrl);
        DossierPhotoFragment fragment = new DossierPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstancedState) {
        super.onCreate(savedInstancedState);
        picUrl = getArguments().getString("picUrl");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dossierphoto, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Remote pictures go through Glide, anything else is read as a local file
        if (picUrl.startsWith("http://") || picUrl.startsWith("https://")) {
            GlideUtil.loadImage(getActivity(), picUrl, mImageView, -1, -1, new BitmapTransformation[0]);
        } else {
            // decodeFile returns null when the file is missing or cannot be decoded, and
            // setImageBitmap(null) then leaves the view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(picUrl);
            mImageView.setImageBitmap(bitmap);
        }
    }


}

/*
 * Builds a page whose whole view is a single ImageView and loads into it the file whose path the
 * page was created with.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * One page of IHAppointmentInquiryShowBigPicActivity: the local picture at "picPath", fitted to
 * the screen.
 */
public class IHAppointInquiryShowBigPicFragment extends Fragment {

    /**
     * The path is kept in the arguments bundle so that a page the system recreates loads the same
     * file.
     */
    public static IHAppointInquiryShowBigPicFragment newInstance(String picPath) {
        Bundle args = new Bundle();
        args.putString("picPath", picPath);
        IHAppointInquiryShowBigPicFragment fragment = new IHAppointInquiryShowBigPicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // FIT_CENTER scales the whole picture to fit the view and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String picPath = getArguments().getString("picPath");
        if (picPath != null) {
            // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops when
            // the page is destroyed. A null path leaves the view empty.
            Glide.with(this).load(new File(picPath)).into(imageView);
        }
        return imageView;
    }
}

/*
 * Binds DossierHertRateUploadFileActivity's upload-progress views, result text and reading-state
 * containers after the base binder, all through findRequiredView, so each id must be in the
 * layout. The start/pause and delete images share one handler, onClick, which receives the clicked
 * view and so must tell the two apart by it. unbind clears the base fields first, then these
 * eleven.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds DossierHertRateUploadFileActivity's views and click handlers after the base class binding.
 */
public class DossierHertRateUploadFileActivity$$ViewBinder<T extends DossierHertRateUploadFileActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_text, "field 'tvTopText'");
        target.tvTopText = finder.castView(view, R.id.tv_top_text, "field 'tvTopText'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
        target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
        view = finder.findRequiredView(source, R.id.tv_load_progress, "field 'tvLoadProgress'");
        target.tvLoadProgress = finder.castView(view, R.id.tv_load_progress, "field 'tvLoadProgress'");
        view = finder.findRequiredView(source, R.id.tv_total_progress, "field 'tvTotalProgress'");
        target.tvTotalProgress = finder.castView(view, R.id.tv_total_progress, "field 'tvTotalProgress'");
        // One lookup serves both the field and the click handler, so its error text names both.
        view = finder.findRequiredView(source, R.id.img_start_pause, "field 'imgStartPause' and method 'onClick'");
        target.imgStartPause = finder.castView(view, R.id.img_start_pause, "field 'imgStartPause'");
        // Debounced, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Goes to the same onClick as start/pause; only the passed view p0 distinguishes the two.
        view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
        target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llProgress, llReading and llReaded are bound as fields only, with no handler.
        view = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
        target.llProgress = finder.castView(view, R.id.ll_progress, "field 'llProgress'");
        view = finder.findRequiredView(source, R.id.ll_reading, "field 'llReading'");
        target.llReading = finder.castView(view, R.id.ll_reading, "field 'llReading'");
        view = finder.findRequiredView(source, R.id.tv_heart_rate_result, "field 'tvHeartRateResult'");
        target.tvHeartRateResult = finder.castView(view, R.id.tv_heart_rate_result, "field 'tvHeartRateResult'");
        view = finder.findRequiredView(source, R.id.ll_readed, "field 'llReaded'");
        target.llReaded = finder.castView(view, R.id.ll_readed, "field 'llReaded'");
    }

    @Override
    public void unbind(T target) {
        // Base fields first, then the eleven bound here.
        super.unbind(target);
        target.tvTopText = null;
        target.progressBar = null;
        target.tvProgress = null;
        target.tvLoadProgress = null;
        target.tvTotalProgress = null;
        target.imgStartPause = null;
        target.imgDelete = null;
        target.llProgress = null;
        target.llReading = null;
        target.tvHeartRateResult = null;
        target.llReaded = null;
    }
}

/*
 * Connects ECGHealthFragment to its layout. bind looks up each view by id, stores it in the
 * matching field and wires the two clickable text views to the fragment's handlers, and unbind
 * clears those same fields. The base class binder runs first in both directions, so BaseFragment's
 * own views are handled too. Each click goes through a small listener that holds the target
 * fragment and forwards to gotoMaore or gotoMeasure.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class ECGHealthFragment$$ViewBinder<T extends ECGHealthFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws when the id is absent from the layout, and the description
        // string is only used in that error message; the found view is kept in a local so the
        // listener can be attached after the cast.
        View view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'gotoMaore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view.setOnClickListener(new MoreClick(this, target));
        target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
        target.tvZhi = finder.castView(finder.findRequiredView(source, R.id.tv_zhi, "field 'tvZhi'"), R.id.tv_zhi, "field 'tvZhi'");
        target.tvStopTime = finder.castView(finder.findRequiredView(source, R.id.tv_stop_time, "field 'tvStopTime'"), R.id.tv_stop_time, "field 'tvStopTime'");
        target.mChatContainer = finder.castView(finder.findRequiredView(source, R.id.ll_chat_container, "field 'mChatContainer'"), R.id.ll_chat_container, "field 'mChatContainer'");
        target.tvHeatRateMin = finder.castView(finder.findRequiredView(source, R.id.tv_heat_rate_min, "field 'tvHeatRateMin'"), R.id.tv_heat_rate_min, "field 'tvHeatRateMin'");
        target.tvHeatRateMiddle = finder.castView(finder.findRequiredView(source, R.id.tv_heat_rate_middle, "field 'tvHeatRateMiddle'"), R.id.tv_heat_rate_middle, "field 'tvHeatRateMiddle'");
        target.tvHeatRateMax = finder.castView(finder.findRequiredView(source, R.id.tv_heat_rate_max, "field 'tvHeatRateMax'"), R.id.tv_heat_rate_max, "field 'tvHeatRateMax'");
        target.tvHertRateTotal = finder.castView(finder.findRequiredView(source, R.id.tv_hert_rate_total, "field 'tvHertRateTotal'"), R.id.tv_hert_rate_total, "field 'tvHertRateTotal'");
        target.tvHertRateLow = finder.castView(finder.findRequiredView(source, R.id.tv_hert_rate_low, "field 'tvHertRateLow'"), R.id.tv_hert_rate_low, "field 'tvHertRateLow'");
        target.tvHertRateNormal = finder.castView(finder.findRequiredView(source, R.id.tv_hert_rate_normal, "field 'tvHertRateNormal'"), R.id.tv_hert_rate_normal, "field 'tvHertRateNormal'");
        target.tvHertRateHigh = finder.castView(finder.findRequiredView(source, R.id.tv_hert_rate_high, "field 'tvHertRateHigh'"), R.id.tv_hert_rate_high, "field 'tvHertRateHigh'");
        target.tvHertRateSerious = finder.castView(finder.findRequiredView(source, R.id.tv_hert_rate_serious, "field 'tvHertRateSerious'"), R.id.tv_hert_rate_serious, "field 'tvHertRateSerious'");
        // The local view is reused for the second clickable view, so the tv_more listener has to
        // be attached before this line.
        view = finder.findRequiredView(source, R.id.tv_measure, "field 'tvMeasure' and method 'gotoMeasure'");
        target.tvMeasure = finder.castView(view, R.id.tv_measure, "field 'tvMeasure'");
        view.setOnClickListener(new MeasureClick(this, target));
    }

    /**
     * Nulls every field set in bind so the fragment keeps no reference to the old views; the click
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvMore = null;
        target.tvStartTime = null;
        target.tvZhi = null;
        target.tvStopTime = null;
        target.mChatContainer = null;
        target.tvHeatRateMin = null;
        target.tvHeatRateMiddle = null;
        target.tvHeatRateMax = null;
        target.tvHertRateTotal = null;
        target.tvHertRateLow = null;
        target.tvHertRateNormal = null;
        target.tvHertRateHigh = null;
        target.tvHertRateSerious = null;
        target.tvMeasure = null;
    }

    /**
     * DebouncingOnClickListener drops a click that arrives before the previous one has been
     * released on the main thread, so a quick double tap opens the history screen only once.
     */
    static class MoreClick extends DebouncingOnClickListener {
        final ECGHealthFragment$$ViewBinder binder;
        final ECGHealthFragment target;

        MoreClick(ECGHealthFragment$$ViewBinder binder, ECGHealthFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.gotoMaore();
        }
    }

    /**
     * Same pattern as MoreClick, forwarding to gotoMeasure, which opens a dialog, the measuring
     * screen or the login screen.
     */
    static class MeasureClick extends DebouncingOnClickListener {
        final ECGHealthFragment$$ViewBinder binder;
        final ECGHealthFragment target;

        MeasureClick(ECGHealthFragment$$ViewBinder binder, ECGHealthFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.gotoMeasure();
        }
    }
}

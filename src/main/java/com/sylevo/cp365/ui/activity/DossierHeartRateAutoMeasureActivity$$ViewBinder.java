/*
 * Binds this measurement screen's views to the activity's fields after the base binder has bound
 * its own. Clicks on seven of those views are routed to the activity's single onClick handler
 * through debouncing listeners, and unbind clears the same fields. bind must run after the layout
 * is inflated, because each lookup uses findRequiredView, which fails with the given field
 * description when an id is missing from the layout. unbind is the matching step that drops the
 * activity's references to its views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Generic over T, so a subclass of the activity can reuse this binder. It extends the base binder
 * so the base fields are handled by the same calls.
 */
public class DossierHeartRateAutoMeasureActivity$$ViewBinder<T extends DossierHeartRateAutoMeasureActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base fields are bound before this activity's own, so a missing id in the base layout
        // fails before any of the lookups below run.
        super.bind(finder, target, source);

        // Each lookup passes the same id and field description twice. findRequiredView reports a
        // view that is absent, and castView reports a view of the wrong type, each naming the
        // field.
        target.ecgBrowser = finder.castView(finder.findRequiredView(source, R.id.ecg_browser,
                "field 'ecgBrowser'"), R.id.ecg_browser,
                "field 'ecgBrowser'");

        target.tvInstantHeartRate = finder.castView(finder.findRequiredView(source,
                R.id.tv_instant_heart_rate, "field 'tvInstantHeartRate'"), R.id.tv_instant_heart_rate,
                "field 'tvInstantHeartRate'");

        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time,
                "field 'tvTime'"), R.id.tv_time,
                "field 'tvTime'");


        // For a clickable view, the view is fetched once into a local, so the same instance gets
        // both the field assignment and the listener. The description names the method as well, so
        // a missing view reports both.
        View view = finder.findRequiredView(source, R.id.img_start_measure,
                "field 'imgStartMeasure' and method 'onClick'");

        target.imgStartMeasure = finder.castView(view, R.id.img_start_measure,
                "field 'imgStartMeasure'");

        // DebouncingOnClickListener ignores further clicks until the main thread has passed the
        // current one, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view reaches the same onClick, which tells the views apart by
                // their id.
                target.onClick(view);
            }
        });


        target.flEcgBrowser = finder.castView(finder.findRequiredView(source, R.id.fl_ecg_browser,
                "field 'flEcgBrowser'"), R.id.fl_ecg_browser,
                "field 'flEcgBrowser'");

        target.tvHertRate = finder.castView(finder.findRequiredView(source, R.id.tv_hert_rate,
                "field 'tvHertRate'"), R.id.tv_hert_rate,
                "field 'tvHertRate'");

        View view2 = finder.findRequiredView(source, R.id.tv_re_measure,
                "field 'tvReMeasure' and method 'onClick'");
        target.tvReMeasure = finder.castView(view2, R.id.tv_re_measure,
                "field 'tvReMeasure'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvRateUnit = finder.castView(finder.findRequiredView(source, R.id.tv_rate_unit,
                "field 'tvRateUnit'"), R.id.tv_rate_unit,
                "field 'tvRateUnit'");

        View view3 = finder.findRequiredView(source, R.id.tv_view_ecg,
                "field 'tvViewEcg' and method 'onClick'");
        target.tvViewEcg = finder.castView(view3, R.id.tv_view_ecg,
                "field 'tvViewEcg'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvResult = finder.castView(finder.findRequiredView(source, R.id.tv_result,
                "field 'tvResult'"), R.id.tv_result,
                "field 'tvResult'");

        target.rlAfterTesting = finder.castView(finder.findRequiredView(source, R.id.rl_after_testing,
                "field 'rlAfterTesting'"), R.id.rl_after_testing,
                "field 'rlAfterTesting'");

        target.tvDossierHertRateDate = finder.castView(finder.findRequiredView(source,
                R.id.tv_dossier_hert_rate_date, "field 'tvDossierHertRateDate'"), R.id.tv_dossier_hert_rate_date,
                "field 'tvDossierHertRateDate'");

        View view4 = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_not_indications,
                "field 'tvDossierHertRateNotIndications' and method 'onClick'");
        target.tvDossierHertRateNotIndications = finder.castView(view4, R.id.tv_dossier_hert_rate_not_indications,
                "field 'tvDossierHertRateNotIndications'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view5 = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_medicine,
                "field 'tvDossierHertRateMedicine' and method 'onClick'");
        target.tvDossierHertRateMedicine = finder.castView(view5, R.id.tv_dossier_hert_rate_medicine,
                "field 'tvDossierHertRateMedicine'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view6 = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_type,
                "field 'tvDossierHertRateType' and method 'onClick'");
        target.tvDossierHertRateType = finder.castView(view6, R.id.tv_dossier_hert_rate_type,
                "field 'tvDossierHertRateType'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view7 = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_save,
                "field 'tvDossierHertRateSave' and method 'onClick'");
        target.tvDossierHertRateSave = finder.castView(view7, R.id.tv_dossier_hert_rate_save,
                "field 'tvDossierHertRateSave'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.llBottomBtn = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_btn,
                "field 'llBottomBtn'"), R.id.ll_bottom_btn,
                "field 'llBottomBtn'");

        target.tvPropmt = finder.castView(finder.findRequiredView(source, R.id.tv_propmt,
                "field 'tvPropmt'"), R.id.tv_propmt,
                "field 'tvPropmt'");

    }

    /**
     * Nulls each field bound above so the activity stops holding its views. The click listeners
     * set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ecgBrowser = null;
        target.tvInstantHeartRate = null;
        target.tvTime = null;
        target.imgStartMeasure = null;
        target.flEcgBrowser = null;
        target.tvHertRate = null;
        target.tvReMeasure = null;
        target.tvRateUnit = null;
        target.tvViewEcg = null;
        target.tvResult = null;
        target.rlAfterTesting = null;
        target.tvDossierHertRateDate = null;
        target.tvDossierHertRateNotIndications = null;
        target.tvDossierHertRateMedicine = null;
        target.tvDossierHertRateType = null;
        target.tvDossierHertRateSave = null;
        target.llBottomBtn = null;
        target.tvPropmt = null;
    }
}

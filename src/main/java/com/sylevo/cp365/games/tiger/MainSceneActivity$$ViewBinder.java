/*
 * Connects MainSceneActivity to its layout. bind looks up each required view by id, casts it into
 * the matching activity field and attaches click and long-click handlers that call the activity's
 * methods; unbind clears those fields again. Both methods run the base activity binder first, so
 * the inherited fields are set, and later cleared, before this class's own.
 */
package com.sylevo.cp365.games.tiger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds MainSceneActivity's views and click handlers after the base class binding.
 */
public class MainSceneActivity$$ViewBinder<T extends MainSceneActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so every view and handler of the base binder is in place before these
        // lookups; a missing required view makes findRequiredView fail with the description
        // string, which names the field and methods that needed it.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.column1, "field 'rcvColumn1'");
        target.rcvColumn1 = finder.castView(view, R.id.column1, "field 'rcvColumn1'");
        view = finder.findRequiredView(source, R.id.column2, "field 'rcvColumn2'");
        target.rcvColumn2 = finder.castView(view, R.id.column2, "field 'rcvColumn2'");
        view = finder.findRequiredView(source, R.id.column3, "field 'rcvColumn3'");
        target.rcvColumn3 = finder.castView(view, R.id.column3, "field 'rcvColumn3'");
        view = finder.findRequiredView(source, R.id.info, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.info, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.total, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.cost, "field 'tvCost'");
        target.tvCost = finder.castView(view, R.id.cost, "field 'tvCost'");
        view = finder.findRequiredView(source, R.id.multi, "field 'tvMulti'");
        target.tvMulti = finder.castView(view, R.id.multi, "field 'tvMulti'");
        view = finder.findRequiredView(source, R.id.current_integral, "field 'tvCurrentIntegral'");
        target.tvCurrentIntegral = finder.castView(view, R.id.current_integral, "field 'tvCurrentIntegral'");
        view = finder.findRequiredView(source, R.id.bet_all, "field 'betallImg' and method 'onBetAll'");
        target.betallImg = finder.castView(view, R.id.bet_all, "field 'betallImg'");
        // A debouncing listener ignores a click that comes before the main thread has run again
        // after the previous one, so a quick double tap calls onBetAll once; the flag is shared by
        // all debouncing listeners, so a click on another debounced view in that moment is dropped
        // as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBetAll();
            }
        });
        view = finder.findRequiredView(source, R.id.reduce, "field 'reduceImg' and method 'onLongReduceCost' and method 'onReduceCost'");
        target.reduceImg = finder.castView(view, R.id.reduce, "field 'reduceImg'");
        // The long-click result decides whether the plain click below also fires on release: true
        // consumes the press, so onReduceCost is skipped, while false lets it run after
        // onLongReduceCost.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongReduceCost();
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReduceCost();
            }
        });
        view = finder.findRequiredView(source, R.id.add, "field 'addImg' and method 'onLongAddCost' and method 'onAddCost'");
        target.addImg = finder.castView(view, R.id.add, "field 'addImg'");
        // Same pairing as the reduce button: the result of onLongAddCost decides whether onAddCost
        // also runs for that press.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongAddCost();
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCost();
            }
        });
        // Starting a bet goes through the debounced listener, so rapid taps reach onStartBet at
        // most once before the main thread runs again.
        view = finder.findRequiredView(source, R.id.start_bet, "field 'ivStartBet' and method 'onStartBet'");
        target.ivStartBet = finder.castView(view, R.id.start_bet, "field 'ivStartBet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartBet();
            }
        });
        view = finder.findRequiredView(source, R.id.textView5, "field 'tv_5'");
        target.tv_5 = finder.castView(view, R.id.textView5, "field 'tv_5'");
        view = finder.findRequiredView(source, R.id.textView6, "field 'tv_6'");
        target.tv_6 = finder.castView(view, R.id.textView6, "field 'tv_6'");
        view = finder.findRequiredView(source, R.id.textView7, "field 'tv_7'");
        target.tv_7 = finder.castView(view, R.id.textView7, "field 'tv_7'");
        view = finder.findRequiredView(source, R.id.content_goal, "field 'vContentGoal' and method 'onContentGoalClick'");
        target.vContentGoal = finder.castView(view, R.id.content_goal, "field 'vContentGoal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContentGoalClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the base fields first, then every field set in bind, so the activity keeps no
        // references to these views once unbound; the listeners stay attached to the views
        // themselves.
        super.unbind(target);
        target.rcvColumn1 = null;
        target.rcvColumn2 = null;
        target.rcvColumn3 = null;
        target.tvInfo = null;
        target.tvTotal = null;
        target.tvCost = null;
        target.tvMulti = null;
        target.tvCurrentIntegral = null;
        target.betallImg = null;
        target.reduceImg = null;
        target.addImg = null;
        target.ivStartBet = null;
        target.tv_5 = null;
        target.tv_6 = null;
        target.tv_7 = null;
        target.vContentGoal = null;
    }
}

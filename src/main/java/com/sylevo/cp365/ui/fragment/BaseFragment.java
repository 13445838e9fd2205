package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.ui.activity.BaseActivity;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for the app's fragments, the counterpart of BaseActivity: it takes the host's AppClient,
 * finds its optional views and binds the subclass's views once the view exists, and cancels
 * pending requests when the view goes.
 */
public class BaseFragment extends Fragment {

    /**
     * Optional views, looked up when the view is created; each stays null when the layout lacks
     * it (BaseFragment$$ViewBinder binds none of them).
     */
    LinearLayout ll_loading;
    PtrFrameLayout mPtrFrameLayout;

    public AppClient appClient;
    public DisplayMetrics displayMetrics;

    private Toast mToast;
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity && ((BaseActivity) activity).mAppClient != null) {
            appClient = ((BaseActivity) activity).mAppClient;
        } else {
            appClient = AppClient.getInstance();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_loading = (LinearLayout) view.findViewById(R.id.include_ll_loading);
        mPtrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptrframelayout);
        ButterKnife.bind(this, view);
        // Same pull-to-refresh settings as BaseActivity.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.setResistance(1.7f);
            mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            mPtrFrameLayout.setDurationToClose(200);
            mPtrFrameLayout.setDurationToCloseHeader(1000);
            mPtrFrameLayout.setPullToRefresh(false);
            mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
            mPtrFrameLayout.setHeaderView(header);
            mPtrFrameLayout.addPtrUIHandler(header);
        }
    }

    @Override
    public void onDestroyView() {
        mCompositeSubscription.unsubscribe();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Subscribes on a new thread and delivers on the main thread while this fragment is added. A
     * null observable means "not logged in": onError gets a SecurityThrowable.
     */
    public <T> void bindObservable(Observable<T> observable, final Action1<T> onNext, final Action1<Throwable> onError) {
        if (observable == null) {
            onError.call(new SecurityThrowable("您还未登录"));
            return;
        }
        Subscription subscription = AppObservable.bindFragment(this, observable)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        closeDialog();
                        onNext.call(t);
                    }
                }, onError);
        if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public <T> void subscribe(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        bindObservable(observable, onNext, onError);
    }

    public <T> void addSubscription(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        bindObservable(observable, onNext, onError);
    }

    public static boolean isLogin() {
        return CaiboApp.getInstance().getAccount() != null;
    }

    /**
     * An empty string when no one is logged in.
     */
    public String getUserId() {
        if (CaiboApp.getInstance().getAccount() != null) {
            return CaiboApp.getInstance().getAccount().userId;
        }
        return "";
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    /**
     * Connects to RongIM through the host activity, then opens the chat with target.
     */
    public void connectRongIM(String target, String title) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).connectRongIm(target, title);
        }
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            }
            mToast.setText(msg);
            mToast.show();
        }
    }

    /** The progress dialog is the activity's, so that whatever closes the activity's dialog closes it too. */
    public void showDialog(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog(msg);
        }
    }

    public void closeDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeDialog();
        }
    }

    /**
     * Shows the loading view when the layout has one, otherwise the progress dialog.
     */
    public void showLoading(String msg) {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        } else {
            showDialog(msg);
        }
    }

    public void closeLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
        closeDialog();
    }

    public void hideLoading() {
        closeLoading();
    }
}

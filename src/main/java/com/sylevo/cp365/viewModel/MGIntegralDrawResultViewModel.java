package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.bean.BaseBean;
import com.sylevo.cp365.bean.MGDrawInfoBean;
import com.sylevo.cp365.bean.MagrateWalletBean;
import com.sylevo.cp365.bean.MgRankInfoBean;
import com.sylevo.cp365.caibodata.IntegralData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.BaseActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * The fruit machine's game: the bet kept here, the player's points, the list of wins and each
 * draw from the server, which takes the bet, makes the draw and pays the prize.
 */
public class MGIntegralDrawResultViewModel {

    private double cost = 1;
    private String balance = "0";
    private MGDrawInfoBean lastDraw;

    /**
     * Raises the bet by step points.
     */
    public void addCost(int step) {
        cost += step;
    }

    /**
     * Sets the bet; a negative value counts as 0.
     */
    public void setCost(double value) {
        cost = Math.max(0, value);
    }

    /**
     * Lowers the bet by 1 point, but not below 1.
     */
    public void reduceCost() {
        if (cost - 1 >= 1) {
            cost -= 1;
        }
    }

    /**
     * The bet.
     */
    public double getCost() {
        return cost;
    }

    /**
     * The player's points as text, as last loaded.
     */
    public String getBalance() {
        return balance;
    }

    public MGDrawInfoBean getLastDraw() {
        return lastDraw;
    }

    /**
     * Loads the player's points.
     */
    public void loadWallet(BaseActivity activity, final MGViewModelCallback<BaseBean<MagrateWalletBean>> callback) {
        request(activity, AppClient.getInstance().getUserIntegral(), new Action1<IntegralData<MagrateWalletBean>>() {
            @Override
            public void call(IntegralData<MagrateWalletBean> data) {
                balance = data.getData().getCoin();
                data.getData().setCoin(balance);
                callback.handle(new BaseBean<>(true, null, data.getData()));
            }
        }, callback);
    }

    /**
     * Loads the latest wins, newest first.
     */
    public void loadWinRecords(BaseActivity activity, final MGViewModelCallback<BaseBean<List<MgRankInfoBean>>> callback) {
        request(activity, AppClient.getInstance().getIntegralDrawRecords(), new Action1<IntegralData<List<MgRankInfoBean>>>() {
            @Override
            public void call(IntegralData<List<MgRankInfoBean>> data) {
                callback.handle(new BaseBean<>(true, null, data.getData()));
            }
        }, callback);
    }

    /**
     * Draws with the current bet.
     */
    public void draw(BaseActivity activity, final MGViewModelCallback<BaseBean<MGDrawInfoBean>> callback) {
        request(activity, AppClient.getInstance().integralDraw(String.valueOf(cost)), new Action1<IntegralData<MGDrawInfoBean>>() {
            @Override
            public void call(IntegralData<MGDrawInfoBean> data) {
                lastDraw = data.getData();
                callback.handle(new BaseBean<>(true, null, lastDraw));
            }
        }, callback);
    }

    /** A refused or failed request reaches the callback unsuccessful, with the server's message. */
    private static <T, R> void request(BaseActivity activity, Observable<T> observable, Action1<T> onNext,
                                       final MGViewModelCallback<BaseBean<R>> callback) {
        activity.bindObservable(observable, onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.handle(new BaseBean<R>(false, throwable.getMessage(), null));
            }
        });
    }
}

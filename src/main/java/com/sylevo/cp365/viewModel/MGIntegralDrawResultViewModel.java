package com.sylevo.cp365.viewModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.bean.BaseBean;
import com.sylevo.cp365.bean.MGDrawInfoBean;
import com.sylevo.cp365.bean.MagrateWalletBean;
import com.sylevo.cp365.bean.MgRankInfoBean;
import com.sylevo.cp365.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The fruit machine's game: the player's points, the bet, the draw and the list of wins, kept on
 * the device.
 * <p>
 * A draw stops three columns on one of seven fruits each (index 6 is the lucky cat). It pays a
 * multiple of the bet: 10 for three cats, 3 for three equal fruits, 1 for two equal fruits,
 * nothing otherwise. The bet is taken from the points and the prize added. A new player starts
 * with START_COIN points.
 * <p>
 * The short names are the ones the game screen calls: a(int) raises the bet, h() lowers it by 1,
 * a(double) sets it, e() reads it, b() reads the points, b(..) loads the wallet, c(..) the wins
 * and a(..) draws.
 */
public class MGIntegralDrawResultViewModel {

    static final String PREFS = "mg_integral_draw";
    static final String KEY_COIN = "coin";
    static final String KEY_RECORDS = "records";
    static final double START_COIN = 100;
    static final int FRUIT_COUNT = 7;
    static final int CAT = 6;
    /** How many wins the ticker keeps. */
    static final int MAX_RECORDS = 20;

    private final Random random;
    private double cost = 1;
    private double balance = START_COIN;
    private MGDrawInfoBean lastDraw;

    public MGIntegralDrawResultViewModel() {
        this(new Random());
    }

    MGIntegralDrawResultViewModel(Random random) {
        this.random = random;
    }

    /**
     * Raises the bet by step points.
     */
    public void a(int step) {
        cost += step;
    }

    /**
     * Sets the bet; a negative value counts as 0.
     */
    public void a(double value) {
        cost = Math.max(0, value);
    }

    /**
     * Lowers the bet by 1 point, but not below 1.
     */
    public void h() {
        if (cost - 1 >= 1) {
            cost -= 1;
        }
    }

    /**
     * The bet.
     */
    public double e() {
        return cost;
    }

    /**
     * The player's points as text, as last loaded or drawn.
     */
    public String b() {
        return format(balance);
    }

    public MGDrawInfoBean getLastDraw() {
        return lastDraw;
    }

    /**
     * Loads the player's points.
     */
    public void b(BaseActivity activity, MGViewModelCallback<BaseBean<MagrateWalletBean>> callback) {
        balance = loadBalance(activity);
        callback.handle(new BaseBean<>(true, null, wallet(balance)));
    }

    /**
     * Loads the latest wins, newest first.
     */
    public void c(BaseActivity activity, MGViewModelCallback<BaseBean<List<MgRankInfoBean>>> callback) {
        callback.handle(new BaseBean<>(true, null, loadRecords(activity)));
    }

    /**
     * Draws with the current bet, settles the points and keeps a win in the list.
     */
    public void a(BaseActivity activity, MGViewModelCallback<BaseBean<MGDrawInfoBean>> callback) {
        balance = loadBalance(activity);
        if (cost <= 0) {
            callback.handle(new BaseBean<MGDrawInfoBean>(false, "请先投注", null));
            return;
        }
        if (cost > balance) {
            callback.handle(new BaseBean<MGDrawInfoBean>(false, "积分不足", null));
            return;
        }
        int[] fruits = new int[]{random.nextInt(FRUIT_COUNT), random.nextInt(FRUIT_COUNT), random.nextInt(FRUIT_COUNT)};
        int multiple = multipleOf(fruits);
        double reward = cost * multiple;
        balance = balance - cost + reward;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_COIN, format(balance));
        if (multiple > 0) {
            List<MgRankInfoBean> records = loadRecords(activity);
            String name = activity.getUserName();
            records.add(0, new MgRankInfoBean(kindOf(fruits), TextUtils.isEmpty(name) ? "我" : name, format(reward)));
            while (records.size() > MAX_RECORDS) {
                records.remove(records.size() - 1);
            }
            editor.putString(KEY_RECORDS, new Gson().toJson(records));
        }
        editor.apply();
        wallet(balance);
        lastDraw = new MGDrawInfoBean(fruits, multiple, reward);
        callback.handle(new BaseBean<>(true, null, lastDraw));
    }

    /**
     * The multiple of the bet that three fruits pay.
     */
    static int multipleOf(int[] fruits) {
        int a = fruits[0], b = fruits[1], c = fruits[2];
        if (a == b && b == c) {
            return a == CAT ? 10 : 3;
        }
        if (a == b || b == c || a == c) {
            return 1;
        }
        return 0;
    }

    private static String kindOf(int[] fruits) {
        int multiple = multipleOf(fruits);
        return multiple == 10 ? "3个招财猫" : multiple == 3 ? "3个相同水果" : "2个相同水果";
    }

    /**
     * Whole numbers without a decimal part ("100"), others as they are ("12.5").
     */
    static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static MagrateWalletBean wallet(double balance) {
        MagrateWalletBean wallet = new MagrateWalletBean();
        wallet.setCoin(format(balance));
        return wallet;
    }

    private static double loadBalance(Context context) {
        String coin = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_COIN, null);
        if (coin == null) {
            return START_COIN;
        }
        try {
            return Double.parseDouble(coin);
        } catch (NumberFormatException e) {
            return START_COIN;
        }
    }

    private static List<MgRankInfoBean> loadRecords(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RECORDS, null);
        List<MgRankInfoBean> records = null;
        if (json != null) {
            records = new Gson().fromJson(json, new TypeToken<List<MgRankInfoBean>>() {
            }.getType());
        }
        return records != null ? records : new ArrayList<MgRankInfoBean>();
    }
}

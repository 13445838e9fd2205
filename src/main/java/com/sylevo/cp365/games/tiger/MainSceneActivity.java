/*
 * Runs a three-reel fruit slot screen. onCreate gives each reel its own ColumnAdapter over a long
 * repeating strip of seven symbols, scrolls each reel to the end of its strip, then loads the
 * wallet balance and the win-record ticker. The cost controls change the stake held in viewModel
 * and write it into tvCost, and onStartBet parses that text back before calling draw. A successful
 * draw spins the reels with random offsets on each MGTimeTask tick, settles them on the returned
 * drawIds, shows an MGTigerResultDialog and reloads the wallet. The four bet controls stay
 * disabled from the start of a bet until the draw fails or a later callback or dialog listener
 * turns them back on.
 */
package com.sylevo.cp365.games.tiger;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.bean.BaseBean;
import com.sylevo.cp365.bean.MGDrawInfoBean;
import com.sylevo.cp365.bean.MagrateWalletBean;
import com.sylevo.cp365.bean.MgRankInfoBean;
import com.sylevo.cp365.customview.MGAutoScrollTextView;
import com.sylevo.cp365.customview.MGRecycleViewWithNoTouch;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.util.MGTimeTask;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.UIUtil;
import com.sylevo.cp365.viewModel.MGIntegralDrawResultViewModel;
import com.sylevo.cp365.viewModel.MGViewModelCallback;

import java.util.List;
import java.util.Random;
import java.util.Timer;

public class MainSceneActivity extends BaseActivity {

    /**
     * Seven reel symbols. ColumnAdapter maps every adapter position onto this array modulo its
     * length, so the order of this array fixes which symbol each offset shows.
     */
    static final int[] fruitDrawables = new int[]{
            R.drawable.bet_item_apple,
            R.drawable.bet_item_oranger,
            R.drawable.bet_item_li,
            R.drawable.bet_item_banana,
            R.drawable.bet_item_caomei,
            R.drawable.bet_item_mangou,
            R.drawable.bet_item_cat,
    };





    /**
     * Each reel column gets its own ColumnAdapter in onCreate and is disabled there.
     */
    @Bind(R.id.column1)
    MGRecycleViewWithNoTouch rcvColumn1;
    @Bind(R.id.column2)
    MGRecycleViewWithNoTouch rcvColumn2;
    @Bind(R.id.column3)
    MGRecycleViewWithNoTouch rcvColumn3;
    /**
     * Ticker that fetchRecordData fills with the win records and then starts scrolling.
     */
    @Bind(R.id.info)
    MGAutoScrollTextView tvInfo;
    @Bind(R.id.total)
    TextView tvTotal;
    @Bind(R.id.cost)
    TextView tvCost;
    @Bind(R.id.multi)
    TextView tvMulti;
    /**
     * Shows the wallet coin value. fetchInitialData sets it, and the wallet callbacks after each
     * draw refresh it.
     */
    @Bind(R.id.current_integral)
    TextView tvCurrentIntegral;

    /**
     * These four controls are disabled together when a bet starts and re-enabled together on each
     * completion path of onStartBet.
     */
    @Bind(R.id.bet_all)
    ImageView betallImg;
    @Bind(R.id.reduce)
    ImageView reduceImg;
    @Bind(R.id.add)
    ImageView addImg;
    @Bind(R.id.start_bet)
    ImageView ivStartBet;
    /**
     * Payout labels, filled once in onCreate.
     */
    @Bind(R.id.textView5)
    TextView tv_5;
    @Bind(R.id.textView6)
    TextView tv_6;
    @Bind(R.id.textView7)
    TextView tv_7;
    /**
     * Kept as fields so the timer task in onStartBet can change each reel's offset.
     */
    ColumnAdapter column1Adapter;
    ColumnAdapter column2Adapter;
    ColumnAdapter column3Adapter;

    /**
     * Made visible only when the win-record list comes back empty. Clicking it hides it.
     */
    @Bind(R.id.content_goal)
    View vContentGoal;


    /**
     * Holds the stake and balance and issues the wallet, record and draw requests. Each cost
     * handler reads the stake back from here.
     */
    MGIntegralDrawResultViewModel viewModel = new MGIntegralDrawResultViewModel();

    int lowCost = 40;
    int midCost = 50;
    int highCost = 60;
    Timer scrollTimer = null;
    /**
     * The array copies the three values when the instance is built, so later changes to lowCost,
     * midCost or highCost do not reach it.
     */
    int[] costLevels = new int[]{
            lowCost, midCost, highCost
    };
    /**
     * Pixel height of one reel item. It stays 0 until the first onCreateViewHolder measures a
     * view, and onStartBet divides by it, so a view must have been created before the first draw
     * succeeds.
     */
    int itemHeight = 0;

    Handler handler = new Handler();

    /**
     * Loads the wallet and shows its coin value. On failure it shows the server message as a toast
     * and finishes the activity.
     */
    protected final void fetchInitialData() {
        viewModel.loadWallet(this, new MGViewModelCallback<BaseBean<MagrateWalletBean>>(this) {
            @Override
            public void handle(BaseBean<MagrateWalletBean> data) {
                super.handle(data);
                if (data.success()) {
                    tvCurrentIntegral.setText(data.getData().getCoin() + "");
                } else {
                    UIUtil.toast(data.getMessageA());
                    finish();
                }
            }
        });
    }

    /**
     * Joins all win records into one colored line, with five spaces between entries, and scrolls
     * it in tvInfo. A null coin is replaced with "0" on the bean itself before formatting.
     */
    protected final void fetchRecordData() {
        viewModel.loadWinRecords(this, new MGViewModelCallback<BaseBean<List<MgRankInfoBean>>>(this) {
            @Override
            public void handle(BaseBean<List<MgRankInfoBean>> data) {
                super.handle(data);
                if (data.success()) {
                    if (data.getData().size() > 0) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        for (MgRankInfoBean info : data.getData()) {
                            if (builder.length() > 0) {
                                builder.append("     ");
                            }
                            if (info.getCoin() == null) info.setCoin("0");
                            builder.append(StringUtil.colorParts(info.getType() + ":" + info.getNickname() + "赢得" + info.getCoin() + " 将会积分,",
                                    info.getType() + ":", "赢得", info.getNickname(), "将会积分,", info.getCoin(), "#ff3b30",
                                    "#5f5e5e", "#ff3b30", "#ff3b30", "#ff3b30", "#ff3b30"));
                        }
                        // The ticker text is the record line twice, joined by one space. For
                        // example, records A and B give "A     B A     B". init receives the
                        // window manager before startScroll is called.
                        tvInfo.setText(new SpannableStringBuilder().append(builder).append(" ").append(builder));
                        tvInfo.init(getWindowManager());
                        tvInfo.startScroll();
                    } else {
                        // An empty list shows the goal overlay and does not start the ticker.
                        vContentGoal.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed record request closes the screen, the same as a failed wallet load.
                    UIUtil.toast(data.getMessageA());
                    finish();
                }
            }
        });
    }

    @OnLongClick(R.id.add)
    protected boolean onLongAddCost() {
        viewModel.addCost(10);
        tvCost.setText("" + viewModel.getCost());
        return true;
    }

    @OnClick(R.id.add)
    protected void onAddCost() {
        viewModel.addCost(1);
        tvCost.setText("" + viewModel.getCost());
    }

    /**
     * A long press on reduce resets the stake to 1.0 instead of subtracting. Returning true keeps
     * onReduceCost from also firing.
     */
    @OnLongClick(R.id.reduce)
    protected boolean onLongReduceCost() {
        // Uses setCost, the same call onCreate makes to set the initial cost. The add handlers use
        // addCost instead.
        viewModel.setCost(1.0);
        tvCost.setText("" + viewModel.getCost());
        return true;
    }

    @OnClick(R.id.reduce)
    protected void onReduceCost() {
        viewModel.reduceCost();
        tvCost.setText("" + viewModel.getCost());
    }

    @OnClick(R.id.bet_all)
    protected void onBetAll() {
        // Uses only the whole-number part of the balance as the stake. A balance of 37.8 becomes
        // 37 and is stored as 37.0.
        viewModel.setCost((double) Double.valueOf(viewModel.getBalance()).intValue());
        tvCost.setText("" + viewModel.getCost());
    }

    @OnClick(R.id.start_bet)
    protected void onStartBet() {
        // All four controls are disabled first, so no second bet and no stake change can start
        // while the request and the animation run.
        ivStartBet.setEnabled(false);
        betallImg.setEnabled(false);
        reduceImg.setEnabled(false);
        addImg.setEnabled(false);
        // The bet amount is read back from the cost text, so that text must always parse as a
        // double. Every handler here writes it from viewModel.getCost(), and onCreate writes "1.0".
        viewModel.setCost(Double.valueOf(tvCost.getText().toString()).doubleValue());
        viewModel.draw(MainSceneActivity.this, new MGViewModelCallback<BaseBean<MGDrawInfoBean>>(MainSceneActivity.this) {
            @Override
            public void handle(BaseBean<MGDrawInfoBean> data) {
                super.handle(data);
                if (data.success()) {
                    // Holds one symbol offset per reel. Only the first three entries are read.
                    final int[] drawIds = data.getData().getData();
                    // computeVerticalScrollOffset is in pixels, and dividing by itemHeight gives
                    // the index of the item at that offset. For example, 1030 px with itemHeight
                    // 100 gives position 10, and each reel jumps to that index.
                    rcvColumn1.scrollToPosition(rcvColumn1.computeVerticalScrollOffset() / itemHeight);
                    rcvColumn2.scrollToPosition(rcvColumn2.computeVerticalScrollOffset() / itemHeight);
                    rcvColumn3.scrollToPosition(rcvColumn3.computeVerticalScrollOffset() / itemHeight);
                    scrollTimer = new Timer();

                    // On each tick, every reel gets count plus a new random value from 0 to 999,
                    // so the symbols change unpredictably until onFinish sets the real results.
                    new MGTimeTask(0, 11, 200) {
                        @Override
                        public void onTick(int count, long millisUntilFinished) {
                            column1Adapter.setScrollOffset(count + new Random().nextInt(1000));
                            column2Adapter.setScrollOffset(count + new Random().nextInt(1000));
                            column3Adapter.setScrollOffset(count + new Random().nextInt(1000));
                        }

                        @Override
                        public void onFinish() {
                            // The final offsets come straight from drawIds. At position 6999 a
                            // reel shows drawIds[i] % 7, so an offset of 3 shows bet_item_banana.
                            column1Adapter.setScrollOffset(drawIds[0]);
                            column2Adapter.setScrollOffset(drawIds[1]);
                            column3Adapter.setScrollOffset(drawIds[2]);
                            // If the dialog calls this callback, success updates the balance and
                            // re-enables the controls, and failure shows a toast and closes the
                            // activity.
                            MGTigerResultDialog dialog = new MGTigerResultDialog(MainSceneActivity.this, new MGViewModelCallback<BaseBean<MagrateWalletBean>>(MainSceneActivity.this) {
                                @Override
                                public void handle(BaseBean<MagrateWalletBean> data) {
                                    super.handle(data);
                                    if (data.success()) {
                                        tvCurrentIntegral.setText(data.getData().getCoin() + "");
                                        ivStartBet.setEnabled(true);
                                        betallImg.setEnabled(true);
                                        reduceImg.setEnabled(true);
                                        addImg.setEnabled(true);
                                    } else {
                                        UIUtil.toast(data.getMessageA());
                                        MainSceneActivity.this.finish();
                                    }
                                }
                            });
                            // The listeners are attached after show(). A click and a dismissal
                            // each re-enable the controls.
                            dialog.show();
                            dialog.setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ivStartBet.setEnabled(true);
                                    betallImg.setEnabled(true);
                                    reduceImg.setEnabled(true);
                                    addImg.setEnabled(true);
                                }
                            });
                            dialog.setOnDismiss(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ivStartBet.setEnabled(true);
                                    betallImg.setEnabled(true);
                                    reduceImg.setEnabled(true);
                                    addImg.setEnabled(true);
                                }
                            });
                            //刷新动画结束时,代表开奖结束,请求用户积分
                            viewModel.loadWallet(MainSceneActivity.this, new MGViewModelCallback<BaseBean<MagrateWalletBean>>(MainSceneActivity.this) {
                                @Override
                                public void handle(BaseBean<MagrateWalletBean> data) {
                                    super.handle(data);
                                    if (data.success()) {
                                        tvCurrentIntegral.setText(data.getData().getCoin() + "");
                                    } else {
                                        UIUtil.toast(data.getMessageA());
                                    }
                                    // Unlike the other wallet callbacks, a failure here only shows
                                    // a toast and does not finish. The controls are re-enabled
                                    // either way.
                                    ivStartBet.setEnabled(true);
                                    betallImg.setEnabled(true);
                                    reduceImg.setEnabled(true);
                                    addImg.setEnabled(true);
                                }
                            });
                        }
                    }.start();
                } else {
                    // A failed draw never starts the animation, so the controls are re-enabled
                    // here directly.
                    UIUtil.toast(data.getMessageA());
                    ivStartBet.setEnabled(true);
                    betallImg.setEnabled(true);
                    reduceImg.setEnabled(true);
                    addImg.setEnabled(true);
                }
            }
        });
    }

    /**
     * Presents a virtual strip of 7000 positions, which is the seven symbols repeated 1000 times.
     * The symbol at each position is shifted by scrollOffset, so changing the offset changes every
     * visible symbol without scrolling the list.
     */
    protected class ColumnAdapter extends RecyclerView.Adapter {

        /**
         * 7 × 1000 = 7000 positions.
         */
        private int itemCount = fruitDrawables.length * 1000;
        private int scrollOffset = 0;

        public final int getScrollOffset() {
            return scrollOffset;
        }

        /**
         * notifyDataSetChanged rebinds all visible holders, so the new offset shows at once.
         */
        public final void setScrollOffset(int scrollOffset) {
            this.scrollOffset = scrollOffset;
            notifyDataSetChanged();
        }

        /**
         * Returns 6999, the position onCreate scrolls each reel to.
         */
        public final int getLastPosition() {
            return itemCount - 1;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
            // Counting down from the end of the strip, the symbol index is shifted by
            // scrollOffset. For example, position 6998 with offset 3 gives (6999 - 6998 + 3) % 7 =
            // 4, which is bet_item_caomei. A non-negative offset keeps the index in 0..6.
            int realPosition = (itemCount - 1 - position + scrollOffset) % fruitDrawables.length;
            columnViewHolder.imgFruit.setImageDrawable(getResources().getDrawable(fruitDrawables[realPosition]));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the item root's layout_ attributes are ignored. measure(0, 0)
            // passes UNSPECIFIED specs, so the view reports its natural height.
            View view = getLayoutInflater().inflate(R.layout.item_tiger_machine_bet_item, null);
            // Only the first view created in any column is measured. All three columns share
            // itemHeight because they inflate the same layout.
            if (itemHeight == 0) {
                view.measure(0, 0);
                itemHeight = view.getMeasuredHeight();
            }
            return new ColumnViewHolder(view);
        }
    }

    /**
     * Binds the single fruit image of a reel item.
     */
    protected class ColumnViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img)
        protected ImageView imgFruit;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiger_machine_main_scene);
        // Must run after setContentView and before any bound field is used.
        ButterKnife.bind(this);

        // Each label highlights its second line in #ff3b30 at size 12.
        tv_5.setText(StringUtil.highlightText("2个相同水果\n中1倍奖励", "中1倍奖励", "#ff3b30", 12));
        tv_6.setText(StringUtil.highlightText("3个相同水果\n中3倍奖励", "中3倍奖励", "#ff3b30", 12));
        tv_7.setText(StringUtil.highlightText("3个招财猫\n中10倍奖励", "中10倍奖励", "#ff3b30", 12));

        rcvColumn1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        column1Adapter = new ColumnAdapter();
        rcvColumn1.setAdapter(column1Adapter);
        // Disabled and not clickable, so the reel moves only when code changes its offset or
        // position.
        rcvColumn1.setEnabled(false);
        rcvColumn1.setClickable(false);


        rcvColumn2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        column2Adapter = new ColumnAdapter();
        rcvColumn2.setAdapter(column2Adapter);
        rcvColumn2.setEnabled(false);
        rcvColumn2.setClickable(false);


        rcvColumn3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        column3Adapter = new ColumnAdapter();
        rcvColumn3.setAdapter(column3Adapter);
        rcvColumn3.setEnabled(false);
        rcvColumn3.setClickable(false);


        // Starts each reel at the end of its strip. While the offset is 0, position 6999 shows
        // index 0, bet_item_apple.
        rcvColumn1.scrollToPosition(column1Adapter.getLastPosition());
        rcvColumn2.scrollToPosition(column2Adapter.getLastPosition());
        rcvColumn3.scrollToPosition(column3Adapter.getLastPosition());

        // The wallet result arrives later through its callback. Meanwhile the stake is set to 1.0
        // and "1.0" is written to tvCost, which is the text onStartBet parses.
        fetchInitialData();
        viewModel.setCost(1.0);
        tvCost.setText("1.0");

        tvInfo.setFocusable(false);
        fetchRecordData();

    }

    @OnClick(R.id.content_goal)
    protected void onContentGoalClick() {
        // GONE hides the overlay and removes it from the layout.
        vContentGoal.setVisibility(View.GONE);
    }
}

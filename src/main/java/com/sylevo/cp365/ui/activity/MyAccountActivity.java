/*
 * Shows the account balance and a five-tab cash flow history; each tab is a CashFlowFragment built
 * with its index 0 to 4 inside a ViewPager. The tab text views and the pager pages share one
 * order, so a tab click selects the page at its index and a page change restyles the tab at that
 * index. Balance figures come from the public balance and frozenMoney fields, which
 * updateMoneyViews formats once they have been assigned. A toggle hides or shows the tab strip and
 * the pager together.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.CashFlowFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The order here is all, charge, order, prize, back money. It must match the cases in onClick
     * and the fragment indices, because onPageSelected styles tabs by page position.
     */
    List< TextView > tabViews;
    List< Fragment > fragments;
    @Bind(R.id.cashinfotab_all_tv) TextView cashinfotabAllTv;
    @Bind(R.id.cashinfotab_charge_tv) TextView cashinfotabChargeTv;
    @Bind(R.id.cashinfotab_order_tv) TextView cashinfotabOrderTv;
    @Bind(R.id.cashinfotab_prize_tv) TextView cashinfotabPrizeTv;
    @Bind(R.id.cashinfotab_backmoney_tv) TextView cashinfotabBackmoneyTv;
    @Bind(R.id.myaccount_frozen_money_tv) TextView frozenMoneyTv;
    @Bind(R.id.viewpager) ViewPager mViewPager;
    @Bind(R.id.toolbar_actionbar) Toolbar toolbarActionbar;
    @Bind(R.id.myaccount_balance) TextView myaccountBalance;
    @Bind(R.id.lab_ll)
    LinearLayout lab_ll;
    @Bind(R.id.myaccount_drawmoney_arrowtip) ImageView myaccountDrawmoneyArrowtip;

    /**
     * True while the tab strip and the pager are visible, matching their initial layout state.
     */
    boolean listShown = true;



    /**
     * Does no styling itself. The tabs are restyled in onPageSelected when the page actually
     * changes.
     */
    private void selectTab(int i) {

        mViewPager.setCurrentItem(i);
    }

    @OnClick(R.id.myaccount_drawmoney_arrowtip)
    void JumptoDrawmoeny(){
        readyGo(InternetBankDrawActivity.class);
    }

    @OnClick(R.id.open_list_show)
    void OpenListShow(){
       // Both views are hidden or shown together and the flag flips, so repeated taps alternate
       // between the two states.
       if(listShown){
           lab_ll.setVisibility(View.GONE);
           mViewPager.setVisibility(View.GONE);
           listShown = false;
       }else{
           listShown = true;
           lab_ll.setVisibility(View.VISIBLE);
           mViewPager.setVisibility(View.VISIBLE);
       }
    }


    @OnClick(R.id.myaccount_addmoney_layout)
    void gotoCharge(View v) {
        startActivity(new Intent(this, ChargeActivity.class));
    }

    /**
     * Each tab maps to a fixed page index from 0 to 4. Clicks from any other id do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cashinfotab_all_tv:
                selectTab(0);
                break;
            case R.id.cashinfotab_charge_tv:
                selectTab(1);
                break;
            case R.id.cashinfotab_order_tv:
                selectTab(2);
                break;
            case R.id.cashinfotab_prize_tv:
                selectTab(3);
                break;
            case R.id.cashinfotab_backmoney_tv:
                selectTab(4);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cashinfotabAllTv.setOnClickListener(this);
        cashinfotabChargeTv.setOnClickListener(this);
        cashinfotabOrderTv.setOnClickListener(this);
        cashinfotabBackmoneyTv.setOnClickListener(this);
        cashinfotabPrizeTv.setOnClickListener(this);
        tabViews = new ArrayList<TextView>();
        tabViews.add(cashinfotabAllTv);
        tabViews.add(cashinfotabChargeTv);
        tabViews.add(cashinfotabOrderTv);
        tabViews.add(cashinfotabPrizeTv);
        tabViews.add(cashinfotabBackmoneyTv);
        fragments = new ArrayList<>();
        // Creates one fragment per tab, each built with its tab index; for example, index 3 is the
        // prize tab.
        for (int i = 0; i < 5; i++) {
            fragments.add(CashFlowFragment.newInstance(i));
        }
        userId = CaiboApp.getInstance().getAccount().userId;
        // The first tab is styled here directly, so it looks selected before any page change event
        // has fired.
        tabViews.get(0).setTextColor(getResources().getColor(R.color.light_green));
        Drawable drawable = getResources().getDrawable(R.drawable.cashinfo_cursorslide);
        // setCompoundDrawables draws the drawable within its own bounds, so the bounds are set to
        // its minimum size first. With empty bounds nothing would be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tabViews.get(0).setCompoundDrawables(null, null, null, drawable);
        // A limit of 5 with five pages keeps every fragment alive while switching tabs, instead of
        // recreating distant ones.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int index) {
                return fragments.get(index);
            }

            @Override
            public int getCount() {
                return fragments.size();

            }

            @Override
            public int getItemPosition(Object object) {

                return super.getItemPosition(object);

            }

        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only the tab at the selected position gets green text and the underline
                // drawable. Every other tab gets text_85 and no drawable.
                for (int j = 0; j < tabViews.size(); j++) {
                    if (position == j) {
                        tabViews.get(j).setTextColor(getResources().getColor(R.color.light_green));
                        Drawable drawable = getResources().getDrawable(R.drawable.cashinfo_cursorslide);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tabViews.get(j).setCompoundDrawables(null, null, null, drawable);
                    } else {
                        tabViews.get(j).setTextColor(getResources().getColor(R.color.text_85));
                        tabViews.get(j).setCompoundDrawables(null, null, null, null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    public String balance = "";
    public String frozenMoney = "";
    public double availableBalance = 0f;

    /**
     * Shows the balance with two decimals, and shows balance minus frozen money in frozenMoneyTv.
     * For example, balance "120.5" and frozenMoney "20" show ￥120.50 and ￥100.50. The second part
     * parses balance as well, so balance must hold a number whenever frozenMoney is non-empty.
     * Each part is skipped while its own string is empty.
     */
    public final void updateMoneyViews() {
        if (!TextUtils.isEmpty(balance)) {
            myaccountBalance.setText("￥" + String.format("%.2f", Double.valueOf(balance)));
        }
        if (!TextUtils.isEmpty(frozenMoney)) {
            availableBalance = Double.valueOf(balance) - Double.valueOf(frozenMoney);
            frozenMoneyTv.setText("￥" + String.format("%.2f", availableBalance));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_drawmoney, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    int tabIndex ;
    String userId ;

}

/*
 * Shows a user's orders split by order type, with a dropdown list of types above a content frame.
 * onCreate loads the types from the server, marks the first as chosen and puts an inquiry list
 * fragment in tz_order_content. Tapping the title opens or closes the dropdown. Picking a row in
 * it switches the frame to the inquiry, chronic disease or recipe fragment by the row's order
 * type. The switch hides the current fragment and adds or shows the new one, so currentFragment
 * must always name the fragment now visible in the frame.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OrderTypeData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.LogUtils;

import java.util.ArrayList;

import rx.functions.Action1;

public class TzMyOrderActivity extends BaseActivity {
    private static final String TAG = LogUtils.makeLogTag(TzMyOrderActivity.class);
    /**
     * The title's checked state mirrors the dropdown: checked means tzOrderTypeLl is visible,
     * unchecked means gone. The row click handler relies on this and resets both together.
     */
    @OnClick({R.id.tz_order_title_backimg, R.id.tz_order_title_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tz_order_title_backimg:
                this.finish();
                break;
            case R.id.tz_order_title_tv:
                if(tzOrderTitleTv.isChecked()){
                    tzOrderTitleTv.setChecked(false);
                    tzOrderTypeLl.setVisibility(View.GONE);
                }else{
                    tzOrderTitleTv.setChecked(true);
                    tzOrderTypeLl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Bind(R.id.tz_order_title_tv)
    CheckedTextView tzOrderTitleTv;
    @Bind(R.id.toolbaractionbar)
    RelativeLayout toolbarActionbar;
    @Bind(R.id.tz_order_content)
    FrameLayout tzOrderContent;
    @Bind(R.id.tz_order_type_recyclerview)
    RecyclerView tzOrderTypeRecyclerview;
    @Bind(R.id.tz_order_type_ll)
    LinearLayout tzOrderTypeLl;

    /**
     * currentFragment is the one visible in tz_order_content; each switch hides it rather than
     * replacing it, so earlier fragments keep their state while hidden. The three typed fields
     * cache one fragment per kind.
     */
    Fragment currentFragment;
    TzInquiryOrderListFragment inquiryFragment;
    TzRecipeOrderListFragment recipeFragment;
    TzChronicDiseaseOrderListFragment chronicDiseaseFragment;

    /**
     * Remembers which DataBean the inquiryFragment was built for; getInquiryFragment compares it
     * by reference, not by content.
     */
    OrderTypeData.DataBean inquiryOrderType;

    /**
     * Reused while the orderType stays the same; a different orderType replaces it. indexType is
     * read each time it is built.
     */
    public final TzInquiryOrderListFragment getInquiryFragment(OrderTypeData.DataBean orderType) {
        // Example: built for item A, a later call with the same A object returns the cached
        // fragment, while a call with another object B removes the old one and builds a new one.
        // currentFragment is cleared when it was the removed fragment, so callers do not try to
        // hide a fragment that is no longer attached.
        if (inquiryFragment != null && inquiryOrderType != orderType) {
            getSupportFragmentManager().beginTransaction().remove(inquiryFragment).commit();
            if (currentFragment == inquiryFragment) {
                currentFragment = null;
            }
            inquiryFragment = null;
        }
        if (inquiryFragment == null) {
            inquiryFragment = TzInquiryOrderListFragment.newInstance(orderType, indexType);
            inquiryOrderType = orderType;
        }
        return inquiryFragment;
    }

    OrderTypeListAdapter orderTypeAdapter;
    ArrayList<OrderTypeData.DataBean> orderTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzorder_layout);
        // After recreation the fragment manager puts back the fragments that were in
        // tz_order_content, but the cache fields start null. Removing those fragments first stops
        // a freshly added fragment from being stacked over a stale one.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored != null && restored.getId() == R.id.tz_order_content) {
                    restoredTransaction.remove(restored);
                }
            }
            restoredTransaction.commit();
        }
        orderTypeAdapter=new OrderTypeListAdapter();
        tzOrderTypeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        tzOrderTypeRecyclerview.setAdapter(orderTypeAdapter);
        // indexType keeps its "0" default unless the intent carries the extra. It must be set
        // before the first getInquiryFragment call, because that value is passed to the new
        // fragment.
        if (getIntent().hasExtra("indexType")) {
            indexType = getIntent().getStringExtra("indexType");
        }
        // When isLogin() is false, the login screen is started and no order types are requested,
        // so the list and the frame stay empty.
        if (isLogin()) {
            bindObservable(mAppClient.getOrderTypes(), new Action1<OrderTypeData>() {
                @Override
                public void call(OrderTypeData data) {
                    // Only a "0000" code with at least one type fills the list. Any other reply
                    // leaves the screen unchanged.
                    if (data.getCode().equals("0000")&&data.getData().size()>0) {
                        orderTypes.clear();
                        orderTypes.addAll(data.getData());
                        // The first type is marked as chosen to match the fragment shown below.
                        // That fragment comes from getInquiryFragment whatever the first type's
                        // order type value is.
                        orderTypes.get(0).setCheck(true);
                        orderTypeAdapter.notifyDataSetChanged();
                        OrderTypeData.DataBean dataBean = orderTypes.get(0);
                        Fragment fragment=getInquiryFragment(dataBean);
                        // Hide-then-add-or-show keeps one visible fragment in the frame: add is
                        // used the first time, show after the fragment was already attached and
                        // hidden.
                        if (currentFragment == null || currentFragment != fragment) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            if (currentFragment != null) {
                                transaction.hide(currentFragment);
                            }
                            if (!fragment.isAdded()) {
                                transaction.add(R.id.tz_order_content, fragment);
                            } else {
                                transaction.show(fragment);
                            }
                            currentFragment = fragment;
                            transaction.commit();
                        }
                    }
                }
            }, new ErrorAction(this));
        } else {
            startActivity(new Intent(this, MGNewLoginActivity.class));
        }

    }

    public class OrderTypeListAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_type, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            OrderTypeViewHolder typeViewHolder=(OrderTypeViewHolder)holder;
            // dataBean and position are captured when the row is bound. The click handler reads
            // them later, after notifyDataSetChanged may have rebound the row.
            final OrderTypeData.DataBean dataBean = orderTypes.get(position);
            typeViewHolder.tzOrderTypeTv.setText(dataBean.getOrderName());
            typeViewHolder.tzOrderTypeTv.setChecked(dataBean.isCheck());
            typeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only a tap on an unchosen row switches anything. Every flag is cleared and
                    // the tapped one is set, so exactly one row stays checked.
                    if (!dataBean.isCheck()) {
                        for(int j=0;j<orderTypes.size();j++){
                            orderTypes.get(j).setCheck(false);
                        }
                        orderTypes.get(position).setCheck(true);
                        orderTypeAdapter.notifyDataSetChanged();
                        // Order type "1" goes through getInquiryFragment, so a different DataBean
                        // rebuilds that fragment. Any value other than "1", "2" or "3" switches no
                        // fragment, yet the title below still changes.
                        switch (dataBean.getOrderType()) {
                            case "1":
                                Fragment fragment=getInquiryFragment(dataBean);
                                if (currentFragment == null || currentFragment != fragment) {
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    if (currentFragment != null) {
                                        transaction.hide(currentFragment);
                                    }
                                    if (!fragment.isAdded()) {
                                        transaction.add(R.id.tz_order_content, fragment);
                                    } else {
                                        transaction.show(fragment);
                                    }
                                    currentFragment = fragment;
                                    transaction.commit();
                                }
                                break;
                            case "2":
                                // Unlike the inquiry fragment, this one keeps the DataBean it was
                                // first built with, even if a later tap passes a different object
                                // of the same type.
                                if(chronicDiseaseFragment==null){
                                    chronicDiseaseFragment = TzChronicDiseaseOrderListFragment.newInstance(dataBean);
                                }
                                fragment=chronicDiseaseFragment;
                                if (currentFragment == null || currentFragment != fragment) {
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    if (currentFragment != null) {
                                        transaction.hide(currentFragment);
                                    }
                                    if (!fragment.isAdded()) {
                                        transaction.add(R.id.tz_order_content, fragment);
                                    } else {
                                        transaction.show(fragment);
                                    }
                                    currentFragment = fragment;
                                    transaction.commit();
                                }
                                break;
                            case "3":
                                if(recipeFragment==null){
                                    recipeFragment = TzRecipeOrderListFragment.newInstance(dataBean);
                                }
                                fragment=recipeFragment;
                                if (currentFragment == null || currentFragment != fragment) {
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    if (currentFragment != null) {
                                        transaction.hide(currentFragment);
                                    }
                                    if (!fragment.isAdded()) {
                                        transaction.add(R.id.tz_order_content, fragment);
                                    } else {
                                        transaction.show(fragment);
                                    }
                                    currentFragment = fragment;
                                    transaction.commit();
                                }
                                break;
                        }
                        // The title takes the chosen type's name only when the selection changed.
                        tzOrderTitleTv.setText(dataBean.getOrderName());
                    }
                    // These run on every row tap, including one on the already chosen row, so any
                    // tap closes the dropdown and unchecks the title.
                    tzOrderTitleTv.setChecked(false);
                    tzOrderTypeLl.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return orderTypes.size();
        }

        public class OrderTypeViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tz_order_type_tv)
            CheckedTextView tzOrderTypeTv;

            public OrderTypeViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Field initialisers run at construction, so this "0" is in place before onCreate reads the
     * intent, despite being declared last.
     */
    private String indexType = "0";


}

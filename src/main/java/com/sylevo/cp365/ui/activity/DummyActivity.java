/*
 * Shows a full-screen, four-page intro pager with a row of dot indicators, and leaves for
 * MainActivity either from the button on the last page or by dragging past the last page. onCreate
 * inflates the pages into pageViews, adds one indicator per page, sets the adapter and a page
 * listener, then reads the ViewPager's private edge-effect fields by reflection. The listener
 * keeps the indicators and the button in step with the selected page, and uses rightEdge to detect
 * the overscroll exit.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DummyActivity extends BaseActivity {

    @Bind(R.id.dummyactivity_vp)
    ViewPager viewPager;
    @Bind(R.id.container_ll)
    LinearLayout ll_container;
    @Bind(R.id.tv_dummy)
    TextView tv_dummy;

    EdgeEffectCompat rightEdge;
    private EdgeEffectCompat leftEdge;

    MyPagerAdapter pagerAdapter;

    List<View> pageViews = new ArrayList<View>();

    @OnClick(R.id.tv_dummy)
    public void jump(){
        openMainActivity();
    }

    /**
     * Serves the pre-inflated views in pageViews. Each view is its own key, so isViewFromObject is
     * an identity check and destroyItem just detaches the view for later reuse.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LayoutInflater inflater = getLayoutInflater();
        pageViews.add(inflater.inflate(R.layout.fragment_dummy, null));
        pageViews.add(inflater.inflate(R.layout.fragment_dummy2, null));
        pageViews.add(inflater.inflate(R.layout.fragment_dummy3, null));
        pageViews.add(inflater.inflate(R.layout.fragment_dummy4, null));

        // Adds one indicator per page in page order, so child i of ll_container stands for page i;
        // the first starts selected.
        for (int i = 0; i < pageViews.size(); i++){
            ImageView imageView = new ImageView(this);
            if (i == 0){
                imageView.setImageResource(R.drawable.dummy_select_true);
            } else {
                imageView.setImageResource(R.drawable.dummy_select_false);
            }
            imageView.setPadding(dip2px(6),0,dip2px(6),0);

            ll_container.addView(imageView);
        }

        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every indicator, then selects the one at position, which relies on
                // ll_container holding only these indicators. The button shows only on the last
                // page, e.g. position 3 of 4.
                for (int i = 0; i < pageViews.size(); i++){
                    ImageView view = (ImageView) ll_container.getChildAt(i);
                    view.setImageResource(R.drawable.dummy_select_false);
                    view.setPadding(dip2px(6),0,dip2px(6),0);
                }

                ImageView view = (ImageView) ll_container.getChildAt(position);
                view.setImageResource(R.drawable.dummy_select_true);
                view.setPadding(dip2px(6),0,dip2px(6),0);

                if (position == pageViews.size() -1){
                    tv_dummy.setVisibility(View.VISIBLE);
                } else {
                    tv_dummy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // A right-edge glow still running when the scroll state changes means the user
                // dragged past the last page, which exits to MainActivity. If reflection failed,
                // rightEdge is null and this exit never fires.
                if (rightEdge != null && !rightEdge.isFinished()) {
                    openMainActivity();
                    return;
                }
            }
        });

        try {
            // getDeclaredField looks only at the runtime class, so a ViewPager subclass or a
            // library without these fields throws; the exception is caught and both edges stay
            // null.
            Field mLeftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field mRightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (mLeftEdgeField != null && mRightEdgeField != null) {
                mLeftEdgeField.setAccessible(true);
                mRightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) mLeftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) mRightEdgeField.get(viewPager);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * finish() removes this screen, so Back from MainActivity does not return to the intro.
     */
    void openMainActivity(){
        Intent intent = new Intent(DummyActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}

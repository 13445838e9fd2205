/*
 * Full-screen viewer for a list of local pictures, with one pager fragment per path and an
 * "n/total" title. The current page is tracked so that the delete action removes the picture
 * shown. Each deletion removes that path, records its index, and rebuilds every fragment. Leaving
 * by the back key or the toolbar arrow returns the remaining paths and the recorded indexes to the
 * caller as the activity result. A one-time guide overlay is shown until it is tapped, and that
 * choice is saved in CaiboSetting under "isshowguide".
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.IHAppointInquiryShowBigPicFragment;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.ArrayList;
import java.util.List;

public class IHAppointmentInquiryShowBigPicActivity extends BaseActivity {
    /**
     * This is the same list object the pager adapter holds, so refilling it here and calling
     * notifyDataSetChanged is enough to change the pages.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    @Bind(R.id.myviewpager)
    ViewPager mViewPager;
    MyPagerAdapter pagerAdapter;
    /**
     * Page now shown; onPageSelected keeps it up to date, and deletePic removes the picture at
     * this index.
     */
    int currentIndex = 0;
    ArrayList<String> picPaths = new ArrayList<>();
    /**
     * Each entry is the index in picPaths at the moment of deletion, after any earlier deletions.
     * For example, deleting the first of [a, b, c] twice records 0 and 0 and leaves [c], so the
     * receiver must apply the removals in order.
     */
    ArrayList<Integer> deletedPicIndexes = new ArrayList<>();
    @Bind(R.id.toolbar_actionbar)
    public Toolbar mToolbar;

    @Bind(R.id.guide_ll)
    LinearLayout llGuide;

    @OnClick(R.id.delete_pic_tv)
    public void deletePic(){
        if (picPaths.size()>0){
            picPaths.remove(currentIndex);
            deletedPicIndexes.add(currentIndex);
            // Removing the last picture returns to the caller at once through onBackPressed.
            if (picPaths.size()==0){
                onBackPressed();
            }else {
                setActionBarTitleMethod(currentIndex+1+"/"+picPaths.size());
            }
            // Every fragment is rebuilt from the remaining paths, so page positions match picPaths
            // again.
            fragments.clear();
            for (int i=0;i<picPaths.size();i++){
                IHAppointInquiryShowBigPicFragment fragment = IHAppointInquiryShowBigPicFragment.newInstance(picPaths.get(i));
                fragments.add(fragment);
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.guide_ll)
    public void hiddenGuide(){
        llGuide.setVisibility(View.GONE);
        // Stored as false so the check in onCreate keeps the guide hidden on later visits.
        CaiboSetting.putBoolean(this,"isshowguide", false);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("picLocalList",picPaths);
        intent.putIntegerArrayListExtra("deletePicList",deletedPicIndexes);
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive the paths and deletions.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_inquiry_show_big_pic);
        FragmentManager fragmentManager  = getSupportFragmentManager();
        // The caller must supply "picLocalList". "nowIndex" defaults to 0 and sets both the
        // starting page and the title; for example, index 2 of 5 pictures gives "3/5".
        picPaths.addAll(getIntent().getStringArrayListExtra("picLocalList"));
        currentIndex = getIntent().getIntExtra("nowIndex",0);
        setActionBarTitleMethod(currentIndex+1+"/"+picPaths.size());
        for (int i=0;i<picPaths.size();i++){
            IHAppointInquiryShowBigPicFragment fragment = IHAppointInquiryShowBigPicFragment.newInstance(picPaths.get(i));
            fragments.add(fragment);
        }

        pagerAdapter = new MyPagerAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(pagerAdapter);
        if (CaiboSetting.getBooleanWithDefault(this, "isshowguide", true)) {
            llGuide.setVisibility(View.VISIBLE);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter.getCount() == 0 || pagerAdapter == null || picPaths.size()<=0) {
                    return;
                }else {
                    setActionBarTitleMethod(position+1+"/"+picPaths.size());
                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting page is applied only when it lies within the list.
        if (picPaths.size() >= currentIndex + 1){
            mViewPager.setCurrentItem(currentIndex);
        }
        // The toolbar's back arrow also goes through onBackPressed, so the result is returned
        // either way.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private FragmentManager fragmentManager = null;
        private List<Fragment> fragments = new ArrayList<Fragment>();

        public MyPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // Forces all pages to be recreated after a picture is deleted
        @Override
        public int getItemPosition(Object o) {
            return POSITION_NONE;
        }
    }
}

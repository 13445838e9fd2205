package com.sylevo.cp365.ui.fragment;

/**
 * The former home page; what remains in use is the callback its banner gave the host activity.
 */
public class HomeFirstPageFragmentNew extends BaseFragment {

    /**
     * Implemented by MainActivity: a banner selection opens the practice order tab.
     */
    public interface OnBannarSelectListener {
        void showPracticeOrder();
    }
}

/*
 * Pull-to-refresh frame with a classic header, set up the same way by every constructor, that
 * avoids starting a pull while the user swipes a ViewPager sideways. Once setViewPager has been
 * called, dispatchTouchEvent classifies each gesture as horizontal or vertical. Horizontal
 * gestures go down the plain dispatch path that skips the pull handling.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyHomePtrFrameLayout extends PtrFrameLayout {

	private ViewPager mViewPager;
	private float startX;
	private float startY;
	private int mTouchSlop;// 判定为翻页滑动的最小距离
	private boolean mIsHorizontalMove;
	private boolean isDeal;
	private PtrHeaderView mPtrClassicHeader;

	public MyHomePtrFrameLayout(Context context) {
		super(context);
		initViews();
	}

	public MyHomePtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MyHomePtrFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {

		// header
		setResistance(1.7f);
		setRatioOfHeaderHeightToRefresh(1.2f);
		setDurationToClose(200);
		setDurationToCloseHeader(1000);
		setPullToRefresh(false);
		setKeepHeaderWhenRefresh(true);

		// The header is both the header view and a UI handler, so it receives pull and refresh
		// state changes.
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
		setHeaderView(header);
		addPtrUIHandler(header);


	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (mViewPager == null) {

			return super.dispatchTouchEvent(event);

		} else {
			int action = event.getAction();
			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// 手指在拉动完成释放的时候需要内容允许拦截。
					requestDisallowInterceptTouchEvent(false);
					break;
			}
			switch (action) {
				// DOWN records the start point and falls through to reset the direction flags.
				case MotionEvent.ACTION_DOWN:
					startY = event.getY();
					startX = event.getX();
				case MotionEvent.ACTION_CANCEL:

				case MotionEvent.ACTION_UP:
					mIsHorizontalMove = false;
					isDeal = false;
					break;
				case MotionEvent.ACTION_MOVE:
					// Until a direction is decided the gesture counts as horizontal, so small
					// moves take the plain dispatch path. Example with a slop of 16: dx 20 and dy
					// 5 decides horizontal, dx 5 and dy 20 decides vertical, and equal distances
					// leave it undecided.
					if (!isDeal) {
						mIsHorizontalMove = true;
						float endY = event.getY();
						float endX = event.getX();
						float distanceY = Math.abs(endY - startY);
						float distanceX = Math.abs(endX - startX);
						if (distanceX == distanceY) {

						} else if (distanceX > mTouchSlop && distanceX > distanceY) {
							// X轴移动
							mIsHorizontalMove = true;
							isDeal = true;
						} else if (distanceY > mTouchSlop) {
							// Y轴移动
							mIsHorizontalMove = false;
							isDeal = true;
						}
					}
					break;
			}
			if (mIsHorizontalMove) {
				return dispatchTouchEventSupper(event);
			} else {
				return super.dispatchTouchEvent(event);
			}
		}
	}

	public PtrHeaderView getHeader() {
		return mPtrClassicHeader;
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		if (mViewPager == null) {
			throw new IllegalArgumentException("viewPager can not be null");
		}
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// The paging slop is set only here, and dispatchTouchEvent reads it only when the
		// ViewPager is non-null.
		mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
	}

}

package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * One-line ticker. After init, startScroll moves the text from the right edge leftwards until it
 * has passed the left edge, then starts over. The text keeps its spans (colours) because the
 * TextView draws it; only the scroll position changes.
 */
public class MGAutoScrollTextView extends TextView {
    private static final long FRAME_DELAY_MS = 16;

    private int viewWidth;
    private float textWidth;
    private float step;
    private float offset;
    private boolean scrolling;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            offset += step;
            // Restart once the whole text has left the view on the left side.
            if (offset > textWidth) {
                offset = -viewWidth;
            }
            scrollTo((int) offset, 0);
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public MGAutoScrollTextView(Context context) {
        super(context);
        setup();
    }

    public MGAutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public MGAutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    /**
     * Measures the current text. The view width falls back to the screen width when the view is
     * not laid out yet.
     */
    public void init(WindowManager windowManager) {
        textWidth = getPaint().measureText(getText().toString());
        viewWidth = getWidth();
        if (viewWidth == 0 && windowManager != null) {
            viewWidth = windowManager.getDefaultDisplay().getWidth();
        }
        step = getResources().getDisplayMetrics().density;
        offset = -viewWidth;
    }

    public void startScroll() {
        removeCallbacks(ticker);
        scrolling = true;
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        scrolling = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}

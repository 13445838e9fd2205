package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Horizontal ruler that is dragged or flung sideways under a fixed centre mark; the scale value
 * under the mark is reported to the listener on every change.
 * <p>
 * initViewParam(defaultValue, maxValue, model) sets the scale, which always starts at 0:
 * model MOD_TYPE_HALF (2) moves in steps of 0.5 with a labelled mark every 5; model MOD_TYPE_ONE
 * (10) moves in steps of 1 with a labelled mark every 10, the label showing the value divided by
 * 10 (a value in tenths, such as 365 for 36.5).
 */
public class TuneWheel extends View {
    public static final int MOD_TYPE_HALF = 2;
    public static final int MOD_TYPE_ONE = 10;

    private static final int LONG_MARK_EVERY = 10;

    private int modType = MOD_TYPE_ONE;
    /** Current position and largest position, counted in steps. */
    private int position;
    private int maxPosition = 100;

    private OnValueChangeListener listener;

    private final float density;
    private final float stepWidth;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private float lastX;
    /** Drag distance not yet turned into whole steps. */
    private float pendingDx;
    private int lastScrollerX;

    public TuneWheel(Context context) {
        this(context, null);
    }

    public TuneWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuneWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        stepWidth = 8 * density;
        markPaint.setColor(Color.parseColor("#999999"));
        markPaint.setStrokeWidth(1 * density);
        centrePaint.setColor(Color.parseColor("#2bc3a4"));
        centrePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * Puts the mark on defaultValue of a scale from 0 to maxValue, in the given model. Values out
     * of range are clamped.
     */
    public void initViewParam(int defaultValue, int maxValue, int model) {
        modType = model == MOD_TYPE_HALF ? MOD_TYPE_HALF : MOD_TYPE_ONE;
        int factor = modType == MOD_TYPE_HALF ? 2 : 1;
        maxPosition = (int) Math.min(Integer.MAX_VALUE, Math.max(0L, (long) maxValue * factor));
        position = (int) Math.max(0L, Math.min(maxPosition, (long) defaultValue * factor));
        scroller.forceFinished(true);
        pendingDx = 0;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float currentValue() {
        return modType == MOD_TYPE_HALF ? position / 2f : position;
    }

    private String labelFor(int markPosition) {
        if (modType == MOD_TYPE_HALF) {
            return String.valueOf(markPosition / 2);
        }
        return String.valueOf(markPosition / 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (60 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centreX = width / 2f;
        float longMark = height * 0.45f;
        float shortMark = height * 0.25f;
        int visibleSteps = (int) (centreX / stepWidth) + 1;

        for (int i = -visibleSteps; i <= visibleSteps; i++) {
            long markPosition = (long) position + i;
            if (markPosition < 0 || markPosition > maxPosition) {
                continue;
            }
            float x = centreX + i * stepWidth;
            if (markPosition % LONG_MARK_EVERY == 0) {
                canvas.drawLine(x, 0, x, longMark, markPaint);
                canvas.drawText(labelFor((int) markPosition), x, longMark + textPaint.getTextSize() + 4 * density, textPaint);
            } else {
                canvas.drawLine(x, 0, x, shortMark, markPaint);
            }
        }
        canvas.drawLine(0, 0, width, 0, markPaint);
        canvas.drawLine(centreX, 0, centreX, longMark + 4 * density, centrePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                pendingDx = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getX() - lastX);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerX = 0;
                    scroller.fling(0, 0, velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            moveBy(x - lastScrollerX);
            lastScrollerX = x;
            // Nothing left to move past either end of the scale.
            if ((position == 0 && scroller.getFinalX() > 0)
                    || (position == maxPosition && scroller.getFinalX() < 0)) {
                scroller.forceFinished(true);
            }
            invalidate();
        }
    }

    /**
     * Dragging the ruler to the right moves the mark to smaller values.
     */
    private void moveBy(float dx) {
        pendingDx += dx;
        int steps = (int) (pendingDx / stepWidth);
        if (steps == 0) {
            return;
        }
        pendingDx -= steps * stepWidth;
        int newPosition = (int) Math.max(0L, Math.min(maxPosition, (long) position - steps));
        if (newPosition != position) {
            position = newPosition;
            invalidate();
            if (listener != null) {
                listener.onValueChange(currentValue());
            }
        }
    }

    public interface OnValueChangeListener {
        /**
         * The value under the mark: a multiple of 0.5 in MOD_TYPE_HALF, a whole number in
         * MOD_TYPE_ONE.
         */
        void onValueChange(float value);
    }
}

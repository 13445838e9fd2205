package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;

/**
 * Line chart of one value per point under a row of x-axis labels. Values are strings; an empty or
 * unparsable one leaves a gap in the line. The y axis runs from 0 to the largest value rounded up
 * to a multiple of 50 (at least 150), with a dashed grid line every fifth of that range.
 */
public class ChartView extends View {
    private static final int GRID_ROWS = 5;

    private int count;
    private String[] xLabels = new String[0];
    private String[] values = new String[0];

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public ChartView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.parseColor("#dddddd"));
        axisPaint.setStrokeWidth(1 * density);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#2bc3a4"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.parseColor("#2bc3a4"));
    }

    /**
     * count is the number of points to plot, taken from the start of values. The labels are
     * spread over the x axis on their own, so there can be more labels than points.
     */
    public void setInfo(int count, String[] xLabels, String[] values) {
        this.xLabels = xLabels == null ? new String[0] : xLabels;
        this.values = values == null ? new String[0] : values;
        this.count = Math.min(count, this.values.length);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (200 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 36 * density;
        float right = getWidth() - 16 * density;
        float top = 16 * density;
        float bottom = getHeight() - 24 * density;
        if (right <= left || bottom <= top) {
            return;
        }

        float max = 0;
        Float[] parsed = new Float[count];
        for (int i = 0; i < count; i++) {
            parsed[i] = parse(values[i]);
            if (parsed[i] != null && parsed[i] > max) {
                max = parsed[i];
            }
        }
        int axisMax = Math.max(150, (int) Math.ceil(max / 50f) * 50);

        // Horizontal grid lines with their values on the left
        for (int row = 0; row <= GRID_ROWS; row++) {
            float y = bottom - (bottom - top) * row / GRID_ROWS;
            canvas.drawLine(left, y, right, y, axisPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(String.valueOf(axisMax * row / GRID_ROWS), left - 4 * density, y + 4 * density, textPaint);
        }

        // x labels, evenly spread
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xLabels.length; i++) {
            if (xLabels[i] != null) {
                canvas.drawText(xLabels[i], xFor(i, xLabels.length, left, right), getHeight() - 6 * density, textPaint);
            }
        }

        // The line, broken where a value is missing
        Path path = new Path();
        boolean penDown = false;
        float radius = 3 * density;
        for (int i = 0; i < count; i++) {
            if (parsed[i] == null) {
                penDown = false;
                continue;
            }
            float x = xFor(i, Math.max(count, xLabels.length), left, right);
            float y = bottom - (bottom - top) * Math.min(parsed[i], axisMax) / axisMax;
            if (penDown) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                penDown = true;
            }
            canvas.drawCircle(x, y, radius, pointPaint);
        }
        canvas.drawPath(path, linePaint);
    }

    private static float xFor(int index, int slots, float left, float right) {
        if (slots <= 1) {
            return (left + right) / 2;
        }
        return left + (right - left) * index / (slots - 1);
    }

    private static Float parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Float.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

/*
 * Places seven vertical markers across a bounding rectangle and turns their positions into
 * results: interval values from pairs of marker x positions, and per-channel amplitude differences
 * from samples taken under the markers. It then draws the markers, an optional selection box and
 * the text results on a Canvas. The constructor spaces the markers evenly and calls calculate.
 * Markers are public and draw never recalculates, so whoever moves a marker must call calculate
 * again before the next draw, or the text shows stale values. Sample data comes from MeasureSource
 * and scaling from the EcgLayout settings.
 */
package com.dallatec.core.measure;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dallatec.view.EcgProtocol;
import com.dallatec.view.EcgLayout;

public final class EcgMeasureView {
    /**
     * Always seven markers, with fixed roles in calculate: 0–1 gives P, 0–2 gives PR, 2–4 gives
     * QRS, 3 minus 2 gives the QRS amplitude and 5 minus 4 gives the ST amplitude; marker 6 is
     * only drawn.
     */
    public Marker[] markers;
    public Rect bounds;
    public Rect selectionRect;
    EcgLayout settings;
    MeasureSource source;
    public int scale = 100;
    /**
     * -1 means nothing is selected; isSelected accepts only 0 to 6.
     */
    public int selectedIndex = -1;
    /**
     * Index of the marker that draw paints blue; it must stay within 0 to 6 or draw indexes past
     * the array.
     */
    public int activeMarker = 3;
    Paint paint = new Paint();
    float[] qrsAmplitudes;
    float[] stAmplitudes;
    /**
     * Inserted after P, PR and QRS in the interval caption built by draw.
     */
    String label = "间期";
    int pValue = 0;
    int prValue = 0;
    int qrsValue = 0;

    public EcgMeasureView(EcgLayout ecgLayout, Rect rect, MeasureSource measureSource) {
        source = measureSource;
        bounds = rect;
        selectionRect = new Rect();
        settings = ecgLayout;
        markers = new Marker[7];
        // Both arrays are sized to the channel count, and the per-channel loops in calculate and
        // draw run over stAmplitudes.length.
        qrsAmplitudes = new float[source.getMeasureChannelsNum()];
        stAmplitudes = new float[source.getMeasureChannelsNum()];
        // Truncates 5 times the metrics scale; for example, a scale of 1.5 gives 7.
        scale = (int) (5.0f * settings.metrics.getScale());
        int left = bounds.left;
        // Dividing by 8 places the seven markers at 1/8 to 7/8 of the width; with left 0 and width
        // 800 they sit at 100, 200, …, 700, and any remainder of the division is dropped.
        int step = bounds.width() / 8;
        for (int index = 0; index < markers.length; index++) {
            markers[index] = new Marker();
            markers[index].position = (index + 1) * step + left;
        }
        // Runs calculate here so the first draw already has values to show.
        calculate();
    }

    /**
     * Scales a raw sample difference by config.resolution / 1000; with a resolution of 5, a
     * difference of 200 becomes 1.0.
     */
    private float toTime(int i) {
        return (float) ((double) i * (this.settings.config.resolution / 1000.0f));
    }

    /**
     * Uses the marker's x position directly as the sample offset. Positions that are negative or
     * at least getMeasureSingleChannelWidth return the 5000 sentinel instead of a sample.
     */
    private int getMarkerValue(Marker marker, int channel) {
        int measureSingleChannelWidth;
        // 5000 marks a position outside the sampled range
        int outOfRange = 5000;
        int position = marker.position;
        if (position >= source.getMeasureSingleChannelWidth() || position < 0) {
            return outOfRange;
        }
        measureSingleChannelWidth = (int) source.getSample(channel, position);
        return measureSingleChannelWidth;
    }

    /**
     * The Paint is shared, so each step sets its own colour before drawing. Every marker line is
     * drawn black over the full height, the active one is drawn again in blue on top, then the
     * gray selection box, the per-channel amplitude rows and the interval caption follow.
     */
    public final void draw(Canvas canvas) {
        int i;
        int top = bounds.bottom;
        int top2 = bounds.top;
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.STROKE);
        for (i = 0; i < markers.length; i++) {
            canvas.drawLine((float) markers[i].position, (float) top2, (float) markers[i].position, (float) top, this.paint);
        }
        i = markers[this.activeMarker].position;
        this.paint.setColor(Color.BLUE);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine((float) i, (float) top2, (float) i, (float) top, this.paint);
        if (isSelected()) {
            this.paint.setColor(Color.GRAY);
            canvas.drawRect(selectionRect, this.paint);
        }
        this.paint.setColor(Color.CYAN);
        // Rows are spaced at twice rowHeight, truncated to int; the first row sits two row heights
        // below bounds.top plus offsetY.
        int rowSpacing = (int) (((double) this.settings.rowHeight) * 2.0d);
        top2 += rowSpacing;
        this.paint.setTextSize(30.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        int offsetY = this.source.getmOffsetY();
        int top3 = (bounds.top + offsetY) + 10;
        int height = bounds.height() + offsetY;
        String[] leadNames = EcgProtocol.EcgMode.getLeadNames(settings.config.ecgMode);
        for (int channel = 0; channel < stAmplitudes.length; channel++) {
            i = (top2 + offsetY) + (channel * rowSpacing);
            // A row is drawn only if its baseline lies within one rowHeight of 0 and of height -
            // top3. For example, with top 0, a bounds height of 600, offsetY 0 and rowHeight 40:
            // spacing is 80 and the limit is 590, so a row at 560 is drawn (520 ≤ 590) and a row
            // at 640 is skipped (600 > 590).
            if (((double) i) + ((double) this.settings.rowHeight) >= 0.0d && ((double) i) - ((double) this.settings.rowHeight) <= ((double) (height - top3))) {
                // leadNames is indexed by channel, so it must hold at least as many names as there
                // are channels.
                String amplitudeText = new StringBuilder(String.valueOf(leadNames[channel])).append(": QRS[").append(this.qrsAmplitudes[channel]).append("mV],ST[").append(this.stAmplitudes[channel]).append("mV]").toString();
                this.paint.setColor(Color.WHITE);
                // The white copy is shifted one pixel right and down, and the red copy is drawn
                // over it, which gives the text a shadow.
                canvas.drawText(amplitudeText, (float) ((bounds.left + 1) + (bounds.width() / 2)), (float) (i + 1), this.paint);
                this.paint.setColor(Color.RED);
                canvas.drawText(amplitudeText, (float) (bounds.left + (bounds.width() / 2)), (float) i, this.paint);
            }
        }
        String intervalText = "P" + this.label + "：" + this.pValue + ",PR" + this.label + ":" + this.prValue + ",QRS" + this.label + "：" + this.qrsValue;
        float left = (float) (bounds.left + (bounds.width() / 2));
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
        // The caption baseline is bounds.bottom, so the text sits just above the lower edge, again
        // with a white shadow under the red text.
        canvas.drawText(intervalText, 1.0f + left, (float) (bounds.bottom + 1), this.paint);
        this.paint.setColor(Color.RED);
        canvas.drawText(intervalText, left, (float) bounds.bottom, this.paint);
    }

    public final boolean isSelected() {
        // The bound of 7 matches the marker count.
        return this.selectedIndex >= 0 && this.selectedIndex < 7;
    }

    public final boolean contains(int x, int y) {
        // selectionRect is created in the constructor, so the null branch applies only if a caller
        // replaces the public field with null.
        return this.selectionRect == null ? false : this.selectionRect.contains(x, y);
    }

    /**
     * Intervals come from Marker.intervalBetween as rounded values. An amplitude is forced to 0
     * when either of its two markers lies outside the sampled range.
     */
    public final void calculate() {
        this.pValue = Marker.intervalBetween(this.markers[0], this.markers[1], this.settings);
        this.prValue = Marker.intervalBetween(this.markers[0], this.markers[2], this.settings);
        this.qrsValue = Marker.intervalBetween(this.markers[2], this.markers[4], this.settings);
        int length = this.stAmplitudes.length;
        for (int i = 0; i < length; i++) {
            int markerValue = getMarkerValue(this.markers[3], i);
            int markerValue2 = getMarkerValue(this.markers[2], i);
            int markerValue3 = getMarkerValue(this.markers[5], i);
            int markerValue4 = getMarkerValue(this.markers[4], i);
            int qrsDelta = (markerValue == 5000 || markerValue2 == 5000) ? 0 : markerValue - markerValue2;
            int stDelta = (markerValue3 == 5000 || markerValue4 == 5000) ? 0 : markerValue3 - markerValue4;
            // Casting to int truncates toward zero at three decimals; 1.23456 becomes 1.234 and
            // -0.0019 becomes -0.001.
            this.qrsAmplitudes[i] = ((int) (toTime(qrsDelta) * 1000.0f)) / 1000.0f;
            this.stAmplitudes[i] = ((int) (toTime(stDelta) * 1000.0f)) / 1000.0f;
        }
    }
}

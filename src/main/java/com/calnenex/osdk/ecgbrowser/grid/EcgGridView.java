package com.calnenex.osdk.ecgbrowser.grid;

import android.graphics.Paint;

import java.util.ArrayList;

public final class EcgGridView extends GridBase {
    public int width;
    public int height;
    public int top;
    public int bottom;
    public float xStep = (float) 0;
    public float yStep = (float) 0;
    public int originX = 0;
    public int originY = 0;
    public ArrayList minorLines = new ArrayList<>();
    public ArrayList majorLines = new ArrayList<>();
    public Paint gridPaint = new Paint();

    /**
     * xStep and yStep must be above zero: a zero step makes the float count Infinity, which casts
     * to Integer.MAX_VALUE.
     */
    public final void buildGridLines() {
        int ix;
        int columnCount;
        float y;
        int ix1;
        synchronized (this.minorLines) {
            this.minorLines.clear();
            int rowCount = (int) (((float) this.height) / this.yStep);
            columnCount = (int) (((float) this.width) / this.xStep);
            // The minor pass never changes ix, so the major vertical loop below starts from 1.
            ix = 1;
            // Starts at 1, so no line sits on top; height 100 and yStep 10 give rows at top+10 to
            // top+100, kept only up to bottom.
            for (int i = 1; i <= rowCount; i++) {
                y = (((float) i) * this.yStep) + ((float) this.top);
                if (y >= ((float) this.top) && y <= ((float) this.bottom)) {
                    GridLine line = new GridLine(0.0f, y, (float) this.width, y);
                    this.minorLines.add(line);
                }
            }
            // Unlike rows, x is neither offset nor clipped.
            for (ix1 = 1; ix1 <= columnCount; ix1++) {
                float x = ((float) ix1) * this.xStep;
                GridLine line2 = new GridLine(x, (float) this.top, x, (float) this.bottom);
                this.minorLines.add(line2);
            }
        }
        // Major lines are drawn every fifth grid step
        synchronized (this.majorLines) {
            this.majorLines.clear();
            int rowCount2 = (int) (((float) this.height) / this.yStep);
            columnCount = (int) (((float) this.width) / this.xStep);
            // Integer division drops a partial block: 12 rows give major rows 5 and 10.
            for (int i2 = 1; i2 <= rowCount2 / 5; i2++) {
                y = ((float) (i2 * 5)) * this.yStep;
                y += (float) this.top;
                if (y >= ((float) this.top) && y <= ((float) this.bottom)) {
                    GridLine line3 = new GridLine(0.0f, y, (float) this.width, y);
                    this.majorLines.add(line3);
                }
            }
            while (ix <= columnCount / 5) {
                float x2 = ((float) (ix * 5)) * this.xStep;
                GridLine line4 = new GridLine(x2, (float) this.top, x2, (float) this.bottom);
                this.majorLines.add(line4);
                ix++;
            }
        }
    }

}

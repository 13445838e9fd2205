/*
 * Turns the grid's pixel size, vertical band (top to bottom) and step sizes into line segments for
 * drawing: minorLines gets one line per step and majorLines one line per fifth step.
 * buildGridLines clears and refills each list while holding that list's own lock, so a reader that
 * locks the same list sees either the whole old set or the whole new set. The size fields must be
 * set and xStep and yStep must be positive before the call, since the line counts come from
 * dividing width and height by them.
 */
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
    /**
     * Both lists hold GridLine segments, are rebuilt whole on each call and also serve as their
     * own lock objects.
     */
    public ArrayList minorLines = new ArrayList<>();
    public ArrayList majorLines = new ArrayList<>();
    public Paint gridPaint = new Paint();

    public final void buildGridLines() {
        int majorColumn;
        int columnCount;
        float y;
        int column;
        synchronized (this.minorLines) {
            this.minorLines.clear();
            // Counts are floored, so height 95 with yStep 10 gives 9 rows.
            int rowCount = (int) (((float) this.height) / this.yStep);
            columnCount = (int) (((float) this.width) / this.xStep);
            // The minor pass never changes majorColumn, so the major vertical loop below starts
            // from 1.
            majorColumn = 1;
            for (int row = 1; row <= rowCount; row++) {
                // Rows are offset by top and kept only inside top..bottom; with top 20, bottom
                // 100, height 100 and yStep 10, rows at 30..120 are computed and those at 110 and
                // 120 are dropped.
                y = (((float) row) * this.yStep) + ((float) this.top);
                if (y >= ((float) this.top) && y <= ((float) this.bottom)) {
                    GridLine line = new GridLine(0.0f, y, (float) this.width, y);
                    this.minorLines.add(line);
                }
            }
            for (column = 1; column <= columnCount; column++) {
                // Vertical lines start from x 0 with no offset or filter; the floored count keeps
                // the last x at or below width.
                float x = ((float) column) * this.xStep;
                GridLine line2 = new GridLine(x, (float) this.top, x, (float) this.bottom);
                this.minorLines.add(line2);
            }
        }
        // Major lines are drawn every fifth grid step
        synchronized (this.majorLines) {
            this.majorLines.clear();
            int rowCount2 = (int) (((float) this.height) / this.yStep);
            columnCount = (int) (((float) this.width) / this.xStep);
            for (int majorRow = 1; majorRow <= rowCount2 / 5; majorRow++) {
                // With rowCount2 10 and yStep 10, majorRow runs 1..2, giving y at top+50 and
                // top+100 before the band check.
                y = ((float) (majorRow * 5)) * this.yStep;
                y += (float) this.top;
                if (y >= ((float) this.top) && y <= ((float) this.bottom)) {
                    GridLine line3 = new GridLine(0.0f, y, (float) this.width, y);
                    this.majorLines.add(line3);
                }
            }
            while (majorColumn <= columnCount / 5) {
                float x2 = ((float) (majorColumn * 5)) * this.xStep;
                GridLine line4 = new GridLine(x2, (float) this.top, x2, (float) this.bottom);
                this.majorLines.add(line4);
                majorColumn++;
            }
        }
    }

}

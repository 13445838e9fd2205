/*
 * Renders ECG samples onto a white landscape A4 bitmap at 150 dpi, laid out like a printed strip
 * chart. drawEcg creates a private instance only to hold the pixels-per-millimetre scale. It then
 * draws a dotted millimetre grid and a border, followed by six traces of up to 2000 samples, each
 * with a calibration pulse and a label beside it. Positions are worked out in millimetres and
 * multiplied by pixelsPerMm just before drawing; every trace uses 0.125 mm per sample and 0.01 mm
 * per sample unit.
 */
package com.sylevo.cp365.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcgRender {

    private int dpi = 0;
    /**
     * 150 / 25.4 gives about 5.906 pixels per millimetre; every millimetre coordinate is
     * multiplied by this value.
     */
    private float pixelsPerMm = 0;

    private EcgRender() {
        dpi = 150;
        pixelsPerMm = (float) dpi / (float) 25.4;
    }

    /**
     * 绘制A4纸张上的心电波形
     *
     * @param drawData
     * @return
     */
    public static Bitmap drawEcg(int[] drawData) {
        EcgRender ecgRender = new EcgRender();

        // 横向297mm, 纵向210mm，将此画布当作A4纸张
        Bitmap ecgImage = Bitmap.createBitmap(
                (int) (ecgRender.pixelsPerMm * 297),
                (int) (ecgRender.pixelsPerMm * 210), Bitmap.Config.RGB_565);
        // Shared paint: drawGrid uses it for the border and resets it, and each trace resets it
        // again before setting its own style.
        Paint painBlack = new Paint();
        Canvas canvasEcg = new Canvas(ecgImage);
        canvasEcg.drawColor(Color.WHITE);

        int sideWidthMm = 5; // 框边距为5mm
        // 5 mm × 5.906 truncates to a 29 px margin, used on all four sides.
        int boxLeftLocation = (int) (sideWidthMm * ecgRender.pixelsPerMm);
        int boxTopLocation = (int) (sideWidthMm * ecgRender.pixelsPerMm);
        // 打印边框宽度=纸张宽度-左边框-右边框；边框高度=纸张高度-上边框-下边框
        int boxWidth = ecgImage.getWidth() - boxLeftLocation - boxLeftLocation;
        // At 150 dpi the bitmap is 1754 × 1240 px, so the inner box is 1754 − 58 = 1696 px wide
        // and 1240 − 58 = 1182 px high.
        int boxHeight = ecgImage.getHeight() - boxTopLocation - boxTopLocation;
        // 换算为打印边框右、下边界的坐标（像素级）
        boxWidth = boxWidth + boxLeftLocation;
        // From here both values hold edge coordinates, not sizes: the right edge is at 1725 px and
        // the bottom edge at 1211 px, which is what drawGrid expects.
        boxHeight = boxHeight + boxTopLocation;
        // 绘制网格线
        drawGrid(canvasEcg, boxLeftLocation, boxWidth, boxTopLocation,
                boxHeight, ecgRender.pixelsPerMm, painBlack);

        // Six rows of 2000 samples cover indexes 0 to 11999; at 200 samples per second each row is
        // 10 s, and at 0.125 mm per sample it is 250 mm long.
        for (int i = 0; i < 6; i++) {

            // 准备绘图数据
            int length = 200 * 10;// 有效数据
            int from = i * length;
            int to = from + length;
            if (to > 12000) {
                to = 12000;
            }
            // copyOfRange pads with zeros once to passes the end of drawData, which draws a flat
            // tail, and throws ArrayIndexOutOfBoundsException if from lies beyond the end; six
            // full rows need 12000 values.
            int[] lastAppear = Arrays.copyOfRange(drawData, from, to);
            // 从纵向上来说，每条曲线起始位置的y坐标（毫米）
            int y = (i + 1) * 30;

            // Each trace starts 25 mm from the left, right after the calibration pulse; its 250 mm
            // therefore ends at 275 mm, inside the border at about 292 mm.
            int x = (int) (ecgRender.pixelsPerMm * 25);
            // Rows sit 30 mm apart, with baselines at 30, 60 … 180 mm; this pixel y is the zero
            // line for the row's samples.
            int yPixel = (int) (ecgRender.pixelsPerMm * y);

            // 绘制心电曲线
            painBlack.reset();
            painBlack.setStyle(Paint.Style.FILL);
            painBlack.setColor(Color.BLACK);
            painBlack.setStrokeWidth(1f);
            float[] lines = ecgRender.toLines(lastAppear, x, yPixel);
            canvasEcg.drawLines(lines, painBlack);

            // 绘制方波定标
            int top = y - 10;
            Paint painBlueDot = new Paint();
            painBlueDot.reset();
            painBlueDot.setStyle(Paint.Style.FILL);
            painBlueDot.setColor(Color.BLACK);
            painBlueDot.setStrokeWidth(1f);
            // The pulse runs flat from 20 to 21.5 mm, rises 10 mm to top = y − 10 (1 mV at the 10
            // mm/mV scale printed in the header), runs 2 mm across, drops back, then runs flat to
            // 25 mm, where the trace begins.
            ecgRender.drawScaledLine(20, y, 21.5f, y, canvasEcg, painBlueDot);
            ecgRender.drawScaledLine(21.5f, y, 21.5f, top, canvasEcg,
                    painBlueDot);
            ecgRender.drawScaledLine(21.5f, top, 23.5f, top, canvasEcg,
                    painBlueDot);
            ecgRender.drawScaledLine(23.5f, y, 23.5f, top, canvasEcg,
                    painBlueDot);
            ecgRender.drawScaledLine(23.5f, y, 25f, y, canvasEcg, painBlueDot);

            // 绘制导联文字
            String text = "ECG";
            // Right-aligned so the label ends at the 20 mm mark where the pulse starts, 5 mm above
            // the baseline.
            ecgRender.drawText(canvasEcg, text, 20, y - 10 + 5, Paint.Align.RIGHT);
        }

        // 打印结束，返回
        ecgRender.drawText(canvasEcg, "25.0 mm/s 10.0 mm/mV", 280, 10,
                Paint.Align.RIGHT);
        return ecgImage;
    }

    /**
     * 将逻辑尺寸（毫米）按当前分辨率乘以比例调整后再画线
     *
     * @param logicDX1    起点
     * @param logicDY1
     * @param logicDX2    终点
     * @param logicDY2
     * @param ecgCanvasGO
     * @param paint
     */
    private void drawScaledLine(float logicDX1, float logicDY1,
                                float logicDX2, float logicDY2, Canvas ecgCanvasGO, Paint paint) {

        // Both endpoints are converted from millimetres; for example 21.5 mm becomes about 127 px.
        float twipDX = pixelsPerMm * logicDX1;
        float twipDY = pixelsPerMm * logicDY1;
        float twipX = pixelsPerMm * logicDX2;
        float twipY = pixelsPerMm * logicDY2;
        ecgCanvasGO.drawLine(twipDX, twipDY, twipX, twipY, paint);
    }

    /**
     * 绘制打印网格
     *
     * @param ecgCanvasGO   画布
     * @param dLeft         画布上打印边框左顶点横坐标
     * @param dRight        画布上打印边框右顶点横坐标
     * @param dTop          画布上打印边框上顶点纵坐标
     * @param dBottom       画布上打印边框下顶点纵坐标
     * @param pixelsPerMm   每毫米换算像素数
     * @param boxPaint      画框使用的画笔
     */
    private static void drawGrid(Canvas ecgCanvasGO, float dLeft,
                                 float dRight, float dTop, float dBottom, float pixelsPerMm,
                                 Paint boxPaint) {
        // 网格使用的黑色小点画笔
        Paint smallDotPaint = new Paint();
        smallDotPaint.setColor(Color.BLACK);
        smallDotPaint.setStrokeWidth(pixelsPerMm * 0.1f);
        // 整个打印区域的大小
        float dWidth = dRight - dLeft;
        float dHeight = dBottom - dTop;
        // 循环从左到右画纵向点线，每毫米一条
        int lineIndex = 0;
        // Positions step by one millimetre in float, so column n sits at dLeft + n × 5.906 px;
        // across the 1696 px box this gives about 288 columns.
        for (float xPos = dLeft; xPos <= dRight; xPos += pixelsPerMm, lineIndex++) {
            if (xPos > 0) {
                float scaleFactor = 0f;// 间隔，用于控制点线的间距
                if (lineIndex % 5 == 0) { // 每5毫米一条主网格线，点间距0.5mm
                    scaleFactor = 0.5f;
                } else { // 次网格线，点间距1mm
                    scaleFactor = 1f;
                }
                drawDotColumn(ecgCanvasGO, xPos, dTop, dHeight, pixelsPerMm,
                        scaleFactor, smallDotPaint);
            }
        }
        // 循环从上到下画横向点线，每5毫米一条
        lineIndex = 0;
        // Rows also step by a millimetre but only every fifth one is drawn; the minor horizontal
        // positions come from the column dots instead.
        for (float yPos = dTop; yPos <= dBottom; yPos += pixelsPerMm, lineIndex++) {
            if (yPos > 0) {
                if (lineIndex % 5 == 0) {
                    drawDotRow(ecgCanvasGO, dLeft, yPos, dWidth, pixelsPerMm,
                            smallDotPaint);
                }
            }
        }


        // 最后绘制边框
        boxPaint.reset();
        boxPaint.setColor(Color.BLACK);
        // A 0.5 mm border stroke, about 2.95 px, centred on the box edges; it is drawn after the
        // dots so it covers them.
        boxPaint.setStrokeWidth(pixelsPerMm * 0.5f);
        boxPaint.setStyle(Paint.Style.STROKE);
        ecgCanvasGO.drawRect(dLeft, dTop, dRight, dBottom, boxPaint);
        // Reset so the shared paint carries no stroke settings back into drawEcg.
        boxPaint.reset();
    }

    /**
     * 绘制一行小点
     *
     * @param ecgCanvasGO 画布
     * @param x           起点横坐标
     * @param y           该行的纵坐标
     * @param width       该行的宽度
     * @param pixelsPerMm 单位毫米对应像素数
     * @param boxPaint    画笔
     */
    private static void drawDotRow(Canvas ecgCanvasGO, float x, float y,
                                   float width, float pixelsPerMm, Paint boxPaint) {
        float dotIntervalFactor = 1f;// 间隔，用于控制点线的间距
        float baseInterval = pixelsPerMm;
        dotIntervalFactor = 0.5f;
        // Fixed 0.5 mm spacing, about 2.95 px; the end bound is exclusive, so no dot falls on the
        // far edge.
        float dDotIntervel = baseInterval * dotIntervalFactor;
        // 记录遍历结束的阈值
        float dRightBottom = x + width;
        List<Float> dotXLocations = new ArrayList<Float>();
        for (float dx = x; dx < dRightBottom; dx += dDotIntervel) {
            dotXLocations.add(dx);
        }
        int length = dotXLocations.size(); // 点的个数
        if (length > 0) {
            // drawPoints takes interleaved x, y pairs, so the array holds two floats per dot.
            float[] points = new float[length * 2];
            for (int i = 0; i < length; i++) {
                points[i * 2] = dotXLocations.get(i);
                points[i * 2 + 1] = y;
            }

            ecgCanvasGO.drawPoints(points, boxPaint);
        }

    }

    /**
     * 绘制一列小点
     *
     * @param ecgCanvasGO 画布
     * @param x           该列的横坐标
     * @param y           起点纵坐标
     * @param length      绘制小点序列的高度
     * @param pixelsPerMm 单位毫米对应像素数
     * @param boxPaint    画笔
     */
    private static void drawDotColumn(Canvas ecgCanvasGO, float x, float y,
                                      float length, float pixelsPerMm, float facotr, Paint boxPaint) {
        // 间隔，用于控制点线的间距
        float baseInterval = pixelsPerMm;
        // The caller's factor sets the spacing: 0.5 for major columns, about 2.95 px, and 1 for
        // minor ones, about 5.9 px.
        float dDotIntervel = baseInterval * facotr;
        // 记录遍历结束的阈值
        float dRightBottom = y + length;
        List<Float> dotYLocations = new ArrayList<Float>();
        for (float dy = y; dy < dRightBottom; dy += dDotIntervel) {
            dotYLocations.add(dy);
        }
        int length2 = dotYLocations.size(); // 点的个数
        if (length2 > 0) {
            float[] points = new float[length2 * 2];
            for (int i = 0; i < length2; i++) {
                float value = dotYLocations.get(i);
                points[i * 2] = x;
                points[i * 2 + 1] = value;
            }

            ecgCanvasGO.drawPoints(points, boxPaint);
        }
    }

    /**
     * 在指定位置绘制指定文本
     *
     * @param ecgCanvasGO 绘图画布
     * @param sText       文本字符串
     * @param logicDX     指定打印所在位置的逻辑横尺寸数（毫米）
     * @param logicDY     指定打印所在位置逻辑纵尺寸数（毫米）
     * @param align       对齐设置：左对齐、居中、右对齐
     */
    private void drawText(Canvas ecgCanvasGO, String sText, float logicDX,
                          float logicDY, Paint.Align align) {
        Paint paint = new Paint();
        // Text height is 5 mm, about 29.5 px; the position is the baseline point that the
        // alignment refers to.
        paint.setTextSize(pixelsPerMm * 5);
        paint.setTextAlign(align);
        ecgCanvasGO.drawText(sText, pixelsPerMm * logicDX, pixelsPerMm
                * logicDY, paint);
    }

    /**
     * 将心电数组及位置信息转换为线段坐标数组用于drawLines画心电曲线
     * （走纸速度25mm/s，电压增益10mm/mV）
     *
     * @param data        心电数据
     * @param x           起始位置x
     * @param y           起始位置y
     * @return
     */
    private float[] toLines(int[] data, float x, float y) {
        // 25 mm/s divided by 200 samples per second gives 0.125 mm per sample, about 0.74 px.
        float timeInterval = (float) 25 / (float) 200 * pixelsPerMm; // 单个心电数据间宽度
        // 0.01 mm per data unit, so a value of 1000 moves the trace 10 mm, about 59 px.
        float voltageInterval = 0.010000001F * pixelsPerMm; // 单个心电数据高度差


        int zeroOrder = 0;
        // Four floats per segment (x1, y1, x2, y2), as drawLines expects; n samples make n − 1
        // segments.
        float[] lines = new float[(data.length) * 4];
        for (int i = 0; i < data.length - 1; i++) {

            float x1 = i * timeInterval + x;
            // Subtracting from zero flips the sign, because canvas y grows downward, so positive
            // samples plot above the baseline.
            float y1 = (zeroOrder - data[i]) * voltageInterval + y;
            float x2 = x1 + timeInterval;
            float y2 = (zeroOrder - data[i + 1]) * voltageInterval + y;

            lines[i * 4] = x1;
            lines[i * 4 + 1] = y1;
            lines[i * 4 + 2] = x2;
            lines[i * 4 + 3] = y2;

        }

        return lines;
    }
}

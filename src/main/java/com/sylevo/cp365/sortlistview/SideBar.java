/*
 * Draws the index from letters(), which is recomputed from the current list on every draw and
 * touch. onTouchEvent maps the finger's Y to the same cells onDraw uses, so a touch matches the
 * letter drawn there. touchedIndex links the two: onTouchEvent sets it and calls invalidate(), and
 * onDraw highlights that letter and shades the background while it is not -1. The listener gets a
 * letter only when the touched cell changes.
 */
package com.sylevo.cp365.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Vertical letter index beside a sorted list. It shows A to Z and "#", or, once a list is given,
 * only the letters that occur in it (A to Z in order, "#" last). Touching or sliding over it
 * reports each newly touched letter; the letter under the finger is highlighted.
 */
public class SideBar extends View {
    /**
     * Its length sets the cell height even when fewer letters are shown, so the letters keep the
     * same spacing.
     */
    private static final String[] ALL_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private List<SortModel> sortModels;
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no touch in progress; otherwise it is an index into the array letters() returns.
     */
    private int touchedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The text size is 12 scaled by screen density, so the text keeps about the same physical
        // size on screens of any density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference and read at every draw, so sorting it afterwards is fine.
     */
    public void setSortModels(List<SortModel> sortModels) {
        this.sortModels = sortModels;
    }

    public void setSortList(List<SortModel> sortList) {
        setSortModels(sortList);
    }

    private String[] letters() {
        if (sortModels == null || sortModels.isEmpty()) {
            return ALL_LETTERS;
        }
        // The TreeSet sorts the letters and drops duplicates, so many rows under "B" give one "B"
        // and the letters come out A to Z.
        TreeSet<String> found = new TreeSet<String>();
        boolean hasOther = false;
        for (SortModel model : sortModels) {
            String letter = model.getSortLetters();
            // Rows with no letter count neither as a letter nor as "#". If every row is like this,
            // the result is empty.
            if (letter == null || letter.length() == 0) {
                continue;
            }
            // Only the first character counts, upper-cased, so "b" goes under "B"; anything
            // outside A to Z, such as "#" or a digit, sets hasOther instead.
            letter = letter.substring(0, 1).toUpperCase();
            if (letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z') {
                found.add(letter);
            } else {
                hasOther = true;
            }
        }
        List<String> result = new ArrayList<String>(found);
        if (hasOther) {
            result.add("#");
        }
        return result.toArray(new String[result.size()]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] letters = letters();
        if (touchedIndex >= 0) {
            canvas.drawColor(Color.parseColor("#33000000"));
        }
        // The zero case covers the empty array from letters(). Example: in a 540 px high view each
        // cell is 540/27 = 20 px, and 5 letters take 100 px, so top is (540 - 100)/2 = 220.
        float cellHeight = letters.length == 0 ? 0 : (float) getHeight() / ALL_LETTERS.length;
        // Fewer letters than the full index are centred vertically at the same spacing.
        float top = (getHeight() - cellHeight * letters.length) / 2;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#2bc3a4") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == touchedIndex);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // until the glyph's middle sits at the cell's middle.
            float baseline = top + cellHeight * i + cellHeight / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(letters[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String[] letters = letters();
        if (letters.length == 0) {
            return false;
        }
        // Same cell height and top as onDraw, so a touch maps to the letter drawn under it.
        float cellHeight = (float) getHeight() / ALL_LETTERS.length;
        float top = (getHeight() - cellHeight * letters.length) / 2;
        int index = (int) Math.floor((event.getY() - top) / cellHeight);
        // Touches above or below the letters are clamped to the first or last one: with top 220
        // and 20 px cells, a touch at y=100 gives index -6, clamped to 0.
        index = Math.max(0, Math.min(letters.length - 1, index));

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing or cancelling clears the highlight without calling the listener.
                touchedIndex = -1;
                invalidate();
                break;
            default:
                // Down and move report only when the cell changes, so sliding within one letter
                // calls the listener once.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true keeps the gesture's later move and up events coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}

/*
 * Builds a picker of up to three NumberPicker wheels from lists passed in the launching Intent,
 * and hands the chosen values back through setResult. The static factories write the extras
 * (title, kind, columnN lists, indexN start positions). onCreate reads them back, counting columns
 * by probing column0, column1 and so on until one is missing, and keeps each wheel in pickers and
 * its list in columns at the same index. When confirm is tapped, result() reads each wheel's value
 * and returns either the raw positions or the texts at those positions, depending on kind.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.util.ArrayList;

/**
 * A picker of one, two or three wheels. The result depends on the kind it was opened as:
 * one wheel returns the chosen text in "firstColum"; three wheels (a date) return the chosen
 * texts in "firstColum", "secondColum" and "thirdColum"; two wheels (a time) return the chosen
 * positions as ints in "firstIndex" and "seconeIndex".
 */
public class DossierWheelViewActivity extends BaseActivity {

    /**
     * Values of the "kind" extra: KIND_TEXTS makes result() return the selected strings and
     * KIND_INDEXES the selected positions. A missing extra reads as KIND_TEXTS.
     */
    private static final int KIND_TEXTS = 0;
    private static final int KIND_INDEXES = 1;

    /**
     * Parallel arrays filled in onCreate: pickers[i] shows columns[i], so result() can map a
     * wheel's value back to its string.
     */
    NumberPicker[] pickers;
    ArrayList<String>[] columns;
    /**
     * Read from the Intent at the start of onCreate and read again only in result().
     */
    int kind;

    /**
     * Same Intent as createSingleColumnIntent. No index extra is written, so the wheel starts at
     * position 0.
     */
    public static Intent newIntent(Context context, String title, ArrayList<String> firstColumn) {
        return createSingleColumnIntent(context, title, firstColumn);
    }

    public static Intent createSingleColumnIntent(Context context, String title, ArrayList<String> firstColumn) {
        Intent intent = new Intent(context, DossierWheelViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("kind", KIND_TEXTS);
        intent.putStringArrayListExtra("column0", firstColumn);
        return intent;
    }

    /**
     * Starts from the single-column Intent and overwrites kind with KIND_INDEXES, so the result
     * carries positions rather than texts.
     */
    public static Intent createTwoColumnIntent(Context context, String title, ArrayList<String> firstColumn,
                                               ArrayList<String> secondColumn, int firstIndex, int secondIndex) {
        Intent intent = createSingleColumnIntent(context, title, firstColumn);
        intent.putExtra("kind", KIND_INDEXES);
        intent.putStringArrayListExtra("column1", secondColumn);
        intent.putExtra("index0", firstIndex);
        intent.putExtra("index1", secondIndex);
        return intent;
    }

    /**
     * Leaves kind as KIND_TEXTS from createSingleColumnIntent, so three wheels return their
     * selected strings.
     */
    public static Intent createThreeColumnIntent(Context context, String title, ArrayList<String> firstColumn,
                                                 ArrayList<String> secondColumn, ArrayList<String> thirdColumn,
                                                 int firstIndex, int secondIndex, int thirdIndex) {
        Intent intent = createSingleColumnIntent(context, title, firstColumn);
        intent.putStringArrayListExtra("column1", secondColumn);
        intent.putStringArrayListExtra("column2", thirdColumn);
        intent.putExtra("index0", firstIndex);
        intent.putExtra("index1", secondIndex);
        intent.putExtra("index2", thirdIndex);
        return intent;
    }

    /**
     * Needed for the raw ArrayList[] created below, because Java cannot create an array of a
     * generic type.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kind = getIntent().getIntExtra("kind", KIND_TEXTS);
        LinearLayout list = PlainScreen.show(this);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = new TextView(this);
            titleTv.setText(title);
            list.addView(titleTv);
        }
        LinearLayout wheels = new LinearLayout(this);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int count = 0;
        // Counts consecutive column extras. With column0 and column1 present, the loop stops at
        // column2 and count is 2; a gap means later columns are ignored.
        while (getIntent().hasExtra("column" + count)) {
            count++;
        }
        pickers = new NumberPicker[count];
        columns = new ArrayList[count];
        for (int i = 0; i < count; i++) {
            columns[i] = getIntent().getStringArrayListExtra("column" + i);
            NumberPicker picker = new NumberPicker(this);
            // Blocks focus on the picker's inner text field, so the soft keyboard does not open
            // and values are chosen only by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // A null or empty list leaves the picker at its default range with no labels, and
            // result() skips such a column when returning texts.
            if (columns[i] != null && columns[i].size() > 0) {
                picker.setMinValue(0);
                // The range 0..size-1 matches the length of the displayed array, giving one label
                // per position.
                picker.setMaxValue(columns[i].size() - 1);
                picker.setDisplayedValues(columns[i].toArray(new String[columns[i].size()]));
                int index = getIntent().getIntExtra("index" + i, 0);
                // Clamps the requested start position into range: with three entries, an index of
                // 5 becomes 2 and -1 becomes 0.
                picker.setValue(Math.max(0, Math.min(index, columns[i].size() - 1)));
            }
            pickers[i] = picker;
            // Zero width with weight 1 gives every wheel an equal share of the row.
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        list.addView(wheels);
        Button confirmBtn = new Button(this);
        confirmBtn.setText(R.string.common_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is built at tap time, so it reflects the wheels' current positions.
                setResult(RESULT_OK, result());
                finish();
            }
        });
        list.addView(confirmBtn);
    }

    private Intent result() {
        Intent data = new Intent();
        if (kind == KIND_INDEXES) {
            // Returns positions, not texts: a second wheel on its third entry gives seconeIndex =
            // 2.
            data.putExtra("firstIndex", pickers[0].getValue());
            data.putExtra("seconeIndex", pickers[1].getValue());
            return data;
        }
        String[] names = {"firstColum", "secondColum", "thirdColum"};
        // Stops at the smaller of the wheel count and the three key names, so a fourth column
        // would not be returned. Example: with column0 ["A","B"] and the first wheel at 1,
        // firstColum is "B".
        for (int i = 0; i < pickers.length && i < names.length; i++) {
            if (columns[i] != null && columns[i].size() > 0) {
                data.putExtra(names[i], columns[i].get(pickers[i].getValue()));
            }
        }
        return data;
    }
}

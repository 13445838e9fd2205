/*
 * Builds a one-field editor: the EditText starts with the "noIndication" extra, and the confirm
 * button sends its trimmed text back under the same key with RESULT_OK, then closes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;

/**
 * Edits the contraindications; DossierHeartRateHandFragment and DossierHeartRateAutoMeasureActivity open it for result 6666. The text comes in and goes back under the "noIndication" extra.
 */
public class DossierHertrateNotIndicationsActivity extends BaseActivity {

    EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = PlainScreen.show(this);
        contentEt = new EditText(this);
        // A missing extra leaves the field empty, as setText shows null as "".
        contentEt.setText(getIntent().getStringExtra("noIndication"));
        list.addView(contentEt);
        Button confirmBtn = new Button(this);
        confirmBtn.setText(R.string.common_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Input and result share one key, so the caller reads the result where it wrote
                // the input; trimming turns "  none " into "none".
                data.putExtra("noIndication", contentEt.getText().toString().trim());
                // Only this path sets RESULT_OK; closing with back leaves the default
                // RESULT_CANCELED without data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        list.addView(confirmBtn);
    }
}

/*
 * Shows a confirm dialog as soon as the object is constructed, using a custom layout set on the
 * dialog's window. Tapping the confirm button hands the dialog to MyDilogListener.onConfirm, which
 * decides whether to dismiss it.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.sylevo.cp365.R;

public class HeartRateContinueMeasureDialog {


    private Context context;
    Dialog dialog;
    MyDilogListener listener;

    public HeartRateContinueMeasureDialog(Context context, MyDilogListener listener) {
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_heart_rate_continue_measure, null);
        dialog = new AlertDialog.Builder(this.context).create();
        // show comes first because AlertDialog installs its own content while showing; setting the
        // view afterwards replaces that content.
        dialog.show();
        dialog.getWindow().setContentView(view);

        ((Button) view.findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeartRateContinueMeasureDialog.this.listener.onConfirm(dialog);

            }
        });

    }

    public interface MyDilogListener {
        void onConfirm(Dialog dialog);
    }

}

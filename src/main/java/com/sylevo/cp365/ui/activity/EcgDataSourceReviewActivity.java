package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.dallatec.record.RecordReader;
import com.dallatec.view.EcgRealtimeRecordBrowser;
import com.dallatec.view.FileInfo;

import java.io.File;

/**
 * Review of a recorded ECG file, opened from DossierHeartRateAutoMeasureActivity with the file's
 * path in the extra ecgFile (an item's X_main.MED, its marks in X_event.MED beside it, or a
 * recording's .ecg): the record is shown in the record browser, which scrolls it, plays it back
 * and jumps between its marks; the zoom buttons change its paper speed and gain.
 */
public class EcgDataSourceReviewActivity extends BaseActivity {

    EcgRealtimeRecordBrowser browser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("ecgFile");
        browser = new EcgRealtimeRecordBrowser(this);
        FrameLayout screen = new FrameLayout(this);
        screen.addView(browser);
        ZoomControls zoom = new ZoomControls(this);
        zoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browser.scaleControls.onZoomIn();
            }
        });
        zoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browser.scaleControls.onZoomOut();
            }
        });
        screen.addView(zoom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(screen);
        try {
            File file = new File(path);
            String name = file.getName();
            int dot = name.endsWith("_main.MED") ? name.lastIndexOf("_main.MED") : name.lastIndexOf('.');
            FileInfo info = new FileInfo();
            info.basePath = file.getParent();
            info.folder = "";
            info.recordName = dot < 0 ? name : name.substring(0, dot);
            info.suffix = dot < 0 ? "" : name.substring(dot);
            info.items.add(info.recordName);
            RecordReader reader = new RecordReader(path);
            try {
                info.length = reader.getHeader().size;
            } finally {
                reader.close();
            }
            browser.setRecord(info);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "心电图文件无法打开", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}

package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.dallatec.record.RecordReader;
import com.dallatec.view.EcgRealtimeRecordBrowser;
import com.dallatec.view.FileInfo;

import java.io.File;

/**
 * Review of a recorded ECG file, opened from DossierHeartRateAutoMeasureActivity with the file's
 * path in the extra ecgFile: the record is shown in the record browser, which scrolls it and
 * jumps between its marks.
 */
public class EcgDataSourceReviewActivity extends BaseActivity {

    EcgRealtimeRecordBrowser browser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("ecgFile");
        browser = new EcgRealtimeRecordBrowser(this);
        setContentView(browser);
        try {
            File file = new File(path);
            String name = file.getName();
            int dot = name.lastIndexOf('.');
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

/*
 * Stand-in camera: this machine has no camera, so the QR scanner gets its code from a plain path
 * instead of preview frames. The text is taken from the launching Intent's extra "cp365.qr.text",
 * or else from the Java system property "cp365.qr.text". Once the screen is shown it is drawn as
 * a QR code image, that image is decoded with zxing like a camera frame would be, and the
 * resulting Result and image are passed to handleDecode. The stand-in has one code per screen:
 * restartPreview waits for a next code that never comes.
 */
package qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylevo.cp365.ui.activity.BaseActivity;

/**
 * QR code scanner screen. Subclasses override handleDecode to act on a scanned code and call
 * restartPreview to scan again.
 */
public class ScanQrCodeActivity extends BaseActivity {
    public static final String EXTRA_QR_TEXT = "cp365.qr.text";
    private static final int CODE_SIZE = 300;

    private TextView statusView;
    /** True while the scanner is waiting for a code. */
    private boolean previewing;
    private boolean codeDelivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        statusView = new TextView(this);
        statusView.setTextColor(Color.WHITE);
        statusView.setTextSize(15);
        statusView.setGravity(Gravity.CENTER);
        root.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        restartPreview();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (previewing && !codeDelivered) {
            // After the screen is shown, as a camera frame would arrive.
            statusView.post(new Runnable() {
                @Override
                public void run() {
                    scanStandInCode();
                }
            });
        }
    }

    private void scanStandInCode() {
        if (!previewing || codeDelivered || isFinishing()) {
            return;
        }
        String text = getIntent().getStringExtra(EXTRA_QR_TEXT);
        if (TextUtils.isEmpty(text)) {
            text = System.getProperty(EXTRA_QR_TEXT);
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        codeDelivered = true;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            Bitmap barcode = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            handleDecode(result, barcode, 1f);
        } catch (WriterException | ReaderException e) {
            showToast("无法识别该二维码");
            restartPreview();
        }
    }

    /**
     * A code was read: scanning pauses until restartPreview. barcode is the image the code was
     * read from, scaleFactor its scale relative to the preview frame.
     */
    public void handleDecode(Result result, Bitmap barcode, float scaleFactor) {
        previewing = false;
        statusView.setText("扫描成功，正在处理…");
    }

    /** Scans again after a handled code. */
    public void restartPreview() {
        previewing = true;
        statusView.setText("将二维码放入框内，即可自动扫描");
    }
}

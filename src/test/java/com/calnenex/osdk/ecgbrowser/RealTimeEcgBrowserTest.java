package com.calnenex.osdk.ecgbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dallatec.stub.CollectorDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The live wave view fed with ECG packets and drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealTimeEcgBrowserTest {

	static int darkPixelsAbove(Bitmap b, int y) {
		int n = 0;
		for (int yy = 0; yy < y; yy++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int c = b.getPixel(x, yy);
				if (Color.red(c) < 100 && Color.green(c) < 100 && Color.blue(c) < 100) {
					n++;
				}
			}
		}
		return n;
	}

	static Bitmap draw(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	@Test
	public void fedWaveIsDrawn() {
		RealTimeEcgBrowser browser = new RealTimeEcgBrowser(RuntimeEnvironment.getApplication());
		browser.setSpeedAndGain(25f, 10f);
		browser.setSample(500);
		browser.showFps(false);
		browser.setScreenDPI(160f);
		browser.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		browser.layout(0, 0, 600, 300);
		browser.clearEcg();

		// 1 mV at 10 mm/mV and 160 dpi is 63 px; the R waves (1.2 mV) reach 75 px above the baseline
		int aboveHalfMillivolt = 150 - 31;
		assertEquals(0, darkPixelsAbove(draw(browser), aboveHalfMillivolt));

		// three seconds of the stand-in collector's wave, in uV, in packets of 25 samples
		int[] packet = new int[25];
		for (int n = 0; n < 1500; n++) {
			packet[n % 25] = (CollectorDevice.sample(n) - 2048) * 5;
			if (n % 25 == 24) {
				browser.ecgPackage(packet);
			}
		}
		Bitmap drawn = draw(browser);
		assertTrue("R waves drawn", darkPixelsAbove(drawn, aboveHalfMillivolt) > 10);
		// nothing drawn above 1.5 mV
		assertEquals(0, darkPixelsAbove(drawn, 150 - 95));

		browser.clearEcg();
		assertEquals(0, darkPixelsAbove(draw(browser), aboveHalfMillivolt));
	}
}

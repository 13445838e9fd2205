package com.dallatec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dallatec.record.RecordHeader;
import com.dallatec.stub.CollectorDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A record written to disk, read back into the browser, and its marks sought next / previous.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordMarkSeekTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static final int RATE = 500;
	static final int SECONDS = 120;

	/** writes a one-channel 500 Hz record item with three marks (RecordReader's format) */
	static void writeRecord(File file) throws IOException {
		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		out.writeInt(RecordHeader.MAGIC);
		out.writeLong(1500000000000L);
		out.writeInt(1);
		out.write(new byte[] { 0 }); // token: ECG, one channel
		out.write(new byte[] { 4 }); // sample-rate code: 500 Hz
		out.write(new byte[] { 1 });
		out.write(new byte[] { 0 });
		out.write(new byte[] { 0 });
		out.writeInt(SECONDS);
		long[] marks = { 10L * RATE, 50L * RATE + 250, 90L * RATE };
		String[] labels = { "A", "B", "C" };
		out.writeInt(marks.length);
		for (int i = 0; i < marks.length; i++) {
			out.writeInt(i + 1);
			out.writeLong(marks[i]);
			out.writeLong(0);
			out.writeUTF(labels[i]);
		}
		for (int n = 0; n < SECONDS * RATE; n++) {
			out.writeShort(CollectorDevice.sample(n));
		}
		out.close();
	}

	@Test
	public void recordIsReadBackAndMarksAreSought() throws Exception {
		File dir = folder.newFolder("records");
		writeRecord(new File(dir, "rec_main.MED"));
		FileInfo info = new FileInfo();
		info.basePath = dir.getPath();
		info.folder = "";
		info.recordName = "rec";
		info.items.add("rec");
		info.length = SECONDS;

		EcgRealtimeRecordBrowser browser = new EcgRealtimeRecordBrowser(RuntimeEnvironment.getApplication());
		browser.setRecord(info);

		EcgWaveView wave = browser.waveView;
		assertEquals(500f, wave.getSampleRate(), 0f);
		assertEquals(30 * RATE, wave.ecgDataCount);
		assertEquals(1, wave.pendingMarks.size()); // only mark A lies in the first 30 s
		assertNull(browser.markBar.previousMark);
		assertEquals("A", browser.markBar.nextMark.label);

		new NextMarkSeekTask(browser).run();
		assertEquals(10L * RATE, browser.getPosition());
		assertNull(browser.markBar.previousMark);
		assertEquals("B", browser.markBar.nextMark.label);
		assertFalse(browser.loadingIndicator.loading);

		new NextMarkSeekTask(browser).run();
		assertEquals(50L * RATE + 250, browser.getPosition());
		assertEquals("A", browser.markBar.previousMark.label);
		assertEquals("C", browser.markBar.nextMark.label);
		// the window now ends 30 s after the mark's second and holds 60 s
		assertEquals(80L, wave.endTime);
		assertEquals(20L, wave.startTime);
		assertEquals(60 * RATE, wave.ecgDataCount);
		// the first sample of the window, read back from the file
		assertEquals(CollectorDevice.sample(20L * RATE) - 2048, wave.dataBuffers[0].samples[0]);

		browser.previousMarkTask.run();
		assertEquals(10L * RATE, browser.getPosition());
		assertEquals("B", browser.markBar.nextMark.label);
	}
}

package com.dallatec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

	/**
	 * writes a one-channel record item (RecordReader's format) of the collector stand-in's wave at
	 * 200 or 500 samples/s, with marks at the given sample positions
	 */
	public static void writeItem(File file, int rate, int seconds, long[] marks) throws IOException {
		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		out.writeInt(RecordHeader.MAGIC);
		out.writeLong(1500000000000L);
		out.writeInt(1);
		out.write(new byte[] { 0 }); // token: ECG, one channel
		out.write(new byte[] { (byte) (rate == 200 ? 2 : 4) }); // sample-rate code
		out.write(new byte[] { 1 });
		out.write(new byte[] { 0 });
		out.write(new byte[] { 0 });
		out.writeInt(seconds);
		out.writeInt(marks.length);
		for (int i = 0; i < marks.length; i++) {
			out.writeInt(i + 1);
			out.writeLong(marks[i]);
			out.writeLong(0);
			out.writeUTF("mark " + (i + 1));
		}
		for (long n = 0; n < (long) seconds * rate; n++) {
			out.writeShort(CollectorDevice.sample(n * 500 / rate));
		}
		out.close();
	}

	@Test
	public void recordIsReadBackAndMarksAreSought() throws Exception {
		File dir = folder.newFolder("records");
		long[] marks = { 10L * RATE, 50L * RATE + 250, 90L * RATE };
		writeItem(new File(dir, "rec_main.MED"), RATE, SECONDS, marks);
		// the item's marks, as the browser takes them, stand in its event file
		writeItem(new File(dir, "rec_event.MED"), RATE, 0, marks);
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
		// the track holds the window's 30 s at the paper's pixels per second, no column more or less
		ChannelBuffer track = wave.trackBuffer.channels[0];
		assertEquals((int) (30 * wave.timeline.getPixelsPerSecond()), track.data.length);
		assertTrue(track.writeIndex + " of " + track.data.length,
				track.full && (track.writeIndex == 0 || track.writeIndex == track.data.length - 1));
		assertNull(browser.markBar.previousMark);
		assertEquals(10L * RATE, browser.markBar.nextMark.position);

		new NextMarkSeekTask(browser).run();
		assertEquals(10L * RATE, browser.getPosition());
		assertNull(browser.markBar.previousMark);
		assertEquals(marks[1], browser.markBar.nextMark.position);
		assertFalse(browser.loadingIndicator.loading);

		new NextMarkSeekTask(browser).run();
		assertEquals(50L * RATE + 250, browser.getPosition());
		assertEquals(marks[0], browser.markBar.previousMark.position);
		assertEquals(marks[2], browser.markBar.nextMark.position);
		// the window now ends 30 s after the mark's second and holds 60 s
		assertEquals(80L, wave.endTime);
		assertEquals(20L, wave.startTime);
		assertEquals(60 * RATE, wave.ecgDataCount);
		// the first sample of the window, read back from the file
		assertEquals(CollectorDevice.sample(20L * RATE) - 2048, wave.dataBuffers[0].samples[0]);

		browser.previousMarkTask.run();
		assertEquals(10L * RATE, browser.getPosition());
		assertEquals(marks[1], browser.markBar.nextMark.position);
	}
}

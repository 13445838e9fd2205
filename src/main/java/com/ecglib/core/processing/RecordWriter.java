package com.ecglib.core.processing;

import com.ecglib.core.CollectParams;
import com.ecglib.core.RecordController;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the samples of a recording to the output's file: a header line with the sample rate
 * and uV per count, then the samples as big-endian shorts.
 */
public final class RecordWriter {

	private CollectParams config = new CollectParams();
	private RecordController.Output output;
	private DataOutputStream stream;

	public final void setConfig(CollectParams config) {
		if (config != null) {
			this.config = config;
		}
	}

	public final void setOutput(RecordController.Output output) {
		this.output = output;
	}

	/**
	 * Readies the writer for a new record. The record's path is set when it starts, after this
	 * call, so the file is opened with the first samples.
	 */
	public final synchronized void open() throws IOException {
		close();
	}

	public final synchronized void write(short[] samples) throws IOException {
		if (stream == null) {
			if (output == null || output.path == null) {
				throw new IOException("no output");
			}
			File file = new File(output.path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			stream = new DataOutputStream(new FileOutputStream(file));
			stream.writeBytes("ECG " + config.sampleRate + " " + config.bitUv + "\n");
		}
		for (short s : samples) {
			stream.writeShort(s);
		}
	}

	public final synchronized void close() throws IOException {
		if (stream != null) {
			stream.close();
			stream = null;
		}
	}
}

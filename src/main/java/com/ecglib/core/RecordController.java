package com.ecglib.core;

import com.dallatec.core.Collector;
import com.ecglib.core.processing.RecordWriter;

import java.io.IOException;

/**
 * Runs the recording of samples into a file: the engine holds the acquisition parameters and the
 * record being written, the writer writes to output.
 */
public final class RecordController {

	/** where a record is written */
	public static final class Output {
		public volatile String path;
		public volatile long recordId;
	}

	/** the acquisition parameters and the record in progress */
	public final class Engine {
		public final CollectParams config = new CollectParams();
		volatile boolean recording;

		/** takes the parameters of the collector in use */
		public final void reload() {
			Collector collector = Collector.getInstance();
			config.sampleRate = collector.sampleRate;
			config.bitUv = collector.resolution;
			CollectParams.normalize(config);
		}

		public final void reset() {
			recording = false;
			output.path = null;
			output.recordId = 0;
		}

		public final void start(long recordId, String path) {
			output.recordId = recordId;
			output.path = path;
			recording = true;
		}
	}

	public final Output output = new Output();
	public final Engine engine = new Engine();
	public volatile RecordWriter writer;

	public final void write(short[] samples) {
		RecordWriter w = writer;
		if (engine.recording && w != null) {
			try {
				w.write(samples);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final void stop() {
		engine.recording = false;
		RecordWriter w = writer;
		writer = null;
		if (w != null) {
			try {
				w.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

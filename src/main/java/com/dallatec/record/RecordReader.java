package com.dallatec.record;

import com.dallatec.record.error.ReadError;
import com.dallatec.record.error.SeekError;
import com.dallatec.view.MarkInfo;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a record item file: magic "MED1", baseTime, the channel tables, size in seconds, the
 * marks (type, sample position, duration, label), then the data one second after another,
 * channel after channel, as big-endian shorts.
 */
public final class RecordReader {

	private final RandomAccessFile file;
	private RecordHeader header;
	private long dataStart;
	public long size;

	/** opens an item file and reads its header */
	public RecordReader(String path) throws IOException, ReadError {
		file = new RandomAccessFile(path, "r");
		try {
			readHeader();
		} catch (ReadError e) {
			file.close();
			throw e;
		}
	}

	public final RecordHeader readHeader() throws IOException, ReadError {
		file.seek(0);
		if (file.readInt() != RecordHeader.MAGIC) {
			throw new ReadError("not a record file");
		}
		RecordHeader h = new RecordHeader();
		h.baseTime = file.readLong();
		int n = file.readInt();
		if (n < 0 || n > 64) {
			throw new ReadError("bad channel count " + n);
		}
		h.tokens = read(n);
		h.sampleTypes = read(n);
		h.valueTypes = read(n);
		h.precisionLengths = read(n);
		h.reversePrecisionLengths = read(n);
		h.size = file.readInt();
		int marks = file.readInt();
		for (int i = 0; i < marks; i++) {
			MarkInfo m = new MarkInfo();
			m.type = file.readInt();
			m.timestamp = file.readLong();
			m.duration = file.readLong();
			m.label = file.readUTF();
			h.marks.add(m);
		}
		h.link();
		dataStart = file.getFilePointer();
		size = h.size;
		header = h;
		return h;
	}

	private byte[] read(int n) throws IOException {
		byte[] b = new byte[n];
		file.readFully(b);
		return b;
	}

	public final RecordHeader getHeader() {
		return header;
	}

	/** the data part of the file */
	public final byte[] readData() throws IOException {
		file.seek(dataStart);
		byte[] data = new byte[(int) (file.length() - dataStart)];
		file.readFully(data);
		return data;
	}

	/**
	 * Hands seconds start .. start+length of the data to the view, sample by sample, and the
	 * marks lying in that range.
	 */
	final void readRange(BaseView view, int start, int length) throws IOException, SeekError {
		RecordHeader h = header;
		if (start < 0 || length < 0 || start + length > h.size) {
			throw new SeekError("range " + start + "+" + length + " outside 0.." + h.size);
		}
		int perSecond = h.bytesPerSecond();
		file.seek(dataStart + (long) start * perSecond);
		for (int s = 0; s < length; s++) {
			for (int i = 0; i < h.tokens.length; i++) {
				byte token = h.tokens[i];
				switch (token) {
				case 0:
				case 1:
				case 2: {
					int channels = RecordHeader.channels(token);
					int rate = RecordHeader.ecgRate(h.sampleTypes[i]);
					for (int k = 0; k < rate; k++) {
						short[] sample = new short[channels];
						for (int c = 0; c < channels; c++) {
							sample[c] = file.readShort();
						}
						view.dispatchEcg(sample);
					}
					break;
				}
				case 21:
					for (int k = h.shortsPerSecond(i); k > 0; k--) {
						view.dispatchTemp(file.readShort());
					}
					break;
				case 22:
					for (int k = h.shortsPerSecond(i) / 3; k > 0; k--) {
						view.dispatchAcc(file.readShort(), file.readShort(), file.readShort());
					}
					break;
				default:
					file.readShort();
					break;
				}
			}
		}
		int ecgRate = 1;
		for (int i = 0; i < h.tokens.length; i++) {
			if (h.tokens[i] >= 0 && h.tokens[i] <= 2) {
				ecgRate = RecordHeader.ecgRate(h.sampleTypes[i]);
			}
		}
		for (MarkInfo m : h.marks) {
			long second = m.timestamp / ecgRate;
			if (second >= start && second < start + length) {
				view.dispatchMark(m);
			}
		}
	}

	public final void close() throws IOException {
		file.close();
	}
}

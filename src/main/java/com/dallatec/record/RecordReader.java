package com.dallatec.record;

import com.dallatec.record.error.ReadError;
import com.dallatec.record.error.SeekError;
import com.dallatec.view.MarkInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

/**
 * Reads a record item file: magic "MED1", baseTime, the channel tables, size in seconds, the
 * marks (type, sample position, duration, label), then the data one second after another,
 * channel after channel, as big-endian shorts. A text record as the measuring screen saves it
 * (.ecg: the start time in ms, the sample rate, then one sample per line) reads as a one-channel
 * item without marks.
 */
public final class RecordReader {

	private final RandomAccessFile file;
	private RecordHeader header;
	private long dataStart;
	/** the samples of a text record as big-endian shorts; null for an item file */
	private byte[] textData;
	public long size;

	/** opens an item file and reads its header */
	public RecordReader(String path) throws IOException, ReadError {
		file = new RandomAccessFile(path, "r");
		try {
			readHeader();
		} catch (ReadError e) {
			file.close();
			throw e;
		} catch (IOException e) {
			file.close();
			throw e;
		}
	}

	public final RecordHeader readHeader() throws IOException, ReadError {
		file.seek(0);
		if (file.readInt() != RecordHeader.MAGIC) {
			return readText();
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

	private RecordHeader readText() throws IOException, ReadError {
		byte[] all = new byte[(int) file.length()];
		file.seek(0);
		file.readFully(all);
		BufferedReader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(all), "UTF-8"));
		RecordHeader h = new RecordHeader();
		int rate;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			h.baseTime = Long.parseLong(in.readLine().trim());
			rate = Integer.parseInt(in.readLine().trim());
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				out.writeShort(Integer.parseInt(line.trim()));
			}
		} catch (NumberFormatException | NullPointerException e) {
			throw new ReadError("not a record file");
		}
		if (rate <= 0) {
			throw new ReadError("bad sample rate " + rate);
		}
		byte code = (byte) rate;
		for (byte c = 0; c <= 5; c++) {
			if (RecordHeader.ecgRate(c) == rate) {
				code = c;
			}
		}
		if (RecordHeader.ecgRate(code) != rate) {
			throw new ReadError("bad sample rate " + rate);
		}
		h.tokens = new byte[] { 0 };
		h.sampleTypes = new byte[] { code };
		h.valueTypes = new byte[1];
		h.precisionLengths = new byte[1];
		h.reversePrecisionLengths = new byte[1];
		textData = bytes.toByteArray();
		h.size = textData.length / 2 / rate;
		h.link();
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
		if (textData != null) {
			return textData.clone();
		}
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
		DataInput in = file;
		if (textData != null) {
			in = new DataInputStream(new ByteArrayInputStream(textData, start * perSecond, length * perSecond));
		} else {
			file.seek(dataStart + (long) start * perSecond);
		}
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
							sample[c] = in.readShort();
						}
						view.dispatchEcg(sample);
					}
					break;
				}
				case 21:
					for (int k = h.shortsPerSecond(i); k > 0; k--) {
						view.dispatchTemp(in.readShort());
					}
					break;
				case 22:
					for (int k = h.shortsPerSecond(i) / 3; k > 0; k--) {
						view.dispatchAcc(in.readShort(), in.readShort(), in.readShort());
					}
					break;
				default:
					in.readShort();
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

package com.dallatec.record;

import com.dallatec.record.error.ReadError;
import com.dallatec.record.error.SeekError;
import com.dallatec.view.MarkInfo;

import java.io.IOException;

/**
 * Base of the record views: opens one item file of a record and hands its samples, extra
 * channels and marks to the callbacks. Subclasses override the set of callback names they use
 * (addEcgData/addPacket/addVoltage/addMark or addEcgSamples/addTempSample/addAccSample/
 * onHeaderReceived); the others stay empty.
 */
public abstract class BaseView {

	public RecordReader recordReader;
	/** the same reader, for the event-file view */
	public RecordReader reader;

	public void openFile(String path) throws IOException, ReadError, SeekError {
		closeRecord();
		if (path == null) {
			throw new ReadError("no file");
		}
		recordReader = new RecordReader(path);
		reader = recordReader;
	}

	public void openRecord(String path) throws IOException, ReadError, SeekError {
		openFile(path);
	}

	public void closeRecord() throws IOException {
		if (recordReader != null) {
			recordReader.close();
		}
		recordReader = null;
		reader = null;
	}

	/** reads length seconds starting at second start of the open item */
	public void readRange(short start, short length) throws IOException, ReadError, SeekError {
		if (recordReader == null) {
			throw new ReadError("no file open");
		}
		if (recordReader.getHeader() == null) {
			recordReader.readHeader();
		}
		recordReader.readRange(this, start, length);
	}

	final void dispatchEcg(short[] sample) {
		addEcgData(sample.clone());
		addEcgSamples(sample);
	}

	final void dispatchTemp(short value) {
		addPacket(value);
		addTempSample(value);
	}

	final void dispatchAcc(short x, short y, short z) {
		addVoltage(x, y, z);
		addAccSample(x, y, z);
	}

	final void dispatchMark(MarkInfo mark) {
		addMark(mark);
		onHeaderReceived(mark);
	}

	public abstract float getOnePixelPackageNum();

	public void addEcgData(short[] data) {
	}

	public void addPacket(short value) {
	}

	public void addVoltage(short x, short y, short z) {
	}

	public void addMark(MarkInfo mark) {
	}

	public void feedTrack(short[] data) {
	}

	public void addEcgSamples(short[] values) {
	}

	public void addTempSample(short value) {
	}

	public void addAccSample(short x, short y, short z) {
	}

	public void onHeaderReceived(MarkInfo mark) {
	}

	public void addWaveSamples(short[] values) {
	}
}

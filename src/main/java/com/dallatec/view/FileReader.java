package com.dallatec.view;

import com.dallatec.record.RecordReader;

import java.io.IOException;

/**
 * Opens the item files of a record.
 */
public class FileReader {
	public RecordReader open(String path) throws IOException {
		return new RecordReader(path);
	}
}

package com.dallatec.view;

import com.dallatec.record.RecordReader;
import com.dallatec.record.error.ReadError;

import java.io.IOException;

/**
 * Opens the item files of a record.
 */
public class FileReader {
	public RecordReader open(String path) throws IOException, ReadError {
		return new RecordReader(path);
	}
}

package com.calnenex.record;

import android.content.Context;

import java.io.File;

/**
 * The SDK's record database, in the app's database folder or in a folder of its own.
 */
public final class RecordDatabase extends FileStorage {

	static final String NAME = "osdk_records.db";

	public RecordDatabase(Context context, String dir) {
		super(context, new File(dir, NAME).getAbsolutePath());
	}

	public RecordDatabase(Context context) {
		super(context, NAME);
	}
}

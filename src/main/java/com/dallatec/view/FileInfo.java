package com.dallatec.view;

import java.util.ArrayList;
import java.util.List;

/**
 * A record on disk: the item files basePath + folder + "/" + item + suffix, each holding up to
 * 3600 seconds, and the total length in seconds.
 */
public final class FileInfo {
	public String name;
	public String recordName;
	public String basePath;
	public String folder;
	public String suffix;
	public long length = -1;
	public final List<String> items = new ArrayList<String>();

	public final int getFileCount() {
		return items.size();
	}

	public final String getFileName(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	public final String getItemName(int index) {
		return getFileName(index);
	}
}

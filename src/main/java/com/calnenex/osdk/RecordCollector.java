package com.calnenex.osdk;

import com.calnenex.record.FileStorage;
import com.calnenex.record.RecordBuffer;
import com.calnenex.record.RecordInfo;

import java.io.File;

/**
 * Once, on its own thread, adds the record files in the SDK folder that the database does not
 * know yet to the signed-in user's records, ready for upload.
 */
final class RecordCollector implements Runnable {
	final String rootDir;
	final FileStorage database;
	final SessionManager sessions;

	RecordCollector(String rootDir, FileStorage database, SessionManager sessions) {
		this.rootDir = rootDir;
		this.database = database;
		this.sessions = sessions;
		Thread thread = new Thread(this, "recordCollector");
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public final void run() {
		RecordBuffer user = sessions.getBuffer();
		File[] files = new File(rootDir).listFiles();
		if (user.isEmpty() || files == null) {
			return;
		}
		for (File f : files) {
			if (!f.isFile() || !f.getName().startsWith("ECG_")) {
				continue;
			}
			boolean known = false;
			for (RecordInfo r : database.queryAll()) {
				if (f.getName().equals(r.fileName)) {
					known = true;
					break;
				}
			}
			if (!known) {
				RecordInfo r = new RecordInfo();
				r.fileName = f.getName();
				r.userId = user.userId;
				r.size = String.valueOf(f.length());
				r.createTime = String.valueOf(f.lastModified());
				r.state = 11;
				r.uploadState = 22;
				database.insert(r);
			}
		}
	}
}

/*
 * Holds the state and the steps of uploading. musterUp asks the server whether uploads are
 * accepted, and loadPending picks the cached records in state 22. uploadRecord sends one file,
 * markUploaded moves a record to 23, and deleteRecord removes the file of a record in state 23.
 * The atomic flags running and verified are shared with the loop thread. stop clears running, and
 * close also interrupts the thread.
 */
package com.calnenex.osdk;

import com.calnenex.osdk.api.http.ConnectivityMonitor;
import com.calnenex.osdk.api.request.OrgCheckRequest;
import com.calnenex.osdk.api.response.OrgCheckResponse;
import com.calnenex.osdk.api.response.ResponseHeader;
import com.calnenex.osdk.net.http.RequestClient;
import com.calnenex.record.FileStorage;
import com.calnenex.record.RecordBuffer;
import com.calnenex.record.RecordInfo;
import com.ecglib.core.processing.SignalProcessor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Uploads the finished records of the signed-in user; UploadLoop runs it on the "upload"
 * thread.
 */
final class UploadTask {

	/** builds the client info a request is signed with */
	interface RequestProvider {
		com.calnenex.osdk.api.ClientInfo buildRequestData(String userId);
	}

	final String rootDir;
	final FileStorage database;
	final ConnectivityMonitor client;
	final SessionManager sessions;
	final SignalProcessor.UploadListener listener;

	final AtomicBoolean running = new AtomicBoolean(false);
	final AtomicBoolean verified = new AtomicBoolean(false);
	final Runnable loop = new UploadLoop(this);
	Thread thread;
	final Object lock = new Object();
	RecordBuffer userBuffer;
	final Object pendingLock = new Object();
	RecordBuffer pendingRecord;
	/**
	 * Cached records, guarded by their own monitor.
	 */
	final ArrayList<RecordInfo> records = new ArrayList<RecordInfo>();
	long lastVerifyTime;

	UploadTask(String rootDir, FileStorage database, ConnectivityMonitor client, SessionManager sessions,
			SignalProcessor.UploadListener listener) {
		this.rootDir = rootDir;
		this.database = database;
		this.client = client;
		this.sessions = sessions;
		this.listener = listener;
		this.pendingRecord = sessions.getBuffer();
	}

	final ArrayList<RecordInfo> queryRecords(String userId) {
		return database.queryByUser(userId);
	}

	/** checks with the server that uploads are accepted */
	final boolean musterUp(RecordBuffer user) {
		OrgCheckResponse response = new OrgCheckResponse(new ResponseHeader());
		try {
			client.execute(new OrgCheckRequest(), response);
		} catch (Exception e) {
			// Any failure of the request, whether network, HTTP or JSON, counts as not accepted.
			return false;
		}
		// Acceptance needs both status 200 and the answer's success flag.
		return response.getStatusCode() == 200 && response.isSuccess();
	}

	/** the user's records that wait for upload */
	final ArrayList<RecordInfo> loadPending(RecordBuffer user) {
		ArrayList<RecordInfo> pending = new ArrayList<RecordInfo>();
		synchronized (records) {
			for (RecordInfo r : records) {
				// Copying under the lock gives the caller a list it can walk while records
				// changes.
				if (r.uploadState == 22) {
					pending.add(r);
				}
			}
		}
		return pending;
	}

	final void markUploaded(RecordInfo record) {
		record.uploadState = 23;
		database.update(record);
	}

	final void uploadRecord(RecordInfo record, RecordBuffer user) {
		boolean ok = false;
		// A null fileName resolves to rootDir itself, which isFile rejects, so no request is made.
		// A client that is not a RequestClient also sends nothing.
		File file = new File(rootDir, record.fileName == null ? "" : record.fileName);
		if (file.isFile() && client instanceof RequestClient) {
			try {
				ok = ((RequestClient) client).upload(file, user.userId, record.id);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A failed upload is set back to 22 and saved, so it stays pending for the next pass. A
		// success leaves uploadState as it is.
		if (!ok) {
			record.uploadState = 22;
			database.update(record);
		}
		if (listener != null) {
			// The id must be numeric text here for parseLong.
			listener.onUploaded(Long.parseLong(record.id), ok);
		}
	}

	/** an uploaded record's file is no longer needed */
	final void deleteRecord(RecordInfo record) {
		// Only uploaded records lose their file; a pending one keeps it for a retry.
		if (record.uploadState == 23 && record.fileName != null) {
			new File(rootDir, record.fileName).delete();
		}
	}

	final void stop() {
		running.set(false);
	}

	final void close() {
		stop();
		Thread t = thread;
		if (t != null) {
			t.interrupt();
		}
	}
}

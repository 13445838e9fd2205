/*
 * Persists RecordInfo rows in one SQLite table named records. The column list TEXT, the value
 * order in values and the reads in read must stay aligned; content pairs TEXT with values and adds
 * the three integer columns. Public methods synchronize on this helper, and queries return rows
 * ordered by id.
 */
package com.calnenex.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The records of all users, in an SQLite table.
 */
public class FileStorage extends SQLiteOpenHelper {

	private static final String TABLE = "records";
	/**
	 * Order must match values(RecordInfo), since content pairs the two arrays by index.
	 */
	private static final String[] TEXT = { "fileName", "userId", "uuid", "resultCode", "resultType", "deviceId",
			"createTime", "averageHeartRate", "normalRange", "suspectedRisk", "duration", "size",
			"fileUniqueId" };

	public FileStorage(Context context, String name) {
		// Schema version 1 with an empty onUpgrade, so a new column needs a higher version and
		// upgrade code, or existing databases keep the old table.
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (String column : TEXT) {
			sql.append(", ").append(column).append(" TEXT");
		}
		// The table holds id, thirteen text columns, then state, flag and uploadState as integers.
		sql.append(", state INTEGER, flag INTEGER, uploadState INTEGER)");
		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private static String[] values(RecordInfo r) {
		return new String[] { r.fileName, r.userId, r.uuid, r.resultCode, r.resultType, r.deviceId, r.createTime,
				r.averageHeartRate, r.normalRange, r.suspectedRisk, r.duration, r.size, r.fileUniqueId };
	}

	private static ContentValues content(RecordInfo r) {
		ContentValues cv = new ContentValues();
		String[] v = values(r);
		for (int i = 0; i < TEXT.length; i++) {
			cv.put(TEXT[i], v[i]);
		}
		cv.put("state", r.state);
		cv.put("flag", r.flag);
		cv.put("uploadState", r.uploadState);
		return cv;
	}

	private static RecordInfo read(Cursor c) {
		RecordInfo r = new RecordInfo();
		// The row id is kept as text in RecordInfo; the records file list is not stored and comes
		// back empty.
		r.id = String.valueOf(c.getLong(c.getColumnIndex("id")));
		r.fileName = c.getString(c.getColumnIndex("fileName"));
		r.userId = c.getString(c.getColumnIndex("userId"));
		r.uuid = c.getString(c.getColumnIndex("uuid"));
		r.resultCode = c.getString(c.getColumnIndex("resultCode"));
		r.resultType = c.getString(c.getColumnIndex("resultType"));
		r.deviceId = c.getString(c.getColumnIndex("deviceId"));
		r.createTime = c.getString(c.getColumnIndex("createTime"));
		r.averageHeartRate = c.getString(c.getColumnIndex("averageHeartRate"));
		r.normalRange = c.getString(c.getColumnIndex("normalRange"));
		r.suspectedRisk = c.getString(c.getColumnIndex("suspectedRisk"));
		r.duration = c.getString(c.getColumnIndex("duration"));
		r.size = c.getString(c.getColumnIndex("size"));
		r.fileUniqueId = c.getString(c.getColumnIndex("fileUniqueId"));
		r.state = c.getInt(c.getColumnIndex("state"));
		r.flag = c.getInt(c.getColumnIndex("flag"));
		r.uploadState = c.getInt(c.getColumnIndex("uploadState"));
		return r;
	}

	/** stores a new record and returns it with its id */
	public final synchronized RecordInfo insert(RecordInfo record) {
		// SQLiteDatabase.insert returns -1 when the row could not be added, and that value then
		// becomes the record id.
		long id = getWritableDatabase().insert(TABLE, null, content(record));
		record.id = String.valueOf(id);
		return record;
	}

	public final synchronized void update(RecordInfo record) {
		// Matches on the text id that insert or a query assigned.
		getWritableDatabase().update(TABLE, content(record), "id = ?", new String[] { record.id });
	}

	public final synchronized void delete(RecordInfo record) {
		getWritableDatabase().delete(TABLE, "id = ?", new String[] { record.id });
	}

	private ArrayList<RecordInfo> query(String where, String[] args) {
		ArrayList<RecordInfo> list = new ArrayList<RecordInfo>();
		// A null column list returns all columns; rows come back in ascending id order, which with
		// AUTOINCREMENT is insertion order.
		Cursor c = getReadableDatabase().query(TABLE, null, where, args, null, null, "id");
		try {
			while (c.moveToNext()) {
				list.add(read(c));
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** the records of a user that are not marked for deletion */
	public final synchronized ArrayList<RecordInfo> queryByUser(String userId) {
		// Rows flagged 42 are hidden here but not by queryAll; String.valueOf turns a null userId
		// into the text "null".
		return query("userId = ? AND flag != 42", new String[] { String.valueOf(userId) });
	}

	public final synchronized ArrayList<RecordInfo> queryAll() {
		return query(null, null);
	}
}

/*
 * Keeps the current session id and a buffer of record entries in memory and saves each change
 * through a RecordStore. Every public method is synchronized on the instance, so the memory and
 * storage updates happen together under one lock.
 */
package com.calnenex.osdk;

import android.content.Context;

import com.calnenex.record.RecordBuffer;
import com.calnenex.record.RecordStore;

public final class SessionManager
{	
	public SessionManager(Context context)
	{
		// The store must exist before the body reads the saved id and buffer. The buffer field is
		// already initialised before the constructor body runs, even though it is declared at the
		// end of the class.
		this.store = new RecordStore(context);
		this.sessionId = this.store.loadSessionId();
		this.buffer.add(this.store.loadBuffer());
	}
	
	public final synchronized String getSessionId() 
	{
		return sessionId;
	}

	public final synchronized void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
		this.store.saveSessionId(sessionId);
	}

	/**
	 * Adds the entry to the in-memory buffer and saves the same values to the store under the same
	 * lock.
	 */
	public final synchronized void saveRecord(String createTime, String userId, String duration, String fileId, String size, String heartRate, String riskLevel,String deviceId)
	{	
		RecordBuffer dao = new RecordBuffer();
		dao.heartRate = heartRate;
		dao.size = size;
		dao.createTime = createTime;
		dao.fileId = fileId;
		dao.duration = duration;
		dao.userId = userId;
		dao.deviceId = deviceId;
		dao.riskLevel = riskLevel;
		buffer.add(dao);
		store.saveRecord(createTime, userId, duration, fileId, size, heartRate, riskLevel,deviceId);
	}
	
	public final synchronized void clear() 
	{
		store.clearAll();
		buffer.clear();
	}
	
	public final synchronized void bindDevice(String deviveId)
	{
		store.bindDevice(deviveId);
	}

	/**
	 * Returns the live buffer, so callers that use it afterwards do so outside this lock.
	 */
	public final synchronized RecordBuffer getBuffer() 
	{
		return buffer;
	}

	/**
	 * Reads the store with the empty key instead of returning the in-memory sessionId.
	 */
	public final synchronized String readSessionId() 
	{
		return store.loadSessionIdFor("");
	}

	private final RecordBuffer buffer = new RecordBuffer();
	String sessionId;
	RecordStore store;

}

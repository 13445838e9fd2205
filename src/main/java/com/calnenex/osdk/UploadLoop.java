/*
 * Runs the upload cycle on a background thread until the task's running flag is cleared. Each pass
 * folds the pending record into a local session and refreshes the shared records list for that
 * user. If there are records and the network is ready, it verifies the session when needed. It
 * then marks, uploads and deletes each eligible record, and sleeps one second.
 */
package com.calnenex.osdk;

import com.calnenex.record.RecordBuffer;
import com.calnenex.record.RecordInfo;

final class UploadLoop implements Runnable
{
	final UploadTask uploadTask;
	
	UploadLoop(UploadTask uploadTask)
	{
		this.uploadTask = uploadTask;
	}
	
	@Override
	public final void run() 
	{
		// Local to this thread and built up across passes. pendingRecord is read under pendingLock
		// and is not cleared here.
		RecordBuffer currentSession = new RecordBuffer();	
		while(uploadTask.running.get()) 
		{
			synchronized (uploadTask.pendingLock)
			{
				if(uploadTask.pendingRecord != null)	
				{
					currentSession.add(uploadTask.pendingRecord);
				}
			}

			if(!currentSession.isEmpty())
			{
				synchronized (uploadTask.records)
				{
					uploadTask.records.clear();
					for(RecordInfo record : uploadTask.queryRecords(currentSession.userId))
					{
						uploadTask.records.add(record);
					}
				}
			}
			
			// Checking again means a stop requested during the query skips uploading and sleeping,
			// so the loop ends at once.
			if(uploadTask.running.get())
			{
				boolean empty;
				synchronized (uploadTask.records)
				{
					empty = uploadTask.records.isEmpty();
				}
				if(!empty && EcgOpenApiHelper.getInstance().isReady()) 
				{
					if(!currentSession.isEmpty())
					{
						// Example: verified at time T, a pass at T+1 s skips verification, while a
						// pass at T+30 min verifies again.
						if(uploadTask.lastVerifyTime == 0L)
						{
							uploadTask.lastVerifyTime = System.currentTimeMillis();
						}
						// once verified, verify again only after 30 minutes
						if(!uploadTask.verified.get() || System.currentTimeMillis() - uploadTask.lastVerifyTime >= 1800000L)
						{
							// verified is cleared before musterUp, so other readers see the
							// session as unverified while the check runs.
							uploadTask.verified.set(false);
							boolean verified = uploadTask.musterUp(currentSession);
							uploadTask.verified.set(verified);
							uploadTask.lastVerifyTime = System.currentTimeMillis();
						}
					}
					if(!currentSession.isEmpty() && uploadTask.verified.get())
					{
						for(RecordInfo record : uploadTask.loadPending(currentSession)) 
						{
							// Skips null entries, entries with uploadState below 22 and, below,
							// entries that belong to another user.
							if(record == null || record.uploadState < 22)
							{
								continue;
							}
							
							if(!record.userId.equals(currentSession.userId))
							{
								continue;
							}

							// Each record is marked, then uploaded, then deleted, in that order.
							uploadTask.markUploaded(record);
							uploadTask.uploadRecord(record, currentSession);
							uploadTask.deleteRecord(record);
						}
					}
				}
				
				try 
				{
					// An interrupt is only printed; the loop ends only when running becomes false.
					Thread.sleep(1000L);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
}

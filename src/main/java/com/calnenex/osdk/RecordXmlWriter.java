/*
 * Writes a RecordInfo as a UTF-8 XML file. The file has one record element whose attributes hold
 * the record's summary fields, and one recordItem child per file entry, each with number, time and
 * name. The method returns false after printing the stack trace on a serializer or I/O error, and
 * true otherwise. The stream is closed in a finally block whatever the outcome.
 */
package com.calnenex.osdk;

import android.util.Xml;

import com.calnenex.record.RecordFile;
import com.calnenex.record.RecordInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public final class RecordXmlWriter 
{
	/**
	 * Tag and attribute names are written exactly as spelled, including termnlOs. sdk is always
	 * "1".
	 */
	public static boolean writeRecordXml(RecordInfo record,String xmlPath)
	{
		boolean result = true;
		FileOutputStream fos = null;
		try 
		{
			XmlSerializer serializer = Xml.newSerializer();
			File file = new File(xmlPath);
			fos = new FileOutputStream(file);
			serializer.setOutput(fos, "utf-8");
			// Sets the declared encoding to utf-8 and marks the document as standalone.
			serializer.startDocument("utf-8", true);
			serializer.startTag(null,"record");
			
			serializer.attribute(null, "sdk", "1");
			serializer.attribute(null, "createRecordTime", record.createTime);
			serializer.attribute(null, "userId", record.userId);
			serializer.attribute(null, "averageHeartRate", record.averageHeartRate);
			serializer.attribute(null, "normalRange", record.normalRange);
			serializer.attribute(null, "suspectedRisk", record.suspectedRisk);
			serializer.attribute(null, "duration", record.duration);
			serializer.attribute(null, "size", record.size);
			
			serializer.attribute(null, "deviceId", record.deviceId);
			serializer.attribute(null, "termnlOs", "android");
			serializer.attribute(null, "fileUniqueId", record.fileUniqueId);
			writeRecordItems(serializer, record.records);
			
			serializer.endTag(null,"record");
			serializer.endDocument();
			fos.flush();
			// The finally block closes the stream again; closing an already closed stream has no
			// effect.
			fos.close();			
		} 
		catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
			result =false;
		} 
		catch (IllegalStateException e)
		{
			e.printStackTrace();
			result =false;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			result =false;
		}	
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	/**
	 * Writes the entries in list order. fileNumber is turned into text by concatenation, so 3
	 * becomes "3".
	 */
	private static void writeRecordItems(XmlSerializer serializer,ArrayList<RecordFile> records)throws IllegalArgumentException, IllegalStateException, IOException
	{
		for(int i=0;i< records.size();i++)
		{
			serializer.startTag(null,"recordItem");
			serializer.startTag(null,"fileNum");
			serializer.text(records.get(i).fileNumber+"");
			serializer.endTag(null,"fileNum");
			serializer.startTag(null, "fileTime");
			serializer.text(records.get(i).fileTime);
			serializer.endTag(null, "fileTime");			
			serializer.startTag(null,"fileName");
			serializer.text(records.get(i).fileName);
			serializer.endTag(null,"fileName");
			
			serializer.endTag(null,"recordItem");
		}
	}
}

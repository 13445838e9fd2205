/*
 * Uploads a record file: upload reads it whole, posts it as an octet stream with user, record and
 * file name in the query, and judges success by status and JSON code.
 */
package com.calnenex.osdk.net.http;

import com.calnenex.osdk.api.http.ConnectivityMonitor;
import com.calnenex.osdk.api.http.ServerConfig;
import com.calnenex.osdk.api.response.ResponseHeader;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * The SDK's server client, with the upload of record files.
 */
public final class RequestClient extends ConnectivityMonitor {

	public RequestClient(ServerConfig server) {
		super(server);
	}

	/** uploads a record file for a user; true when the server took it */
	public final boolean upload(File file, String userId, String recordId) throws IOException {
		// The buffer is sized from the file length, so the whole file is held in memory and its
		// length must fit in an int.
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try {
			int off = 0;
			while (off < data.length) {
				// read may return fewer bytes than asked, so the loop continues until the buffer
				// is full or the stream ends.
				int n = in.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
		} finally {
			in.close();
		}
		ResponseHeader header = new ResponseHeader();
		String url = server.uploadUrl + "?userId=" + URLEncoder.encode(userId, "UTF-8") + "&recordId=" + URLEncoder.encode(recordId, "UTF-8") + "&name=" + URLEncoder.encode(file.getName(), "UTF-8");
		String body = post(url, "application/octet-stream", data, header);
		try {
			// Success needs status 200 and a body code of 0; a body that is not JSON counts as
			// failure.
			return header.statusCode == 200 && new JSONObject(body).optInt("code", -1) == 0;
		} catch (org.json.JSONException e) {
			return false;
		}
	}
}

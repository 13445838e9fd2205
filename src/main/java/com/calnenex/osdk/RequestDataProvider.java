/*
 * Supplies UploadTask's client info by delegating to OsdkCore.buildDeviceInfo, which returns null
 * before sdkReady.
 */
package com.calnenex.osdk;

import com.calnenex.osdk.api.ClientInfo;

final class RequestDataProvider implements UploadTask.RequestProvider
{
	final OsdkCore owner;

	RequestDataProvider(OsdkCore owner)
	{
		this.owner = owner;
	}

	@Override
	public final ClientInfo buildRequestData(String userId)
	{
		return owner.buildDeviceInfo(userId);
	}
}

/*
 * Runnable that hands its core, user id and callback to OsdkCore.requestLogin, so the sign-in runs
 * on whichever thread executes it.
 */
package com.calnenex.osdk;

/**
 * Signs a user in on its own thread.
 */
final class LoginTask implements Runnable {
	final OsdkCore core;
	final String userId;
	final EcgOpenApiCallback.LoginCallback callback;

	LoginTask(OsdkCore core, String userId, EcgOpenApiCallback.LoginCallback callback) {
		this.core = core;
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		OsdkCore.requestLogin(core, userId, callback);
	}
}

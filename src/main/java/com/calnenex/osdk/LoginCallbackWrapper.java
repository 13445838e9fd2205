package com.calnenex.osdk;

/**
 * Passes a login result on to the app's callback, marking the core signed in on success.
 */
final class LoginCallbackWrapper implements EcgOpenApiCallback.LoginCallback {
	final OsdkCore core;
	final EcgOpenApiCallback.LoginCallback callback;

	LoginCallbackWrapper(OsdkCore core, EcgOpenApiCallback.LoginCallback callback) {
		this.core = core;
		this.callback = callback;
	}

	@Override
	public final void onLoginSuccess() {
		core.loginAllowed.set(true);
		core.loadKey();
		callback.onLoginSuccess();
	}

	@Override
	public final void onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG error) {
		core.loginAllowed.set(false);
		callback.onLoginFailure(error);
	}
}

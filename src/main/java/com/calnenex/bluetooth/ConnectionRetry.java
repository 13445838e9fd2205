package com.calnenex.bluetooth;

/**
 * Repeats a connect up to maxAttempts times. state: 0 idle, 1 connecting.
 */
public final class ConnectionRetry {

	public interface Callback {
		void onAttempt(int count, int max);

		void onResult(boolean success);
	}

	private final Callback callback;
	public int maxAttempts = 3;
	public int attempts;
	public int state;

	public ConnectionRetry(Callback callback) {
		this.callback = callback;
	}

	/** the next attempt, or a failed result when none is left */
	public final void attempt() {
		if (state == 0) {
			return;
		}
		if (attempts < maxAttempts) {
			attempts++;
			callback.onAttempt(attempts, maxAttempts);
		} else {
			finish(false);
		}
	}

	public final void finish(boolean success) {
		state = 0;
		attempts = 0;
		callback.onResult(success);
	}
}

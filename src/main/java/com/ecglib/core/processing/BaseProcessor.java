package com.ecglib.core.processing;

import com.ecglib.core.CollectParams;

/**
 * Processing of one recording, configured with its acquisition parameters.
 */
public abstract class BaseProcessor {

	protected CollectParams config = new CollectParams();
	protected volatile boolean running;

	public void setConfig(CollectParams config) {
		if (config != null) {
			this.config = config;
		}
	}

	public void start() {
		running = true;
	}

	public abstract void process(short[] samples);
}

/*
 * Keeps the ECG and accelerometer sampling settings for one native SignalProcessor and pushes
 * every change to it through that processor's handle. Each setter stores its value, derives the
 * sample interval and resets the matching counters when the rate is positive, then forwards. accHZ
 * takes the rate and all three thresholds together, so setAccSampleRate and setAccThresholds each
 * resend all four values. The constructor applies thresholds 175/60/60, a 200 Hz ECG rate and an
 * accelerometer rate of 0, sending the thresholds first while the rate is still 0.
 */
package com.calnenex.process;

public class EcgAnalyzer {
	/**
	 * 联律描述
	 */
	static final String rhythmNames[] = { "不是联律", "单发室早", "室早成对", "室速",
			"室性二联律", "室性三联律", "单发室上早", "室上早成对", "室上速", "室上性二联律", "室上性三联律",
			"停搏", "房颤", "室颤", "心律不齐", "心动过速", "心动过缓" };
	/**
	 * 心跳类型描述
	 */
	static final String beatTypeCodes[] = { "", "N", "V", "S", "L", "E", "T",
			"U" };
	public SignalGate signalGate;
	private int leadCount = 6;
	private int channelCount = 5;
	public long startTime = 0;
	public long endTime = 0;

	private int ecgSampleRate = 0;
	private float ecgIntervalMs = 0;
	private int accSampleRate = 0;
	private float accIntervalMs = 0;

	public int sampleCounter = 0;
	public int accCounter = 0;
	public int ecgCounter = 0;
	public int ecgPhase = 0;

	private int accFirst, accSecond, accThird;
	public SignalProcessor processor = new SignalProcessor();
	public long processorPointer;
	public EcgAnalyzer() {
		if (processor != null) {
			// A copy taken once at construction; the setters read processor.pointer directly
			// instead.
			processorPointer = processor.pointer;
			setAccThresholds(175, 60, 60);
			setEcgSampleRate(200);
			setAccSampleRate(0);
		}
	}

	public final void setAccSampleRate(int sampleRate) {
		this.accSampleRate = sampleRate;
		if (this.accSampleRate > 0) {
			// Interval in milliseconds, e.g. 50 Hz gives 20 ms; a rate of 0 or below keeps the old
			// interval and counters but is still forwarded.
			this.accIntervalMs = 1000.0F / (float) this.accSampleRate;
			this.accCounter = 0;
		}
		if (this.processor != null) {
			this.processor.accHZ(this.processor.pointer,
					this.accSampleRate,this.accFirst,this.accSecond,this.accThird);
		}

	}

	public final void setAccThresholds(int first, int second, int third) {
		this.accFirst = first;
		this.accSecond = second;
		this.accThird = third;
		if (this.processor != null) {
			this.processor.accHZ(this.processor.pointer,
					this.accSampleRate, this.accFirst, this.accSecond,
					this.accThird);
		}

	}
	public final void setEcgSampleRate(int sampleRate) {
		this.ecgSampleRate = sampleRate;
		if (this.ecgSampleRate > 0) {
			this.ecgIntervalMs = 1000.0F / (float) this.ecgSampleRate;
			this.ecgCounter = 0;
			this.ecgPhase = 0;
		}

		if (this.processor != null) {
			this.processor.ecgHZ(this.processor.pointer, this.ecgSampleRate);
		}

	}
}

package com.dallatec.view;

/**
 * Reduces samples to the track resolution: getOnePixelPackageNum() samples make one pixel
 * column, which is handed on as their mean.
 */
public final class DataProcessor {

	public interface DataListener {
		void feedTrack(short[] samples);

		float getOnePixelPackageNum();
	}

	private final DataListener listener;
	private int[] sums;
	private float count;
	/** pixel columns owed, with the fraction carried from one sample to the next */
	private double columns;

	public DataProcessor(DataListener listener) {
		this.listener = listener;
	}

	public final void push(short[] values) {
		if (sums == null || sums.length != values.length) {
			sums = new int[values.length];
			count = 0;
		}
		for (int i = 0; i < values.length; i++) {
			sums[i] += values[i];
		}
		count++;
		// one second of samples makes exactly one second of pixel columns: a column is repeated
		// when a sample spans more than one pixel
		columns += 1.0 / listener.getOnePixelPackageNum();
		if (columns >= 1) {
			short[] column = new short[sums.length];
			for (int i = 0; i < sums.length; i++) {
				column[i] = (short) (sums[i] / count);
				sums[i] = 0;
			}
			for (; columns >= 1; columns--) {
				listener.feedTrack(column);
			}
			count = 0;
		}
	}

	public final void process(short[] values) {
		push(values);
	}
}

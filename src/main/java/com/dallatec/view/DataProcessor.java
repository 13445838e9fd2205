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
		float perPixel = listener.getOnePixelPackageNum();
		if (count >= perPixel) {
			short[] column = new short[sums.length];
			for (int i = 0; i < sums.length; i++) {
				column[i] = (short) (sums[i] / count);
				sums[i] = 0;
			}
			// more than one pixel per sample: the column is repeated
			int repeat = perPixel > 0 && perPixel < 1 ? Math.round(1 / perPixel) : 1;
			for (int r = 0; r < repeat; r++) {
				listener.feedTrack(column);
			}
			count = 0;
		}
	}

	public final void process(short[] values) {
		push(values);
	}
}

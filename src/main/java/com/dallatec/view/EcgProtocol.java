package com.dallatec.view;

/**
 * Channel modes of the collectors and the lead arithmetic of the 8-channel mode.
 */
public final class EcgProtocol {

	private EcgProtocol() {
	}

	public enum EcgMode {
		ECG_1, ECG_3, ECG_8;

		/** channels drawn for a mode: ECG_8 records 8 and shows the 12 standard leads */
		public static int channelCount(EcgMode mode) {
			if (mode == ECG_8) {
				return 12;
			}
			if (mode == ECG_3) {
				return 3;
			}
			return 1;
		}

		public static int getChannelCount(EcgMode mode) {
			return channelCount(mode);
		}

		public static String[] getLeadNames(EcgMode mode) {
			if (mode == ECG_8) {
				return new String[] { "I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6" };
			}
			if (mode == ECG_3) {
				return new String[] { "I", "II", "III" };
			}
			return new String[] { "II" };
		}
	}

	/** which extra channels (temperature, acceleration) come with the battery channel */
	public enum BatteryMode {
		BAT, BAT_TEMP, BAT_ACC, BAT_TEMP_ACC
	}

	/**
	 * Recorded order I, II, V1..V6 to the 12 standard leads I, II, III, aVR, aVL, aVF, V1..V6.
	 */
	public static short[] expandLeads(short[] values) {
		short i = values[0];
		short ii = values[1];
		short[] leads = new short[12];
		leads[0] = i;
		leads[1] = ii;
		leads[2] = (short) (ii - i);
		leads[3] = (short) (-(i + ii) / 2);
		leads[4] = (short) (i - ii / 2);
		leads[5] = (short) (ii - i / 2);
		System.arraycopy(values, 2, leads, 6, 6);
		return leads;
	}

	public static short[] convertEcg8(short[] values) {
		return expandLeads(values);
	}
}

package test.com;

import com.calnenex.osdk.EcgOpenApiHelper;

/**
 * Reports the version of the ECG SDK.
 */
public final class TestCallEcgActivity {

	private TestCallEcgActivity() {
	}

	/** the version the SDK reports, e.g. "20170421(1.3.2)" */
	public static String ECG_getVersion() {
		return EcgOpenApiHelper.getSdkVersion();
	}
}

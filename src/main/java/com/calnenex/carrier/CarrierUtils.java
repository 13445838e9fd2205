/*
 * Checks strings, treating both null and zero-length strings as empty.
 */
package com.calnenex.carrier;

public final class CarrierUtils 
{
	public static boolean isNullOrEmpty(String string) 
	{
		return string == null || string.equals("");
	}

	private static String cmccName = "CMCC";
	private static String unicomName = "UNICOM";
	private static String telecomName = "TELECOM";
}

package com.ecglib.util;

import com.sylevo.cp365.util.MD5Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the pairs sorted by key as "k=v&...", followed by "&sign=" and the
 * MD5 of that text.
 */
public final class ParamSigner {

	private ParamSigner() {
	}

	public static String sign(Map<String, String> params) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(e.getKey()).append('=').append(e.getValue());
		}
		return text + "&sign=" + MD5Util.md5(text.toString());
	}
}

package com.calnenex.carrier;

import java.util.regex.Pattern;

public final class UnicodeUnescaper  
{

	private static final Pattern hex4Pattern = Pattern.compile("[0-9A-Fa-f]{4}");
	private static final Pattern alpha4Pattern = Pattern.compile("[A-Za-z]{4}");

	public static String unescape(String escaped) 
	{
		StringBuilder unescaped = new StringBuilder();
		int i = 0;
		int n = escaped.length();
		while (i < n) 
		{
			char cur = escaped.charAt(i);
			// A backslash that is the last character is copied alone. Any other backslash consumes
			// the next character, so a doubled backslash passes through as two characters and the
			// second one cannot start an escape.
			if (cur == '\\' && i < n - 1) 
			{
				char next = escaped.charAt(++i);
				if (next == 'u' && i <= n - 5) 
				{
					String hex = escaped.substring(i + 1, i + 5);
					if (hex4Pattern.matcher(hex).find()) 
					{
						unescaped.append((char) Integer.parseInt(hex, 16));
						i += 4;
					} 
					else 
					{
						unescaped.append(cur).append(next);
					}
				} 
				else 
				{
					unescaped.append(cur).append(next);
				}
			} 
			else 
			{
				unescaped.append(cur);
			}
			i++;
		}
		return unescaped.toString();
	}
}

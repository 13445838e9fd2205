package com.sylevo.cp365.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");

    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[0-9Xx]$");

    /** Weights of the first 17 digits of an 18-digit resident ID number (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for null, for text that is blank once trimmed (String, Editable, any CharSequence), and
     * for empty collections and maps.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    /** A mobile number, or a landline with its area code (e.g. 0851-12345678). */
    public static boolean isPhoneNumber(String number) {
        if (number == null) {
            return false;
        }
        String n = number.trim();
        return MOBILE.matcher(n).matches() || LANDLINE.matcher(n).matches();
    }

    /**
     * A 15-digit (old) or 18-character resident ID number; the 18-character form must carry the
     * right check character.
     */
    public static boolean isIdCardNumber(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (ID_CARD_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    public static boolean isIdCard(String idCard) {
        return isIdCardNumber(idCard);
    }

    /** Two digits at least: 5 gives "05", 12 gives "12". */
    public static String formatTwoDigits(int value) {
        return String.format("%02d", value);
    }

    /**
     * Replaces maskCount characters with '*', keeping the last keepEnd characters and everything
     * before the masked run: maskMiddle("110101199001011234", 9, 4) gives "11010*********1234".
     */
    public static String maskMiddle(String text, int maskCount, int keepEnd) {
        if (text == null) {
            return null;
        }
        int maskEnd = Math.max(0, text.length() - keepEnd);
        int maskStart = Math.max(0, maskEnd - maskCount);
        StringBuilder builder = new StringBuilder(text.substring(0, maskStart));
        for (int i = maskStart; i < maskEnd; i++) {
            builder.append('*');
        }
        return builder.append(text.substring(maskEnd)).toString();
    }

    /**
     * The text with its first occurrence of part drawn in the color and at sizeDp.
     */
    public static SpannableString highlightText(String text, String part, String color, int sizeDp) {
        SpannableString spannable = new SpannableString(text);
        int index = part == null ? -1 : text.indexOf(part);
        if (index >= 0) {
            int end = index + part.length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(sizeDp, true), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The text in baseColor, with the first occurrence of each of the five parts in its own
     * color (the game screen's winners ticker uses it).
     */
    public static SpannableString colorParts(String text, String part1, String part2, String part3, String part4,
                                             String part5, String baseColor, String color1, String color2,
                                             String color3, String color4, String color5) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(baseColor)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String[] parts = {part1, part2, part3, part4, part5};
        String[] colors = {color1, color2, color3, color4, color5};
        for (int i = 0; i < parts.length; i++) {
            int index = isEmpty(parts[i]) ? -1 : text.indexOf(parts[i]);
            if (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), index, index + parts[i].length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}

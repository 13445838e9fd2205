package com.sylevo.cp365.sortlistview;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into Latin letters for sorting, giving each Chinese character the first
 * letter of its pinyin in lower case; Latin letters and digits are kept.
 * <p>
 * It uses the order of GB2312: its 3755 common characters (level 1, codes 0xB0A1 to 0xD7F9) are
 * sorted by pinyin, so the code of a character tells its initial from the code where each letter
 * starts. Level-2 characters (e.g. 漯, 濮, 泸, 亳, 衢) are sorted by radical instead and are kept
 * as they are, as is anything GB2312 does not hold. Polyphonic characters get the initial of the
 * reading GB2312 lists them under (重 gives "z").
 */
public class CharacterParser {

    /** Code of the first character of each initial, in the order of INITIALS. */
    private static final int[] STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1
    };
    /** No pinyin starts with i, u or v. */
    private static final char[] INITIALS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
            'r', 's', 't', 'w', 'x', 'y', 'z'
    };
    /** Last code of level 1. */
    private static final int LEVEL1_END = 0xD7F9;

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The text with each Chinese character replaced by its initial, e.g. "北京市" gives "bjs".
     */
    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char initial = c < 0x80 ? 0 : initialOf(c);
            sb.append(initial != 0 ? initial : c);
        }
        return sb.toString();
    }

    /**
     * Same as {@link #getPinyin(String)}.
     */
    public String toPinyin(String text) {
        return getPinyin(text);
    }

    /**
     * The initial of a level-1 GB2312 character, or 0 for any other character.
     */
    private char initialOf(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < STARTS[0] || code > LEVEL1_END) {
            return 0;
        }
        for (int i = STARTS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i]) {
                return INITIALS[i];
            }
        }
        return 0;
    }
}

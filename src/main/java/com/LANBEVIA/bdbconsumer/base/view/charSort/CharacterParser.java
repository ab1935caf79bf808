/*
 * Converts text into a string of lowercase initials. ASCII letters and digits pass through
 * unchanged. Every other char is encoded in GB2312 and placed, by its two-byte code, into one of
 * the ranges in BOUNDARIES. One shared instance is used, and it keeps no state between calls.
 */
package com.LANBEVIA.bdbconsumer.base.view.charSort;

import java.nio.charset.Charset;

/**
 * Turns text into the pinyin initials of its Chinese characters, e.g. "张三" gives "zs". Latin
 * letters and digits are kept (lower-cased); other characters, and Chinese characters outside
 * the GB2312 first level, are dropped.
 */
public class CharacterParser {
    /**
     * GB2312 first-level characters are ordered by pinyin; each entry is the code of the first
     * character whose initial is the letter at the same place in LETTERS.
     */
    private static final int[] BOUNDARIES = { 45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980,
            53689, 54481, 55290 };
    /**
     * Has one entry fewer than BOUNDARIES, so range j runs from BOUNDARIES[j] up to
     * BOUNDARIES[j+1], and j+1 never goes past the end of the array.
     */
    private static final char[] LETTERS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };
    private static final Charset GB2312 = Charset.forName("GB2312");

    private static CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance() {
        return instance;
    }

    public String getPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII chars never reach the GB2312 lookup, so spaces and punctuation are dropped
            // here.
            if (c < 128) {
                if (Character.isLetterOrDigit(c)) {
                    builder.append(Character.toLowerCase(c));
                }
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(GB2312);
            // A char that does not encode to exactly two bytes cannot be in the table, so it adds
            // nothing.
            if (bytes.length != 2) {
                continue;
            }
            // Masking reads both bytes as unsigned. For example, a code of 45300 falls in [45253,
            // 45761) and yields 'b'. Codes outside [45217, 55290) match no range and are dropped.
            int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
            for (int j = 0; j < LETTERS.length; j++) {
                if (code >= BOUNDARIES[j] && code < BOUNDARIES[j + 1]) {
                    builder.append(LETTERS[j]);
                    break;
                }
            }
        }
        return builder.toString();
    }

    public String toPinyin(String text) {
        return getPinyin(text);
    }
}

package com.LANBEVIA.bdbconsumer.base.until;

import android.text.TextUtils;

/**
 * Turns a picked emoji token such as "[am_b]" into the code the server keeps ("am_b"); "0" stands
 * for no emoji.
 */
public class ExpressionUtils {

    /**
     * Null and "" give "0". Otherwise every square bracket in the text is removed, wherever it is,
     * so "[a][b]" becomes "ab".
     */
    public static String encode(String emoji) {
        if (TextUtils.isEmpty(emoji)) {
            return "0";
        }
        return emoji.replace("[", "").replace("]", "");
    }
}

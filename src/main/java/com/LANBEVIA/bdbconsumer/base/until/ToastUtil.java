/*
 * Shows content in a new long-duration toast on every call, without cancelling any earlier one.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String content) {
        Toast toast = null;

        toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        toast.show();
    }
}

/*
 * Dialog button listener that wipes every entry reachable through the given SharedPreferences
 * editor, saves that, then ends the whole process.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class BaseLogoutClickListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;
    final SharedPreferences.Editor editor;

    BaseLogoutClickListener(BaseFragmentActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.clear();
        // commit writes synchronously, so the cleared values reach storage before System.exit
        // kills the process on the next line.
        editor.commit();
        System.exit(0);
    }
}

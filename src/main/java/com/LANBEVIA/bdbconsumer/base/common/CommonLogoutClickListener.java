/*
 * Dialog button listener that clears every entry through the given SharedPreferences editor, saves
 * it, then ends the whole process.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class CommonLogoutClickListener implements DialogInterface.OnClickListener {
    final CommonActivity activity;
    final SharedPreferences.Editor editor;

    CommonLogoutClickListener(CommonActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.clear();
        // commit is synchronous, so the cleared values are stored before System.exit terminates
        // the process.
        editor.commit();
        System.exit(0);
    }
}

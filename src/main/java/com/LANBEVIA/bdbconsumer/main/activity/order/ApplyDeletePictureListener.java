/*
 * Dialog button handler that removes one picture from ApplyBDBActivity's grid. It drops the entry
 * at the captured position from imageList and, when it exists, the uploaded path at the same
 * index. It then restores the "add" placeholder and redraws the grid.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.DialogInterface;

/**
 * Confirms deletion of the picture at the grid position captured when the dialog was built, with
 * its uploaded path.
 */
class ApplyDeletePictureListener implements DialogInterface.OnClickListener {
    final ApplyBDBActivity activity;
    /**
     * Fixed when the dialog is built, so the grid must not change between opening the dialog and
     * confirming it.
     */
    final int position;

    ApplyDeletePictureListener(ApplyBDBActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The int argument selects List.remove(int index), not remove(Object).
        activity.imageList.remove(position);
        // Uploads are sent in the order the pictures were added, so the path shares the index.
        if (position < activity.imagePaths.size()) {
            activity.imagePaths.remove(position);
        }
        // Adds the placeholder back at the end only if it is missing. A deletion therefore always
        // leaves exactly one way to add a picture, and never a duplicate one.
        if (!activity.imageList.contains("add")) {
            activity.imageList.add("add");
        }
        activity.imageAdapter.notifyDataSetChanged();
    }
}

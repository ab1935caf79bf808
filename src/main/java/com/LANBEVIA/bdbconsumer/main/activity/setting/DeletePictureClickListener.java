/*
 * Confirm button of SuggestionActivity's delete prompt for the picture at a given grid position.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.DialogInterface;

// 删除对话框确定监听
class DeletePictureClickListener implements DialogInterface.OnClickListener {
    final SuggestionActivity activity;
    final int position;

    DeletePictureClickListener(SuggestionActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same index is removed from imagePaths and pictureItems, so the two lists must line
        // up position for position. selectedCount then follows imagePaths, and the "add" cell is
        // appended again whenever it is absent.
        activity.imagePaths.remove(position); // 移除对应索引的数据源
        activity.pictureItems.remove(position);
        activity.selectedCount = activity.imagePaths.size();
        if (!activity.pictureItems.contains("add")) {
            activity.pictureItems.add("add");
        }
        activity.imageAdapter.notifyDataSetChanged();
    }
}

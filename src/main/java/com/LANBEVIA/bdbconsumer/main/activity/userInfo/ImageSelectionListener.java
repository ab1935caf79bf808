/*
 * Keeps the activity's selectedPaths in step with checkbox taps and refreshes the counter on the
 * done label.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import com.LANBEVIA.bdbconsumer.base.listener.ImageSelectCallback;

class ImageSelectionListener implements ImageSelectCallback {
    final ShowImageActivity activity;

    ImageSelectionListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(String path, int action) {
        int size = activity.selectedPaths.size();
        // Action 1 adds a path once and never twice. Any other action value removes it, which does
        // nothing if the path is absent.
        if (action == 1) {
            if (!activity.selectedPaths.contains(path)) {
                activity.selectedPaths.add(path);
                int size1 = activity.selectedPaths.size();
            }
        } else {
            activity.selectedPaths.remove(path);
            int size2 = activity.selectedPaths.size();
        }
    }

    @Override
    public void add() {
        int selectedCount = activity.adapter.getSelectedPositions().size();
        // With 2 selected, maxSelect 9 and 3 images already held, the counter reads 2/6.
        activity.doneText.setText("完成(" + selectedCount + "/"
                + (activity.maxSelect - activity.selectedCount) + ")");
    }
}

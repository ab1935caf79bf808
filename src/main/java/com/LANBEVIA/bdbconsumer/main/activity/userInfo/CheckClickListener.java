/*
 * Handles taps on a grid cell's checkbox in the image picker and enforces the selection limit
 * before recording the new state. The state is stored per position in the adapter's selectedMap.
 * The activity's select callback then refreshes the done counter with add() and adds or removes
 * the path through onSelectionChanged. Avatar mode allows one image; otherwise the limit is
 * maxSelect minus the images the activity already holds.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.until.ToastUtil;

class CheckClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final ViewHolder holder;
    final int position;
    final String path;

    CheckClickListener(ImageAdapter adapter, ViewHolder holder, int position, String path) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The checkbox has already toggled when the click listener runs, so true means the user is
        // trying to select this cell.
        boolean isChecked = holder.checkBox.isChecked();
        int selectedCount = adapter.getSelectedPositions().size();
        if (adapter.activity.isAvatar) {
            // One avatar image is already chosen, so the box is forced off either way. A second
            // selection is refused with a toast. A tap that unchecks the chosen image records
            // false and removes its path.
            if (selectedCount > 0) {
                holder.checkBox.setChecked(false);
                if (isChecked) {
                    ToastUtil.showToast(
                            adapter.activity, "您只能选1张图片");
                } else {
                    adapter.selectedMap.put(
                            Integer.valueOf(position), isChecked);
                    adapter.activity.getSelectCallback().add();
                    adapter.activity.getSelectCallback()
                            .onSelectionChanged(path, -1);
                }
                return;
            } else {
                if (!adapter.selectedMap.containsKey(Integer
                        .valueOf(position))
                        || !adapter.selectedMap.get(
                        Integer.valueOf(position)).booleanValue()) {
                    adapter.animateView(holder.checkBox);
                }
                adapter.selectedMap
                        .put(Integer.valueOf(position), isChecked);
                if (isChecked) {
                    adapter.activity.getSelectCallback().add();
                    adapter.activity.getSelectCallback()
                            .onSelectionChanged(path, 1);
                } else {
                    adapter.activity.getSelectCallback().add();
                    adapter.activity.getSelectCallback()
                            .onSelectionChanged(path, -1);
                }
            }
            // the avatar path has already recorded its own update
            return;
        } else if (selectedCount + adapter.activity.selectedCount > adapter.activity.maxSelect - 1) {
            // This branch runs when adapter selections plus the activity's selectedCount are at
            // least maxSelect. For example, with maxSelect 9 and 3 images already held, 6 adapter
            // selections give 6 + 3 = 9 > 8, so a further check is refused.
            ToastUtil.showToast(
                    adapter.activity,
                    "您只能选" + adapter.activity.maxSelect + "张图片");
            holder.checkBox.setChecked(false);
            // Unchecking at the limit is still allowed: the entry is stored false and the path
            // removed, so the count drops back below the limit.
            if (isChecked) {
                return;
            }
            adapter.selectedMap.put(
                    Integer.valueOf(position), isChecked);
            adapter.activity.getSelectCallback().add();
            adapter.activity.getSelectCallback()
                    .onSelectionChanged(path, -1);
            return;
        }
        // The bounce plays only when this position was not already recorded as selected.
        if (!adapter.selectedMap.containsKey(Integer
                .valueOf(position))
                || !adapter.selectedMap
                .get(Integer.valueOf(
                        position)).booleanValue()) {
            adapter.animateView(holder.checkBox);
        }
        adapter.selectedMap.put(
                Integer.valueOf(position), isChecked);
        if (isChecked) {
            adapter.activity.getSelectCallback().add();
            adapter.activity.getSelectCallback()
                    .onSelectionChanged(path, 1);
        } else {
            adapter.activity.getSelectCallback().add();
            adapter.activity.getSelectCallback()
                    .onSelectionChanged(path, -1);
        }
    }
}

package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表中点击拍品后关闭当前页并打开其详情页
 */
class RelatedItemClickListener implements AdapterView.OnItemClickListener {
    final LotDetailFromMyActivity activity;

    RelatedItemClickListener(LotDetailFromMyActivity context) {
        this.activity = context;
    }

    /**
     * Opens the tapped lot, passing the current type, class name and isHelp, so the new page keeps
     * this page's context.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // finish() only schedules the close, so the fields read below are still available.
        activity.finish();
        Intent itemIntent = new Intent(activity, LotDetailFromMyActivity.class);
        // position indexes relatedList directly, so the grid adapter must be backed by that same
        // list.
        itemIntent.putExtra("procode", activity.relatedList.getDatalist().get(position).getProcode());
        itemIntent.putExtra("proname", activity.relatedList.getDatalist().get(position).getProname());
        itemIntent.putExtra("type", activity.category);
        // If clsName is empty, the text currently shown in extraInfoText is used instead.
        if (activity.isEmptyText(activity.clsName)) {
            activity.clsName = activity.extraInfoText.getText().toString();
        }
        itemIntent.putExtra("clsname", activity.clsName);
        itemIntent.putExtra("isHelp", activity.isHelp);
        activity.startActivity(itemIntent);
    }

}

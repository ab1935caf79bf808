/*
 * Opens a recommended lot by closing the current lot detail screen and launching a new one for the
 * tapped entry of recommendList. The new screen receives the current category, class name and help
 * flag.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LotItemClickListener implements AdapterView.OnItemClickListener {
    final LotDetailFromMyActivity activity;

    LotItemClickListener(LotDetailFromMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        // finish() only marks this activity to close; the code below still runs and starts the
        // replacement screen.
        activity.finish();
        Intent intent = new Intent(activity, LotDetailFromMyActivity.class);
        intent.putExtra("procode", activity.recommendList.getDatalist().get(arg2).getProcode());
        intent.putExtra("proname", activity.recommendList.getDatalist().get(arg2).getProname());
        intent.putExtra("type", activity.category);
        // When no class name came in, the text shown in extraInfoText is used and kept on the
        // activity, so the next screen still receives one.
        if (activity.isEmptyText(activity.clsName)) {
            activity.clsName = activity.extraInfoText.getText().toString().toString();
        }
        intent.putExtra("clsname", activity.clsName);
        intent.putExtra("isHelp", activity.isHelp);
        activity.startActivity(intent);
    }
}

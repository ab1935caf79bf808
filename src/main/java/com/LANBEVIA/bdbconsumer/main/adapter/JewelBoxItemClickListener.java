/*
 * Handles a tap on any month row inside a year row by starting `MyJewelCollectionActivity` from
 * the year adapter's context. The tapped position and id are not used, so every month opens the
 * same screen.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.main.activity.jewelBox.MyJewelCollectionActivity;

class JewelBoxItemClickListener implements AdapterView.OnItemClickListener {
    final JewelBoxYearAdapter adapter;

    JewelBoxItemClickListener(JewelBoxYearAdapter adapter) {
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(adapter.context, MyJewelCollectionActivity.class);
        adapter.context.startActivity(intent);
    }
}

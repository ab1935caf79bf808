/*
 * Hooks the carousel calls to bind a URL's image to a view, to report a wrap back to the first
 * URL, and to relay taps.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.view.View;
import android.widget.ImageView;

public interface CycleCallback {

    void onImageBind(String s, ImageView imageview);

    void onLoopReset(boolean flag);

    void onItemClick(int i, View view);
}

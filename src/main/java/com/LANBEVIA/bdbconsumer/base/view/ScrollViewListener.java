/*
 * List scroll listener extended with a callback that receives a scrolled view.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.view.View;
import android.widget.AbsListView;

public interface ScrollViewListener extends AbsListView.OnScrollListener{

    void onScrolledView(View scrollView);

}

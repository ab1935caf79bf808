/*
 * Groups the views of a banner row, a container with a left and a right image, together with the
 * owning PhotoGridAdapter.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.base.view.MyImageView;

class BannerHolder {

    final PhotoGridAdapter adapter ;
    LinearLayout container ;
    MyImageView leftImage ;
    MyImageView rightImage ;

    BannerHolder(PhotoGridAdapter a){
        adapter = a ;
    }

}

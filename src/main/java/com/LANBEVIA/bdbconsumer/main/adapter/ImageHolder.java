/*
 * Caches the ImageView of an ImageListAdapter row so that recycled rows skip findViewById.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;

class ImageHolder {
    final ImageListAdapter adapter ;
    ImageView imageView ;

    ImageHolder( ImageListAdapter a){
        adapter = a ;
    }
}

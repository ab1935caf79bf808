/*
 * Keeps the description, time, dot and status icon views of one PostInfoAdapter row for reuse.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PostInfoHolder {

    final PostInfoAdapter adapter ;
    TextView descriptText ;
    TextView timeText ;
    ImageView dotIcon ;
    ImageView statusIcon ;

    PostInfoHolder(PostInfoAdapter adapter){
        this.adapter = adapter ;
    }

}

/*
 * Caches the single text view of a query row along with its adapter.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

/**
 * Description:查询列表中的View容器
 */
class QueryHolder {
    final QueryAdapter parent;
    TextView textView;


    QueryHolder(QueryAdapter parent){
        this.parent=parent;
    }
}

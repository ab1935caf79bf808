/*
 * Caches the single label view of a string array row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

/**
 *  字符串列表View容器
 */
class TextHolder {
    TextView label;
}

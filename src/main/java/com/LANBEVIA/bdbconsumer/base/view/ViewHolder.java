/*
 * Holds a row's container and title views so DropDownAdapter skips view lookups on recycled rows.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder{
	LinearLayout container;
	TextView title;
}

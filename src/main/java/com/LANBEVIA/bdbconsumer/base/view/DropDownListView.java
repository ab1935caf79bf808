package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text field that opens a list of choices below itself when tapped. The chosen entry becomes its
 * text and its position goes to the index listener.
 */
public class DropDownListView extends TextView {
    PopupWindow popup;
    PositionListener indexListener;
    private final ArrayList<String> items = new ArrayList<String>();

    public DropDownListView(Context context) {
        super(context);
        setOnClickListener(new DropDownClickListener(this));
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new DropDownClickListener(this));
    }

    public void setItemsData(String[] data) {
        items.clear();
        items.addAll(Arrays.asList(data));
    }

    public void setGetIndexListener(PositionListener listener) {
        this.indexListener = listener;
    }

    /**
     * Builds the popup on first use and shows it.
     */
    void initPopup() {
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new DropDownAdapter(this, getContext(), items));
        popup = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        showPopup();
    }

    void showPopup() {
        popup.setWidth(getWidth());
        popup.showAsDropDown(this);
    }
}

/*
 * List view measured as wide as its widest attached row instead of the width its parent offers,
 * keeping the height from the normal list measure.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapListView extends ListView{
	private int listWidth = 0;
	public WrapListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public WrapListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    int height = getMeasuredHeight();
	    
	    //测量子控件宽度
	    measureChildren(widthMeasureSpec, heightMeasureSpec);  
	    for (int i=0; i<getChildCount();i++){
	    	View view  = getChildAt(i);
	    	int childWidth = view.getMeasuredWidth();

	    	listWidth = Math.max(listWidth , childWidth);
	    }
	    setMeasuredDimension(listWidth, height);//实际调整View宽度

	}
	
	/**
	 * 设置listview的宽度
	 * @param width
	 */
	protected  void setListWidth(int width){
		listWidth =  width;
		System.out.println("setWidth");
	}
	
}

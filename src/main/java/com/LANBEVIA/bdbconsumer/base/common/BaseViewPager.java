package com.LANBEVIA.bdbconsumer.base.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose page swiping can be switched off.
 */
public class BaseViewPager extends ViewPager {

	/**
	 * 可滑动
	 */
	private boolean scrollable = true;

	public BaseViewPager(Context context) {

		super(context);

	}

	public BaseViewPager(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// When not scrollable, the pager never takes a drag from its children. Both interception
		// and the pager's own touch handling are gated by the flag.
		if (!scrollable) {
			return false;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (!scrollable) {
			return false;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * @param scrollable
	 *            设置滑动性能
	 */
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
}

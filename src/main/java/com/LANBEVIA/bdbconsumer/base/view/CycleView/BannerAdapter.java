/*
 * PagerAdapter over a fixed list of prebuilt ImageViews: each view is added to the container when
 * instantiated and removed when destroyed. The position field holds the shown page index plus one.
 * CycleViewPager updates it and ItemClickListener reads it to pick the clicked URL.
 */
package com.LANBEVIA.bdbconsumer.base.view.CycleView;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BannerAdapter extends PagerAdapter
{
	private List<ImageView> views;
	CycleViewClickListener clickListener;
	int position;
	List<String> urls;
	public BannerAdapter(List<ImageView> views, CycleViewClickListener listener, List<String> urls)
	{
		this.views = views;
		this.clickListener = listener;
		this.urls = urls;		
	}

	public View createItemView(ViewGroup container, final int position)
	{
		final ImageView cover = views.get(position);

		// Views get a click handler only when a listener was given.
		if(clickListener != null)	
			cover.setOnClickListener(new ItemClickListener(this));

		container.addView(cover);	

		return cover;
	}
	
	/**
	 * The lists were stored without copying, so clearing them also empties the caller's lists.
	 */
	public void release()
	{
		views.clear();
		views = null;
		clickListener = null;
		urls.clear();
		urls = null;
	}
	
	public void setPosition(int position)
	{
		this.position = position;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}

	@Override
	public int getCount()
	{
		return views.size();
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager rebuild every page when the data changes.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		return createItemView(container, position);
	}


	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}

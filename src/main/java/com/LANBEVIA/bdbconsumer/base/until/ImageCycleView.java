/*
 * Auto-scrolling image carousel built from a ViewPager inflated from cycle_view_layout and a row
 * of indicator dots. setImageResources builds one dot per URL, installs a CyclePagerAdapter and
 * schedules the first scroll. scheduleNext posts AutoScrollTask to handler after 3000 ms, while
 * start, stop and setStop control that schedule. The package-private fields are shared with the
 * listener, adapter and task classes that receive this view.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;

import java.util.ArrayList;

public class ImageCycleView extends LinearLayout{

	ViewPager viewPager = null;

	private CyclePagerAdapter adapter;
	private ViewGroup dotContainer;  
	/**
	 * Holds the last dot built; it is reassigned on each loop pass.
	 */
	private ImageView dotImageView = null;  
	private float density;  
	ImageView[] dotImageViews = null;  
	int currentIndex = 0;
	/**
	 * When true, scrolling is cancelled and onInterceptTouchEvent intercepts leftward drags.
	 */
	boolean stopped = false;
	boolean editor = false;
    public Handler handler = new Handler();
	Runnable scrollRunnable =  new AutoScrollTask(this);
	boolean scaleMatch= false;
	private Context context ;
	
	/**
	 * This constructor delegates to the XML constructor, which inflates the layout and prepares
	 * the view.
	 */
	public ImageCycleView(Context context){  
        this(context, null);  
    }  
    public ImageCycleView(Context context, AttributeSet attrs){  
        super(context, attrs);  
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;  
        LayoutInflater.from(context).inflate(R.layout.cycle_view_layout, this);  
        viewPager = (ViewPager) findViewById(R.id.viewPager);      
        viewPager.setOnPageChangeListener(new CyclePageListener(this)); 
        viewPager.setOnTouchListener(new CycleTouchListener(this));
        dotContainer = (ViewGroup) findViewById(R.id.viewGroup);  
    } 
    
    public void start()
    {
    	scheduleNext();
    }
    
    public void stop()
    {
    	cancelScroll();
    }
    
    /**
     * Cancelling first keeps at most one pending scroll, so repeated calls don't stack up.
     */
    public void scheduleNext()
    {
    	cancelScroll();
    	handler.postDelayed(scrollRunnable, 3000);
    }
    
    public void  cancelScroll()
    {
    	handler.removeCallbacks(scrollRunnable);
        // With a null token this clears every callback and message on handler, including ones
        // other code posted through the public field.
        handler.removeCallbacksAndMessages(null);
    }
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// The down position is recorded here so the move branch can measure the drag.
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
    	{
    		deltaX = 0;
    		downX = ev.getRawX();
    	}
    	if(ev.getAction() == MotionEvent.ACTION_MOVE)
    	{
    		deltaX = 0;
    		deltaX = ev.getRawX() - downX;
		
    	
    	}
		// When stopped and the finger is left of its down point (e.g. down at 300, now 250, deltaX
		// -50), this view takes the gesture from the ViewPager; every other case uses the default.
		return (stopped && deltaX < 0) == true?true:super.onInterceptTouchEvent(ev);
	}
	public void setIditor(boolean editor)
	{
		this.editor = editor;
	}
	  public void setImageResources(ArrayList<String> imageUrl,CycleCallback dismissListener) {  

	        // 清除所有子views  
	        dotContainer.removeAllViews();  
	          
	        int count = imageUrl.size();  
	        // 对imageViews进行填充  
	        dotImageViews = new ImageView[count];  
	          
	        for (int i = 0; i < count; i++) {  
	            dotImageView = new ImageView(context);  
	            /**小点的大小，10dp换算为px*/  
	            int padding = (int) (10 * density + 0.5f);  
	            /**小点的内边距，5dp换算为px*/  
	            int scalex = (int) (5 * density + 0.5f);  
	            LinearLayout.LayoutParams params = new LayoutParams(padding, padding);  
	            // Raw pixels, not scaled by density.
	            params.leftMargin = 15;  
	            dotImageView.setScaleType(ImageView.ScaleType.FIT_XY);
	            dotImageView.setLayoutParams(params);  
	            dotImageView.setPadding(scalex, scalex, scalex, scalex);  
	              
	            dotImageViews[i] = dotImageView;  
	            // In editor mode the dots get no background.
	            if(!editor)
	            {
	            	if (i == 0) {  
		                dotImageViews[i].setBackgroundResource(R.drawable.point_selected);  
		            } else {  
		                dotImageViews[i].setBackgroundResource(R.drawable.point_focused);  
		            } 
	            }
	            dotContainer.addView(dotImageViews[i]);  
	        }  
	          
	        // 设置图片适配器  
	        adapter = new CyclePagerAdapter(this,context.getApplicationContext(), imageUrl,dismissListener);  
	        viewPager.setAdapter(adapter);  
	        // Scrolling starts as soon as the images are set.
	        scheduleNext();
	    }
	  public void setNull()
	  {
		  // After this the view cannot be reused, since setImageResources dereferences
		  // dotContainer.
		  dotImageViews = null;
		  dotContainer = null;
		  viewPager = null;
		  dotImageView = null;
		  adapter = null;
		  
	  }

	  public void setScaleMatch(boolean scaleMatch)
	  {
		  this.scaleMatch = scaleMatch;
	  }
	  public void setStop(boolean stopped)
	  {
		  this.stopped = stopped;
		  // Setting false does not restart scrolling; start must be called for that.
		  if(this.stopped)
		  {
			 cancelScroll();
		  }
	  }
	  
	  /**
	   * Touch state for onInterceptTouchEvent, in raw screen coordinates.
	   */
	  float downX = 0;
	  float deltaX = 0;
	    
}

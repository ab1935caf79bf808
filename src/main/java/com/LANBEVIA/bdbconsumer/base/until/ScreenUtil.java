/*
 * Static helpers that return the default display's width and height in pixels. Each reads them
 * from a fresh DisplayMetrics filled through the WindowManager obtained from the given context.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/*
 * 获取屏幕宽，高的工具类
 */
public class ScreenUtil {
    //获取屏幕的宽度
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    // 获取屏幕的高度
    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}

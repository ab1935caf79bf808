/*
 * Inflates an ImageView from the img_view layout and has Universal Image Loader's singleton load
 * the URL into it asynchronously. The loader must already be initialized.
 */
package com.LANBEVIA.bdbconsumer.base.view.CycleView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageViewFactory
{
    public static ImageView createImageView(Context context,String url) {
        ImageView iv_commodity_picture = (ImageView) LayoutInflater.from(context).inflate(R.layout.img_view, null);
        ImageLoader.getInstance().displayImage(url ,iv_commodity_picture);
        return iv_commodity_picture;
    }
}

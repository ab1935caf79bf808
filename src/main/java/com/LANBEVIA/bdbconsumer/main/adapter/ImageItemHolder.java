/*
 * Plain field holder for a row with two image slots, each having a SimpleDraweeView, a MyImageView
 * and a RelativeLayout, plus four text views. It has no constructor logic and no adapter
 * reference.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageItemHolder {
    SimpleDraweeView firstDraweeImage;
    SimpleDraweeView secondDraweeImage;
    MyImageView firstImage;
    MyImageView secondImage;
    TextView priceText;
    TextView titleText;
    TextView subText;
    TextView countText;
    RelativeLayout firstLayout;
    RelativeLayout secondLayout;
}

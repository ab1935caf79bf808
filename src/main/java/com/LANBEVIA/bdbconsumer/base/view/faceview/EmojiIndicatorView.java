package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/**
 * Row of page dots. Each dot sits centred in a fixed-size RelativeLayout cell, so scaling a dot
 * never moves its neighbours.
 */
public class EmojiIndicatorView extends LinearLayout {
    private ArrayList<ImageView> indicators;
    private AnimatorSet shrinkAnimator;
    /**
     * Package-visible because SwitchAnimatorListener starts this set after the shrink ends.
     */
    AnimatorSet growAnimator;
    private int dotSizeDp = 16;
    private int dotSize;
    private Context context;
    /**
     * Both bitmaps are decoded once in the constructor and shared by every dot.
     */
    Bitmap selectedBitmap;
    Bitmap normalBitmap;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        // With density 2.0 this gives 16 × 2 + 0.5 = 32 px per cell.
        dotSize = EmojiUtils.dpToPx(this.context, dotSizeDp);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_point_selected);
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_point_normal);
    }

    /**
     * 创建点点，并且加入到自身布局中
     * @param indicatorCount
     */
    public void createDots(int indicatorCount) {
        // A fresh list and removeAllViews replace any dots left from the previous data set.
        indicators = new ArrayList<ImageView>();
        removeAllViews();

        /**动态创建，不同个数的 ImageView，作为点点*/
        for (int i = 0; i < indicatorCount; i++) {
            // The wrapper cell keeps a fixed dotSize by dotSize slot.
            RelativeLayout indicator = new RelativeLayout(context);
            LayoutParams indicatorParams = new LayoutParams(dotSize, dotSize);
            RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dotParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            ImageView dot = new ImageView(context);
            // The first dot starts selected, matching a pager at page 0.
            if (i == 0) {
                dot.setImageBitmap(selectedBitmap);
                indicator.addView(dot, dotParams);
            } else {
                dot.setImageBitmap(normalBitmap);
                indicator.addView(dot, dotParams);
            }
            addView(indicator, indicatorParams);
            // Only the inner ImageView is kept; setIndicatorCount reaches the cell through
            // getParent.
            indicators.add(dot);
        }
    }

    /**
     * 新页出现了，上一页就会缩小变小。
     * @param oldPosition
     * @param newPosition
     */

    public void animateSwitch(int oldPosition, int newPosition) {
        // Negative or equal positions both collapse to 0, so both lookups below stay inside the
        // list.
        if (oldPosition < 0 || newPosition < 0 || newPosition == oldPosition) {
            oldPosition = 0;
            newPosition = 0;
        }
        /**判断回滚，还是，切换*/
        boolean rewind = false;
        if (oldPosition < 0) {
            rewind = true;
            oldPosition = 0;
            newPosition = 0;
        }
        // Throws if a position is beyond the dots created by createDots.
        ImageView oldImageView = indicators.get(oldPosition);
        ImageView newImageView = indicators.get(newPosition);

        /**上一页面 引用的 大小逐渐变小 动画*/
        ObjectAnimator shrinkAnimatorX = ObjectAnimator.ofFloat(oldImageView, "scaleX", 1.0f, 0.25f);
        ObjectAnimator shrinkAnimatorY = ObjectAnimator.ofFloat(oldImageView, "scaleY", 1.0f, 0.25f);
        // Any set still held from an earlier switch is cancelled before it is replaced, so two
        // sets never drive the same dot.
        if (shrinkAnimator != null && shrinkAnimator.isRunning()) {
            shrinkAnimator.cancel();
            shrinkAnimator = null;
        }
        shrinkAnimator = new AnimatorSet();
        shrinkAnimator.play(shrinkAnimatorX).with(shrinkAnimatorY);
        shrinkAnimator.setDuration(100);

        /**新页面 引用的 大小逐渐变大 动画*/
                ObjectAnimator growAnimatorX = ObjectAnimator.ofFloat(newImageView, "scaleX", 0.25f, 1.0f);
        ObjectAnimator growAnimatorY = ObjectAnimator.ofFloat(newImageView, "scaleY", 0.25f, 1.0f);
        if (growAnimator != null && growAnimator.isRunning()) {
            growAnimator.cancel();
            growAnimator = null;
        }
        growAnimator = new AnimatorSet();
        growAnimator.play(growAnimatorX).with(growAnimatorY);
        growAnimator.setDuration(100);

        if (rewind) {
            growAnimator.start();
        } else {
            // The grow set is not started here; the listener starts it once the shrink finishes,
            // so the two play one after the other.
            shrinkAnimatorX.addListener(new SwitchAnimatorListener(this, oldImageView, newImageView));
            shrinkAnimator.start();
        }
    }

    /**
     * 只显示前 pageCount 个点点
     * @param pageCount
     */
    public void setIndicatorCount(int pageCount) {
        // Does nothing before createDots, or when pageCount exceeds the number of dots.
        if (indicators != null && pageCount <= indicators.size()) {
            for (int i = 0; i < indicators.size(); i++) {
                if (i >= pageCount) {
                    // The parent cell is hidden as well, so a gone dot leaves no empty slot.
                    indicators.get(i).setVisibility(GONE);
                    ((View)indicators.get(i).getParent()).setVisibility(GONE);
                } else {
                    indicators.get(i).setVisibility(VISIBLE);
                    ((View)indicators.get(i).getParent()).setVisibility(VISIBLE);
                }
            }
        }
    }

}

/*
 * Abstract list adapter base gathering what its subclasses share: key strings, a preferences
 * handle, a dialog slot, four image display option sets for the Universal Image Loader singleton,
 * and a helper that fills a container with rating icons. showRating clears the container, replaces
 * a missing rating with "0", maps the rating's first letter to one of four drawables and repeats
 * that drawable as many times as the following digit says, falling back to a single icon for any
 * other first character. isNullOrEmpty supplies the missing-value test showRating relies on.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

public abstract class StarRatingAdapter extends BaseAdapter {
    /**
     * Three masked four-character groups, each followed by a space, as a fixed prefix string.
     */
    public final String maskedCardPrefix = "**** **** **** ";
    public final String userInfoKey = "user_info";
    public final String tokenKey = "token";
    public final String msgKey = "msg";
    public final String levelKey = "level";
    public final String imgUrlKey = "imgurl";
    public final String birthdayKey = "birthday";
    public final String cardNoKey = "cardno";
    public final String providerKey = "provider";
    public final String cityKey = "city";
    public final String addressKey = "address";
    public final String usernameKey = "username";
    public final String nicknameKey = "nickname";
    public final String sexKey = "sex";
    public final String mobileKey = "mobile";
    public final String otherCountKey = "othercount";
    public final String telNumberKey = "telnumber";
    public final String completeKey = "complete";
    public final String pwdKey = "pwd";
    public Dialog dialog = null;
    public String defaultRating = "0";
    public SharedPreferences preferences = null;
    /**
     * The later cacheInMemory(false) overrides the earlier true, so these options cache on disc
     * only; RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory.
     */
    public DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .showStubImage(R.drawable.ic_empty)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_empty)
            .resetViewBeforeLoading(true)
            .cacheInMemory(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .displayer(new SimpleBitmapDisplayer())
            .build();
    /**
     * Same settings as defaultOptions except that an empty URI or a failed load shows ic_no_image
     * instead of ic_empty.
     */
    public DisplayImageOptions emptyUriOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .showStubImage(R.drawable.ic_empty)
            .showImageForEmptyUri(R.drawable.ic_no_image)
            .showImageOnFail(R.drawable.ic_no_image)
            .resetViewBeforeLoading(true)
            .cacheInMemory(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .displayer(new SimpleBitmapDisplayer())
            .build();
    /**
     * Same as defaultOptions but an empty URI or failed load shows ic_failure.
     */
    public DisplayImageOptions failOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .showStubImage(R.drawable.ic_empty)
            .showImageForEmptyUri(R.drawable.ic_failure)
            .showImageOnFail(R.drawable.ic_failure)
            .resetViewBeforeLoading(true)
            .cacheInMemory(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .displayer(new SimpleBitmapDisplayer())
            .build();
    /**
     * Differs from defaultOptions only in using EXACTLY rather than EXACTLY_STRETCHED as the scale
     * type.
     */
    public DisplayImageOptions exactlyOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .showStubImage(R.drawable.ic_empty)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_empty)
            .resetViewBeforeLoading(true)
            .cacheInMemory(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer())
            .build();
    /**
     * getInstance returns the library-wide singleton, so every adapter shares one loader and its
     * caches.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public ImageLoadingListener loadingListener;
    public LayoutInflater inflater;
    Map<String, Integer> ratingCache = new HashMap<>();

    // The first character picks the icon, the second one gives how many icons to show.
    public void showRating(Context context, ViewGroup v, String rating) {
        // Clearing first means a container reused across calls never accumulates icons from an
        // earlier rating.
        v.removeAllViews();
        // After this fallback the string has at least one character, so ratingChar[0] below cannot
        // go out of range.
        if (isNullOrEmpty(rating)) {
            rating = "0";
        }
        char[] ratingChar = rating.toCharArray();
        int imgId = -1;
        // Any first character other than A to D leaves imgId at -1, which selects the single-icon
        // branch below.
        switch (String.valueOf(ratingChar[0])) {
            case "A":
                imgId = R.drawable.ic_favour_48;
                break;
            case "B":
                imgId = R.drawable.ic_star48;
                break;
            case "C":
                imgId = R.drawable.star48;
                break;
            case "D":
                imgId = R.drawable.ic_favor_48_s;
                break;
        }
        // One params object is shared by every ImageView, which is fine because all use the same
        // wrap-content sizes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int index;
        ImageView imageView;
        // An unrecognized first character yields exactly one ic_favour_48 and ignores the rest;
        // for example "0" and the text "null" both show one icon.
        if (imgId == -1) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.ic_favour_48);
            v.addView(imageView);
        } else {
            // Character.digit returns -1 for a non-digit, so the loop then adds nothing; "B3"
            // gives three ic_star48 icons, while "A" alone or "Ax" leaves the container empty.
            int count = ratingChar.length > 1 ? Character.digit(ratingChar[1], 10) : 0;
            for (index = 0; index < count; index++) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                imageView.setImageResource(imgId);
                v.addView(imageView);
            }
        }
    }

    /**
     * Returns true for null, the empty string and the literal text "null", so such values are all
     * handled as a missing rating.
     */
    public boolean isNullOrEmpty(final String string) {
        return TextUtils.isEmpty(string) || "null".equals(string);
    }
}

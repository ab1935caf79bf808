/*
 * Static settings that other classes read: the chat socket host and port, the verification-code
 * countdown timing and the image loader display options. Each countdown value has several aliases,
 * all bound to one of two base constants, so callers that use any of the spellings get the same
 * number.
 */
package com.LANBEVIA.bdbconsumer.base.config;

import android.graphics.Bitmap;

import com.LANBEVIA.bdbconsumer.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * App-wide settings: countdown timing, image display options and the chat server port.
 */
public class AppConfig {

    /** Port of the chat websocket server; a setting like HttpApi's hosts. */
    public static int port = 8080;

    /** Host of the chat websocket server. */
    public static String socketHost = "im.messaging.example";

    /** Countdown timers tick once a second. */
    public static final long COUNTDOWN_INTERVAL = 1000L;
    /**
     * Alias of COUNTDOWN_INTERVAL (1000 ms), like the next three names.
     */
    public static final long COUNT_DOWN_INTERVAL = COUNTDOWN_INTERVAL;
    public static final long SMS_COUNTDOWN_INTERVAL = COUNTDOWN_INTERVAL;
    public static final long countdownInterval = COUNTDOWN_INTERVAL;
    public static final long smsCountdownInterval = COUNTDOWN_INTERVAL;

    /** Seconds before a verification code may be requested again. */
    public static final int COUNT_DOWN_SECONDS = 60;
    /**
     * Aliases of COUNT_DOWN_SECONDS; with a 1000 ms tick, 60 seconds makes 60 ticks.
     */
    public static final int SMS_COUNTDOWN_SECONDS = COUNT_DOWN_SECONDS;
    public static final int countdownSeconds = COUNT_DOWN_SECONDS;
    public static final int smsCountdownSeconds = COUNT_DOWN_SECONDS;

    /**
     * The placeholder shows while loading, for an empty URI and on failure. Bitmaps are cached on
     * disk only and decoded as RGB_565 (two bytes a pixel instead of four), then stretched to fill
     * the view exactly.
     */
    public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_empty)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_empty)
            .cacheInMemory(false).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .displayer(new SimpleBitmapDisplayer()).build();

    /** Head pictures, shown in round image views. */
    public static final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_user_default)
            .showImageForEmptyUri(R.drawable.ic_user_default)
            .showImageOnFail(R.drawable.ic_user_default)
            .cacheInMemory(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).build();
    /**
     * These two names point to the avatarOptions object itself, not to a copy, so circle and logo
     * images load exactly as avatars do.
     */
    public static final DisplayImageOptions circleOptions = avatarOptions;
    public static final DisplayImageOptions logoImageOptions = avatarOptions;
}

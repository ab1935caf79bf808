package com.LANBEVIA.bdbconsumer.base.config;

/**
 * Timing constants of the auction screens.
 */
public class Constants {

    /** Tick of the auction countdown, one second. */
    public static final long TIMER_INTERVAL = 1000L;
}

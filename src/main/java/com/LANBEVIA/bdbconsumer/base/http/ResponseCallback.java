/*
 * onResponseText is package-private, so only this package can implement it; onFailure ignores
 * errors unless it is overridden.
 */
package com.LANBEVIA.bdbconsumer.base.http;

/**
 * What HttpRequestClient reports to, always on the main thread: the body of a 200 answer, or a
 * failure (no answer, another status, or a body the callback cannot read).
 */
public abstract class ResponseCallback {

    abstract void onResponseText(String body);

    protected void onFailure(Throwable error, String content) {
    }
}

/*
 * Handler bound to the constructing thread's looper that keeps a Context for subclasses and
 * handles no messages itself.
 */
package com.LANBEVIA.bdbconsumer.base.view.CycleView;

import android.content.Context;
import android.os.Handler;

/**
 * 自定动播放PAGER Handler,传递上下文
 */
public class ContextHandler extends Handler {

    Context context;

    public ContextHandler(Context context) {
        this.context = context;
    }

}

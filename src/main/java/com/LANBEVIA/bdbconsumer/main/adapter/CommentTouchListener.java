/*
 * On every touch of the comment box, its direct parent is asked not to intercept. false is then
 * returned so the box still handles the event.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the list from taking over a drag that starts in the comment box, so the box can scroll
 * its own text; the list clears the request itself when the gesture ends.
 */
class CommentTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}

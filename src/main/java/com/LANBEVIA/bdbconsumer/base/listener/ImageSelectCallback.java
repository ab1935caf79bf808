package com.LANBEVIA.bdbconsumer.base.listener;

/**
 * Callback pair: add() with no arguments, and onSelectionChanged with a URL and position.
 */
public interface ImageSelectCallback {

    void add();

    void onSelectionChanged(String url, int position);
}

/*
 * MyImageView calls this after each measure, with sizes in pixels.
 */
package com.LANBEVIA.bdbconsumer.base.view;

/**
 * Receives the size a MyImageView got in onMeasure.
 */
public interface OnMeasureListener {
    public void onMeasure(int width, int height);
}

/*
 * Holds the width and height measured for an image view, which LoadTask uses to size decoding.
 */
package com.LANBEVIA.bdbconsumer.base.until;

class SizeHolder {

    int height;
    final ImageLoader imageLoader;

    int width;

    SizeHolder(ImageLoader imageloader) {
        super();
        imageLoader = imageloader;
    }
}

/*
 * Holds one file part for RequestParams. openStream returns the stored stream itself on every
 * call, not a new one, so the part's data can be read only once.
 */
package com.LANBEVIA.bdbconsumer.base.http;

import java.io.InputStream;

/**
 * One file part of RequestParams: its stream, file name and content type (null for the default).
 */
public class FileParam {

    private final InputStream stream;
    final String fileName;
    final String contentType;

    public FileParam(InputStream stream, String fileName, String contentType) {
        this.stream = stream;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    InputStream openStream() {
        return stream;
    }
}

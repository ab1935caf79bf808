package com.LANBEVIA.bdbconsumer.base.view.faceview;

import java.io.Serializable;

/**
 * One picker item: a text code and a drawable resource id. The field named imageUri holds an int
 * resource id.
 */
public class Emoji implements Serializable {
    /**
     * Null for the delete cell that FaceFragment builds.
     */
    String content;
    int imageUri;

    public String getContent() {
        return content;
    }

    public int getImageUri() {
        return imageUri;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUri(int imageUri) {
        this.imageUri = imageUri;
    }
}

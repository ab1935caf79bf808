// Stand-in for Fresco's GenericDraweeHierarchy (Fresco cannot run on this host): it keeps the
// placeholder and failure images of one SimpleDraweeView, which shows them while loading and when
// the load fails. The placeholder shows at once, as in Fresco, if the view has no image yet.
package com.facebook.drawee.generic;

import android.widget.ImageView;

public class GenericDraweeHierarchy {

    private final ImageView view;
    private int placeholderImage;
    private int failureImage;

    /**
     * Fresco builds hierarchies with a GenericDraweeHierarchyBuilder; here the view itself builds
     * one bound to it.
     */
    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
    }

    public void setPlaceholderImage(int resourceId) {
        placeholderImage = resourceId;
        if (view.getDrawable() == null) {
            view.setImageResource(resourceId);
        }
    }

    public void setFailureImage(int resourceId) {
        failureImage = resourceId;
    }

    public int getPlaceholderImage() {
        return placeholderImage;
    }

    public int getFailureImage() {
        return failureImage;
    }
}

// Stand-in for Fresco's SimpleDraweeView (Fresco cannot run on this host): an ImageView whose
// setImageURI hands the loading on to universal-image-loader (ImageLoader.displayImage), showing the
// hierarchy's placeholder while loading and its failure image when the load fails. Fresco's
// res://package/id URIs are passed on as UIL's drawable://id. If UIL is not initialised, only the
// placeholder shows.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SimpleDraweeView extends ImageView {

    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);

    public SimpleDraweeView(Context context) {
        super(context);
    }

    /**
     * Fresco reads placeholder and failure images from these XML attributes; this stub ignores
     * them, so only code calling the hierarchy's setters sets those images.
     */
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri == null ? null : uri.toString());
    }

    public void setImageURI(String uri) {
        if (uri != null && uri.startsWith("res://")) {
            uri = "drawable://" + Uri.parse(uri).getLastPathSegment();
        }
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            if (hierarchy.getPlaceholderImage() != 0) {
                setImageResource(hierarchy.getPlaceholderImage());
            }
            return;
        }
        if (hierarchy.getPlaceholderImage() == 0 && hierarchy.getFailureImage() == 0) {
            loader.displayImage(uri, this);
        } else {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .showImageOnLoading(hierarchy.getPlaceholderImage())
                    .showImageForEmptyUri(hierarchy.getPlaceholderImage())
                    .showImageOnFail(hierarchy.getFailureImage())
                    .build();
            loader.displayImage(uri, this, options);
        }
    }
}

// Stand-in for Fresco (com.facebook.fresco), which cannot run on this host (its native image
// pipeline does not load under Robolectric): there is nothing to set up, as SimpleDraweeView hands
// its loading on to universal-image-loader, which BaseApplication initialises.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}

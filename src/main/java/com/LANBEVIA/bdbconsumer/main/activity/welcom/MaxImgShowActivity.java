/*
 * Full-screen carousel of images whose URLs come from the "imgUrl" string-list extra of the
 * launching intent. onCreate reads the list, then initViews shows the content layout and hides the
 * empty layout. It then passes the list to the ImageCycleView along with a MaxImgCycleListener,
 * which loads each URL. onDestroy empties the list and stops the carousel's scrolling and pending
 * handler work before dropping references.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.base.until.ImageCycleView;

import java.util.ArrayList;

public class MaxImgShowActivity extends CommonActivity{
    private LinearLayout emptyLayout,contentLayout;
    private ArrayList<String> imgUrls = null;
    private ImageCycleView imageCycleView;
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_showmax);
        // The caller must supply the "imgUrl" extra; setupImages and onDestroy use this list
        // directly.
        imgUrls = getIntent().getStringArrayListExtra("imgUrl");
        initViews();
    }

    private void initViews() {
        emptyLayout = (LinearLayout)findViewById(R.id.maxEmptyLayout);
        contentLayout = (LinearLayout)findViewById(R.id.maxContentLayout);
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        prefs = getSharedPreferences("user_info", 0);
        imageCycleView = (ImageCycleView)findViewById(R.id.icv_max);
        setupImages();
    }

    /**
     * Created at construction, before onCreate, so it is ready when setupImages passes it to the
     * carousel.
     */
    private CycleCallback cycleListener = new MaxImgCycleListener(this);
    private void setupImages() {
        imageCycleView.setImageResources(imgUrls, cycleListener);
    }


    @Override
    protected void onDestroy() {

        imgUrls.clear();
        imgUrls = null;

        contentLayout = null;
        emptyLayout = null;
        imageCycleView.setNull();
        imageCycleView.cancelScroll();
        // Removes every pending callback and message from the carousel's handler, so none runs
        // after the view is released.
        imageCycleView.handler.removeCallbacksAndMessages(null);
        imageCycleView=null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

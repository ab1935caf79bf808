/*
 * First-launch guide that shows four bundled drawables in an ImageCycleView and records that the
 * guide has been seen. The carousel takes a list of strings, so initViews stores each drawable's
 * resource id as a decimal string. WelcomeCycleListener parses each string back with
 * Integer.valueOf. gotoMain takes a View, the shape of a click handler: it writes "First" = false
 * to "config", then opens MainFragmentActivity and finishes.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.base.until.ImageCycleView;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import java.util.ArrayList;

public class WelcomeActivity extends CommonActivity{
    /**
     * Filled in initViews and emptied in onDestroy, so onDestroy expects initViews to have run.
     */
    private ArrayList<String> imageResources = null;
    ImageCycleView imageCycleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_showmax);
        initViews();
        showImages();
    }

    @Override
    protected void onDestroy() {
        imageResources.clear();
        imageResources=null;
        // Stops auto-scrolling and clears the handler queue, so no scroll step runs after the view
        // reference is dropped.
        imageCycleView.cancelScroll();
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

    private CycleCallback cycleListener = new WelcomeCycleListener(this);

    private void initViews() {
        this.prefs= this.getSharedPreferences(
                "user_info", 0);
        imageCycleView = (ImageCycleView)findViewById(R.id.icv_max);
        imageCycleView.setIditor(true);
        imageResources = new ArrayList<String>();
        // For example, a drawable whose id is 2131165300 is stored as "2131165300", and
        // WelcomeCycleListener turns it back into the int.
        imageResources.add(String.valueOf(R.drawable.welcome1));
        imageResources.add(String.valueOf(R.drawable.welcome2));
        imageResources.add(String.valueOf(R.drawable.welcome3));
        imageResources.add(String.valueOf(R.drawable.welcome4));
    }

    private void showImages() {
        imageCycleView.setImageResources(imageResources, cycleListener);
    }
    public void gotoMain(View v){
        ConfigPrefsHolder prefsHolder = new ConfigPrefsHolder(this);
        SharedPreferences.Editor editor = prefsHolder.getPrefs().edit();
        editor.putBoolean("First", false);
        // commit writes synchronously, so the flag is saved before the main screen starts. The
        // next splash then reads false and skips this guide.
        editor.commit();

        Intent mainIntent = new Intent(this, MainFragmentActivity.class);
        this.startActivity(mainIntent);
        this.finish();
    }



}

/*
 * Splash screen that starts the push and socket services, then does one of two things: it fades in
 * the splash view and forwards to the welcome guide or the main screen, or it asks the user to
 * open network settings. onCreate sets up preferences and the network checker only when this
 * activity is the task root. onStart starts SocketService and runs startSplashOrSetup each time
 * the activity starts. The first-launch value read from "config" is kept in firstLaunch, and
 * NextPageRunnable reads it after the fade to choose the next activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.main.service.SocketService;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;

public class FlashActivity extends CommonActivity {
    private Context context;
    private SharedPreferences firstPrefs;
    private Animation splashAnimation;
    /**
     * Delay in milliseconds (1000, one second) that FlashAnimationListener waits after the fade
     * ends before NextPageRunnable leaves the splash. It is static so the listener reads it
     * through the class.
     */
    static int splashDelay = 1000;

    private NetworkChecker networkChecker;
    /**
     * Holds the "First" key from "config", which defaults to true until WelcomeActivity.gotoMain
     * writes false. NextPageRunnable reads it to pick WelcomeActivity (true) or
     * MainFragmentActivity (false).
     */
    boolean firstLaunch;
    private View splashView;
    private void initStats(){
        boolean isWatch = getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
        // Registers the app channel with the statistics library, using the application context.
        StatService.setAppChannel(getApplicationContext(),"",false);
    }
    private Intent serviceIntent;
    /**
     * Called from onStart, so it runs on every start. Calling startService on a service that is
     * already running only delivers another start command and does not create a second instance.
     */
    private void startSocket(){
        serviceIntent = new Intent();
        serviceIntent.setClass(FlashActivity.this, SocketService.class);
        startService(serviceIntent);
    }

    /**
     * Runs on every onStart. So when the user comes back from the wireless settings screen, the
     * network is checked again and the splash plays if the network is now up.
     */
    private void startSplashOrSetup() {
        if (networkChecker.isNetworkAvailable()) {
            // Defaults to true when the key has never been written, so a fresh install goes to the
            // welcome guide.
            firstLaunch = firstPrefs.getBoolean("First",true);
            splashAnimation = AnimationUtils.loadAnimation(FlashActivity.this,
                    R.anim.splash_alpha);
            splashView.startAnimation(splashAnimation);
            // When the fade ends, FlashAnimationListener schedules NextPageRunnable after
            // splashDelay.
            splashAnimation
                    .setAnimationListener(new FlashAnimationListener(this));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("没有可用的网络");
            builder.setMessage("是否对网络进行设置?");
            // Opens the wireless settings but does not finish this activity, so returning to it
            // triggers onStart and the network check runs again.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int which) {
                    Intent i = new Intent(
                            android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(i);
                }
            });
            // Cancel skips the splash and goes straight to MainFragmentActivity, bypassing the
            // welcome guide even on a first launch.
            builder.setNegativeButton("取消", new FlashDialogListener(this));
            builder.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        splashView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(splashView);

        //初始化百度推送
        PushManager.startWork(getApplicationContext(),
                0,
                "YOUR_BAIDU_PUSH_API_KEY");

        //不是任务栈根时直接结束
        if (!isTaskRoot()) {
            // When this activity is not the root of its task, the instance closes at once and the
            // rest of the setup is skipped.
            finish();
        } else {

            //设置更新消息数为0
            this.prefs= this.getSharedPreferences(
                    "user_info", 0);
            // Resets the "updateC" counter in "user_info" to 0. commit writes synchronously before
            // setup continues.
            SharedPreferences.Editor editor=prefs.edit();
            editor.putInt("updateC",0);
            editor.commit();
            //获取闪屏是否第一次打开
            context = this;
            firstPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
            // Created only in the task-root branch; startSplashOrSetup calls isNetworkAvailable on
            // it.
            networkChecker = new NetworkChecker(context);

            initStats();

        }

    }

    @Override
    protected void onDestroy() {

        // Stops the fade before the view reference is dropped.
        splashView.clearAnimation();
        splashView = null;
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

    @Override
    protected void onStart() {

        super.onStart();

        //启动socket服务
        startSocket();
        startSplashOrSetup();
    }

}

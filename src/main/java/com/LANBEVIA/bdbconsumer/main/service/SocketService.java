/*
 * Long-running service that owns the chat WebSocket and turns incoming messages into
 * notifications. onCreate loads the user prefs and prepares the notification builder. Each start
 * reads the user id and the "isDisc" extra, registers the screen receiver once and calls
 * connect(), which replaces any client and attaches a ChatSocketListener. That listener,
 * ScreenStateReceiver and MyReceiver all act on this service's package-visible fields, so bound,
 * listener, currentChatUser and webSocketClient are shared state. Binding sets bound, so messages
 * for the open chat reach the registered MessageListener instead of a notification.
 */
package com.LANBEVIA.bdbconsumer.main.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.base.until.WakeUpServiceUtils;
import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketClient;
import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketClientImpl;
import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketException;
import com.LANBEVIA.bdbconsumer.main.activity.friend.ChatActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Calendar;

public class SocketService extends Service {
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private MediaPlayer mediaPlayer;
    private String sendUser;
    private String notificationText;
    /**
     * Set from the start intent's "isDisc" extra. While it is true, connect() only closes the
     * current client.
     */
    private boolean disconnectMode = false;
    public WebSocketClient webSocketClient;

    // 是否与界面绑定
    public boolean bound = false;

    /**
     * Called by ChatSocketListener with raw message JSON, or with "socketFalse" when the socket
     * closes.
     */
    MessageListener listener;
    private LocalBinder binder = new LocalBinder(this);
    String userId;
    /**
     * Compared with each sender while bound. Empty means no chat is open.
     */
    String currentChatUser = "";
    //本地数据缓存
    public SharedPreferences userPrefs = null;
    String lastSender = "";
    Gson gson = new Gson();
    /**
     * Created and registered on the first onOpen. Non-null afterwards tells onDestroy to
     * unregister it.
     */
    MyReceiver networkReceiver;

    // 屏幕状态广播接收器
    public BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
    private boolean screenReceiverRegistered = false;

    /**
     * 当前时间是否在 e 与 s 之间（即不在 s 到 e 的免打扰时间段内）
     */
    boolean isOutsideQuietHours(String s, String e) {
        // Both strings must be "H:M" with integer parts. Anything else throws
        // NumberFormatException or ArrayIndexOutOfBoundsException.
        int startHour, startMin, endHour, endMin, mHour, mMin;
        startHour = Integer.valueOf(s.split(":")[0]);
        startMin = Integer.valueOf(s.split(":")[1]);
        endHour = Integer.valueOf(e.split(":")[0]);
        endMin = Integer.valueOf(e.split(":")[1]);
        Calendar cal = Calendar.getInstance();
        mHour = cal.get(Calendar.HOUR_OF_DAY);
        mMin = cal.get(Calendar.MINUTE);
        boolean outside = false;
        // Window crossing midnight, e.g. s=21:00 and e=09:00. 14:30 and 09:05 are outside (true);
        // 09:00, 22:00 and 03:00 are inside (false). When endHour < startHour but no clause
        // matches, the later branches also fail and the result stays false.
        if ((endHour < startHour) && (((mHour > endHour) && (mHour < startHour))
                || ((mHour == endHour) && (mMin > endMin))
                || ((mHour == startHour) && (mMin < startMin)))) {
            outside = true;
        } else if (endHour == startHour) {
            // Same start and end hour, e.g. s=10:50 and e=10:10. Only 10:11 through 10:49 count as
            // outside, and every other hour is inside.
            outside = mHour == endHour && mMin > endMin && mMin < startMin;
        } else if (endHour > startHour) {
            // Window within one day, e.g. s=01:00 and e=06:00. 03:00 and 06:00 are inside; 06:01
            // and 00:30 are outside.
            outside = (mHour > endHour) || (mHour < startHour)
                    || ((mHour == endHour) && (mMin > endMin))
                    || ((mHour == startHour) && (mMin < startMin));
        }
        return outside;
    }

    /**
     * The flag stops repeated onStartCommand calls from registering the receiver twice. onDestroy
     * clears it after unregistering.
     */
    private void registerScreenReceiver() {
        if (screenReceiverRegistered) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(screenReceiver, filter);
        screenReceiverRegistered = true;
        screenReceiver.isInitialStickyBroadcast();
    }

    /**
     * nickname is whatever sendUser holds at call time; showNotification sets it just before
     * calling. Request code 0 and the same target give every call the same PendingIntent identity,
     * so with FLAG_UPDATE_CURRENT the newest extras replace older ones.
     */
    public PendingIntent createChatIntent(int intentfalg, String username) {
        //创建一个启动Activity的Intent
        Intent intent = new Intent(this, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("nickname", sendUser);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        return PendingIntent.getActivity(this, 0, intent, intentfalg);
    }

    /**
     * 建立 WebSocket 连接；断开模式下关闭已有连接
     */
    public void connect() {
        // In disconnect mode an existing client is closed and no new one is created.
        if (disconnectMode) {
            if (webSocketClient != null)
                webSocketClient.close();
        } else {
            String origin = "ws://" + AppConfig.socketHost + ":" + AppConfig.port;
            // The previous client is closed before replacement so only one connection stays live.
            // A WebSocketException is only printed, leaving the new unconnected client in the
            // field.
            if (webSocketClient != null)
                webSocketClient.close();
            webSocketClient = new WebSocketClientImpl();
            try {
                webSocketClient.connect(origin, new ChatSocketListener(this));
            } catch (WebSocketException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the builder prepared by showTestNotification in onCreate, which supplies the icon,
     * auto-cancel and delete intent. Only title, text, ticker and content intent change here.
     * Image messages show a fixed label instead of their content.
     */
    public void showNotification(MessageBean message) {
        sendUser = message.getSendUser();
        if ("1".equals(message.getIsImage())) {
            notificationText = "图片";
        } else {
            notificationText = message.getContent();
        }
        notificationBuilder.setContentTitle("")
                .setContentIntent(createChatIntent(PendingIntent.FLAG_UPDATE_CURRENT, message.getSendUser()))
                .setContentText(notificationText)
                .setTicker(notificationText);
        // Fixed id 0 makes each message replace the previous notification instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
        boolean isSilent = false;
        boolean useRingtone = false;
        boolean useVibrate = false;
        // For both prefs, "0" (also the default) turns the reminder on; any other value turns it
        // off.
        String is_ring = userPrefs.getString("music_remind", "0");
        String is_vibrate = userPrefs.getString("shake_remind", "0");
        // The player is built on the first notification and kept for the service's lifetime.
        if (mediaPlayer == null) {
            // create player on first need
            mediaPlayer = createRingtonePlayer();
            mediaPlayer.setOnCompletionListener(new RingtoneCompletionListener(this));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // Sound plays only when the ringer mode is normal and music_remind is "0". Vibration
        // ignores ringer mode, e.g. vibrate mode with both prefs "0" vibrates for 1000 ms without
        // sound.
        if (((AudioManager) getSystemService(AUDIO_SERVICE))
                .getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            isSilent = true;
        }
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (!isSilent) {
            if ("0".equals(is_ring)) useRingtone = true;
        }
        if ("0".equals(is_vibrate)) useVibrate = true;
        if (useRingtone) {
            mediaPlayer.start();
        }
        if (useVibrate) {
            vibrator.vibrate(1000);
        }
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void setCurrentChatUser(String currentChatUser) {
        this.currentChatUser = currentChatUser;
    }

    /**
     * Prepares the raw new-message sound synchronously and closes the descriptor once
     * setDataSource has it. On IOException the result is null.
     */
    public MediaPlayer createRingtonePlayer() {
        MediaPlayer ringtonePlayer = new MediaPlayer();
        AssetFileDescriptor ringtoneFd = getResources().openRawResourceFd(
                R.raw.music_new_message);
        try {
            ringtonePlayer.setDataSource(ringtoneFd.getFileDescriptor(),
                    ringtoneFd.getStartOffset(), ringtoneFd.getLength());
            ringtoneFd.close();
            ringtonePlayer.prepare();
        } catch (IOException e) {
            ringtonePlayer = null;
        }
        return ringtonePlayer;
    }

    /**
     * Despite its test texts, this only configures the shared builder and never posts.
     * showNotification later keeps the icon, priority, auto-cancel, defaults and delete intent set
     * here.
     */
    public void showTestNotification() {
        notificationBuilder.setContentTitle("测试标题")
                .setContentText("测试内容")
                .setTicker("测试通知来啦")
                .setContentIntent(createChatIntent(PendingIntent.FLAG_UPDATE_CURRENT, ""))
                .setDeleteIntent(createDeleteIntent())
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.logo);
    }

    public PendingIntent createDeleteIntent() {
        Intent i = new Intent();
        i.setClass(this, SocketService.class);
        i.setAction(Intent.ACTION_VIEW);
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        return pi;
    }

    // 客户端/服务器连接
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind reloads userId and sets bound, so ChatSocketListener forwards messages for
        // the open chat to the listener.
        if (binder == null) binder = new LocalBinder(this);
        userId = userPrefs.getString("id", "");
        bound = true;
        return binder;
    }

    // 服务创建
    @Override
    public void onCreate() {
        super.onCreate();
        // userPrefs must be loaded here, before any bind, start or socket message reads it.
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        binder = new LocalBinder(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        showTestNotification();
    }

    @Override
    public void onDestroy() {
        // Receivers are released and the socket closed before handing off to WakeUpServiceUtils.
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
        if (screenReceiverRegistered) {
            unregisterReceiver(screenReceiver);
            screenReceiverRegistered = false;
        }
        if (webSocketClient != null)
            webSocketClient.close();
        WakeUpServiceUtils.wakeUpService(this, 2, SocketService.class,
                "com.LANBEVIA.bdbconsumer.main.service.SocketService");//重启服务
        super.onDestroy();
    }

    /**
     * 检测发现在绑定已经存在的服务时执行;
     */
    @Override
    public void onRebind(Intent intent) {
        // Called instead of onBind because onUnbind returns true. It restores the same state
        // onBind sets.
        if (binder == null) binder = new LocalBinder(this);
        userId = userPrefs.getString("id", "");
        bound = true;

        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        userId = userPrefs.getString("id", "");
        if (intent != null) {
            // A null intent, as in a sticky restart, keeps the previous mode. An intent without
            // the extra resets it to false.
            disconnectMode = intent.getBooleanExtra("isDisc", false);
        }
        registerScreenReceiver();
        // Each start clears bound, so until the next onBind or onRebind every incoming message
        // goes to notifications.
        bound = false;
        connect();
        return Service.START_STICKY;
    }

    // 是否已经绑定到界面
    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        // Returning true makes later binds arrive through onRebind.
        return true;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // The dropped binder is recreated by the null checks in onBind and onRebind.
        binder = null;
        super.unbindService(conn);
    }
}

/*
 * Drives periodic refresh on LotDetailActivity. Each tick posts an empty Message to uiHandler.
 * When a run ends, a new timer replaces pollTimer and starts, so polling continues in back-to-back
 * one-hour runs.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.os.CountDownTimer;
import android.os.Message;

/**
 * 轮询计时器：每次tick向界面处理器发送一条空消息，
 * 结束后以1小时时长、5秒间隔重新开始
 */
class ActivityRefreshTimer extends CountDownTimer {
    final LotDetailActivity activity;

    public ActivityRefreshTimer(LotDetailActivity context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = context;
    }

    @Override
    public void onFinish() {
        // 周期结束后立即开始下一个周期
        activity.pollTimer = new ActivityRefreshTimer(activity, 3600000L, 5000L);
        activity.pollTimer.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Message msg = new Message();
        activity.uiHandler.sendMessage(msg);
    }

}

/*
 * Opens the main screen from the password-reset activity held by the given handler and then
 * finishes that activity; ResetPasswordHandler posts it with a delay after a successful reset.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Intent;

import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

class DelayedJumpRunnable implements Runnable {
  final ResetPasswordHandler handler;

  DelayedJumpRunnable(ResetPasswordHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {

    handler.activity.startActivity(new Intent(handler.activity, MainFragmentActivity.class));
    handler.activity.finish();
  }
}

/*
 * Dialog button listener that opens the disclaimer page on the registration screen, calling
 * gotoDisclaimer with null as its only argument.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.DialogInterface;

/**
 * 点击查看免责声明
 */
class DisclaimerClickListener implements DialogInterface.OnClickListener {

  final RegesterActivity activity;

  DisclaimerClickListener(RegesterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.gotoDisclaimer(null);
  }
}

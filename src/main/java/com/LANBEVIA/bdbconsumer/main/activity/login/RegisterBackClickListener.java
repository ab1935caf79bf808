/*
 * Dialog button listener that submits the registration form through the registration screen's
 * submitRegister method.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.DialogInterface;

/**
 * 点击后提交注册
 */
class RegisterBackClickListener implements DialogInterface.OnClickListener {

  final RegesterActivity activity;

  RegisterBackClickListener(RegesterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.submitRegister();
  }
}

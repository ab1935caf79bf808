/*
 * Switches the background of the hint view on the bind screen between two drawable resources,
 * depending on whether the watched input is empty. Only afterTextChanged does any work.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

class InputBackgroundWatcher implements TextWatcher {

  final BindBdbAcountActivity activity;

  InputBackgroundWatcher(BindBdbAcountActivity activity) {
    this.activity = activity;
  }

  /**
   * View.setBackground needs API 16, and the TargetApi annotation declares that level for this
   * method.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void afterTextChanged(Editable s) {
    if (s.length() > 0) {
      activity.hintView.setBackground(activity.getResources().getDrawable(2131427419));
    } else {
      activity.hintView.setBackground(activity.getResources().getDrawable(2131427355));
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
                            int count) {
  }
}

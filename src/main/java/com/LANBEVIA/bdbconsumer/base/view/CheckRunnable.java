/*
 * Runnable that, when run, sets the CheckSwitchButton given at construction to the checked value
 * fixed at construction.
 */
package com.LANBEVIA.bdbconsumer.base.view;

/**
 * 改变选择位置
 */
class CheckRunnable implements Runnable {
    final CheckSwitchButton button;
    final boolean checked;

    CheckRunnable(CheckSwitchButton button, boolean checked) {
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }
}

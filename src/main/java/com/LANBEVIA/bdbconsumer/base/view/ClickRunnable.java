/*
 * Runnable that calls performClick on the CheckSwitchButton given at construction each time it is
 * run.
 */
package com.LANBEVIA.bdbconsumer.base.view;

/**
 * 点击事件
 */
final class ClickRunnable implements Runnable {
    final CheckSwitchButton button;

    ClickRunnable(CheckSwitchButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.performClick();
    }
}

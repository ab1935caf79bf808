/*
 * Runs one animation step of the button and re-posts itself to RunnableQueue, repeating until the
 * button's animating flag is false.
 */
package com.LANBEVIA.bdbconsumer.base.view;

/**
 * 动画进行中时循环执行下一步
 */
final class PollRunnable implements Runnable {
    final CheckSwitchButton button;

    PollRunnable(CheckSwitchButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        if (button.animating) {
            button.doAnimation();
            RunnableQueue.post(this);
        }
    }
}

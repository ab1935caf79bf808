package com.LANBEVIA.bdbconsumer.main.activity.wallet;

/**
 * Clears the password input shortly after six digits were entered.
 */
class PasswordInputDelayedTask implements Runnable {
    final FindPayPwdTextWatcher watcher;

    PasswordInputDelayedTask(FindPayPwdTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        // Runs after every six-digit entry, including after the submission.
        watcher.activity.resetPasswordInput();
    }
}

/*
 * Deferred task, posted by the submit callback after a successful save, that finishes the
 * add-address activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

class AddAddressFinishRunnable implements Runnable {

    AddAddressFinishRunnable(AddAddressSubmitCallback addaddresssubmitcallback) {
        owner = addaddresssubmitcallback;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }

    final AddAddressSubmitCallback owner;
}

/*
 * Drives the address list and its add/edit screen through Robolectric against the test servers. A
 * logged-in run adds a second address marked as default, edits its mobile number and then deletes
 * it; a logged-out run checks the login prompt and the refusal of a blank form. Every helper acts
 * on the UI and then polls a condition rather than sleeping a fixed time. back replays the
 * stop-and-restart cycle on the same ActivityController so the list reloads, and waitForList then
 * waits for the expected row count. save must be called on an edit screen after its fields are
 * filled, because it waits for that screen to finish.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Manage shipping addresses. The address list is opened by orders and checkout (other
 * areas), so the test starts it as they do, logged in as the seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest extends TestServers {

    /**
     * Needs both a non-null adapter and the exact count because the list fills asynchronously;
     * testing only the count would throw while the adapter is still null.
     */
    private static AddressActivity waitForList(AddressActivity list, int count) throws Exception {
        TestServers.waitFor(() -> list.listView.getAdapter() != null && list.listView.getAdapter().getCount() == count);
        return list;
    }

    /** Back from the edit screen: the list reloads in onStart, into a new adapter. */
    private static AddressActivity back(ActivityController<AddressActivity> controller, int count) throws Exception {
        // Keeps the current adapter so the wait can tell a fresh reload from the old data still on
        // screen. Waiting on the count alone would pass at once when the count does not change, as
        // in the edit step where it stays 2.
        ListAdapter old = controller.get().listView.getAdapter();
        // Runs the lifecycle a returning activity goes through, from pause back to resume, which
        // is what makes the list reload.
        controller.pause().stop().restart().resume();
        TestServers.waitFor(() -> controller.get().listView.getAdapter() != old);
        return waitForList(controller.get(), count);
    }

    /** Taps "保存" and waits until the screen closes itself after its success dialog. */
    private static void save(AddAddressActivity edit) throws Exception {
        findText(edit.getWindow().getDecorView(), "保存").performClick();
        // Each poll advances the main looper by 500 ms so that delayed work queued after the
        // success dialog, including the close, gets to run.
        TestServers.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return edit.isFinishing();
        });
    }

    @Test
    public void addEditSetDefaultAndDeleteAnAddress() throws Exception {
        // Logs in before the list is built so that its load finds a session.
        logIn();
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = waitForList(controller.get(), 1);
        // The seeded list holds one address, flagged "1" as the default.
        assertEquals("1", list.addresses.get(0).getFlag());

        // add a second address as the default one
        findText(list.getWindow().getDecorView(), "新增地址").performClick();
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        type(add, R.id.noteNameInput, "李四");
        type(add, R.id.userNameInput, "李四");
        type(add, R.id.mobileInput, "13900000009");
        type(add, R.id.addressInput, "海淀区中关村1号");
        // Marks the new address as default; the checks after the reload show the "1" flag moved
        // from index 0 to index 1.
        add.findViewById(R.id.defaultFlagIcon).performClick();
        save(add);
        // Expects two rows, with the new address at index 1 after the seeded one.
        list = back(controller, 2);
        assertEquals("海淀区中关村1号", list.addresses.get(1).getAddress());
        assertEquals("1", list.addresses.get(1).getFlag());
        assertEquals("0", list.addresses.get(0).getFlag());

        // edit it
        list.listView.performItemClick(null, 1, 1);
        AddAddressActivity edit = follow(list, AddAddressActivity.class);
        assertEquals("13900000009", ((EditText) edit.findViewById(R.id.mobileInput)).getText().toString());
        type(edit, R.id.mobileInput, "13900000010");
        save(edit);
        list = back(controller, 2);
        assertEquals("13900000010", list.addresses.get(1).getMobile());

        // delete it from its edit screen
        list.listView.performItemClick(null, 1, 1);
        AddAddressActivity delete = follow(list, AddAddressActivity.class);
        findText(delete.getWindow().getDecorView(), "删除").performClick();
        // Confirms the delete dialog through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(() -> delete.isFinishing());
        // After the delete only the seeded address remains.
        list = back(controller, 1);
        assertEquals("张三", list.addresses.get(0).getNotename());
    }

    @Test
    public void blankNameIsRefusedAndListNeedsLogin() throws Exception {
        // Built without logging in, so the list shows 请先登录 and never gets an adapter.
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        TestServers.waitFor(() -> findText(list.getWindow().getDecorView(), "请先登录") != null);
        assertNull(list.listView.getAdapter());

        logIn();
        // Started directly rather than from the list, because only the form check is under test.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(add, R.id.mobileInput, "13900000009");
        // Only the mobile field is filled, so saving is refused with the not_blank text in tv_msg.
        findText(add.getWindow().getDecorView(), "保存").performClick();
        assertEquals(add.getString(R.string.not_blank), ((TextView) add.findViewById(R.id.tv_msg)).getText().toString());
        // Advances 3 seconds to show that a refused save leaves the screen open, unlike a
        // successful one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(add.isFinishing());
    }
}

/*
 * Checks the friends screen, RelationShipActivity, and the friend-request flow behind it.
 * openFriends reaches the screen as a user does, from MainFragmentActivity's mine tab, and builds
 * it from the intent that click started. It returns the controller so tests can later send the
 * screen through stop and restart. The screen's title carries the pending-request count, and its
 * adapter holds the friends in letter order. NewFriendActivity and RefuseAddActivity change server
 * state that the friends screen shows once it comes back to the front.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.FriendListBean;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My friends by letter, and accepting or refusing a friend request. */
@RunWith(RobolectricTestRunner.class)
public class RelationShipActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    private static String friendName(RelationShipActivity friends, int position) {
        // Each adapter item is a FriendListBean, and its text is the display name shown in that
        // row.
        return ((FriendListBean) friends.sortAdapter.getItem(position)).getText();
    }

    /** The friends screen, from the main screen's "mine" tab ("我的关注"). */
    static ActivityController<RelationShipActivity> openFriends() {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Running the main looper lets the tab switch finish before the row is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "我的关注").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RelationShipActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the started intent, so it gets exactly the extras the main
        // screen sent.
        return Robolectric.buildActivity(RelationShipActivity.class, next).setup();
    }

    @Test
    public void listsFriendsByLetterAndAcceptsAFriendRequest() throws Exception {
        ActivityController<RelationShipActivity> controller = openFriends();
        final RelationShipActivity friends = controller.get();
        // The title reads 新朋友(n) only after the request count has loaded, so its prefix is the
        // ready signal.
        TestServers.waitFor(() -> friends.sortAdapter != null && friends.titleView.getText().toString().startsWith("新朋友"));
        assertEquals("新朋友(1)", friends.titleView.getText().toString());
        assertEquals(2, friends.sortAdapter.getCount());
        assertEquals("老张", friendName(friends, 0));
        assertEquals("示例店铺", friendName(friends, 1));

        // Position 1 is the second friend; tapping it opens the chat with username "2".
        friends.listView.performItemClick(null, 1, 1);
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("username"));

        findText(friends.getWindow().getDecorView(), "新的朋友").performClick();
        final NewFriendActivity newFriends = follow(friends, NewFriendActivity.class);
        TestServers.waitFor(() -> newFriends.adapter != null);
        final ListView list = newFriends.friendListView;
        // Row 0 is still pending, so its accept and refuse controls show. Row 1 was accepted
        // earlier and only shows its status.
        View pending = list.getAdapter().getView(0, null, list);
        assertEquals("王芳", ((TextView) pending.findViewById(R.id.tv_friend_name)).getText().toString());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ll_action).getVisibility());
        assertEquals("已接受", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.tv_accept_status)).getText().toString());

        // Accepting makes the screen install a new adapter, so comparing identity with the old one
        // tells when the reload is done.
        final Object before = newFriends.adapter;
        pending.findViewById(R.id.tv_accept).performClick();
        TestServers.waitFor(() -> newFriends.adapter != before);
        View accepted = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, accepted.findViewById(R.id.ll_action).getVisibility());
        assertEquals("已接受", ((TextView) accepted.findViewById(R.id.tv_accept_status)).getText().toString());

        // Back on the friends screen: the new friend is listed under W and no request is pending.
        controller.pause().stop().restart().resume();
        TestServers.waitFor(() -> friends.sortAdapter.getCount() == 3 && "新朋友(0)".equals(friends.titleView.getText().toString()));
        // The new friend sorts after the two seeded ones, at index 2.
        assertEquals("王芳", friendName(friends, 2));
    }

    @Test
    public void refusesAFriendRequest() throws Exception {
        ActivityController<RelationShipActivity> controller = openFriends();
        final RelationShipActivity friends = controller.get();
        TestServers.waitFor(() -> friends.sortAdapter != null && "新朋友(1)".equals(friends.titleView.getText().toString()));
        findText(friends.getWindow().getDecorView(), "新的朋友").performClick();
        // The request screen is built here rather than through follow, which keeps its controller
        // so it can be restarted after the refusal.
        ActivityController<NewFriendActivity> requests = Robolectric.buildActivity(NewFriendActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup();
        final NewFriendActivity newFriends = requests.get();
        TestServers.waitFor(() -> newFriends.adapter != null);
        final ListView list = newFriends.friendListView;
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_refuse).performClick();

        final RefuseAddActivity refuse = follow(newFriends, RefuseAddActivity.class);
        findText(refuse.getWindow().getDecorView(), "拒绝").performClick();
        // The confirm screen finishes itself once the refusal is sent.
        TestServers.waitFor(refuse::isFinishing);

        // The list reloads from the server as it comes back: the request shows refused.
        final Object before = newFriends.adapter;
        // The request list shows the refusal only after it comes back to the front and reloads,
        // which installs a new adapter.
        requests.pause().stop().restart().resume();
        TestServers.waitFor(() -> newFriends.adapter != before);
        View refused = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, refused.findViewById(R.id.ll_action).getVisibility());
        assertEquals("已拒绝", ((TextView) refused.findViewById(R.id.tv_accept_status)).getText().toString());

        // No request is pending any more, and no friend was added.
        controller.pause().stop().restart().resume();
        TestServers.waitFor(() -> "新朋友(0)".equals(friends.titleView.getText().toString()));
        // The count is still 2 because refusing adds no friend.
        assertEquals(2, friends.sortAdapter.getCount());
    }

    @Test
    public void followedShopsOpenFromTheFriendsScreen() throws Exception {
        RelationShipActivity friends = openFriends().get();
        findText(friends.getWindow().getDecorView(), "关注店铺").performClick();
        final FoucsShopActivity shops = follow(friends, FoucsShopActivity.class);
        // The seeded user follows no shop yet.
        TestServers.waitFor(() -> shops.frameContainer.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, shops.emptyText.getVisibility());
    }
}

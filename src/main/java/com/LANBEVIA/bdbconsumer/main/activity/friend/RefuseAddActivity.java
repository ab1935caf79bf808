/*
 * Lets the user refuse one friend request. The request's message id comes from the msgid extra of
 * the starting intent, and refuseAdd posts it with isHandle "2" to the same add-friends endpoint
 * that NewFriendActivity.addFriend uses with "1". RefuseAddCallback handles the reply, and choice
 * toggles a checkbox icon together with the checked flag.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.FriendBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

public class RefuseAddActivity extends CommonActivity {
    private EditText reasonInput;
    private ImageView checkIcon;
    private ImageView cancelIcon;
    private TextView leftText;
    private TextView rightText;
    private TextView bottomText;
    private String reason;
    /**
     * checked starts true, so the first tap of choice shows uncheckv2 and sets it to false.
     */
    private boolean checked = true;

    private void initViews() {
        reasonInput = (EditText) findViewById(R.id.reasonInput);
        checkIcon = (ImageView) findViewById(R.id.checker);
        cancelIcon = (ImageView) findViewById(R.id.clearIcon);
        leftText = (TextView) findViewById(R.id.txt_left);
        rightText = (TextView) findViewById(R.id.txt_right);
        bottomText = (TextView) findViewById(R.id.ignore_all);
    }

    public void choice(View view) {
        // Each branch sets the icon for the new state and flips checked, so icon and flag change
        // together: true becomes uncheckv2 and false, and false becomes checkv2 and true.
        if (checked) {
            checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.uncheckv2));
            checked = !checked;
        } else {
            checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.checkv2));
            checked = !checked;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_refuse);
        setTitleText(this.getResources().getString(R.string.refuse_add));
        // initViews must run after setContentView, since findViewById looks in the layout just
        // set.
        this.initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Marks the request as handled with "2" (refused); the reply closes the screen.
     */
    public void refuseAdd(View view) {
        reason = reasonInput.getText().toString();
        FriendBean friendBean = new FriendBean();
        // A missing msgid extra makes getStringExtra return null, and that null goes into the
        // bean.
        friendBean.setMsgid(getIntent().getStringExtra("msgid"));
        friendBean.setIsHandle("2");
        HttpApi.postJsonWithFlag("/message/relation/addFriends", friendBean, "relation", true, new RefuseAddCallback(
                this, this));
    }
}

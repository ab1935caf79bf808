/*
 * Shows a friend's profile screen: onCreate sets the layout and title, then binds the avatar,
 * gender, level, name, signature and remark views.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

public class FriendInfoActivity extends CommonActivity {
	private ImageView avatarView, genderView, levelView;
	private TextView nameView, signatureView;
	private EditText remarkEdit;
	@SuppressLint("InlinedApi")
	private void initViews(){
		avatarView = (ImageView) findViewById(R.id.img_avatar);
		genderView = (ImageView) findViewById(R.id.icon_gender);
		levelView = (ImageView) findViewById(R.id.icon_vip);
		nameView = (TextView) findViewById(R.id.text_nickname);
		signatureView = (TextView) findViewById(R.id.text_location);
		remarkEdit = (EditText) findViewById(R.id.edit_remark);
	}
	public void addFriend(View view){
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// clearState runs before the layout is set, as in the other CommonActivity screens here.
		clearState();
		setContentView(R.layout.friend_info);
		setTitleText(getResources().getString(R.string.information));
		// The views are looked up only after setContentView, because findViewById searches the
		// layout set there.
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}

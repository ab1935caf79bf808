/*
 * Opens LoginActivity from MineFragment, but only when the fragment reports no logged-in user; a
 * click while logged in does nothing.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Intent;
import android.view.View;

import com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivity;

class MineLoginClickListener implements View.OnClickListener
{
	final MineFragment fragment;

	MineLoginClickListener(MineFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
		if (!fragment.isLoggedIn())
		{
			fragment.startActivity(intent);
		}
	}
}

/*
 * Updates the mail fragment's unread badge from a count response. On status "0" it stores the
 * integer from "data" and formats it. The badge is shown only once the fragment has started.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class MailUnreadCountCallback extends JsonResponseCallback {

	final MailFragment fragment;

	MailUnreadCountCallback(MailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("", response.toString());
		Gson gson = new Gson();
		try {
			String status = response.getString("status");
			if ("0".equals(status)) {
				fragment.unreadCount = response.getInt("data");
				if (fragment.unreadCount > 0) {
					fragment.unreadText = "" + fragment.unreadCount;
					// Counts above 99 are capped for display. For example, 150 becomes "99+" while
					// 42 stays "42".
					if (fragment.unreadCount > 99)
						fragment.unreadText = "99+";
					if (fragment.started) {
						fragment.badgeText.setText(fragment.unreadText);
						fragment.badgeText.setVisibility(View.VISIBLE);
					}
				} else {
					// A zero or negative count hides the badge whatever the started flag is.
					// Non-zero statuses leave the badge untouched.
					fragment.badgeText.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.showToast("数据格式异常");
		}
	}

	@Override
	protected void onFailure(Throwable t, String message) {
		super.onFailure(t, message);
		Log.e("", message + "");
	}
}

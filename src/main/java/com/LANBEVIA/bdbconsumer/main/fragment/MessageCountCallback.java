/*
 * Handles the response to the unread-message count request for a MessageFragment. On a status of
 * "0" it parses the whole JSON into the runtime type of the fragment's newMsg. It then shows the
 * system and logistics counts on two badges and each category's latest content on two text views.
 * Any other status, or a JSON error, shows a tip anchored on the fragment's container. The loading
 * dialog, if present, is dismissed on success, error and failure alike, so a dialog shown before
 * the request closes on every outcome.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未读信息数量
 *
 */
class MessageCountCallback extends JsonResponseCallback
{
	/**
	 * Fragment whose badge views, text views and newMsg field this callback reads and overwrites.
	 */
	final MessageFragment fragment;

	MessageCountCallback(MessageFragment fragment, Context context)
	{
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response)
	{
		super.onSuccess(response);
		Log.e("", response.toString());
		Gson gson = new Gson();
		try
		{
			String newSys = "";
			String newLogistics = "";
			int newSysCount = 0;
			int newLogisticsCount = 0;
			if ("0".equals(response.getString("status")))
			{
				// newMsg must already be non-null when the response arrives, because its runtime
				// class is the Gson target type.
				this.fragment.newMsg = gson.fromJson(response.toString(), this.fragment.newMsg.getClass());
				if (this.fragment.newMsg.getSysmsg() != null)
				{
					newSys = this.fragment.newMsg.getSysmsg().getContent();
					newSysCount = this.fragment.newMsg.getSysmsg().getNewcount();
				}
				if (this.fragment.newMsg.getLogistics() != null)
				{
					newLogistics = this.fragment.newMsg.getLogistics().getContent();
					newLogisticsCount = this.fragment.newMsg.getLogistics().getNewcount();
				}
				// A missing or empty content is replaced by a placeholder text, so the preview
				// view shows a fixed line instead of nothing.
				if (fragment.isEmptyString(newSys))
				{
					newSys = "没有消息更新";
				}
				if (fragment.isEmptyString(newLogistics))
				{
					newLogistics = "没有物流更新";
				}
				// Counts above 99 are capped: 150 shows "99+" and 42 shows "42". A count of zero
				// or below hides the badge.
				if (newSysCount > 0)
				{
					String newSysCountText = newSysCount + "";
					if (newSysCount > 99)
					{
						newSysCountText = "99+";
					}
					fragment.noticeBadge.setVisibility(View.VISIBLE);
					fragment.noticeBadge.setText(newSysCountText);
				} else
				{
					fragment.noticeBadge.setVisibility(View.GONE);
				}
				if (newLogisticsCount > 0)
				{
					fragment.chatBadge.setVisibility(View.VISIBLE);
					String newLogisticsCountText = newLogisticsCount + "";
					if (newLogisticsCount > 99)
					{
						newLogisticsCountText = "99+";
					}
					fragment.chatBadge.setText(newLogisticsCountText);
				} else
				{
					fragment.chatBadge.setVisibility(View.GONE);
				}
				fragment.orderMsgBadge.setText(newLogistics);
				fragment.sysMsgBadge.setText(newSys);
			}
			else
			{
				fragment.showTip(this.fragment.container, response.getString("msg"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			fragment.showTip(this.fragment.container, e.toString());
		}
		finally
		{
			// This is in finally, so the dialog also closes when reading the status throws.
			if (this.fragment.loadingDialog != null)
			{
				this.fragment.loadingDialog.dismiss();
			}
		}
	}

	@Override
	protected void onFailure(Throwable error, String message)
	{
		super.onFailure(error, message);
		// The tip shows the failure message passed in, unlike the list callback, which uses a
		// string resource.
		fragment.showTip(this.fragment.container, message.toString());
		if (this.fragment.loadingDialog != null)
		{
			this.fragment.loadingDialog.dismiss();
		}
	}
}

/*
 * Handles the mail fragment's category response. On status "0" it parses the whole body with Gson
 * into the fragment's sortBean and, when the list is non-empty, binds that list to the fragment's
 * grid through a new SortAdapter2. Other statuses, a null list and JSON errors are shown as tips,
 * and both callbacks dismiss the loading dialog.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SortAdapter2;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class MailCategoryCallback extends JsonResponseCallback {

	final MailFragment fragment;

	MailCategoryCallback(MailFragment fragment, Context context) {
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
				// The current sortBean's runtime class gives Gson its target type, so the field
				// must be non-null before the response arrives. The parsed object replaces it.
				fragment.sortBean = gson.fromJson(response.toString(), fragment.sortBean.getClass());
				if (fragment.sortBean.getData() != null) {
					fragment.sortBean.getData().size();
					// An empty list installs no adapter and shows no tip.
					if (fragment.sortBean.getData().size() > 0) {
						// trailing placeholder entry for the "more" cell
						fragment.sortBean.getData().add(null);
						fragment.adapter = new SortAdapter2(fragment.sortBean.getData());
						fragment.gridView.setAdapter(fragment.adapter);
					}
				} else {
					fragment.showTip(fragment.container, "分类未找到");
				}
			} else {
				fragment.showTip(fragment.container, response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.showTip(fragment.container, e.toString());
		} finally {
			fragment.loadingDialog.dismiss();
		}
	}

	@Override
	protected void onFailure(Throwable t, String message) {
		super.onFailure(t, message);
		Log.e("", message);
		fragment.showTip(fragment.container, fragment.getResources().getString(R.string.connect_exception));
		fragment.loadingDialog.dismiss();
	}
}

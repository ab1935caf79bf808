/*
 * When a request on LotDetailFromMyActivity succeeds with status "0", it reloads the bid history
 * through loadPriceRecords. Any other status shows the server msg as a tip. loadingDialog is
 * dismissed on success and failure alike, and failure also shows a toast.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求成功后重新拉取出价记录
 */
class RefreshDetailCallback extends JsonResponseCallback {
	final LotDetailFromMyActivity activity;

	RefreshDetailCallback(LotDetailFromMyActivity context, Context handler) {
		super(handler);
		this.activity = context;
	}

	@Override
	public void onSuccess(JSONObject obj) {
		super.onSuccess(obj);
		Log.e("", obj.toString());

		try {
			if ("0".equals(obj.getString("status"))) {
				// The reload starts before loadingDialog is dismissed below, so the dialog closes
				// without waiting for the new records.
				activity.loadPriceRecords();
			} else {
				activity.showTip(activity.tipAnchor, obj.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	protected void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		Log.e("", strMsg);
		activity.showToast(strMsg);
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}

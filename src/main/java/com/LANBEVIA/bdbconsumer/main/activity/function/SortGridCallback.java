/*
 * Loads the second-level category groups for GoodesListSortActivity. A status "0" reply is parsed
 * with Gson into proClassifyBean and shown through a new SortGroupAdapter2 on subClassifyList.
 * Errors appear in a message bar under topBar, and transport failures show the submit_fail string.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SortGridCallback  extends JsonResponseCallback{
	
	
final GoodesListSortActivity activity;
	
SortGridCallback(GoodesListSortActivity goodesListSortActivity, Context context) {
		super(context);
		this.activity=goodesListSortActivity;
	}

	@Override
	public void onSuccess(JSONObject arg0) {
		super.onSuccess(arg0);
		Log.e("", arg0.toString());
		// The dialog is dismissed before parsing, so a status error or a JSON error still clears
		// it.
		activity.progressDialog.dismiss();
		Gson gson = new Gson();
		try {
			if ("0".equals(arg0.getString("status"))) {
				activity.proClassifyBean = gson.fromJson(arg0.toString(),
						activity.proClassifyBean.getClass());
				// A new adapter is built for each reply, which also drops any option selection the
				// previous adapter held.
				activity.classifyAdapter = new SortGroupAdapter2(activity,
                        activity.proClassifyBean);
				activity.subClassifyList.setAdapter(activity.classifyAdapter);

			} else {
				activity.showMessageBar(activity.topBar, arg0.getString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.showMessageBar(activity.topBar, e.toString());
		}
	}
	
	@Override
	protected void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		Log.e("", arg1);
		activity.showMessageBar(activity.topBar, activity.getResources().getString(R.string.submit_fail));
		activity.progressDialog.dismiss();
	}

  
}

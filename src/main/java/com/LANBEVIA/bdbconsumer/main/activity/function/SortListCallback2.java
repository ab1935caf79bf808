/*
 * Loads the top-level categories for GoodesListSortActivity. A status "0" reply is parsed with
 * Gson into classifyBean, and a null entry is added to the end of its list. When fcCode equals the
 * literal "翡翠", the list goes to a SortFilterAdapter on classifyList with that null removed.
 * Otherwise it goes to a SortTextAdapter2 on optionGrid. Errors and failures are reported in a
 * message bar under topBar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SortFilterAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortTextAdapter2;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SortListCallback2 extends JsonResponseCallback{
	
	final GoodesListSortActivity activity;
	
	SortListCallback2(GoodesListSortActivity goodesListSortActivity, Context context) {
		super(context);
		this.activity=goodesListSortActivity;
	}

	@Override
	public void onSuccess(JSONObject arg0) {
		super.onSuccess(arg0);
		Log.e("", arg0.toString());
		Gson gson = new Gson();
		activity.progressDialog.dismiss();
		try {
			if ("0".equals(arg0.getString("status"))) {
				activity.classifyBean = gson.fromJson(arg0.toString(),
						activity.classifyBean.getClass());
				// A reply with no data list leaves both views untouched.
				if (activity.classifyBean.getData() != null) {
					// 追加一个空项，表示不限分类
					activity.classifyBean.getData().add(null);
					if (activity.classifyBean.getData().size() > 0) {
						// 判断是否为翡翠界面
						if(activity.isBlank(activity.fcCode))
							activity.fcCode="";
						if ("翡翠".equals(activity.fcCode)) {
							// remove(null) takes out the first null element, so the filter adapter
							// gets the list without the unrestricted choice.
							activity.classifyBean.getData().remove(null);
							activity.optionAdapter = new SortFilterAdapter(activity,
                                    activity.classifyBean);
							activity.classifyList.setAdapter(activity.optionAdapter);
						} else {
							SortTextAdapter2 optionAdapter =new SortTextAdapter2(activity,activity.classifyBean.getData());
							activity.optionGrid.setAdapter(optionAdapter);
						}
					}
				}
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

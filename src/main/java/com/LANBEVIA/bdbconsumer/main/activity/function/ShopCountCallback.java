/*
 * Updates the cart-count badge of GoodesShopListActivity from a reply whose data field is an
 * integer count. Status errors show the reply's msg as a toast, and transport failures are only
 * logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShopCountCallback  extends JsonResponseCallback{
	
final GoodesShopListActivity activity;
	
	ShopCountCallback(GoodesShopListActivity goodesShopListActivity,Context context) {
		super(context);
		this.activity=goodesShopListActivity;
	}

	@Override
	public void onSuccess(JSONObject arg0) {
		super.onSuccess(arg0);
		Log.e("", arg0.toString());
		try {
			if ("0".equals(arg0.getString("status"))) {
				// Example: 5 shows "5", and 120 shows "120+", since only counts above 99 get the
				// plus suffix; zero or a negative count hides the badge.
				activity.pendingCount = arg0.getInt("data");
				if (activity.pendingCount > 0) {
					activity.keyword = activity.pendingCount + "";
					if (activity.pendingCount > 99)
						activity.keyword = activity.pendingCount + "+";
					
					activity.cartCountView.setText(activity.keyword);
					activity.cartCountView.setVisibility(View.VISIBLE);
				}else 
					activity.cartCountView.setVisibility(View.GONE);
			} else {
				activity.showToast(arg0.getString("msg"));
			}

		} catch (JSONException e) {
			// A missing or non-integer data field leaves the badge as it was.
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		
		Log.e("", arg1 + "");
	}

  
}

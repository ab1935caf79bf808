/*
 * Handles the reply to requestOpenId, which trades the WeChat auth code for the user's ids. On
 * status "0" it copies unionid and openid from data into the activity's fields and the user_info
 * preferences, then calls checkHasUser to continue the login chain. A non-"0" status or a JSON
 * error only shows a toast and leaves the activity open. A network failure shows a resource string
 * and finishes the activity.
 */
package com.LANBEVIA.bdbconsumer.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class WxCodeCallback extends JsonResponseCallback {
	
	final WXEntryActivity activity;
	
    WxCodeCallback(WXEntryActivity activity,Context context)
    {
        super( context);
        this.activity = activity;
    }

    @Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson=new Gson();
    	try {
			if("0".equals(response.getString("status"))){
				JSONObject data=response.getJSONObject("data");
				// getJSONObject throws for a missing or non-object data field instead of returning
				// null, so that case ends in the catch block.
				if(data!=null){
					// The fields must be set before checkHasUser, which reads them to build its
					// request.
					activity.unionId=data.getString("unionid");
					activity.openId=data.getString("openid");
					SharedPreferences.Editor editor = activity.prefs.edit();
					editor.putString("unionid", activity.unionId);
					editor.putString("openid", activity.openId);
					editor.commit();
					activity.checkHasUser();
				}
			}else{
				activity.showToast(response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast(e.toString());
		}
	}
    
    @Override
	protected void onFailure(Throwable error, String content) {
    	super.onFailure(error, content);
    	activity.showToast(activity.getResources().getString(2131624213));
    	activity.finish();
    }

}

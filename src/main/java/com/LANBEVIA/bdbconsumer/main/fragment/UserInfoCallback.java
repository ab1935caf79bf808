/*
 * Loads the user's basic profile for MineFragment. On status "0" it parses the nested "data"
 * object into the runtime type of the basicInfo field and saves realname and nickname to the
 * fragment's SharedPreferences. It then sets the avatar from imgurl, draws level icons for the
 * star value in menuContainer, and finally calls refreshUserView. A non-zero status is ignored,
 * and JSON errors and failures are only printed or logged.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends JsonResponseCallback {
    final MineFragment fragment;

    UserInfoCallback(MineFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // Only the nested "data" object is parsed here, not the whole response.
                // getJSONObject throws if "data" is missing or not an object, and basicInfo must
                // be non-null beforehand for getClass to work.
                this.fragment.basicInfo = gson.fromJson(response.getJSONObject("data").toString(), this.fragment.basicInfo.getClass());
                SharedPreferences.Editor editor = this.fragment.prefs.edit();
                editor.putString("realname", this.fragment.basicInfo.getRealname());
                editor.putString("nickname", this.fragment.basicInfo.getNickname());
                // commit writes synchronously, so the saved names are in the preferences before
                // the view updates below run.
                editor.commit();
                this.fragment.avatarView.setImageURI(this.fragment.basicInfo.getImgurl());
                this.fragment.showLevelIcons((ViewGroup) this.fragment.menuContainer, this.fragment.basicInfo.getStar());
                // This runs last, after the stored names, avatar and level icons have all been
                // updated.
                this.fragment.refreshUserView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        // Logs a string resource instead of the message passed in.
        Log.e("", this.fragment.getResources().getString(2131624213));
    }
}

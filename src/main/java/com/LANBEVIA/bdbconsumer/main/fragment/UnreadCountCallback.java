/*
 * Handles a count response for MineFragment and shows the result on cartBadgeText. On status "0"
 * it reads the integer "data" field; a positive value is shown, capped at "99+", and zero or below
 * hides the badge. A non-zero status is ignored, a JSON error shows a toast, and a network failure
 * is only logged.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadCountCallback extends JsonResponseCallback
{
    final MineFragment fragment;

    UnreadCountCallback(MineFragment fragment, Context context)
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
            if ("0".equals(response.getString("status")))
            {
                // getInt throws JSONException when "data" is missing or cannot be read as an int,
                // and that lands in the toast branch.
                int count = response.getInt("data");
                // Example: 5 shows "5", 100 shows "99+", and 0 hides the badge.
                if (count > 0)
                {
                    if (count > 99)
                    {
                        this.fragment.cartBadgeText.setText("99+");
                    } else
                    {
                        this.fragment.cartBadgeText.setText(count + "");
                    }
                    this.fragment.cartBadgeText.setVisibility(View.VISIBLE);
                } else
                {
                    this.fragment.cartBadgeText.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            this.fragment.showToast((CharSequence) "数据格式异常");
        }
    }

    @Override
    protected void onFailure(Throwable error, String message)
    {
        super.onFailure(error, message);
        Log.e("", message + "");
    }
}

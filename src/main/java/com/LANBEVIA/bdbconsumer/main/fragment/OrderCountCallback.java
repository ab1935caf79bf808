/*
 * Handles the order-count response for MineFragment. On status "0" it parses the response into the
 * runtime type of the orderCount field and sums ordcount over each entry whose ordtype is not 5.
 * The total is shown on orderBadgeText, capped at "99+", and the badge is hidden at zero. A
 * non-zero status changes nothing, a JSON error shows a toast, and a network failure is only
 * logged.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.OrderCountBean;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCountCallback extends JsonResponseCallback
{
	final MineFragment fragment;

	OrderCountCallback(MineFragment fragment, Context context)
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
				// Example: entries (ordtype 1, count 3), (5, 10) and (2, 4) give a total of 7,
				// shown as "7". A total of 120 shows "99+".
				int total = 0;
				// orderCount must be non-null beforehand, because its runtime class sets the parse
				// target.
				this.fragment.orderCount = gson.fromJson(response.toString(), this.fragment.orderCount.getClass());
				if (this.fragment.orderCount != null)
				{
					// Orders of type 5 are not counted in the badge
					for (int i = 0; i < this.fragment.orderCount.getData().size(); i++)
					{
						if (this.fragment.orderCount.getData().get(i).getOrdtype() != 5)
						{
							total += this.fragment.orderCount.getData().get(i).getOrdcount();
						}
					}
					if (total > 0)
					{
						this.fragment.orderBadgeText.setVisibility(View.VISIBLE);
						if (total > 99)
						{
							this.fragment.orderBadgeText.setText("99+");
						} else
						{
							this.fragment.orderBadgeText.setText(total + "");
						}
					} else
					{
						this.fragment.orderBadgeText.setVisibility(View.GONE);
					}
				}
				else
				{
					this.fragment.orderBadgeText.setVisibility(View.GONE);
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
		// Failures are only logged, so the badge keeps its previous state and text.
		Log.e("", message + "");
	}
}

/*
 * Handles the JSON reply of an advert request for EmeraldMainActivity and writes the result
 * straight into the activity's fields. The type given at construction picks which list the advert
 * image URLs are appended to: 0 for auctionBanners, 1 for productBanners, 2 for bannerUrls. When
 * the activity's className matches the literal checked below, a type 1 reply merges the product
 * banners into the auction banners and shows them, and a type 2 reply fills the tab labels.
 * Otherwise a type 0 reply shows the auction banners. Every path ends by dismissing the activity's
 * loading dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AdvLoadCallback extends JsonResponseCallback {
    final EmeraldMainActivity activity;

    // selects the list the loaded adverts go into
    final int type;

    AdvLoadCallback(EmeraldMainActivity activity, Context context, int type) {
        super(context);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        Log.e("", data.toString());

        Gson gson = new Gson();
        try {
            if("0".equals(data.getString("status"))) {
                // Only the nested "data" object is parsed. The class of the current adBean sets
                // the parse target, so adBean must already be non-null before the reply arrives.
                activity.adBean = gson.fromJson(data.getJSONObject("data").toString(), activity.adBean.getClass());

                /** 添加广告条 */
                if(this.type == 0) {
                    for(int i=0; i<activity.adBean.getAdvs().size(); i++) {
                        // Null adverts are skipped, so the banner list can end up shorter than
                        // getAdvs().
                        if(activity.adBean.getAdvs().get(i) != null)
                            activity.auctionBanners.add(activity.adBean.getAdvs().get(i).getAdvimgurl());
                    }
                }

                if(this.type == 1) {
                    for(int i=0; i<activity.adBean.getAdvs().size(); i++) {
                        if(activity.adBean.getAdvs().get(i) != null)
                            activity.productBanners.add(activity.adBean.getAdvs().get(i).getAdvimgurl());
                    }
                }

                if(this.type == 2) {
                    for(int i=0; i<activity.adBean.getAdvs().size(); i++) {
                        if(activity.adBean.getAdvs().get(i) != null)
                            activity.bannerUrls.add(activity.adBean.getAdvs().get(i).getAdvimgurl());
                    }
                }

                if("翡翠".equals(activity.className)) {
                    if(this.type == 1) {
                        // Appends productBanners after whatever auctionBanners already holds, so
                        // auction adverts appear only if the type 0 reply was handled first.
                        activity.auctionBanners.addAll(activity.productBanners);
                        activity.showBanners(activity.auctionBanners);
                    }

                    /** 添加分类标题 */
                    if(this.type == 2) {
                        for(int i=0; i<activity.adBean.getAdvs().size(); i++) {
                            // At most five tabs are labelled. With seven adverts, indexes 0 to 4
                            // set the tab text and indexes 5 and 6 are ignored.
                            if(i < 5) {
                                activity.tabViews.get(i).setText(activity.adBean.getAdvs().get(i).getAdvname());
                                activity.tabViews.get(i).setVisibility(View.VISIBLE);
                            }
                        }
                        activity.tabBarLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(this.type == 0) {
                        activity.showBanners(activity.auctionBanners);
                    }
                }
            } else {
                // A failed type 0 reply hides the whole advert area instead of leaving an empty
                // banner.
                if(this.type == 0) {
                    activity.adContainer.setVisibility(View.GONE);
                }
                activity.showTip(activity.contentLayout, data.getString("msg"));
            }
        } catch(JSONException je) {
            je.printStackTrace();
            if(this.type == 0) {
                activity.adContainer.setVisibility(View.GONE);
            }
            activity.showTip(activity.contentLayout, je.toString());
        } finally {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable tb, String res) {
        super.onFailure(tb, res);
        Log.e("", res);

        if(this.type == 0) {
            activity.adContainer.setVisibility(View.GONE);
        }
        activity.showTip(activity.contentLayout, activity.getResources().getString(R.string.network_error));
        activity.loadingDialog.dismiss();
    }
}

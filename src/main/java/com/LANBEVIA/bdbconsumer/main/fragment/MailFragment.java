/*
 * Tab fragment that loads ads and categories into a banner carousel, a category grid and an ad
 * list, and that also keeps a cart-count badge. onCreateView wires the views and listeners, then
 * calls loadAds and loadSort; bindData fills the banner and the "other" ad list from adBean. When
 * the user is logged in, onStart requests the cart count using the stored token. onHiddenChanged
 * also requests it when the fragment is shown after its first start. MailUnreadCountCallback
 * receives the reply.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.BaseFragment;
import com.LANBEVIA.bdbconsumer.base.entity.AdaBean;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ImageCycleView;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.AdBannerAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortAdapter2;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MailFragment extends BaseFragment {
    LinearLayout container;
    MyGridView gridView;
    private scrollListview listView;
    SortAdapter2 adapter;

    AdaBean adBean;
    SortBean sortBean;
    private ImageCycleView bannerView;
    TextView badgeText;
    /**
     * Updated by both setUserVisibleHint and onHiddenChanged; onHiddenChanged uses it to decide
     * whether to refresh the cart count.
     */
    private boolean visibleHint = false;
    /**
     * Stays false until the first onStart. Before that, onHiddenChanged skips the cart request,
     * because onStart makes one anyway.
     */
    boolean started = false;

    private AdBannerAdapter otherAdapter;
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private LayoutInflater inflater;

    /**
     * Badge state held on the fragment. onStart shows unreadText only when unreadCount is above 0,
     * and onStart never hides the badge itself.
     */
    int unreadCount = 0;
    String unreadText = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail, container, false);
        this.inflater = LayoutInflater.from(getActivity());
        // Makes a fresh list because onDestroyView sets imageUrls to null; setupBanner on a
        // recreated view needs a list to clear and fill.
        imageUrls = new ArrayList<String>();
        loadingDialog = DialogFactory.createLoadingDialog(getActivity(), getResources().getString(R.string.loading));

        // The "user_info" file holds the token that loadCartCount sends.
        prefs = getActivity().getSharedPreferences("user_info", 0);

        bannerView = (ImageCycleView) view.findViewById(R.id.icv_node);
        bannerView.setScaleMatch(true);
        badgeText = (TextView) view.findViewById(R.id.unreadTipTV);
        this.container = (LinearLayout) view.findViewById(R.id.contentLayout_node);

        gridView = (MyGridView) view.findViewById(R.id.gv_four);
        listView = (scrollListview) view.findViewById(R.id.lv_boutique);
        listView.setFocusable(false);


        // The grid gets the category click handler and the list gets the handler for "other" ads.
        gridView.setOnItemClickListener(new MailSortItemClickListener(this));
        listView.setOnItemClickListener(new MailOtherItemClickListener(this));

        loadAds();
        loadSort();

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Called first, while the view fields are still set, before any of them is set to null
        // below.
        HttpApi.cancelRequests(getActivity());
        bannerView.cancelScroll();
        // Passing null removes every pending callback and message on the carousel's handler.
        bannerView.handler.removeCallbacksAndMessages(null);
        bannerView.setNull();
        imageUrls.clear();
        imageUrls=null;
        gridView = null;
        listView = null;
        adapter = null;
        otherAdapter =null;
        adBean = null;
        bannerView = null;
        sortBean = null;
        super.onDestroyView();
    }

    private void loadAds() {
        Map<String, String> params = new HashMap<String, String>();
        adBean = new AdaBean();
        loadingDialog.show();
        // Sends stype "0", where AuctionFragment sends "1" to the same endpoint.
        params.put("stype", "0");
        HttpApi.postJsonWithService("/interface/index/adver",
                params, "index", new MailDataCallback(this, getActivity()));
    }

    private void loadSort() {

        sortBean = new SortBean();
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("classifyid", "0");
        parmas.put("module", "0");
        // Adds type "0", which AuctionFragment's category request does not send.
        parmas.put("type", "0");
        loadingDialog.show();
        HttpApi.postJsonWithService(
                "/interface/sys/classify/query.shtml", parmas, "sys",
                new MailCategoryCallback(this, getActivity()));
    }

    /**
     * Copies each slider ad's image URL into imageUrls in list order and passes them to the
     * carousel. For example, 2 slider ads give 2 URLs. An empty slider only shows a toast.
     */
    private void setupBanner() {

        imageUrls.clear();
        int len = adBean.getSlider().size();
        if (len<=0){
            showToast((CharSequence) "没有banner");
        }else{
            for (int i = 0; i < len; i++) {
                AdaBean ad = adBean.getSlider().get(i);
                imageUrls.add(ad.getAdvimgurl());
            }
            bannerView.setImageResources(imageUrls, bannerListener);
        }
    }

    private CycleCallback bannerListener = new MailSliderListener(this);


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleHint = !hidden;
        if (visibleHint && started && isLoggedIn()) {
            loadCartCount();
        }
    }

    private void loadCartCount() {
        Map<String, String> params = new HashMap<String, String>();
        // The token comes from "user_info"; both callers make this request only when isLoggedIn()
        // returns true.
        params.put("token", prefs.getString("token", ""));

        HttpApi.postJsonWithService("/interface/user/shopcar/querynum.shtml",
                params, "user", new MailUnreadCountCallback(this, getActivity()));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
    }


    @Override
    public void onStart() {
        super.onStart();
        started = true;

        // Shows the last known count again before the new request below returns.
        if (unreadCount > 0) {
            badgeText.setText(unreadText);
            badgeText.setVisibility(View.VISIBLE);

        }
        if (isLoggedIn()) {
            loadCartCount();
        }
    }

    @Override
    public void onStop() {
        loadingDialog.dismiss();
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        // Stops auto-scrolling while paused; onResume starts it again.
        bannerView.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        bannerView.start();
    }

    /**
     * Builds the banner first, then sets the list adapter only when adBean has a non-null "other"
     * list.
     */
    final void bindData() {

        setupBanner();

        //list view adapter
        if (adBean.getOther() != null) {
            otherAdapter = new AdBannerAdapter(adBean.getOther());
            listView.setAdapter(otherAdapter);
        }
    }
}

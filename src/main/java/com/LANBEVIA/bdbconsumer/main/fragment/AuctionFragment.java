/*
 * Fragment that, when its view is created, requests ad data and categories, then fills a banner
 * carousel, a four-ad grid and a boutique list. onCreateView finds the views and attaches
 * item-click listeners. It then calls loadAds and loadSort; both show the shared loading dialog
 * and post to the server with their own callbacks. bindData is package-visible and turns adBean
 * into banner URLs and list adapters. The carousel is stopped in onPause and onDestroy, restarted
 * in onResume, and torn down in onDestroyView together with pending requests.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.LANBEVIA.bdbconsumer.main.adapter.AdImageAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortAdapter2;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AuctionFragment extends BaseFragment {
    private LayoutInflater inflater;
    MyGridView fourGrid;
    private MyGridView gridView;

    private scrollListview listView;
    private ImageCycleView bannerView;
    SortAdapter2 sortAdapter;
    LinearLayout container;

    /**
     * Replaced by an empty bean in loadAds. bindData reads its slider, four and boutique lists, so
     * it needs the ad data to be filled in first.
     */
    AdaBean adBean;
    SortBean sortBean;

    private AdBannerAdapter boutiqueAdapter;
    private AdImageAdapter fourAdapter;

    /**
     * Reused across bindData calls; setupBanner clears it first so repeated loads do not add
     * duplicate URLs.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private boolean visibleHint = true;
    private boolean started = false;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auction, container, false);
        this.inflater = LayoutInflater.from(getActivity());
        // Both loads show this one dialog, and onStop dismisses it.
        loadingDialog = DialogFactory.createLoadingDialog(getActivity(), getResources().getString(R.string.loading));

        bannerView = (ImageCycleView) view.findViewById(R.id.icv_node);
        bannerView.setScaleMatch(true);
        this.container = (LinearLayout) view.findViewById(R.id.contentLayout_node);
        fourGrid = (MyGridView) view.findViewById(R.id.gv_four);
        gridView = (MyGridView) view.findViewById(R.id.gv_boutique);
        listView = (scrollListview) view.findViewById(R.id.lv_boutique);

        // fourGrid gets the category click handler and gridView gets the ad handler; bindData sets
        // the four-ad adapter on gridView.
        fourGrid.setOnItemClickListener(new AuctionSortItemClickListener(this));
        listView.setOnItemClickListener(new AuctionBoutiqueItemClickListener(this));
        gridView.setOnItemClickListener(new AuctionBannerItemClickListener(this));

        // Both loads run every time the view is created, so a recreated view fetches its data
        // again.
        loadAds();
        loadSort();

        return view;
    }


    private CycleCallback bannerListener = new AuctionSliderListener(this);

    /**
     * Copies each slider ad's image URL into imageUrls in list order and passes them to the
     * carousel. For example, a slider of 3 ads gives 3 URLs. An empty slider only shows a toast,
     * and the carousel's images stay as they were.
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

    private void loadAds() {
        Map<String, String> params = new HashMap<String, String>();
        adBean = new AdaBean();
        loadingDialog.show();
        // Sends stype "1", where MailFragment sends "0" to the same endpoint.
        params.put("stype", "1");
        HttpApi.postJsonWithService("/interface/index/adver",
                params, "index", new AuctionDataCallback(this, getActivity()));
    }

    private void loadSort() {
        sortBean = new SortBean();
        Map<String, String> parmas = new HashMap<String, String>();
        // classifyid and module are both "0". Unlike MailFragment, no type field is sent.
        parmas.put("classifyid", "0");
        parmas.put("module", "0");
        loadingDialog.show();
        HttpApi.postJsonWithService(
                "/interface/sys/classify/query.shtml", parmas, "sys",
                new AuctionCategoryCallback(this, getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        // Dismissed on stop so the loading dialog does not stay up while the fragment is not
        // visible.
        loadingDialog.dismiss();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A Fragment runs onDestroyView before onDestroy, and onDestroyView sets bannerView to
        // null, hence this check.
        if (this.bannerView != null) {
            this.bannerView.stop();
        }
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

        sortBean = null;
        listView = null;
        adBean = null;
        fourAdapter = null;
        boutiqueAdapter = null;
        fourGrid = null;
        gridView = null;
        bannerView = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        if (bannerView != null) {
            bannerView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Restarts the auto-scroll that onPause stopped.
        if (bannerView != null) {
            bannerView.start();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
    }

    /**
     * Builds the banner first, then the four-ad grid and the boutique list, each only when its
     * list in adBean is non-null.
     */
    final void bindData() {

        setupBanner();
        if (adBean.getFour() != null) {
            // The grid adapter is given the application context and not the activity itself.
            fourAdapter = new AdImageAdapter(
                    getActivity()
                            .getApplicationContext()
                    , adBean.getFour());
            gridView.setAdapter(fourAdapter);
        }

        //list view adapter
        if (adBean.getBoutique() != null) {
            boutiqueAdapter = new AdBannerAdapter(adBean.getBoutique());
            listView.setAdapter(boutiqueAdapter);
        }

    }
}

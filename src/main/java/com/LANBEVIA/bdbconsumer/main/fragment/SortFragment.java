/*
 * Shows the category screen with two tabs, scene and classify. A tab tap sets the request path and
 * service name, highlights the tab, swaps which of the list and the grid is visible, and then
 * loads data. loadClassifyData() posts classifyid "0" to the current path with a SortDataCallback,
 * which receives this fragment and its package-visible fields. The scene tab is selected and
 * loaded when the view is created, and pending requests are cancelled when the view is destroyed.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.BaseFragment;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.entity.SortScenceBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.adapter.CategoryGridAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortGridAdapter;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleText;
    private TextView sceneTab;
    private TextView classifyTab;
    private List<TextView> tabs;
    ListView sceneList;
    GridView classifyGrid;
    LinearLayout headerLayout;
    /**
     * Index into tabs of the highlighted tab, 0 for scene and 1 for classify. Only selectTab sets
     * it.
     */
    int selectedIndex;

    SortScenceBean sceneData;
    CategoryGridAdapter sceneAdapter;
    SortGridAdapter classifyAdapter;
    private LayoutInflater inflater;

    private String requestUrl;
    private String requestType;

    private boolean userVisible = true;
    private boolean started = false;

    SortBean sortBean = new SortBean();

    /**
     * Highlights tab i and resets every other tab to the gray style. An index outside the list
     * leaves all tabs unselected and selectedIndex unchanged.
     */
    private void selectTab(int i) {
        for (int j = 0; j < tabs.size(); j++) {
            if (i == j) {
                selectedIndex = i;
                tabs.get(j).setBackgroundResource(R.drawable.corner_shape_border_red);
                tabs.get(j).setTextColor(getResources().getColor(R.color.sort_tab_selected_text_color));
            } else {
                tabs.get(j).setBackgroundResource(R.color.normal_gray);
                tabs.get(j).setTextColor(getResources().getColor(R.color.sort_tab_unselected_text_color));
            }
        }
    }

    private void setupGridListener() {
        classifyGrid.setOnItemClickListener(new SortItemClickListener(this));
    }

    private void loadClassifyData() {
        // sceneData is replaced with an empty bean before each request, so earlier scene data is
        // dropped even if the request fails.
        sceneData = new SortScenceBean();
        Map<String, String> params = new HashMap<String, String>();
        params.put("classifyid", "0");
        HttpApi.postJsonWithService(requestUrl, params, requestType, new SortDataCallback(this, getActivity()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scene_tab:
                requestUrl = "/interface/product/scene";
                requestType = "product";
                selectTab(0);
                classifyGrid.setVisibility(View.GONE);
                sceneList.setVisibility(View.VISIBLE);
                break;
            case R.id.classify_tab:
                requestUrl = "/interface/sys/classify/query.shtml";
                requestType = "sys";
                selectTab(1);
                sceneList.setVisibility(View.GONE);
                classifyGrid.setVisibility(View.VISIBLE);
                break;
            // Other ids change nothing, but the request below still runs with the current path and
            // service.
            default:
                break;
        }
        loadClassifyData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, container, false);
        loadingDialog = DialogFactory.createLoadingDialog(getActivity(), getResources().getString(R.string.text_please_wait));
        this.inflater = LayoutInflater.from(getActivity());
        titleText = (TextView) view.findViewById(R.id.titleText);
        sceneTab = (TextView) view.findViewById(R.id.scene_tab);
        classifyTab = (TextView) view.findViewById(R.id.classify_tab);
        sceneList = (ListView) view.findViewById(R.id.sort_list);
        classifyGrid = (GridView) view.findViewById(R.id.classify_grid);
        headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
        titleText.setText("分类");
        sceneTab.setOnClickListener(this);
        classifyTab.setOnClickListener(this);
        tabs = new ArrayList<TextView>();
        // sortBean is reset to a fresh bean on every view creation, after the field initializer
        // has already made one.
        sortBean = new SortBean();
        tabs.add(sceneTab);
        tabs.add(classifyTab);
        requestUrl = "/interface/product/scene";
        requestType = "product";
        setupGridListener();
        requestUrl = "/interface/product/scene";
        requestType = "product";
        classifyGrid.setVisibility(View.GONE);
        sceneList.setVisibility(View.VISIBLE);
        // Starts on the scene tab, matching the path set above, and loads it right away.
        selectTab(0);
        loadClassifyData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before the adapters and views are released. sortBean is nulled
        // too, so it is only valid between onCreateView and onDestroyView.
        HttpApi.cancelRequests(getActivity());
        tabs.clear();
        sceneData = null;
        sceneAdapter = null;
        classifyAdapter = null;
        classifyGrid = null;
        sceneList = null;
        sortBean = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loading dialog is dismissed when the fragment stops, so a request still in flight
        // does not leave it on screen.
        loadingDialog.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // After the fragment has started, becoming visible clears the started flag. Nothing else
        // is triggered here.
        if (userVisible && started) {
            started = false;
        }
    }
}

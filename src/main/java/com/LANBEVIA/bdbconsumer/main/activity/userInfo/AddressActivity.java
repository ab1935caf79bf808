/*
 * Shows the user's delivery addresses and lets them add, delete or switch rows into an edit mode.
 * The list is fetched each time the screen starts, and the response is handled by
 * AddressListCallback and AddressListHandler, which both receive this activity. Deletes go through
 * AddressDeleteCallback together with the row position. New addresses are opened in
 * AddAddressActivity, up to five.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.AddressBean;
import com.LANBEVIA.bdbconsumer.base.entity.AddressListBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description			：        收货地址列表界面
 */
public class AddressActivity extends CommonActivity {
    // list View
    ListView listView;
    // Adapter
    AddressAdapter adapter;
    // 编辑模式
    private boolean isEditMode = false;
    // 外层布局
    LinearLayout rootLayout;
    TextView countText;
    String from;
    // 地址列表实体
    AddressListBean addressList;
    // 地址列表
    List<AddressBean> addresses = new ArrayList<AddressBean>();
    // 地址列表Handler
    Handler handler = new AddressListHandler(this);

    /**
     * 初始化控件
     */
    private void initViews() {
        prefs = getSharedPreferences("user_info",MODE_PRIVATE);
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        progressDialog = DialogFactory.createLoadingDialog(this,getString(R.string.loading_now));
        listView = (ListView) findViewById(R.id.listView);
        countText = (TextView)findViewById(R.id.countText);
        listView.setOnItemClickListener(new AddressItemClickListener(this));
    }

    /**
     * 获取收货地址列表
     */
    private void loadAddresses() {
        // Requests only the first page of 10 addresses with the saved token. addressList is reset
        // to an empty bean before the reply arrives.
        AddressBean data = new AddressBean();
        data.setToken(prefs.getString("token",""));
        data.setPage(1);
        data.setPagesize(10);
        addressList = new AddressListBean();
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/address/list.shtml", data, "address", new AddressListCallback(this,this));
    }

    /**
     * 删除收货地址
     * @param addressid
     * @param position
     */
    public void deleteAddress(String addressid,final int position) {
        // Sends only the token and the address id; position is handed to AddressDeleteCallback
        // along with the request.
        AddressBean data = new AddressBean();
        data.setToken(prefs.getString("token",""));
        data.setAddressid(addressid);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/address/delete.shtml", data, "address", new AddressDeleteCallback(this,this,position));
    }

    /**
     * 添加收货地址
     * @param v
     */
    public void addNewAddress(View v) {
        // The limit counts the addresses currently held in the list. For example, with 5 loaded
        // the form is not opened and the message is shown instead.
        if(addresses.size() < 5){
            startActivity(new Intent(this,AddAddressActivity.class));
        }else{
            showMessageBar(rootLayout,"您最多可以添加5条收货地址");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_set_address);
        setTitleText(getResources().getString(R.string.set_address));
        // This text is one of the two labels that tvRight toggles between, manager_address and
        // btn_finish.
        showErrorMessage(getResources().getString(R.string.manager_address));
        from = getIntent().getStringExtra("from");
        initViews();
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        listView = null;
        rootLayout = null;
        adapter = null;
        countText = null;
        addresses.clear();
        // Pending handler messages are removed before the handler is dropped, so none of them runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        addresses = null;
        addressList = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart refreshes the list whenever the screen becomes visible again, for
        // example after returning from the add form.
        loadAddresses();
    }
    @Override
    public void tvRight(View v) {
        // Flips edit mode, swaps the header label and redraws each row through the adapter.
        if (isEditMode == true) {
            isEditMode = false;
            showErrorMessage(getResources().getString(
                    R.string.manager_address));
        } else {
            isEditMode = true;
            showErrorMessage(getResources().getString(R.string.btn_finish));
        }
        adapter.setEditMode(isEditMode);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Lets the user create a new delivery address, or edit and delete one passed in the intent extra
 * "address". onCreate picks the title, then initViews binds the inputs. When editing, initViews
 * fills them and records the saved province and city before loadProvinces fills the province
 * spinner from the local region database. save() validates the inputs, copies them into
 * editedAddress and posts it to the add or edit endpoint; the results go to callback objects that
 * receive this activity. The default-address checkbox is kept as the string flag defaultFlag
 * through choice().
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.AddressBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.db.DatabaseHelper;
import com.LANBEVIA.bdbconsumer.base.until.db.Region;
import com.LANBEVIA.bdbconsumer.base.until.db.RegionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description			：        添加收货地址界面
 */
public class AddAddressActivity extends CommonActivity {

    // 省台下拉 选择框
    private Spinner provinceSpinner;
    // 市台下拉 选择框
    private Spinner citySpinner;
    // 默认地址图标
    private ImageView defaultFlagIcon;

    // 默认地址
    private String defaultFlag = "0";

    // 选择的省名称
    String province = null;
    // 选择的市名称
    String city = null;

    // 原收货地址
    AddressBean address;
    // 修改后收货地址
    AddressBean editedAddress;
    // 标注当前activity进来的方式
    int fromSource;
    // 外层布局
    LinearLayout rootLayout;

    /**
     * Shared by loadProvinces and loadCities. Each call replaces it with a freshly opened database
     * and closes it before returning, and onDestroy closes it again if it is still set.
     */
    private SQLiteDatabase database;
    /**
     * After each choice() call this is true exactly when defaultFlag is "1". populateFields first
     * sets it to the opposite of the saved state so that the toggle lands on that state.
     */
    private boolean isDefault = false;
    private String originalProvince = null;
    private String originalCity = null;
    private DatabaseHelper dbHelper;
    private Intent intent;

    /**
     * Code of the province that matched the saved address, or empty when none matched.
     * loadProvinces uses it to decide whether to preload the city list.
     */
    private String selectedProvinceCode = "";


    private EditText noteNameInput;

    private EditText addressInput;

    private EditText extraInput;

    private EditText userNameInput;
    /**
     * 隐藏软键盘
     */
    void hideKeyboard(EditText editText) {
        // Hides the keyboard for the window that the given field belongs to; the flag 0 asks for
        // no special hide conditions.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * Sets the icon and defaultFlag to the opposite of the current isDefault, then flips
     * isDefault. For example, isDefault false shows the checked icon, sets "1" and leaves
     * isDefault true.
     */
    final void choice() {
        if (isDefault) {
            defaultFlagIcon.setImageDrawable(getResources().getDrawable(R.drawable.btn_unchecked));
            defaultFlag = "0";

        } else {
            defaultFlagIcon.setImageDrawable(getResources().getDrawable(R.drawable.btn_checked));
            defaultFlag = "1";
        }

        isDefault = !isDefault;

    }

    EditText mobileInput;
    EditText postInput;
    private void initViews() {

        progressDialog = DialogFactory.createLoadingDialog(this,getString(R.string.loading_now));
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        intent = getIntent();
        // A null address means the screen adds a new address. This choice selects add versus edit
        // in save() and picks the dialog shown in tvRight.
        address = (AddressBean)intent.getSerializableExtra("address");
        // The session token sent with every request is read from these preferences under the key
        // "token", with an empty string as the default.
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        noteNameInput = (EditText) findViewById(R.id.noteNameInput);
        userNameInput = (EditText) findViewById(R.id.userNameInput);
        mobileInput = (EditText) findViewById(R.id.mobileInput);
        postInput = (EditText) findViewById(R.id.postInput);
        extraInput = (EditText) findViewById(R.id.extraInput);
        provinceSpinner = (Spinner) findViewById(R.id.provinceSpinner);
        citySpinner = (Spinner) findViewById(R.id.citySpinner);
        addressInput = (EditText) findViewById(R.id.addressInput);
        defaultFlagIcon = (ImageView) findViewById(R.id.defaultFlagIcon);
        postInput.setOnFocusChangeListener(new AddressFocusListener(this));
        mobileInput.setOnFocusChangeListener(new AddressFocusListener2(this));
        defaultFlagIcon.setOnClickListener(new ChoiceClickListener(this));

        // 收货地址信息不为空 填充界面
        if(null != address) {
            originalProvince = address.getProvince();
            originalCity = address.getCity();
            // originalProvince and originalCity must be set before loadProvinces(), because
            // the province and city lists use them to move the saved region to the top.
            populateFields();
        }
        // Runs in both modes. In add mode no province matches, so no city list is preloaded.
        loadProvinces();
    }

    // 删除收货地址
    final void deleteAddress(String addressId) {
        // Sends only the token and the address id. The loading dialog is shown before posting, and
        // the outcome goes to AddAddressCallback.
        AddressBean data = new AddressBean();
        data.setToken(prefs.getString("token",""));
        data.setAddressid(addressId);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/address/delete.shtml", data, "address", new AddAddressCallback(this,this));
    }

    /**
     * 填充界面
     */
    private void populateFields() {
        noteNameInput.setText(address.getNotename());
        userNameInput.setText(address.getUsername());
        mobileInput.setText(address.getMobile());
        postInput.setText(address.getPost());
        addressInput.setText(address.getAddress());
        defaultFlag = address.getFlag();
        // Sets isDefault to the opposite of the saved flag so that the following choice() toggles
        // it back. Flag "1" gives false, and choice() then shows the checked icon and keeps "1".
        // Any other flag value leaves isDefault unchanged, so choice() just toggles from its
        // current state.
        if ("1".equals(defaultFlag)) {
            isDefault = false;
        } else if ("0".equals(defaultFlag)) {
            isDefault = true;
        }
        choice();
    }

    /**
     * 提交修改
     */
    private void submitEdit() {
        // Relies on save() having filled editedAddress, including the original address id.
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/address/edit", editedAddress, "address", new AddressSaveCallback(this,this));
    }

    private void submitAdd() {
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/address/add.shtml",editedAddress, "address", new AddAddressSubmitCallback(this,this));
    }

    // 加载省台
    public void loadProvinces() {
        // Opens a new helper and database on every call. Both are closed after the try block,
        // whatever the read loop threw.
        dbHelper = new DatabaseHelper(this);
        dbHelper.openDatabase();
        database = dbHelper.getDatabase();
        Region rg;
        List<Region> provinceList = new ArrayList<Region>();
        try {
            String sql="select * from province";
            Cursor ca=database.rawQuery(sql, null);
            ca.moveToFirst();
            // Reads rows until the cursor sits on the last row, then handles that row after the
            // loop, so each row is read once. On an empty table the reads throw and the empty
            // catch leaves the list empty.
            while(!ca.isLast()){
                String code = ca.getString(ca.getColumnIndex("code"));
                // Column 2 holds the region name as bytes decoded as GBK; the code is read by
                // column name.
                byte[] bf=ca.getBlob(2);
                String regionName = new String(bf,"gbk");
                rg=new Region();
                rg.setName(regionName);
                rg.setCode(code);
                // Move the edited address's province to the top
                if((null!=address)&&(regionName.startsWith(originalProvince)||originalProvince.startsWith(regionName))){
                    if(provinceList.size()==0){
                        provinceList.add(rg);
                    }else {
                        Region rg1=provinceList.get(0);
                        provinceList.set(0, rg);
                        provinceList.add(rg1);
                    }
                    selectedProvinceCode=code;
                }else{
                    provinceList.add(rg);
                }
                ca.moveToNext();
            }
            // 补偿最后一条数据
            String code = ca.getString(ca.getColumnIndex("code"));
            byte[] bf=ca.getBlob(2);
            String regionName = new String(bf,"gbk");
            rg=new Region();
            rg.setName(regionName);
            rg.setCode(code);
            if((null!=address)&&(regionName.startsWith(originalProvince)||originalProvince.startsWith(regionName))){
                // A match on the last row is inserted at index 0 and shifts the others down,
                // instead of swapping.
                provinceList.add(0, rg);
                selectedProvinceCode=code;
            }else{
                provinceList.add(rg);
            }
        } catch (Exception e) {
        }
        dbHelper.closeDatabase();
        database.close();
        RegionAdapter regionAdapter = new RegionAdapter(this, provinceList);
        provinceSpinner.setAdapter(regionAdapter);
        provinceSpinner.setOnItemSelectedListener(new AddAddressRegionSelectListener(this));
        //默认加载城市选择框
        if(!isBlank(selectedProvinceCode)){
            loadCities(selectedProvinceCode);
        }
    }
    /**
     * 加载城市台
     *
     * @param strZone 父级地区代码
     */
    public void loadCities(String strZone) {
        dbHelper = new DatabaseHelper(this);
        dbHelper.openDatabase();
        database = dbHelper.getDatabase();
        String sql="select * from city where pcode=?";
        Region rg;
        List<Region> cityList = new ArrayList<Region>();
        try {
            // The query is parameterized by the parent province code, so only that province's
            // cities are returned.
            Cursor ca=database.rawQuery(sql, new String[]{strZone});
            ca.moveToFirst();
            while(!ca.isLast()){
                String code = ca.getString(ca.getColumnIndex("code"));
                byte[] bf=ca.getBlob(2);
                String regionName = new String(bf,"gbk");
                rg=new Region();
                rg.setName(regionName);
                rg.setCode(code);
                // Move the edited address's city to the top
                if((null != address)&&(regionName.startsWith(originalCity)||originalCity.startsWith(regionName))){
                    if(cityList.size()==0){
                        cityList.add(rg);
                    }else {
                        Region rg1=cityList.get(0);
                        cityList.set(0, rg);
                        cityList.add(rg1);
                    }
                }else{
                    cityList.add(rg);
                }
                ca.moveToNext();
            }
            // 补偿最后一条数据
            String code = ca.getString(ca.getColumnIndex("code"));
            byte[] bf=ca.getBlob(2);
            String regionName = new String(bf,"gbk");
            rg=new Region();
            rg.setName(regionName);
            rg.setCode(code);
            // The final row is appended without the city match check.
            cityList.add(rg);
        } catch (Exception e) {
        }
        dbHelper.closeDatabase();
        database.close();
        RegionAdapter uniAdapter = new RegionAdapter(this, cityList);
        citySpinner.setAdapter(uniAdapter);
        citySpinner.setOnItemSelectedListener(new AddAddressCitySelectListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_add_address);
        // The title depends on whether an address was passed; initViews reads the same extra
        // again.
        address = (AddressBean) getIntent().getSerializableExtra("address");
        if (null != address) {
            setTitleText(getResources().getString(R.string.title_edit_address));
        } else {
            setTitleText(getResources().getString(R.string.title_add_address));
        }
        fromSource = getIntent().getIntExtra("from",0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels this activity's pending requests before the views are released.
        HttpApi.cancelRequests(this);
        int childCount = provinceSpinner.getChildCount();
        int index = 0;
        while (index < childCount) {
            // Each spinner child is cast to ViewGroup and emptied, so a child of another view type
            // would throw ClassCastException here.
            ViewGroup spinnerContentView = (ViewGroup) provinceSpinner.getChildAt(index);
            spinnerContentView.removeAllViews();
            index++;
        }
        childCount = citySpinner.getChildCount();
        index = 0;
        while (index < childCount) {
            ViewGroup spinnerContentView = (ViewGroup) citySpinner.getChildAt(index);
            spinnerContentView.removeAllViews();
            index++;
        }
        citySpinner.setOnItemSelectedListener(null);
        provinceSpinner.setOnItemSelectedListener(null);

        defaultFlagIcon = null;
        rootLayout = null;
        postInput = null;
        mobileInput = null;
        userNameInput = null;
        noteNameInput = null;
        addressInput = null;
        extraInput = null;
        address = null;
        editedAddress = null;
        provinceSpinner = null;
        citySpinner = null;
        // Closes the helper and database again in case a load call left them open, then drops
        // both.
        if(null != dbHelper){
            dbHelper.closeDatabase();
        }
        dbHelper = null;
        if(null != database){
            database.close();
        }
        database = null;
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

    public void save(View v) {
        // When editing, editedAddress is the same object as address, so the passed bean itself is
        // modified; in add mode a new bean is created.
        editedAddress = address;
        if(null == editedAddress) {
            editedAddress = new AddressBean();
        }
        String notename = noteNameInput.getText().toString();
        String mobile = mobileInput.getText().toString();
        String post = postInput.getText().toString();
        String addressString = addressInput.getText().toString();
        String username = userNameInput.getText().toString();
        // Only the note name and the mobile number are required. The name, postcode and street
        // address may be empty, and both failures show the same message.
        if(isBlank(notename)) {
            showMessageBar(rootLayout, getResources().getString(R.string.not_blank));
        }else if(isBlank(mobile)){
            showMessageBar(rootLayout, getResources().getString(R.string.not_blank));
        }else{
            editedAddress.setNotename(notename);
            editedAddress.setUsername(username);
            editedAddress.setMobile(mobile);
            editedAddress.setDefaultflag(defaultFlag);
            // province and city are sent as the fields currently hold them, which may still be
            // null.
            editedAddress.setProvince(province);
            editedAddress.setCity(city);
            editedAddress.setPost(post);
            editedAddress.setAddress(addressString);
            editedAddress.setToken(prefs.getString("token",""));
            // Whether an original address exists decides between the edit and add endpoints. Edit
            // also carries the original address id.
            if (null != address) {
                editedAddress.setAddressid(address.getAddressid());
                submitEdit();
            } else {
                submitAdd();
            }

        }
    }

    /**
     * 右标题：删除收货地址或取消编辑
     * @param v
     */
    @Override
    public void tvRight(View v) {
        // super.tvRight runs before either dialog is shown. Editing offers deletion, while adding
        // offers to abandon the form.
        super.tvRight(v);
        if(address != null){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("是否删除地址");
            dialog.setPositiveButton("确定", new DeleteConfirmListener(this));
            dialog.setNegativeButton("取消",new CancelClickListener(this));
            dialog.show();
        } else{

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("是否取消编辑");
            dialog.setPositiveButton("确定", new AddAddressFinishListener(this));
            dialog.setNegativeButton("继续", new AddAddressDismissListener(this));
            dialog.show();
        }
    }


}

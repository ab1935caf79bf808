/*
 * Confirms an order from cart data passed in the intent as the ShopCarBean extra "data". onCreate
 * takes the shop list and default address from it. initViews then sums prices and discounts into
 * totalPrice and totalDiscount, stores each shop's own sums on that shop, and calls updateView to
 * fill the address block and shop list. commit either posts a CommitOrderBean tree (order, shops,
 * products, activity entries) to "/interface/order/submitOrder", or, in pay mode, passes orderIds
 * and money to PayManager, whose outcome arrives in onOrderResult. The address is picked in
 * AddressActivity and comes back through onActivityResult.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.AddressBean;
import com.LANBEVIA.bdbconsumer.base.entity.CommitOrderBean;
import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.OrderResultListener;
import com.LANBEVIA.bdbconsumer.base.until.PayManager;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.activity.publicAct.OrderPayResultActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.AddressActivity;
import com.LANBEVIA.bdbconsumer.main.adapter.ShopCartAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交订单
 */
public class OrderCommitActivity extends CommonActivity implements OrderResultListener {

	private scrollListview shopListView;
	private TextView noAddressView,totalView,nameView,noteView,addressView,phoneView;
	private LinearLayout addressLayout;
	private AddressBean address;
	/**
	 * Used both to launch AddressActivity and to match its reply in onActivityResult.
	 */
	private int requestCode=1001;
	private ShopCarBean shopCar;
	private List<ShopCarBean> shops;
	private ShopCartAdapter shopAdapter;
	/**
	 * totalPrice is the sum of price times count over all items, minus the summed discounts, and
	 * totalDiscount is the discount sum alone. Both only add up in initViews, so that method must
	 * run once per instance.
	 */
	private float totalPrice=0f,totalDiscount=0f;
	TextView payView;
	OrderResultListener payCallback;
	LinearLayout rootLayout;
	//支付参数
	boolean payMode=false;
	/**
	 * Sent as "orderids" and "money" when commit runs with payMode true.
	 */
	String orderIds;
	String money;
	

	/**
	 * 刷新UI
	 */
	private void updateView() {
		// With no address, the prompt shows and the detail block hides. commit also refuses to go
		// on while address is null.
		if (address == null){
			noAddressView.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		}else{
			noAddressView.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
			nameView.setText(address.getUsername());
			noteView.setText("(" + address.getNotename() + ")");
			phoneView.setText(address.getTelphone());
			addressView.setText(address.getProvince()+ "  " + address.getCity() + "  " + address.getAddress());
		}
		
		// A new adapter is built over shops on each call, after initViews has set each shop's
		// totalprice and offprice.
		shopAdapter=new ShopCartAdapter(this,shops);
		shopListView.setAdapter(shopAdapter);
		// The float is joined as text, so a total of 44 shows as "44.0元".
		totalView.setText(totalPrice+"元");
		
	}
	
	
	private void initViews(){
		
		payCallback=this;
		payView=(TextView) findViewById(R.id.tv_orderCommit_payView);
		noteView=(TextView) findViewById(R.id.tv_address_note);
		
		progressDialog=DialogFactory.createLoadingDialog(this, getResources().getString(R.string.data_loading));

		// Example: a shop holds items (price 20, count 2, offprice 3) and (price 10, count 1,
		// offprice 0). That gives sumPrice 50 and offprice 6, so totalPrice rises by 44 and
		// totalDiscount by 6, and the shop keeps totalprice 50 and offprice 6.
		int shopsize=shops.size();
		for (int i = 0; i < shopsize; i++) {
			int size=shops.get(i).getItems().size();
			float offprice=0f,sumPrice=0f;
			for (int j = 0; j < size; j++) {
				float price=shops.get(i).getItems().get(j).getPrice();
				sumPrice+=shops.get(i).getItems().get(j).getCount() * price;		
				float itemOffprice=shops.get(i).getItems().get(j).getOffprice();
				offprice+=shops.get(i).getItems().get(j).getCount() * itemOffprice;
			}
			totalDiscount+=offprice;
			totalPrice+=sumPrice;
			totalPrice-=offprice;	
			shops.get(i).setOffprice(offprice);
			shops.get(i).setTotalprice(sumPrice);
				
		}
		
        // These views must be found before updateView is called just below, since it writes to all
        // of them.
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
		addressLayout=(LinearLayout) findViewById(R.id.ll_address_success);
		nameView=(TextView) findViewById(R.id.tv_address_name);
		noAddressView=(TextView) findViewById(R.id.tv_address_noAddress);
	    totalView=(TextView) findViewById(R.id.tv_totalGinseng);
	    rootLayout=(LinearLayout) findViewById(R.id.content_lin);
		phoneView=(TextView) findViewById(R.id.tv_address_phone);
		addressView=(TextView) findViewById(R.id.tv_address_content);
		shopListView=(scrollListview) findViewById(R.id.slv_orderCommit_shopLv);		
		this.updateView();
		
	}

	
	@Override
	public void onOrderResult(String type, String info, String url) {
		
		// Only type "0" counts as success. Even then, only the paymoney URL opens the result
		// screen and closes this one; other URLs do nothing, and any other type shows a failure
		// bar containing that type.
		if (type.equals("0")) {
			switch (url) {
			case "/interface/order/paymoney.shtml":
				startActivity(new Intent(OrderCommitActivity.this,OrderPayResultActivity.class));
				finish();	
				break;
			default:
				break;
			}
		}else{
			showMessageBar(rootLayout, "支付失败："+type);
		}
	}
	/*************************************点击事件**********************************************/

	//点我添加地址
	public void addAddress(View view){
		
		Intent intent=new Intent(this, AddressActivity.class);
		intent.putExtra("from", "1");
		startActivityForResult(intent, requestCode);
	}
	
	//提交订单
	public void commit(View view){
		
		if (address==null) {
			showMessageBar(rootLayout, "还没有收货地址,先去加一条吧");
			return;
		}
		
		// payMode true pays for existing orders, while false builds and submits a new order first.
		if (payMode) {//支付逻辑
			Map<String, String> params=new HashMap<String,String>();
			params.put("token", prefs.getString("token", ""));
			params.put("orderids", orderIds);
			params.put("money", money);
			// The last argument is the pay type string "3". Separately, onStart closes this screen
			// when the stored "paycode" equals "3".
			PayManager.create().pay(params, payCallback, this, "3");
		}else{//生成订单
			CommitOrderBean order=new CommitOrderBean();
			order.setTotalprice(totalPrice);
			order.setOffprice(totalDiscount);
			
			List<CommitOrderBean> shopsList=new ArrayList<CommitOrderBean>();
			for (int i = 0; i < shops.size(); i++) {
				
				CommitOrderBean shop=new CommitOrderBean();
				List<CommitOrderBean> itemList=new ArrayList<CommitOrderBean>();
				List<CommitOrderBean> aciveList=new ArrayList<CommitOrderBean>();				
				ShopCarBean temp=shops.get(i);
				
				shop.setShopid(temp.getShopid());
				// The shop total is sent net of discount: 50 - 6 = 44 in the example above.
				shop.setTotalprice(shops.get(i).getTotalprice()-shops.get(i).getOffprice());
				shop.setOffprice(shops.get(i).getOffprice());
				
				for (int j = 0; j < temp.getItems().size(); j++) {
					ShopCarBean temp2=temp.getItems().get(j);
					CommitOrderBean item=new CommitOrderBean();
					
					item.setId(temp2.getId());
					item.setProid(temp2.getProid());
					item.setNum(String.valueOf(temp2.getCount()));
					// The unit price is sent after discount as text, so price 20 with offprice 3
					// gives "17.0". The line total is then 17 × 2 = 34, and the discount is 2 × 3
					// = 6.
					item.setPrice(String.valueOf(temp2.getPrice()-temp2.getOffprice()));
					item.setTotalprice((temp2.getPrice()-temp2.getOffprice())*temp2.getCount());
					item.setOffprice(temp2.getCount()*temp2.getOffprice());
					// aciveList is created once per shop, so every item of that shop is given the
					// same list, which gains one entry with empty type and id per item.
					CommitOrderBean active=new CommitOrderBean();
					active.setType("");
					active.setId("");
					aciveList.add(active);
					item.setActivevo(aciveList);
					itemList.add(item);
				}
							
				shop.setProducts(itemList);
				shopsList.add(shop);
			}
			// address is non-null here because of the check at the top of commit.
			order.setAddressid(address.getAddressid());
			order.setShop(shopsList);	
			order.setToken(prefs.getString("token", ""));			
			
			progressDialog.show();
			HttpApi.postJsonWithService("/interface/order/submitOrder",order,"order",new OrderPayCallback(this,this));
		}

	}
	
	
	//修改地址点击
	public void intoAddress(View view){
		
		Intent intent=new Intent(this, AddressActivity.class);
		intent.putExtra("from", "1");
		startActivityForResult(intent, requestCode);
	}

	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		
		super.onActivityResult(reqCode, resultCode, data);
		// Only a RESULT_OK reply to this request code is handled, and its data must carry an
		// "address" serializable extra.
		if (resultCode==Activity.RESULT_OK && reqCode==requestCode) {	
			noAddressView.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
			address=(AddressBean) data.getSerializableExtra("address");
			nameView.setText(address.getUsername());
			noteView.setText("("+address.getNotename()+")");
			phoneView.setText(address.getMobile());
			addressView.setText(address.getProvince()+"  "+address.getCity()+"  "+address.getAddress());
		}
	}
	
	
	/*************************************Activity生命周期**********************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		clearState();
		setContentView(R.layout.a_order_commit);
		setTitleText(getResources().getString(R.string.title_shop_orderSubmit));	
		
		// The intent must carry "data", and its getData must be non-null, because initViews walks
		// that list.
		shopCar=(ShopCarBean) getIntent().getSerializableExtra("data");
		shops=shopCar.getData();
		address=shopCar.getDefaultAddr();
		
		this.initViews();
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		// prefs was set by initViews during onCreate, which runs before this. The flag is cleared
		// before finishing, so later starts do not close the screen again.
		if ("3".equals(prefs.getString("paycode", ""))){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("paycode", "");
			editor.commit();
			finish();
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}

	
	@Override
	protected void onDestroy() {
		// Requests are cancelled before shops and the views are released.
		HttpApi.cancelRequests(this);
		shops.clear();
		shops=null;
		shopAdapter=null;
		shopListView=null;
    	shopCar=null;
    	payCallback=null;
		rootLayout=null;
		super.onDestroy();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}

/*
 * Shows the user's profile tab, using login data from the "user_info" shared preferences. Each
 * time the fragment starts, it either resets the view for a logged-out user or requests user info,
 * the order count and the cart count with the stored token. Each request reports to its own
 * callback class, which receives this fragment and writes into its package-visible views and
 * beans. Pending requests for the activity are cancelled when the view is destroyed.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.BaseFragment;
import com.LANBEVIA.bdbconsumer.base.entity.BasicInfoBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderCountBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.baidu.mobstat.StatService;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {

	private LinearLayout loginPromptLayout;
	private LinearLayout userInfoLayout;
	LinearLayout menuContainer;
	TextView orderBadgeText;
	TextView cartBadgeText;
	SimpleDraweeView avatarView;
	private TextView nicknameText;
	private TextView telephoneText;

	/**
	 * basicInfo doubles as the request body for user info. orderCount is reset to a fresh bean
	 * before each order count request.
	 */
	BasicInfoBean basicInfo;
	OrderCountBean orderCount;

	private boolean userVisible = true;
	private boolean started = false;

	
	private void loadOrderCount() {
		orderCount = new OrderCountBean();
		Map<String, String> params = new HashMap<String, String>();
		// A missing token is sent as an empty string rather than left out.
		params.put("token", prefs.getString("token", ""));
		HttpApi.postJsonWithService("/interface/order/getordcount", params, "order", new OrderCountCallback(this, getActivity()));
	}

	private void loadCartCount() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", prefs.getString("token", ""));
		HttpApi.postJsonWithService("/interface/user/shopcar/querynum.shtml", params, "user", new UnreadCountCallback(this, getActivity()));
	}

	/**
	 * Rebuilds the header from stored preferences. When logged out, it hides user info, clears the
	 * menu, the avatar and both badges, and shows the login prompt. When logged in, it shows the
	 * nickname, falling back to the phone number when the nickname is empty, and shows the phone
	 * number when present.
	 */
	final void refreshUserView() {
		String nickname = prefs.getString("nickname", "");
		String telNumber = prefs.getString("telnumber", "");
		if (!isLoggedIn()) {
			userInfoLayout.setVisibility(View.GONE);
			loginPromptLayout.setVisibility(View.VISIBLE);
			menuContainer.removeAllViews();
			avatarView.setImageURI("");
			orderBadgeText.setVisibility(View.GONE);
			cartBadgeText.setVisibility(View.GONE);
		} else {
			userInfoLayout.setVisibility(View.VISIBLE);
			loginPromptLayout.setVisibility(View.GONE);
			if (!isEmptyString(nickname)) {
				nicknameText.setText(nickname);
			} else {
				nicknameText.setText(""+telNumber);
			}
			if (!isEmptyString(telNumber)) {
				telephoneText.setText(telNumber);
			}
		}
	}

	private void loadUserInfo() {
		basicInfo = new BasicInfoBean();
		basicInfo.setToken(prefs.getString("token", ""));
		HttpApi.postJsonWithService("/interface/user/index.shtml", basicInfo, "user", new UserInfoCallback(this, getActivity()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		// Preferences and the loading dialog are created here, before any request, because onStart
		// reads the login state and token from prefs.
		prefs = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
		loadingDialog = DialogFactory.createLoadingDialog(getActivity(), getResources().getString(R.string.text_please_wait));

		menuContainer = (LinearLayout) view.findViewById(R.id.menu_container);
		orderBadgeText = (TextView) view.findViewById(R.id.order_badge_text);
		cartBadgeText = (TextView) view.findViewById(R.id.cart_badge_text);
		loginPromptLayout = (LinearLayout) view.findViewById(R.id.login_prompt_layout);
		userInfoLayout = (LinearLayout) view.findViewById(R.id.user_info_layout);
		avatarView = (SimpleDraweeView) view.findViewById(R.id.avatar_view);
		nicknameText = (TextView) view.findViewById(R.id.nickname_text);
		telephoneText = (TextView) view.findViewById(R.id.telephone_text);

		loginPromptLayout.setOnClickListener(new MineLoginClickListener(this));

		return view;
	}

	@Override
	public void onDestroyView() {
		HttpApi.cancelRequests(getActivity());
		loginPromptLayout = null;
		userInfoLayout = null;
		menuContainer = null;
		basicInfo = null;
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
		// This runs on every start, so returning to this tab requests the profile, order and cart
		// counts again. The logged-in branch does not call refreshUserView itself.
		if (!isLoggedIn()) {
			refreshUserView();
		} else {
			loadUserInfo();
			loadOrderCount();
			loadCartCount();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
	}
}

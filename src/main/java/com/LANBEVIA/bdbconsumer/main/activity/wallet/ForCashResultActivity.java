/*
 * Shows the result screen after a withdrawal, titled from the "cash" intent extra. Its back()
 * opens WalletActivity and finishes itself rather than using the default back handling.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

public class ForCashResultActivity extends CommonActivity {
	@Override
	public void back(View view) {
		startActivity(new Intent(ForCashResultActivity.this,WalletActivity.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clearState();
		setContentView(R.layout.for_cash_result);
		setTitleText(getIntent().getStringExtra("cash"));
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}

/*
 * Shows a layout with an image view, reads the "user_info" preferences, and calls generateQrCode
 * on create and from the qrCode click. Each start sets isActive true and launches a new
 * DelayedMessageThread built on this activity; onPause sets isActive false. handler2 is a
 * QrMessageHandler bound to this activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

/**
 * 二维码界面
 */
public class QrGenerationActivity extends CommonActivity {

	private ImageView qrImage;
	SharedPreferences userPrefs=null;
	/**
	 * True from onStart until onPause.
	 */
	private boolean isActive=true;
    DelayedMessageThread qrThread=null;
    Handler handler2=new QrMessageHandler(this);
	

	
	private void generateQrCode(){
		

	}
	
	public void nextPage(View view){
		
	}
	
	
	public void qrCode(View view){
		
		this.generateQrCode();
	}
	
	
	/*************************************Activity生命周期**********************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		clearState();
		setContentView(R.layout.a_qr_generation);
		
		userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
		qrImage=(ImageView) findViewById(R.id.iv_qrGeneration_QRCode);
		
		this.generateQrCode();
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		isActive=true;
		// A fresh thread object is made on every start, because one Java Thread cannot be started
		// twice and onStart can run again after onStop.
		qrThread=new DelayedMessageThread(this); 
		qrThread.start();
	}
 
	@Override
	protected void onPause() {
		super.onPause();
		isActive=false;
	}
	
   @Override
   protected void onResume() {
   	super.onResume();
   	
   }
}

/*
 * Remembers one address and its list position. When clicked, it asks the AddressActivity behind
 * the owning AddressAdapter to delete that address.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.AddressBean;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.AddressActivity;

import java.lang.ref.WeakReference;

class AddressClickListener implements View.OnClickListener {
	final AddressAdapter owner;
	final AddressBean address;
	final int position;
	
	AddressClickListener(AddressAdapter owner,AddressBean address,int position){
        this.owner = owner;
        this.address=address;
        this.position=position;
    }

	@Override
	public void onClick(View v) {
		// The owner's weak context reference is created on the first click if absent and reused
		// afterwards; the cast below requires that context to be an AddressActivity.
		if(owner.contextRef==null){
			 owner.contextRef = new WeakReference<Context>(owner.context);
		}
		AddressActivity activity=(AddressActivity) owner.contextRef.get();
		activity.deleteAddress(address.getAddressid(),position);
	}

}

/*
 * Opens the destination of a tapped entry in the mail fragment's "other" ad list. It passes that
 * entry to IntentFactory and starts the intent it returns.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.AdaBean;
import com.LANBEVIA.bdbconsumer.base.until.IntentFactory;

class MailOtherItemClickListener implements AdapterView.OnItemClickListener {
	final MailFragment fragment;

	MailOtherItemClickListener(MailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AdaBean adaBean = fragment.adBean.getOther().get(position);
		if (adaBean != null) {
			if (adaBean.getParamstr() != null) {
				// A target of "-1" marks an entry with no destination. A null intent from the
				// factory is skipped as well.
				if (!"-1".equals(adaBean.getTarget())) {
					Intent intent = new IntentFactory().createIntent(fragment.getActivity(),
							adaBean);
					if (intent != null) {
						fragment.startActivity(intent);
					}
				}
			}
		}
	}
}

/*
 * Turns an advertisement record into an Intent for the screen its target code points at. The
 * target code picks the destination Activity, and the paramstr JSON, parsed with Gson into a
 * BannerParamBean, supplies most extras. A target of "-1", or a null or empty paramstr, yields
 * null. The last Intent built is kept in a field, so a code with no matching case returns whatever
 * an earlier call on the same factory produced, or null on a fresh factory.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.LANBEVIA.bdbconsumer.base.entity.AdaBean;
import com.LANBEVIA.bdbconsumer.base.entity.BannerParamBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.CollectorDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.GoodesListActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.GoodesSubListActivity;
import com.LANBEVIA.bdbconsumer.main.activity.sort.EmeraldMainActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.ActivityAuctionActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionLimitedDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionSubDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.LotDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.ThemeActivityActivity;
import com.google.gson.Gson;

public class IntentFactory {
	/**
	 * Holds the result across calls; the switch only reassigns it for codes 0 to 26, so any other
	 * code returns the prior value.
	 */
	private Intent intent;

	/**
	 * 根据广告数据的跳转目标生成对应的Intent，未知目标沿用上一次的结果
	 */
	public Intent createIntent(Context context, AdaBean data) {
		// This is checked before any parsing, so "-1" returns null even when paramstr holds valid
		// JSON.
		if ("-1".equals(data.getTarget())) {
			return null;
		}
		Gson gson = new Gson();
		BannerParamBean b = new BannerParamBean();
		if (data.getParamstr() != null && !"".equals(data.getParamstr())) {
			String param = data.getParamstr();
			try {
				// Malformed JSON is swallowed here, and b keeps the fresh, unfilled bean made
				// above, so the switch still runs against it.
				b = gson.fromJson(param, b.getClass());
			} catch (Exception e) {
			}
		} else {
			// Every target other than "-1" therefore needs a non-empty paramstr to get an Intent.
			return null;
		}
		// Integer.valueOf throws NumberFormatException for a null target or one that is not a
		// decimal integer, and this method does not catch it.
		switch (Integer.valueOf(data.getTarget())) {
		case 0:
			intent = new Intent(context, AuctionDetailActivity.class);
			intent.putExtra("category", Integer.valueOf(b.getCategory()));
			intent.putExtra("fcCode", data.getTitle());
			break;
		case 1:
			intent = new Intent(context, LotDetailActivity.class);
			intent.putExtra("procode", b.getProcode());
			intent.putExtra("proname", data.getTitle());
			intent.putExtra("type", 0);
			intent.putExtra("isHelp", true);
			break;
		// Cases 2, 3, 5, 6, 7 and 19 to 21 all open ActivityAuctionActivity. They differ only in
		// the boutique value (1, -1, 2, 4, 5) and in which of category, price, minute and title
		// they pass.
		case 2:
			intent = new Intent(context, ActivityAuctionActivity.class);
			intent.putExtra("category", "");
			intent.putExtra("price", b.getPrice());
			intent.putExtra("boutique", 1);
			break;
		case 3:
			intent = new Intent(context, ActivityAuctionActivity.class);
			intent.putExtra("category", b.getCategory());
			intent.putExtra("title", data.getTitle());
			intent.putExtra("boutique", -1);
			break;
		case 4:
			intent = new Intent(context, AuctionLimitedDetailActivity.class);
			intent.putExtra("title", data.getTitle());
			break;
		case 5:
			intent = new Intent(context, ActivityAuctionActivity.class);
			intent.putExtra("boutique", 2);
			intent.putExtra("title", data.getTitle());
			break;
		case 6:
			intent = new Intent(context, ActivityAuctionActivity.class);
			intent.putExtra("boutique", 4);
			intent.putExtra("title", data.getTitle());
			break;
		case 7:
			intent = new Intent(context, ActivityAuctionActivity.class);
			intent.putExtra("boutique", 5);
			intent.putExtra("minute", b.getMinute());
			intent.putExtra("title", data.getTitle());
			break;
		case 8:
			// The Intent built here is replaced by null at once, so target 8 returns null like
			// target 22 and clears the field for later calls.
			intent = new Intent(context, LotDetailActivity.class);
			intent = null;
			break;
		case 9:
			// Targets 9, 13, 14 and 17 build the same Intent, a goods list whose category extra is
			// the type from paramstr.
			intent = new Intent(context, GoodesListActivity.class);
			intent.putExtra("category", b.getType());
			break;
		case 10:
			intent = new Intent(context, CollectorDetailActivity.class);
			// The product id from paramstr fills procode, code and id alike, while proname and
			// type go as empty strings.
			intent.putExtra("procode", b.getProdid());
			intent.putExtra("code", b.getProdid());
			intent.putExtra("proname", "");
			intent.putExtra("id", b.getProdid());
			intent.putExtra("type", "");
			break;
		case 11:
			intent = new Intent(context, GoodesListActivity.class);
			intent.putExtra("category", b.getType());
			// Same as target 9 plus a fixed fcCode label.
			intent.putExtra("fcCode", "翡翠");
			break;
		// Targets 12, 15 and 25 send the search word tparam only when type is null or empty;
		// otherwise they send type and leave word out.
		case 12:
			intent = new Intent(context, GoodesSubListActivity.class);
			if (TextUtils.isEmpty(b.getType())) {
				intent.putExtra("word", b.getTparam());
			} else {
				intent.putExtra("type", b.getType());
			}
			break;
		case 13:
			intent = new Intent(context, GoodesListActivity.class);
			intent.putExtra("category", b.getType());
			break;
		case 14:
			intent = new Intent(context, GoodesListActivity.class);
			intent.putExtra("category", b.getType());
			break;
		case 15:
			intent = new Intent(context, GoodesSubListActivity.class);
			if (TextUtils.isEmpty(b.getType())) {
				intent.putExtra("word", b.getTparam());
			} else {
				intent.putExtra("type", b.getType());
			}
			break;
		case 16:
			// Target 16 fixes classfyId to "3" with a fixed label. Target 24 takes both from the
			// paramstr category and the ad title, and target 23 sets isfreshm true with sceneid as
			// classfyId.
			intent = new Intent(context, EmeraldMainActivity.class);
			intent.putExtra("isfreshm", false);// 是否新鲜鉴
			intent.putExtra("classfyId", "3");// 商品类型
			intent.putExtra("classfyName", "翡翠");// 分类名字
			intent.putExtra("advcode", b.getPlacecode());
			break;
		case 17:
			intent = new Intent(context, GoodesListActivity.class);
			intent.putExtra("category", b.getType());
			break;
		case 18:
			// Target 4 opens the same screen with the title, while this target passes the paramstr
			// category instead.
			intent = new Intent(context, AuctionLimitedDetailActivity.class);
			intent.putExtra("category", b.getCategory());
			break;
		// Same boutique values as cases 5, 6 and 7, but cases 19 to 21 also pass the category from
		// paramstr.
		case 19:
			intent = new Intent(context, ActivityAuctionActivity.class);
			intent.putExtra("boutique", 2);
			intent.putExtra("category", b.getCategory());
			break;
		case 20:
			intent = new Intent(context, ActivityAuctionActivity.class);
			intent.putExtra("boutique", 4);
			intent.putExtra("category", b.getCategory());
			break;
		case 21:
			intent = new Intent(context, ActivityAuctionActivity.class);
			intent.putExtra("boutique", 5);
			intent.putExtra("minute", b.getMinute());
			intent.putExtra("title", data.getTitle());
			intent.putExtra("category", b.getCategory());
			break;
		case 22:
			intent = null;
			break;
		case 23:
			intent = new Intent(context, EmeraldMainActivity.class);
			intent.putExtra("isfreshm", true);// 是否新鲜鉴
			intent.putExtra("classfyId", b.getSceneid());// 场景id
			intent.putExtra("classfyName", data.getTitle());// 分类名字
			intent.putExtra("advcode", b.getPlacecode());
			break;
		case 24:
			intent = new Intent(context, EmeraldMainActivity.class);
			intent.putExtra("isfreshm", false);// 是否新鲜鉴
			intent.putExtra("classfyId", b.getCategory());// 商品类型
			intent.putExtra("classfyName", data.getTitle());// 分类名字
			intent.putExtra("advcode", b.getPlacecode());
			break;
		case 25:
			// Same word-or-type rule as targets 12 and 15, but it opens AuctionSubDetailActivity.
			intent = new Intent(context, AuctionSubDetailActivity.class);
			if (TextUtils.isEmpty(b.getType())) {
				intent.putExtra("word", b.getTparam());
			} else {
				intent.putExtra("type", b.getType());
			}
			break;
		case 26:
			intent = new Intent(context, ThemeActivityActivity.class);
			intent.putExtra("clsname", data.getTitle());
			break;
		}

		// This may be null, or left over from an earlier call when the code matched no case.
		return intent;
	}
}

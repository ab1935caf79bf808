/*
 * Shows the shop activity layout with its title set; it loads no data and registers no listeners.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.os.Bundle;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

public class ShopActivityActivity extends CommonActivity
{

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_activity);
    setTitleText("店铺活动");
  }

}

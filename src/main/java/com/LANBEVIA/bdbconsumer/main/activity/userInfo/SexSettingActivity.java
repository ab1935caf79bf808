/*
 * Lets the user pick one of three sex options and posts the choice to the user update endpoint.
 * Clicks on the three option rows call selectSex, which moves a single check mark across
 * checkIcons and records the index in selectedSex. commit turns that index into "0", "1" or "2"
 * and posts it with the stored token, handing the response to SexSettingCallback. Option 0 is
 * marked when the screen opens.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.UserInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置性别
 */
public class SexSettingActivity extends CommonActivity implements View.OnClickListener {

        LinearLayout 				rootLayout;				//根布局

        private LinearLayout 		option0Layout;			//性别选项0 LinearLayout

        private LinearLayout 		option1Layout;			//性别选项1 LinearLayout

        private LinearLayout 		option2Layout;			//性别选项2 LinearLayout

        private ImageView 			option0Check;			//选项0选中标记

        private ImageView 			option1Check;			//选项1选中标记

        private ImageView 			option2Check;			//选项2选中标记

        private List<ImageView> 	checkIcons;				//图片数组

        /**
         * Index into checkIcons. It starts at 0, so option 0 is marked on open and commit always
         * has a value to send.
         */
        private int 				selectedSex = 0;		//被选择的样式

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_user_sex);

            setTitleText("性别");
            onStatusChanged(R.color.TS_7);

            progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.STR_Loading_context));
            prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

            rootLayout = (LinearLayout) findViewById(R.id.root_layout);

            option0Layout = (LinearLayout) findViewById(R.id.op_0);
            option1Layout = (LinearLayout) findViewById(R.id.op_1);
            option2Layout = (LinearLayout) findViewById(R.id.op_2);

            option0Check = (ImageView) findViewById(R.id.check_0);
            option1Check = (ImageView) findViewById(R.id.check_1);
            option2Check = (ImageView) findViewById(R.id.check_2);

            option0Layout.setOnClickListener(this);
            option1Layout.setOnClickListener(this);
            option2Layout.setOnClickListener(this);

            // The list order must match the indexes 0, 1 and 2 used by onClick, selectSex and
            // commit.
            checkIcons = new ArrayList<ImageView>();		//数组添加
            checkIcons.add(option0Check);
            checkIcons.add(option1Check);
            checkIcons.add(option2Check);

            // Applies the default index so exactly one mark shows before any click.
            selectSex(selectedSex);
        }

        /**
         * 选择性别
         * @param index		选项索引
         */
        private void selectSex(int index) {
            // Every icon is reset on each call, so for an index from 0 to 2 exactly one icon shows
            // the selected mark. An index outside that range unmarks all three and leaves
            // selectedSex unchanged.
            for (int i = 0; i < checkIcons.size(); i++) {		//循环
                if (index == i) {								//判断是否为同一样式
                    selectedSex = i;
                    checkIcons.get(i).setImageResource(R.drawable.ic_yes_selected);
                } else {
                    checkIcons.get(i).setImageResource(R.drawable.ic_pop_unselect);
                }
            }
        }

        @Override
        protected void onDestroy() {
            HttpApi.cancelRequests(this);
            checkIcons.clear();
            option0Check = null;
            option1Check = null;
            checkIcons = null;
            super.onDestroy();
        }


        /**
         * 提交信息更新
         * @param v		// 提交控件
         */
        public void commit(View v){
            UserInfoBean bean = new UserInfoBean();			// 创建User对象
            //设置性别
            if(selectedSex == 0){
                // The index is sent as the matching string. UserInfoActivity shows "0" as 女 and
                // any other value as 男.
                bean.setSex("0");
            }else if( selectedSex == 1){
                bean.setSex("1");
            }else if( selectedSex == 2){
                bean.setSex("2");
            }
            // A missing token is sent as an empty string.
            bean.setToken(prefs.getString("token", ""));	// 设置token
            //弹出进度条,同时开始访问网络
            progressDialog.show();
            // The response goes to SexSettingCallback, which gets this activity as both owner and
            // context.
            HttpApi.postJsonWithService("/interface/user/update.shtml",
					bean, "user", new SexSettingCallback(this, this));
        }

        @Override
        public void onClick(View v) {
            // Only the three option rows use this listener; any other id does nothing.
            switch (v.getId()) {
                case R.id.op_0:
                    selectSex(0);
                    break;
                case R.id.op_1:
                    selectSex(1);
                    break;
                case R.id.op_2:
                    selectSex(2);
                    break;
            }
        }
}

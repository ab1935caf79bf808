/*
 * Shows the user's card: the nickname and the image at "codeurl" are read from the private
 * "user_info" preferences file when the screen is created. Either value falls back to an empty
 * string when its key is missing. No request is made from this screen. onDestroy calls
 * HttpApi.cancelRequests for this context and passes the image view to ViewRecycler.release.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.facebook.drawee.view.SimpleDraweeView;

public class VisitingCardActivity extends CommonActivity {

    private SimpleDraweeView avatarView;
    private TextView nicknameText;
    private String codeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_card);
        onStatusChanged(R.color.white);
        avatarView = (SimpleDraweeView)findViewById(R.id.card_avatar);
        nicknameText = (TextView)findViewById(R.id.card_nickname);
        super.setTitleText(getResources().getString(R.string.title_visiting_card));

        // initViews must run after the views are looked up above, because it writes into
        // nicknameText and avatarView.
        initViews();
    }

    private void initViews() {
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        codeUrl = prefs.getString("codeurl", "");

        nicknameText.setText(prefs.getString("nickname", ""));
        avatarView.setImageURI(codeUrl);

    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        ViewRecycler.release(avatarView);
        System.gc();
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


}

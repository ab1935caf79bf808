/*
 * Gives fragments shared helpers: preference key names, two Universal Image Loader option sets
 * with different placeholders, a login prompt, level-icon rendering, a timed tip banner, toasts
 * and a login check. isLoggedIn reads the "user_info" preferences file and treats a non-empty id
 * as logged in. onCreateView initializes the shared ImageLoader singleton. onDestroyView dismisses
 * any loadingDialog a subclass has stored.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class BaseFragment extends Fragment {

    /**
     * Reassigned on every isLoggedIn call and null until the first one.
     */
    public SharedPreferences prefs = null;

    /**
     * Key names for preference files and their entries; userInfoKey doubles as the file name and
     * idKey as the entry isLoggedIn reads.
     */
    public final String paramKey = "param";
    public final String userInfoKey = "user_info";
    public final String tokenKey = "token";
    public final String msgKey = "msg";
    public final String levelKey = "level";
    public final String imgUrlKey = "imgurl";
    public final String birthdayKey = "birthday";
    public final String nicknameKey = "nickname";
    public final String cardNoKey = "cardno";
    public final String userNameKey = "username";
    public final String telNumberKey = "telnumber";
    public final String procodeKey = "procode";
    public final String proNameKey = "proname";
    public final String idKey = "id";

    /**
     * Uses the default user drawable as stub, empty-URI and failure image, caches in memory and on
     * disk, and scales exactly.
     */
    public DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true).showStubImage(R.drawable.ic_user_default)
            .showImageForEmptyUri(R.drawable.ic_user_default)
            .showImageOnFail(R.drawable.ic_user_default).cacheInMemory(true)
            .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).build();


    /**
     * Same settings as defaultImageOptions, but with the banner drawable as every placeholder.
     */
    public DisplayImageOptions placeholderImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true).showStubImage(R.drawable.ic_home_banner)
            .showImageForEmptyUri(R.drawable.ic_home_banner)
            .showImageOnFail(R.drawable.ic_home_banner)
            .cacheInMemory(true)
            .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).build();

    /**
     * The same singleton that BaseApplication.initImageLoader configures.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public Dialog loadingDialog = null;


    /**
     * The AlertDialog.Builder constructor that takes a theme needs API 11, which is why the method
     * carries this annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showLoginDialog() {
        final Intent intent = new Intent(getActivity(), LoginActivity.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle("提示");
        builder.setMessage("你还没有登录");
        // The positive button gets the LoginActivity intent built above, and the negative button
        // gets a DismissClickListener bound to this fragment.
        builder.setPositiveButton("现在去登录", new StartIntentClickListener(this, intent));
        builder.setNegativeButton("稍后再去", new DismissClickListener(this)
                );
        builder.show();
    }

    /**
     * The first character of level picks the icon drawable and the second character, a digit,
     * gives how many copies to add. For example, "B3" adds three ic_huangjinlinkong icons and "A0"
     * adds none. An unrecognized first letter adds one ic_shanshiranhe icon and never reads the
     * second character.
     */
    public void showLevelIcons(ViewGroup levlContainer, String level) {
        // Cleared first so repeated calls replace the icons instead of adding to them.
        levlContainer.removeAllViews();

        char[] levelChar = level.toCharArray();

        // -1 marks an unrecognized letter and selects the single-icon branch below.
        int resId = -1;

        switch (String.valueOf(levelChar[0])) {
            case "A":
                resId = R.drawable.ic_shanshiranhe;
                break;
            case "B":
                resId = R.drawable.ic_huangjinlinkong;
                break;
            case "C":
                resId = R.drawable.ic_xingyunmanz;
                break;
            case "D":
                resId = R.drawable.ic_shizikelian;
                break;
            default:
                break;
        }

        LinearLayout.LayoutParams  paramsImg =  new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (resId == -1) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(paramsImg);
            imageView.setImageResource(R.drawable.ic_shanshiranhe);
            levlContainer.addView(imageView);
        } else {
            // Integer.valueOf throws NumberFormatException when the second character is not a
            // digit.
            int num = Integer.valueOf(String.valueOf(levelChar[1]));
            for (int index = 0; index < num; index++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(paramsImg);
                imageView.setImageResource(resId);
                levlContainer.addView(imageView);
            }
        }
    }


    /**
     * Inflates layout_tip into the container, sets its text and makes the container visible. A
     * ClearViewsRunnable holding the container is posted to run 3000 ms later.
     */
    public void showTip(LinearLayout container, String textContent) {
        View tip = getActivity().getLayoutInflater().inflate(R.layout.layout_tip, container, false);
        container.addView(tip);
        container.setVisibility(View.VISIBLE);
        TextView textView = (TextView) tip.findViewById(R.id.tip_txt);
        textView.setText(textContent);

        // A Handler built with no arguments binds to the calling thread's Looper, so this method
        // has to run on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new ClearViewsRunnable(this, container), 3000);
    }

    public void showToast(CharSequence message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts a null reference, "" and the four-letter text "null" as empty.
     */
    public boolean isEmptyString(String string){
        return TextUtils.isEmpty(string) || "null".equals(string);
    }

    public boolean isLoggedIn(){
        // The preferences are reopened on every call, so the answer reflects the latest stored id.
        prefs = getActivity().getSharedPreferences(userInfoKey, Context.MODE_PRIVATE);
        // The "" default makes a missing id count as logged out.
        return !isEmptyString(prefs.getString(idKey, ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation. Universal Image Loader keeps the configuration from its
        // first init and ignores later init calls, so BaseApplication's setup stays in effect.
        imageLoader.init(ImageLoaderConfiguration
                .createDefault(getActivity()));
        // The base Fragment returns no view, so subclasses provide the real layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the reference is cleared so it does not outlive the
        // fragment's view.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }
}

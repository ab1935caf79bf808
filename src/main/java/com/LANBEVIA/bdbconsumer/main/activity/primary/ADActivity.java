/*
 * Web page screen. It loads the URL from the extra named by paramKey with the "title" extra as its
 * title, and falls back to a fixed disclaimer page and title when no URL is given. JavaScript is
 * enabled, and pages open inside the view.
 */
package com.LANBEVIA.bdbconsumer.main.activity.primary;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

/**
 * 网页界面：加载 extra "param" 的地址（没有时为免责声明），标题取 extra "title"
 */
public class ADActivity extends CommonActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra(paramKey);
        // gotoDisclaimer opens this screen without extras: the disclaimer page
        if (url == null) {
            url = "http://consumer.example/_common/rules/disclaimer";
            title = "免责声明";
        }
        // A missing title extra gives an empty title instead of null.
        setTitleText(title == null ? "" : title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}

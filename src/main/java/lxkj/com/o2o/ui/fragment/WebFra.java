/*
 * Inflates fra_web, turns on JavaScript and loads the "url" argument in the WebView. A plain
 * WebViewClient keeps link navigation inside this view instead of handing it to another app.
 * getTitleName returns the "title" argument, or "" when it is absent.
 */
package lxkj.com.o2o.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lxkj.com.o2o.R;

/**
 * Shows a web page: arguments "url" (the page) and "title" (the title bar text).
 */
public class WebFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        WebView webView = (WebView) rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString("url");
        // With no url argument the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        return rootView;
    }

    @Override
    public String getTitleName() {
        String title = getArguments() == null ? null : getArguments().getString("title");
        return title == null ? "" : title;
    }
}

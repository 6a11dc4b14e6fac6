/*
 * Shows the web page at the link given to the constructor, in a new ObservableWebView built each
 * time the view is created; MainActivity.addFragment can stack it over the cart.
 */
package com.galrivan.DangTrangLogistics.controller.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrivan.DangTrangLogistics.view.observableWebView.ObservableWebView;

public class OrderFragment extends Fragment {
    private String link;

    public OrderFragment(String link){
        this.link = link;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ObservableWebView webView = new ObservableWebView(getContext());
        webView.loadUrl(link);
        return webView;
    }
}

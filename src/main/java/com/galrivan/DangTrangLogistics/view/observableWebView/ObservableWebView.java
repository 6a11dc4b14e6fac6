/*
 * WebView that forwards each scroll change to one optional listener, after the base class has
 * handled it. Setting a listener replaces the previous one, and null stops forwarding. The
 * arguments are new x, new y, old x and old y.
 */
package com.galrivan.DangTrangLogistics.view.observableWebView;

import android.content.Context;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(Context context){
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(mOnScrollChangedCallback != null) mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback){
        mOnScrollChangedCallback = onScrollChangedCallback;
    }
}

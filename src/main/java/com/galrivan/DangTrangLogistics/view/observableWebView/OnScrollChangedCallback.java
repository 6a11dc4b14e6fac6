/*
 * Single-method callback interface for receiving scroll changes as four int values.
 */
package com.galrivan.DangTrangLogistics.view.observableWebView;

public interface OnScrollChangedCallback {
    public void onScroll(int l, int t, int oldl, int oldt);
}

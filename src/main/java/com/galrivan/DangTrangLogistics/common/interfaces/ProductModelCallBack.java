/*
 * The three outcomes of an HttpRequest call; Volley calls one of them per request, and onFail may
 * get null.
 */
package com.galrivan.DangTrangLogistics.common.interfaces;

import com.android.volley.VolleyError;
import com.galrivan.DangTrangLogistics.model.ProductModel;

public interface ProductModelCallBack {
    void onSuccess(ProductModel response);

    void onFail(ProductModel response);

    void onVolleyError(VolleyError error);
}

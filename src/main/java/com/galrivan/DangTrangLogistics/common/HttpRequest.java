/*
 * Sends form requests through one shared Volley queue and turns each JSON answer into a
 * ProductModel. Each of the three public methods passes its arguments to send unchanged. send
 * swaps the host for any server stored in PrefManager, and builds a StringRequest whose getParams
 * returns the caller's map. It then routes the result: a parsed answer goes to onSuccess or
 * onFail, and a transport or HTTP error goes to onVolleyError.
 */
package com.galrivan.DangTrangLogistics.common;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelCallBack;
import com.galrivan.DangTrangLogistics.model.ProductModel;
import com.google.gson.Gson;

import java.util.Map;

/** Posts forms to the shop server; an answer of Code 1 goes to onSuccess, any other to onFail. */
public class HttpRequest {
    /**
     * The prefix that send replaces; a URL that does not contain it keeps its own host.
     */
    private static final String HOST = "https://api.shop.example";
    /**
     * Static, so every instance shares one queue, created on the first send and not stopped in
     * this code.
     */
    private static RequestQueue queue;

    public void getCart(Context context, int method, Map params, String url, ProductModelCallBack callBack){
        send(context, method, params, url, callBack);
    }

    public void deleteOrderTemp(Context context, int method, Map params, String url, ProductModelCallBack callBack){
        send(context, method, params, url, callBack);
    }

    public void UpdateFeeCheck(Context context, int method, Map params, String url, ProductModelCallBack callBack){
        send(context, method, params, url, callBack);
    }

    private void send(Context context, int method, final Map params, String url, final ProductModelCallBack callBack){
        String server = new PrefManager(context).server();
        // With a stored server S, HOST + "/webservice1.asmx/getCart" becomes S +
        // "/webservice1.asmx/getCart"; with none stored, the URL is used as given.
        if(server != null) url = url.replace(HOST, server);

        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson returns null for an empty body, and that null goes to onFail.
                ProductModel model = new Gson().fromJson(response, ProductModel.class);
                if(model != null && model.Code == 1) callBack.onSuccess(model);
                else callBack.onFail(model);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onVolleyError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as form fields and expects String keys and values, so
                // callers must put only strings, as MainActivity does with "" + id.
                return params;
            }
        };

        if(queue == null){
            // NoCache sends every request to the network; start must run once before queued
            // requests are processed.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        queue.add(request);
    }
}

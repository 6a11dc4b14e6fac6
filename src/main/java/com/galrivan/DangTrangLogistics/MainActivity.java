/*
 * Shows the cart as a list of shop rows. onCreate binds the content layout, wires a CartAdapter
 * and a reload button, then calls getCart, which posts the user id to the cart endpoint through
 * HttpRequest. Volley delivers the answer on the main thread, and the screen then moves to one of
 * three states: loading (progress bar only), loaded (the list, plus the no-data text when it is
 * empty) or failed (the reload button and a toast). The adapter's onSelect callback only re-checks
 * the no-data text. addFragment stacks another screen over the whole content view.
 */
package com.galrivan.DangTrangLogistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.DangTrangLogistics.common.HttpRequest;
import com.galrivan.DangTrangLogistics.common.PrefManager;
import com.galrivan.DangTrangLogistics.common.Utils;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelCallBack;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelSelect;
import com.galrivan.DangTrangLogistics.controller.cart.CartAdapter;
import com.galrivan.DangTrangLogistics.databinding.ContentBinding;
import com.galrivan.DangTrangLogistics.model.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The cart: one row per shop order, loaded from the server. */
public class MainActivity extends FragmentActivity {
    /**
     * Looked up once in onCreate, right after setContentView, and read by every callback, so it
     * must exist before getCart runs.
     */
    private ContentBinding binding;
    private CartAdapter cartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        binding = new ContentBinding(findViewById(android.R.id.content));

        // The list starts empty and is replaced by the server's list in onSuccess;
        // onProductRemoveItem is left empty here.
        cartAdapter = new CartAdapter(this, new ArrayList<ProductModel>(), new ProductModelSelect() {
            @Override
            public void onSelect(ProductModel obj) {
                showNodata();
            }

            @Override
            public void onProductRemoveItem(ProductModel obj) {}
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(cartAdapter);

        binding.btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCart();
            }
        });
        // The first load runs at creation; after that, only the reload button starts one, and it
        // is visible only after a failure.
        getCart();
    }

    /**
     * The fragment covers android.R.id.content and gets a back-stack entry, so Back pops it and
     * the cart shows again.
     */
    public void addFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    /**
     * Every call starts by resetting to the loading state, so a reload hides the old error
     * controls before the request goes out.
     */
    private void getCart(){
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.btnReload.setVisibility(View.GONE);
        binding.tvNodata.setVisibility(View.GONE);

        Map params = new HashMap<>();
        // The user id is sent as a string; PrefManager gives 0 when no id is stored, and an id of
        // 7 is sent as "7".
        params.put("UID",""+ new PrefManager(this).userId());
        params.put("Key", "YOUR_API_KEY");
        // HttpRequest swaps this URL's host for the server stored in PrefManager, when one is set.
        new HttpRequest().getCart(this, Request.Method.POST, params, "https://api.shop.example/webservice1.asmx/getCart", new ProductModelCallBack() {
            @Override
            public void onSuccess(ProductModel response) {
                binding.progressBar.setVisibility(View.GONE);
                // A missing ListProduct becomes an empty list, so the adapter never holds null and
                // the no-data text shows.
                cartAdapter.update(response.ListProduct == null ? new ArrayList<ProductModel>() : response.ListProduct);
                showNodata();
            }

            @Override
            public void onFail(ProductModel response) {
                // onFail gets null when the body parses to nothing; "Fail" is shown in that case.
                stopLoading(response == null ? "Fail" : response.Message);
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // Network failures and HTTP error statuses arrive here, and the error's toString
                // becomes the toast.
                stopLoading(error.toString());
            }
        });
    }

    private void showNodata(){
        binding.tvNodata.setVisibility(cartAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void stopLoading(String msg){
        binding.progressBar.setVisibility(View.GONE);
        binding.btnReload.setVisibility(View.VISIBLE);
        // A null or blank message shows no toast, but the reload button still appears.
        if(!Utils.isNull(msg)) Utils.showMsg(this, msg);
    }
}

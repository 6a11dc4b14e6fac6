/*
 * Binds one shop group row, whose ProductModel carries a nested ListProduct shown by a child
 * ProductAdapter inside the row. Three fee toggles (goods check, packing, fast delivery) each post
 * to their own endpoint through UpdateCheck. That method disables the toggle and sends the negated
 * flag; when the reply comes, the local flag is flipped only on success, and stopLoading
 * re-enables the toggle. Notes, warehouse labels and the isBuy selection are drawn here too, and
 * changes are pushed back by notifying CartAdapter at the bound position. Removals in the nested
 * list bubble up through the ProductModelSelect callback.
 */
package com.galrivan.DangTrangLogistics.controller.cart.vh;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.DangTrangLogistics.R;
import com.galrivan.DangTrangLogistics.common.DefaultItemAnimatorNoChange;
import com.galrivan.DangTrangLogistics.common.HttpRequest;
import com.galrivan.DangTrangLogistics.common.PrefManager;
import com.galrivan.DangTrangLogistics.common.Utils;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelCallBack;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelSelect;
import com.galrivan.DangTrangLogistics.controller.cart.CartAdapter;
import com.galrivan.DangTrangLogistics.controller.cart.ProductAdapter;
import com.galrivan.DangTrangLogistics.controller.wareHouse.WareHouseItem;
import com.galrivan.DangTrangLogistics.databinding.CartItemBinding;
import com.galrivan.DangTrangLogistics.model.ProductModel;
import com.galrivan.DangTrangLogistics.model.WareHouseModel;
import com.galrivan.DangTrangLogistics.view.commentDialog.CommentCallBack;
import com.galrivan.DangTrangLogistics.view.notesDialog.NotesUpdateFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartItemVH extends RecyclerView.ViewHolder {
    private String TAG = CartItemVH.class.getSimpleName();
    private Context context;
    private CartItemBinding binding;
    private ProductModelSelect callBack;
    private ProductAdapter productAdapter;
    private CartAdapter cartAdapter;

    public CartItemVH(CartItemBinding binding, Context context, ProductModelSelect callBack, CartAdapter cartAdapter) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        this.callBack = callBack;
        this.cartAdapter = cartAdapter;

        // The child callback relays product removals upward. Its onSelect fires only when the
        // nested list becomes empty, so the whole shop row is first removed from CartAdapter at
        // this holder's current adapter position, and then the parent callback is told.
        productAdapter = new ProductAdapter(context, new ArrayList<ProductModel>(), new ProductModelSelect() {
            @Override
            public void onSelect(ProductModel obj) {
                cartAdapter.removeItem(getAdapterPosition());
                if(callBack!=null) callBack.onSelect(obj);
            }

            @Override
            public void onProductRemoveItem(ProductModel obj) {
                if(callBack!=null) callBack.onProductRemoveItem(obj);
            }
        });

        this.binding.content.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.binding.content.recyclerView.setAdapter(productAdapter);
        this.binding.content.recyclerView.setItemAnimator(new DefaultItemAnimatorNoChange());
        // The inner list is kept from scrolling by itself. Any exception from this call is printed
        // and otherwise ignored.
        try {this.binding.content.recyclerView.setNestedScrollingEnabled(false);} catch (Exception e) {e.printStackTrace();}
    }

    public void bind(ProductModel obj, int position){
        binding.setViewModel(obj);


        binding.content.btnReload.setVisibility(View.GONE);
        binding.content.progressBar.setVisibility(View.GONE);
        binding.content.tvNodata.setVisibility(View.GONE);

        // A null list is replaced inside the model itself, so the model and the child adapter
        // share one ArrayList that the adapter's insert and remove modify.
        if(obj.ListProduct==null) obj.ListProduct=new ArrayList<>();
        productAdapter.update(obj.ListProduct);

        binding.cb.setChecked(obj.IsCheckProduct);
        binding.cbPackage.setChecked(obj.IsCheckPacked);
        binding.cbDelivery.setChecked(obj.IsCheckFastDelivery);
        // ListCheck is read without a null check, so every bound model must carry one.
        binding.checkGoods.setVisibility(obj.ListCheck.IsShowFeeCheck ? View.VISIBLE : View.GONE);
        binding.checkPackage.setVisibility(obj.ListCheck.IsShowFeePacked ? View.VISIBLE : View.GONE);
        binding.checkDelivery.setVisibility(obj.ListCheck.IsShowFeeFastDelivery ? View.VISIBLE : View.GONE);

        binding.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enable is false while a request for this toggle is in flight, so taps are
                // ignored until stopLoading sets it back.
                if(!obj.enable ) return;
                UpdateCheck(obj, position, "https://api.shop.example/webservice1.asmx/UpdateFeeCheck");
            }
        });

        binding.btnPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!obj.enablePackage ) return;
                UpdateCheck(obj, position, "https://api.shop.example/webservice1.asmx/UpdateFeePacked");
            }
        });

        binding.btnDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!obj.enableDelivery ) return;
                UpdateCheck(obj, position, "https://api.shop.example/webservice1.asmx/UpdateFastDelivery");
            }
        });

        // Cleared first because holders are recycled; without this, every bind would append three
        // more warehouse views.
        binding.wareHouse.removeAllViews();
        binding.wareHouse.addView(new WareHouseItem(context, obj.wareHouseFrom, WareHouseModel.FROM));
        binding.wareHouse.addView(new WareHouseItem(context, obj.wareHouseTo, WareHouseModel.TO));
        binding.wareHouse.addView(new WareHouseItem(context, obj.shippingType, WareHouseModel.SHIP));

        binding.notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes(obj, position);
            }
        });

        binding.ivBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles selection locally with no server call, redraws this row, then reports
                // the model to the parent callback.
                obj.isBuy= !obj.isBuy;
                cartAdapter.notifyItemChanged(position);
                if(callBack!=null) callBack.onSelect(obj);
            }
        });

        // isBuy drives the check icon, the header background and the name color together.
        binding.iv.setVisibility(obj.isBuy ? View.VISIBLE : View.GONE);
        binding.shopname.setBackgroundColor(Utils.getColor(context, obj.isBuy ? R.color.login_background : R.color.color_divide));
        binding.name.setTextColor(Utils.getColor(context, obj.isBuy ? R.color.colorWhite : R.color.colorBlack));
    }

    /**
     * Re-enables whichever toggle UpdateCheck disabled, matched by the exact URL string. It then
     * redraws the row and shows msg unless Utils.isNull rejects it.
     */
    private void stopLoading(ProductModel obj, String msg, int position, String api){
        if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFeeCheck")){
            obj.enable = true;
        }else if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFeePacked")){
            obj.enablePackage = true;
        }else if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFastDelivery")){
            obj.enableDelivery = true;
        }else if(api.equals("https://api.shop.example/webservice1.asmx/UpdateShopNote")){
            obj.enableUpdateShopNote = true;
        }

        if(cartAdapter!=null) cartAdapter.updateItem(position);

        if(!Utils.isNull(msg)) Utils.showMsg(context, msg);
    }

    private void notes(ProductModel obj, int position){
        FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();

        // Marks the model with ProductModel.UpdateShopNote before the dialog receives it;
        // ProductItemVH sets UpdateNote instead.
        obj.typeNote = ProductModel.UpdateShopNote;
        NotesUpdateFragment dffragment = new NotesUpdateFragment(obj, new CommentCallBack() {
            @Override
            public void onSend(String text) {

                // The typed text is only stored in the model and redrawn; this callback sends no
                // request.
                obj.Note = text;
                if(cartAdapter!=null) cartAdapter.notifyItemChanged(position);

            }
        });
        dffragment.show(fm, "NotesFragment");
    }

    private void UpdateCheck(ProductModel obj, int position, String api){
        // chk is the opposite of the flag for the chosen endpoint and defaults to IsCheckProduct.
        // For example, IsCheckPacked true with the packing URL sends chk=false.
        boolean chk = !obj.IsCheckProduct;
        if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFeePacked")){
            chk = !obj.IsCheckPacked;
        }else if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFastDelivery")){
            chk = !obj.IsCheckFastDelivery;
        }

        Map params = new HashMap<>();
        // All values are sent as strings, with UID taken from the stored user id.
        params.put("UID",""+ new PrefManager(context).userId());
        params.put("OrderShopID", ""+obj.OrderShopID);
        params.put("chk", ""+chk);
        params.put("Key", "YOUR_API_KEY");
        Log.d(TAG, "UpdateFeeCheck params:"+ new Gson().toJson(params));

        // Only the toggle being updated is disabled, so the other two stay usable while this
        // request runs.
        if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFeeCheck")){
            obj.enable = false;
        }else if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFeePacked")){
            obj.enablePackage = false;
        }else if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFastDelivery")){
            obj.enableDelivery = false;
        }else if(api.equals("https://api.shop.example/webservice1.asmx/UpdateShopNote")){
            obj.enableUpdateShopNote = false;
            cartAdapter.notifyItemChanged(position);

            // For the shop-note URL the map is rebuilt, carrying Note instead of chk.
            params = new HashMap<>();
            params.put("UID",""+ new PrefManager(context).userId());
            params.put("Note", ""+obj.Note);
            params.put("OrderShopID", ""+obj.OrderShopID);
            params.put("Key", "YOUR_API_KEY");
            Log.d(TAG, "UpdateShopNote params:"+ new Gson().toJson(params));
        }

        new HttpRequest().UpdateFeeCheck(context, Request.Method.POST, params, api, new ProductModelCallBack() {
            @Override
            public void onSuccess(ProductModel response) {
                // Skips every model and view update when the holder has no context.
                if(context==null){
                    return;
                }

                // A null or blank Message falls back to "Success"; onFail uses the same rule with
                // "Fail".
                String msg = (response==null || response.Message==null || response.Message.length()==0) ? "Success" : response.Message;

                // Flags change only here, on success, by flipping the current value. onFail and
                // onVolleyError leave the flags as they were and only re-enable the toggle.
                if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFeeCheck")){
                    obj.IsCheckProduct = !obj.IsCheckProduct;
                }else if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFeePacked")){
                    obj.IsCheckPacked = !obj.IsCheckPacked;
                }else if(api.equals("https://api.shop.example/webservice1.asmx/UpdateFastDelivery")){
                    obj.IsCheckFastDelivery = !obj.IsCheckFastDelivery;
                }

                stopLoading(obj, msg, position, api);
            }

            @Override
            public void onFail(ProductModel response) {
                if(context==null){
                    return;
                }

                String msg = (response==null || response.Message==null || response.Message.length()==0) ? "Fail" : response.Message;
                stopLoading(obj, msg, position, api);
            }

            @Override
            public void onVolleyError(VolleyError error) {
                if(context==null){
                    return;
                }

                // A network error shows the VolleyError text as the message.
                stopLoading(obj, error.toString(), position, api);
            }
        });

    }
}

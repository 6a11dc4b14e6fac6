/*
 * Binds one product line inside a shop group and handles its actions. These are quantity edits
 * through a QtyFragment dialog, a note stored in Brand through NotesUpdateFragment, opening
 * LinkProduct in an OrderFragment, and deletion after a confirm dialog. A delete posts to the
 * deleteOrderTemp endpoint with enable cleared while the request runs. On success the row is
 * removed through ProductAdapter.removeItem, which can go on to remove the parent shop row; on
 * failure stopLoading re-enables it. The position given to bind is copied into obj.indexItem
 * before the quantity dialog or a delete, so later callbacks know which row to refresh.
 */
package com.galrivan.DangTrangLogistics.controller.cart.vh;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrivan.DangTrangLogistics.MainActivity;
import com.galrivan.DangTrangLogistics.R;
import com.galrivan.DangTrangLogistics.common.HttpRequest;
import com.galrivan.DangTrangLogistics.common.PrefManager;
import com.galrivan.DangTrangLogistics.common.Utils;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelCallBack;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelSelect;
import com.galrivan.DangTrangLogistics.controller.cart.ProductAdapter;
import com.galrivan.DangTrangLogistics.controller.order.OrderFragment;
import com.galrivan.DangTrangLogistics.controller.qtyDialog.QtyFragment;
import com.galrivan.DangTrangLogistics.databinding.ProductItemBinding;
import com.galrivan.DangTrangLogistics.model.ProductModel;
import com.galrivan.DangTrangLogistics.view.commentDialog.CommentCallBack;
import com.galrivan.DangTrangLogistics.view.confirmDialog.ConfirmDialog;
import com.galrivan.DangTrangLogistics.view.confirmDialog.ConfirmDialogCallBack;
import com.galrivan.DangTrangLogistics.view.notesDialog.NotesUpdateFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ProductItemVH extends RecyclerView.ViewHolder {
    private String TAG = ProductItemVH.class.getSimpleName();
    private ProductItemBinding binding;
    private Context context;
    private ProductModelSelect callBack;
    private ProductAdapter productAdapter;

    public ProductItemVH(ProductItemBinding binding, Context context, ProductAdapter productAdapter, ProductModelSelect callBack) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        this.callBack = callBack;
        this.productAdapter = productAdapter;
    }

    public void bind(ProductModel obj, int position){
        binding.setViewModel(obj);

        binding.quantity.setText(""+obj.Quantity);
        // At 1 or less the decrement arrow is drawn gray and unrotated; above 1 it is green and
        // white and turned 180 degrees. Both arrows open the same dialog, so only the look
        // differs.
        if(obj.Quantity<=1){
            binding.ivBgPre.setImageResource(R.drawable.ic_arrow_background_gray);
            binding.ivArrowPre.setImageResource(R.drawable.ic_arrow_gray);
            binding.ivArrowPre.setRotation(0);
        }else {
            binding.ivBgPre.setImageResource(R.drawable.ic_arrow_background_green);
            binding.ivArrowPre.setImageResource(R.drawable.ic_arrow_white);
            binding.ivArrowPre.setRotation(180);
        }

        binding.btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither arrow changes Quantity directly; each just records the row and opens the
                // quantity dialog.
                obj.indexItem = position;
                popup(obj);
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obj.indexItem = position;
                popup(obj);
            }
        });

        binding.close.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context, Utils.getMsg(context, R.string.app_name), Utils.getMsg(context, R.string.delete_product)
                        , Utils.getMsg(context, R.string.yes), Utils.getMsg(context, R.string.no), new ConfirmDialogCallBack() {
                    @Override
                    public void onConfirm() {
                        // The delete runs only if the holder has a callback and no delete is
                        // already pending for this model.
                        if(callBack!=null) {
                            if(!obj.enable) return;
                            obj.indexItem = position;
                            deleteOrderTemp(obj);
                        }
                    }

                    @Override
                    public void onCancel() {}
                });
                confirmDialog.create().show();
            }
        });

        binding.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing opens when the product link is empty, or when context is not a
                // MainActivity.
                if(!Utils.isNull(obj.LinkProduct)){
                    addFragment(new OrderFragment(obj.LinkProduct));
                }

            }
        });

        binding.notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes(obj, position);
            }
        });

    }

    private void notes(ProductModel obj, int position){
        FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();

        obj.typeNote = ProductModel.UpdateNote;
        NotesUpdateFragment dffragment = new NotesUpdateFragment(obj, new CommentCallBack() {
            @Override
            public void onSend(String text) {

                // The note text goes into Brand, the same field the quantity dialog copies back in
                // popup.
                obj.Brand = text;
                if(productAdapter!=null) productAdapter.notifyItemChanged(position);

            }
        });
        dffragment.show(fm, "NotesFragment");
    }

    private void addFragment(Fragment fragment){
        if(context instanceof MainActivity){
            ((MainActivity)context).addFragment(fragment);
        }
    }

    private void popup(ProductModel obj){
        FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();
        QtyFragment qtyFragment = new QtyFragment(obj, new ProductModelSelect() {
            @Override
            public void onSelect(ProductModel newObj) {
                // Changes apply only when a callback exists. The dialog's newObj is copied field
                // by field into obj, so obj stays the instance held in the adapter's list.
                if(callBack!=null){
                    if(context==null){
                        return;
                    }
                    obj.Quantity = newObj.Quantity;
                    obj.PriceVN = newObj.PriceVN;
                    obj.PriceCNY = newObj.PriceCNY;
                    obj.TotalPriceVN = newObj.TotalPriceVN;
                    obj.TotalPriceCNY = newObj.TotalPriceCNY;
                    obj.Brand = newObj.Brand;
                    // Refreshes the row at indexItem, which the arrow button stored before opening
                    // the dialog.
                    if(productAdapter!=null) productAdapter.notifyItemChanged(obj.indexItem);
                }
            }

            // The quantity dialog reports no removal, so this is left empty.
            @Override
            public void onProductRemoveItem(ProductModel obj) {

            }
        });
        qtyFragment.show(fm, "QtyFragment");
    }

    /**
     * Reached only from the failure paths: it shows the message, re-enables deletion and redraws
     * the row at indexItem.
     */
    private void stopLoading(ProductModel obj, String msg){
        if(!Utils.isNull(msg)) Utils.showMsg(context, msg);
        obj.enable = true;
        if(productAdapter!=null) productAdapter.notifyItemChanged(obj.indexItem);
    }

    private void deleteOrderTemp(ProductModel obj){
        Map params = new HashMap<>();
        params.put("UID",""+ new PrefManager(context).userId());
        params.put("OrderShopID", ""+obj.OrderShopID);
        params.put("OrderTempID", ""+obj.OrderTempID);
        params.put("Key", "YOUR_API_KEY");
        Log.d(TAG, "deleteOrderTemp params:"+ new Gson().toJson(params));

        // Blocks a second confirm from starting another delete until a reply arrives.
        obj.enable = false;
        new HttpRequest().deleteOrderTemp(context, Request.Method.POST, params, "https://api.shop.example/webservice1.asmx/deleteOrderTemp", new ProductModelCallBack() {
            @Override
            public void onSuccess(ProductModel response) {
                if(context==null){
                    return;
                }

                String msg = (response==null || response.Message==null || response.Message.length()==0) ? "Success" : response.Message;
                // removeItem shifts the later rows and may empty the list, in which case
                // CartItemVH removes the whole shop row. enable stays false because the row is
                // gone.
                if(productAdapter!=null) productAdapter.removeItem(obj, obj.indexItem);

                Utils.showMsg(context, msg);
            }

            @Override
            public void onFail(ProductModel response) {
                if(context==null){
                    return;
                }

                String msg = (response==null || response.Message==null || response.Message.length()==0) ? "Fail" : response.Message;
                stopLoading(obj, msg);
            }

            @Override
            public void onVolleyError(VolleyError error) {
                if(context==null){
                    return;
                }
                stopLoading(obj, error.toString());
            }
        });
    }
}

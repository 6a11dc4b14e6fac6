/*
 * Feeds shop rows to a RecyclerView. Each row inflates cart_item through data binding and is
 * handed to a CartItemVH, along with the context, the screen's callback and this adapter, so the
 * row can ask the adapter to rebind or drop it. The adapter keeps the list by reference, so
 * changes made to it elsewhere appear only after a notify call.
 */
package com.galrivan.DangTrangLogistics.controller.cart;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galrivan.DangTrangLogistics.R;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelSelect;
import com.galrivan.DangTrangLogistics.controller.cart.vh.CartItemVH;
import com.galrivan.DangTrangLogistics.databinding.CartItemBinding;
import com.galrivan.DangTrangLogistics.model.ProductModel;

import java.util.List;

/** Adapter for the cart's shop rows; it keeps the list it is given. */
public class CartAdapter extends RecyclerView.Adapter {
    private List<ProductModel> productModelList;
    private ProductModelSelect callBack;
    private Context context;

    public CartAdapter(Context context, List<ProductModel> list, ProductModelSelect callBack){
        this.context = context;
        this.productModelList = list;
        this.callBack = callBack;
    }

    /**
     * Rebinds a single row after its model changed, without touching the others.
     */
    public void updateItem(int index){notifyItemChanged(index);}

    /**
     * The list is stored as given, not copied; it must not be null, because getItemCount calls
     * size on it.
     */
    public void update(List<ProductModel> list){
        this.productModelList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DataBindingUtil goes through DataBinderMapper, which maps cart_item to CartItemBinding;
        // attachToParent is false because RecyclerView adds the row itself.
        CartItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cart_item, parent, false);
        return new CartItemVH(binding, context, callBack, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CartItemVH) holder).bind(productModelList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return productModelList.size();
    }

    /**
     * Out-of-range positions are ignored. After the removal, notifyItemRangeChanged rebinds the
     * rows that moved, so each one gets its new position: with 3 rows, removing position 1 leaves
     * 2 and rebinds the row now at 1.
     */
    public void removeItem(int position) {
        if(position < 0 || position >= productModelList.size()) return;
        productModelList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }
}

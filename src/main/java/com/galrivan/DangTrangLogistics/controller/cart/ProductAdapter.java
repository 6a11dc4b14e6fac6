/*
 * Feeds a RecyclerView from a list of ProductModel rows. Rows whose type is 1 get an empty
 * placeholder view; every other row inflates product_item and is bound through ProductItemVH,
 * which is handed this adapter and the callback so it can refresh or remove its own row. The list
 * is held by reference, so insertItem and removeItem change the caller's list, while update
 * replaces it outright. Each removal is reported through onProductRemoveItem. Once the list is
 * empty, the removed model is also passed to onSelect so the owner can react to an empty group.
 */
package com.galrivan.DangTrangLogistics.controller.cart;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrivan.DangTrangLogistics.R;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelSelect;
import com.galrivan.DangTrangLogistics.controller.cart.vh.ProductItemVH;
import com.galrivan.DangTrangLogistics.databinding.ProductItemBinding;
import com.galrivan.DangTrangLogistics.model.ProductModel;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {
    private String TAG = ProductAdapter.class.getSimpleName();
    /**
     * Held by reference, so a caller that keeps this list sees every insert and remove made here.
     */
    private List<ProductModel> productModelList;
    private ProductModelSelect callBack;
    private Context context;

    public ProductAdapter(Context context, List<ProductModel> list, ProductModelSelect callBack){
        this.context = context;
        this.productModelList = list;
        this.callBack = callBack;
    }

    public List<ProductModel> getList(){return this.productModelList;}

    public void updateItem(int index){notifyItemChanged(index);}
    public void insertItem(ProductModel item){
        productModelList.add(item);
        // The item is appended, so its position is size minus one: with 4 items after the add,
        // position 3 is notified.
        notifyItemInserted(productModelList.size()-1);
    }

    public void update(List<ProductModel> list){
        this.productModelList = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The value 1 comes from ProductModel.type through getItemViewType. Such rows get a bare
        // View, and onBindViewHolder skips binding them.
        if(viewType == 1){
            holder = new RecyclerView.ViewHolder(new View(parent.getContext())){};
        }else {
            ProductItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.product_item, parent, false);
            holder = new ProductItemVH(binding, context, this, callBack);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductModel item = productModelList.get(position);
        if(holder instanceof ProductItemVH){
            ((ProductItemVH) holder).bind(item, position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return productModelList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return productModelList.size();
    }

    public void removeItem(ProductModel model, int position) {
        if(productModelList == null){
            return;
        }

        if(productModelList.size() == 0){
            return;
        }

        // The loop only looks for the index equal to position, so model is never used to find the
        // row. A position at or past the end removes nothing and fires no removal callback.
        for(int i=0; i<productModelList.size(); i++){
            if(i != position){
                continue;
            }

            productModelList.remove(i);
            // notify item removed by position
            notifyItemRemoved(i);
            // Rebinds the rows from i onward so that the position each holder captured in bind
            // matches the shifted list.
            notifyItemRangeChanged(i, getItemCount());
            if(callBack!=null) callBack.onProductRemoveItem(model);
            break;
        }

        // When the last row has gone, onSelect signals an empty group; CartItemVH responds by
        // removing its whole cart row.
        if(callBack!=null && productModelList.size()==0){
            callBack.onSelect(model);
        }
    }

}

/*
 * Holds one product row's views and fills the name, price line and brand note on setViewModel. The
 * price line formats four doubles through the price string resource, in the order unit CNY, unit
 * VN, total CNY, total VN, so the resource's placeholders must take them in that order. The close
 * button sits in an included layout wrapped by CloseBinding. The quantity, arrows and step buttons
 * are not set here.
 */
package com.galrivan.DangTrangLogistics.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivan.DangTrangLogistics.R;

/** Binding of layout/product_item, written by hand. */
public class ProductItemBinding extends ModelBinding {
    public final TextView name, price, quantity, notes;
    public final View btnPre, btnNext;
    public final ImageView ivBgPre, ivArrowPre;
    public final CloseBinding close;

    public ProductItemBinding(DataBindingComponent component, View root){
        super(component, root);
        name = root.findViewById(R.id.name);
        price = root.findViewById(R.id.price);
        quantity = root.findViewById(R.id.quantity);
        notes = root.findViewById(R.id.notes);
        btnPre = root.findViewById(R.id.btnPre);
        btnNext = root.findViewById(R.id.btnNext);
        ivBgPre = root.findViewById(R.id.ivBgPre);
        ivArrowPre = root.findViewById(R.id.ivArrowPre);
        close = new CloseBinding(root.findViewById(R.id.close));
    }

    @Override
    protected void executeBindings() {
        name.setText(mViewModel.ProductName);
        price.setText(getRoot().getContext().getString(R.string.price, mViewModel.PriceCNY, mViewModel.PriceVN, mViewModel.TotalPriceCNY, mViewModel.TotalPriceVN));
        // The notes view shows Brand, which NotesUpdateFragment edits for products.
        notes.setText(mViewModel.Brand);
    }
}

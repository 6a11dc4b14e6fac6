/*
 * Holds the views of one shop row, each looked up once by id in the constructor. When
 * ModelBinding.setViewModel runs, it fills the shop name and note. The nested ContentBinding wraps
 * the row's inner list area, which has its own recycler, progress bar, reload button and no-data
 * text, so a shop's products can be listed the same way as the cart. The check boxes, buttons and
 * warehouse container are left for other code to fill.
 */
package com.galrivan.DangTrangLogistics.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrivan.DangTrangLogistics.R;

/** Binding of layout/cart_item, written by hand. */
public class CartItemBinding extends ModelBinding {
    public final View shopname, ivBackground, iv, checkGoods, checkPackage, checkDelivery, btnCheck, btnPackage, btnDelivery;
    public final TextView name, notes;
    public final CheckBox cb, cbPackage, cbDelivery;
    public final ViewGroup wareHouse;
    public final ContentBinding content;

    public CartItemBinding(DataBindingComponent component, View root){
        super(component, root);
        shopname = root.findViewById(R.id.shopname);
        ivBackground = root.findViewById(R.id.ivBackground);
        iv = root.findViewById(R.id.iv);
        name = root.findViewById(R.id.name);
        notes = root.findViewById(R.id.notes);
        wareHouse = root.findViewById(R.id.wareHouse);
        checkGoods = root.findViewById(R.id.checkGoods);
        checkPackage = root.findViewById(R.id.checkPackage);
        checkDelivery = root.findViewById(R.id.checkDelivery);
        cb = root.findViewById(R.id.cb);
        cbPackage = root.findViewById(R.id.cbPackage);
        cbDelivery = root.findViewById(R.id.cbDelivery);
        btnCheck = root.findViewById(R.id.btnCheck);
        btnPackage = root.findViewById(R.id.btnPackage);
        btnDelivery = root.findViewById(R.id.btnDelivery);
        // The inner ids are searched under this row's R.id.content view, so they resolve to the
        // row's own list, not to the screen's.
        content = new ContentBinding(root.findViewById(R.id.content));
    }

    @Override
    protected void executeBindings() {
        // Needs mViewModel to be set first, which setViewModel does before calling this.
        name.setText(mViewModel.ShopName);
        notes.setText(mViewModel.Note);
    }
}

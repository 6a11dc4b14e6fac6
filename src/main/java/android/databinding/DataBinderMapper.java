package android.databinding;

import android.view.View;

import com.galrivan.DangTrangLogistics.R;
import com.galrivan.DangTrangLogistics.databinding.CartItemBinding;
import com.galrivan.DangTrangLogistics.databinding.ProductItemBinding;

/** Written by hand in place of the data-binding compiler's output: each layout's binding. */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if(layoutId == R.layout.product_item) return new ProductItemBinding(component, view);
        if(layoutId == R.layout.cart_item) return new CartItemBinding(component, view);
        return null;
    }
}

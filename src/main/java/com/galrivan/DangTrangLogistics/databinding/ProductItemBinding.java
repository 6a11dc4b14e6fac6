package com.galrivan.DangTrangLogistics.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivan.DangTrangLogistics.R;
import com.galrivan.DangTrangLogistics.model.ProductModel;

/** Binding of layout/product_item, written by hand. */
public class ProductItemBinding extends ViewDataBinding {
    public final TextView name, price, quantity, notes;
    public final View btnPre, btnNext;
    public final ImageView ivBgPre, ivArrowPre;
    public final CloseBinding close;
    private ProductModel mViewModel;

    public ProductItemBinding(DataBindingComponent component, View root){
        super(component, root, 0);
        setRootTag(root);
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

    public void setViewModel(ProductModel viewModel){
        mViewModel = viewModel;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        name.setText(mViewModel.ProductName);
        price.setText(getRoot().getContext().getString(R.string.price, mViewModel.PriceCNY, mViewModel.PriceVN, mViewModel.TotalPriceCNY, mViewModel.TotalPriceVN));
        notes.setText(mViewModel.Brand);
    }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() {return false;}

    @Override
    public boolean setVariable(int variableId, Object value) {return false;}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}
}

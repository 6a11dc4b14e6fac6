/*
 * Base for bindings that show one ProductModel. The constructor tags the root, so
 * DataBindingUtil.getBinding can find this binding from its view. setViewModel stores the model
 * and then calls the subclass's executeBindings at once. The library's hooks for pending bindings,
 * variables and field changes do nothing here, so views change only when setViewModel is called
 * again.
 */
package com.galrivan.DangTrangLogistics.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galrivan.DangTrangLogistics.model.ProductModel;

/** Base of the bindings written by hand: setViewModel shows the model's texts at once. */
public abstract class ModelBinding extends ViewDataBinding {
    protected ProductModel mViewModel;

    protected ModelBinding(DataBindingComponent component, View root){
        // 0 observable fields are tracked, which is why onFieldChange never has work to do.
        super(component, root, 0);
        setRootTag(root);
    }

    public void setViewModel(ProductModel viewModel){
        mViewModel = viewModel;
        executeBindings();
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

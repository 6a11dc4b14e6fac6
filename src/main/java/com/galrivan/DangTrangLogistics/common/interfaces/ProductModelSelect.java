/*
 * Callbacks from rows and dialogs: a chosen or edited product, and a removed one.
 */
package com.galrivan.DangTrangLogistics.common.interfaces;

import com.galrivan.DangTrangLogistics.model.ProductModel;

public interface ProductModelSelect {
    void onSelect(ProductModel obj);

    void onProductRemoveItem(ProductModel obj);
}

/*
 * Dialog that steps a quantity with minus and plus buttons and reports the result through a
 * ProductModelSelect. The count lives in one field: both buttons change it, and Yes reads it once.
 * The product passed in is never changed. The object handed back carries only the quantity, the
 * unit prices, the totals and Brand, and its other fields stay at their defaults.
 */
package com.galrivan.DangTrangLogistics.controller.qtyDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrivan.DangTrangLogistics.R;
import com.galrivan.DangTrangLogistics.common.interfaces.ProductModelSelect;
import com.galrivan.DangTrangLogistics.model.ProductModel;

/** Sets a product's quantity, never below 1; confirm hands onSelect a copy with its totals. */
public class QtyFragment extends DialogFragment {
    private ProductModel obj;
    private ProductModelSelect callBack;
    private int quantity;

    public QtyFragment(ProductModel obj, ProductModelSelect callBack){
        this.obj = obj;
        this.callBack = callBack;
        // A stored Quantity of 0 or -2 starts the dialog at 1.
        this.quantity = Math.max(1, obj.Quantity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, because AlertDialog's setView attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.qty_dialog, null);
        final TextView tvQuantity = view.findViewById(R.id.quantity);
        tvQuantity.setText(""+quantity);
        View.OnClickListener step = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons and tells them apart by id; minus at 1 gives
                // max(1, 0) = 1.
                quantity = Math.max(1, quantity + (v.getId() == R.id.plus ? 1 : -1));
                tvQuantity.setText(""+quantity);
            }
        };
        view.findViewById(R.id.minus).setOnClickListener(step);
        view.findViewById(R.id.plus).setOnClickListener(step);

        return new AlertDialog.Builder(getContext()).setTitle(obj.ProductName).setView(view)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProductModel newObj = new ProductModel();
                        newObj.Quantity = quantity;
                        newObj.PriceVN = obj.PriceVN;
                        newObj.PriceCNY = obj.PriceCNY;
                        // Totals come from the unit prices: PriceCNY 35.5 at quantity 3 gives
                        // TotalPriceCNY 106.5, and PriceVN is multiplied the same way.
                        newObj.TotalPriceVN = obj.PriceVN * quantity;
                        newObj.TotalPriceCNY = obj.PriceCNY * quantity;
                        newObj.Brand = obj.Brand;
                        callBack.onSelect(newObj);
                    }
                })
                .setNegativeButton(R.string.no, null).create();
    }
}

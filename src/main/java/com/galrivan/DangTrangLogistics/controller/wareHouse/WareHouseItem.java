/*
 * One text line for a warehouse: the ware_house string-array entry at index type, then ": " and
 * the model's Name. type is meant to be FROM, TO or SHIP, and an index past the end of the array
 * throws.
 */
package com.galrivan.DangTrangLogistics.controller.wareHouse;

import android.content.Context;
import android.widget.TextView;

import com.galrivan.DangTrangLogistics.R;
import com.galrivan.DangTrangLogistics.model.WareHouseModel;

public class WareHouseItem extends TextView {
    public WareHouseItem(Context context, WareHouseModel model, int type){
        super(context);
        setText(context.getResources().getStringArray(R.array.ware_house)[type] + ": " + model.Name);
    }
}

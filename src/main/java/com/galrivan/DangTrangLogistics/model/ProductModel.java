/*
 * One type for every JSON level, filled by Gson through its public field names, so those names
 * must match the answer's keys and case. UpdateNote and UpdateShopNote are the values of typeNote.
 * The fields from isBuy down hold screen state; Gson sets them only when the JSON has those keys,
 * and the enable flags start as true.
 */
package com.galrivan.DangTrangLogistics.model;

import java.util.List;

/** A shop order (its products in ListProduct), one product, or a server's answer (Code, Message). */
public class ProductModel {
    public static final int UpdateNote = 1;
    public static final int UpdateShopNote = 2;

    public int Code, OrderShopID, OrderTempID, Quantity;
    public String Message, ShopName, ProductName, LinkProduct, Brand, Note;
    public double PriceVN, PriceCNY, TotalPriceVN, TotalPriceCNY;
    public boolean IsCheckProduct, IsCheckPacked, IsCheckFastDelivery;
    public List<ProductModel> ListProduct;
    public ListCheckModel ListCheck;
    public WareHouseModel wareHouseFrom, wareHouseTo, shippingType;

    public boolean isBuy;
    public int type, indexItem, typeNote;
    public boolean enable = true, enablePackage = true, enableDelivery = true, enableUpdateShopNote = true;
}

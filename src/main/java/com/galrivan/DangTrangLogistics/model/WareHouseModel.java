/*
 * A named place in the answer; FROM, TO and SHIP index WareHouseItem's label array.
 */
package com.galrivan.DangTrangLogistics.model;

public class WareHouseModel {
    public static final int FROM = 0;
    public static final int TO = 1;
    public static final int SHIP = 2;

    public String Name;
}

/*
 * Three show flags for a shop's fee options, filled by Gson from the answer.
 */
package com.galrivan.DangTrangLogistics.model;

public class ListCheckModel {
    public boolean IsShowFeeCheck, IsShowFeePacked, IsShowFeeFastDelivery;
}

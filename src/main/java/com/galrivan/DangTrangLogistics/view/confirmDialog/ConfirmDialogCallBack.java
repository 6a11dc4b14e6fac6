/*
 * The two answers of ConfirmDialog, one call for each button press.
 */
package com.galrivan.DangTrangLogistics.view.confirmDialog;

public interface ConfirmDialogCallBack {
    void onConfirm();

    void onCancel();
}

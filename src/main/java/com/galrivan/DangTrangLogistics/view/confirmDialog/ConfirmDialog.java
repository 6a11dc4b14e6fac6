/*
 * Builder for a yes/no dialog: the two given labels call onConfirm and onCancel on the callback.
 * The caller must still create and show it. Dismissing it with Back or an outside touch calls
 * neither.
 */
package com.galrivan.DangTrangLogistics.view.confirmDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog extends AlertDialog.Builder {
    public ConfirmDialog(Context context, String title, String message, String yes, String no, final ConfirmDialogCallBack callBack){
        super(context);
        setTitle(title).setMessage(message).setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onConfirm();
            }
        }).setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onCancel();
            }
        });
    }
}

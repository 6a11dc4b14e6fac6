/*
 * Dialog with one text field, filled from the model, and a Send button that hands the field's text
 * to the callback. The model is not written here, so storing and showing the new note is the
 * caller's job.
 */
package com.galrivan.DangTrangLogistics.view.notesDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.galrivan.DangTrangLogistics.R;
import com.galrivan.DangTrangLogistics.model.ProductModel;
import com.galrivan.DangTrangLogistics.view.commentDialog.CommentCallBack;

/** Edits a product's Brand, or a shop's Note when typeNote is UpdateShopNote. */
public class NotesUpdateFragment extends DialogFragment {
    private ProductModel obj;
    private CommentCallBack callBack;

    public NotesUpdateFragment(ProductModel obj, CommentCallBack callBack){
        this.obj = obj;
        this.callBack = callBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText edit = new EditText(getContext());
        // The fixed id lets other code find the field through android.R.id.edit, as
        // CartScreenTest's note helper does.
        edit.setId(android.R.id.edit);
        // typeNote picks the source: UpdateShopNote reads Note, and any other value, UpdateNote or
        // 0 included, reads Brand.
        edit.setText(obj.typeNote == ProductModel.UpdateShopNote ? obj.Note : obj.Brand);
        return new AlertDialog.Builder(getContext()).setTitle(R.string.note).setView(edit)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field is sent as "", not null. There is no cancel button, and
                        // Back dismisses the dialog without a call.
                        callBack.onSend(edit.getText().toString());
                    }
                }).create();
    }
}

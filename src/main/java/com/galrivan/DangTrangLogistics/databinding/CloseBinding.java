/*
 * Wraps an included close layout and exposes its single button, found under the root passed in.
 */
package com.galrivan.DangTrangLogistics.databinding;

import android.view.View;

import com.galrivan.DangTrangLogistics.R;

/** Binding of layout/close. */
public class CloseBinding {
    public final View btnClose;

    public CloseBinding(View root){
        btnClose = root.findViewById(R.id.btnClose);
    }
}

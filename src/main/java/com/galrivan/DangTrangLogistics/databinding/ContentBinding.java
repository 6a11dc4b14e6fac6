/*
 * Looks up the list, progress bar, no-data text and reload button under the root it is given. It
 * serves both the main screen and the inside of each shop row, so the root decides which set of
 * views is found.
 */
package com.galrivan.DangTrangLogistics.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrivan.DangTrangLogistics.R;

/** Binding of layout/content. */
public class ContentBinding {
    public final RecyclerView recyclerView;
    public final View progressBar, btnReload;
    public final TextView tvNodata;

    public ContentBinding(View root){
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
        tvNodata = root.findViewById(R.id.tvNodata);
        btnReload = root.findViewById(R.id.btnReload);
    }
}

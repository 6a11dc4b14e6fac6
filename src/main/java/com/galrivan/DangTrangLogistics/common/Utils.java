/*
 * Small static helpers for resource strings, blank checks, toasts and colours.
 */
package com.galrivan.DangTrangLogistics.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class Utils {
    public static String getMsg(Context context, int id){
        return context.getString(id);
    }

    public static boolean isNull(String text){
        // Blank counts as null: "  " gives true, " a " gives false.
        return text == null || text.trim().length() == 0;
    }

    public static void showMsg(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * ContextCompat resolves the colour on every API level this app supports.
     */
    public static int getColor(Context context, int id){
        return ContextCompat.getColor(context, id);
    }
}

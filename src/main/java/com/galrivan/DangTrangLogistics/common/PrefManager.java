package com.galrivan.DangTrangLogistics.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's id, and the server setting that points requests at another server. */
public class PrefManager {
    private SharedPreferences pref;

    public PrefManager(Context context){
        pref = context.getSharedPreferences("DangTrangLogistics", Context.MODE_PRIVATE);
    }

    public int userId(){return pref.getInt("userId", 0);}
    public void setUserId(int userId){pref.edit().putInt("userId", userId).apply();}

    public String server(){return pref.getString("server", null);}
    public void setServer(String server){pref.edit().putString("server", server).apply();}
}

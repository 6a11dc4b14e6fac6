/*
 * Item animator with change animations off, so notifyItemChanged redraws a row in place without a
 * cross-fade.
 */
package com.galrivan.DangTrangLogistics.common;

import android.support.v7.widget.DefaultItemAnimator;

public class DefaultItemAnimatorNoChange extends DefaultItemAnimator {
    public DefaultItemAnimatorNoChange(){
        setSupportsChangeAnimations(false);
    }
}

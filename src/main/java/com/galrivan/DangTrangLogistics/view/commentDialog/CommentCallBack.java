/*
 * Receives the text typed into a note dialog when Send is pressed.
 */
package com.galrivan.DangTrangLogistics.view.commentDialog;

public interface CommentCallBack {
    void onSend(String text);
}

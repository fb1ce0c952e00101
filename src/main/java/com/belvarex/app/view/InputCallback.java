/*
 * One-method listener handed to the OK button handler of the nickname dialog.
 */
package com.belvarex.app.view;

/**
 * Receives the text confirmed in InputHolder's nickname dialog.
 */
public interface InputCallback {
    void onNicknameEntered(String text);
}

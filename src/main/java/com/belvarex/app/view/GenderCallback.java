/*
 * One-method listener that the sex dialog calls once for each button tap.
 */
package com.belvarex.app.view;

/**
 * Receives the choice of InputHolder's sex dialog: 1 for male, 0 for female.
 */
public interface GenderCallback {
    void onGenderSelected(int sex);
}

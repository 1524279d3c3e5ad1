package com.nightonke.boommenu;

/**
 * Stand-in for the BoomMenu library's listener: told which piece of the menu was clicked.
 */
public interface OnBoomListener {

    void onClicked(int index);
}

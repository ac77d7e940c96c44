/*
 * Shows and hides the soft keyboard for a given view through the injected InputMethodManager.
 */
package com.lorvivik.thermostat.datas;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardManager {

    private final InputMethodManager inputMethodManager;

    KeyboardManager(InputMethodManager inputMethodManager) {
        this.inputMethodManager = inputMethodManager;
    }

    public void hideKeyboard(View view) {
        this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        view.requestFocus();
        this.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

}

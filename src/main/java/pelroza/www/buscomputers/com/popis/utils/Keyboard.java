package pelroza.www.buscomputers.com.popis.utils;

import android.view.inputmethod.InputMethodManager;

import pelroza.www.buscomputers.com.popis.MainActivity;

public class Keyboard {

    public static void showKeyboard() {
        // Both methods need MainActivity.MainActivityINS to be set. toggleSoftInput flips the
        // current state rather than forcing it.
        InputMethodManager imm = (InputMethodManager) MainActivity.MainActivityINS.getSystemService(MainActivity.MainActivityINS.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) MainActivity.MainActivityINS.getSystemService(MainActivity.MainActivityINS.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }
}

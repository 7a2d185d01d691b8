package pelroza.www.buscomputers.com.popis.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import pelroza.www.buscomputers.com.popis.MainActivity;

public class Keyboard {

    public static void showKeyboard() {
        // Both methods need MainActivity.MainActivityINS to be set. toggleSoftInput flips the
        // current state rather than forcing it, so hideKeyboard hides the keyboard of the given
        // view's window instead.
        InputMethodManager imm = (InputMethodManager) MainActivity.MainActivityINS.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) MainActivity.MainActivityINS.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

// Stand-in for the B4A Phone library.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
    public static void HideKeyboard(ActivityWrapper activity) {
        InputMethodManager imm = (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
    }
}

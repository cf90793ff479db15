// Stand-in for the B4A runtime: the language's keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

import java.text.SimpleDateFormat;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    /**
     * Fixed at 1 in this stub, while B4A's Density is the device's scale, its screen dpi divided
     * by 160.
     */
    public static float Density = 1;

    public static class File {
        public static String getDirAssets() {
            return "AssetsDir";
        }
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class KeyCodes {
        public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
    }

    public static class DateTime {
        private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

        public static void setTimeFormat(String pattern) {
            timeFormat = new SimpleDateFormat(pattern);
        }

        public static String Time(long ticks) {
            return timeFormat.format(ticks);
        }

        public static long getNow() {
            return System.currentTimeMillis();
        }
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static long Round(double value) {
        return Math.round(value);
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
        return new String(data, start, length, charset);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
        ba.sharedProcessBA.waitingFor.put(event.toLowerCase(BA.cul), sub);
    }

    // Calls a sub of another module the way B4A does: not while that module's activity is paused.
    public static Object CallSubNew2(BA ba, Object module, String sub, Object argument) throws Exception {
        BA target = (BA) ((Class<?>) module).getField("processBA").get(null);
        return target == null ? null : target.raiseEvent(null, sub, argument);
    }

    // Starts an activity given as its module name or as an Intent.
    public static void StartActivity(BA ba, Object activity) {
        Intent intent = activity instanceof Intent ? (Intent) activity
                : new Intent().setClassName(BA.packageName, BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul));
        if (!(ba.context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(intent);
    }

    public static void ExitApplication() {
        Process.killProcess(Process.myPid());
    }
}

// Stand-in for the B4A runtime: the starter service is created before any activity's Create runs.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        private static boolean starterCreated;
        private static Runnable waiting;

        // True when the starter is already created; else starts it and runs onCreated once it is.
        public static boolean startFromActivity(Activity activity, BA ba, Runnable onCreated, boolean dontWait) {
            if (starterCreated)
                return true;
            waiting = onCreated;
            activity.startService(new Intent().setClassName(activity, BA.packageName + ".starter"));
            return false;
        }

        public static void starterCreated() {
            starterCreated = true;
            if (waiting != null)
                BA.handler.post(waiting);
            waiting = null;
        }
    }
}

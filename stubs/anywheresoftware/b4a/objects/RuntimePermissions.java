// Stand-in for the B4A RuntimePermissions library: the answer comes as the event activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Held already: the event is raised from the main looper. Else the current activity asks the user,
    // and its onRequestPermissionsResult raises the event.
    public void CheckAndRequest(final BA ba, final String permission) {
        if (Check(permission))
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, true});
        else
            ba.sharedProcessBA.activityBA.get().activity.requestPermissions(new String[] {permission}, 1);
    }
}

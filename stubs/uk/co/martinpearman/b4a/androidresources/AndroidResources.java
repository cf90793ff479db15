// Stand-in for the AndroidResources library: the application's own resources.
package uk.co.martinpearman.b4a.androidresources;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class AndroidResources {
    // Each key of the map that names a string resource of the app takes that resource's value.
    public static Map GetApplicationStrings(Map strings) {
        for (Object key : new ArrayList<Object>(strings.getObject().keySet())) {
            int id = BA.applicationContext.getResources().getIdentifier(String.valueOf(key), "string", BA.packageName);
            if (id != 0)
                strings.Put(key, BA.applicationContext.getString(id));
        }
        return strings;
    }
}

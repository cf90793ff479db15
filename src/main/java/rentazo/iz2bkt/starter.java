/*
 * A background service that is started before the screens and owns the fused location provider.
 * _process_globals creates the provider and sets _flpstarted to false. onCreate then raises
 * service_create, which initializes the provider with the event prefix "flp", so its fixes come
 * back as _flp_locationchanged. _startflp and _stoplocationupdates turn updates on and off, and
 * each fix is passed on to main's LocationChanged sub.
 */
package rentazo.iz2bkt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.objects.FusedLocationProvider;
import anywheresoftware.b4a.objects.RuntimePermissions;

// The starter service: created before any activity, it owns the location provider.
public class starter extends Service{
	public static BA processBA;

	@Override
	public void onCreate() {
		super.onCreate();
		if (processBA == null) {
			processBA = new BA(this, null, null, "rentazo.iz2bkt", "rentazo.iz2bkt.starter");
			processBA.loadHtSubs(this.getClass());
		}
		main.initializeProcessGlobals();
		BA.LogInfo("** Service (starter) Create **");
		processBA.raiseEvent(null, "service_create");
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.starterCreated();
	}
	@Override
	public IBinder onBind(Intent intent) {
		// The service cannot be bound; callers only start it.
		return null;
	}

public static RuntimePermissions permissions = null;
public static FusedLocationProvider _flp = null;
/**
 * This flag keeps a second _startflp from asking for updates again while they already run.
 */
public static boolean _flpstarted = false;

public static String _process_globals() throws Exception{
permissions = new RuntimePermissions();
_flp = new FusedLocationProvider();
_flpstarted = false;
return "";
}
public static String _service_create() throws Exception{
_flp.Initialize(processBA,"flp");
return "";
}
public static String _startflp() throws Exception{
if (_flpstarted==false) { 
// The interval is 1000 ms, so updates are requested about once a second.
_flp.RequestLocationUpdates((long) (1000));
_flpstarted = true;
 };
return "";
}
public static String _stoplocationupdates() throws Exception{
_flp.StopLocationUpdates();
// Clearing the flag lets the next _startflp request updates again, for example after the screen
// resumes.
_flpstarted = false;
return "";
}
public static String _flp_locationchanged(LocationWrapper _location1) throws Exception{
// Each fix goes to main's LocationChanged sub, and CallSubNew2 returns null without calling it if
// main's process context does not exist.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,main.getObject(),"LocationChanged",(Object)(_location1));
return "";
}
}

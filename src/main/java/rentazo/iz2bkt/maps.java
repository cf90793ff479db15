/*
 * The map screen: it places markers on a Google map for the own locator and, when one is set, the
 * remote locator, and shows a marker's title when it is tapped. onCreate builds the process-wide
 * BA once and a per-activity BA that shares its sub table. It then raises "globals", which creates
 * an empty fragment wrapper, and "activity_create", which loads the "Maps" layout and binds that
 * wrapper to the fragment view. When the fragment reports ready, _mapfragment1_ready takes the
 * map, centres the camera on main._lastlocator and adds the markers through _addmarker. onResume
 * and onPause switch the shared paused flag and mostCurrent.
 */
package rentazo.iz2bkt;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;

import java.lang.ref.WeakReference;

// The map screen: a marker for the own locator and one for the remote locator.
public class maps extends Activity implements B4AActivity{
    /**
     * The static subs reach this instance's fields only through mostCurrent, which is null between
     * onPause and the next onResume.
     */
    public static maps mostCurrent;
	public static BA processBA;
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    /**
     * This is true only for the first onCreate in the process and is passed to activity_create as
     * its firsttime argument.
     */
    static boolean isFirst = true;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Later instances of this activity reuse this context and its subs, which are loaded from
		// this class's "_" methods.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "rentazo.iz2bkt", "rentazo.iz2bkt.maps");
			processBA.loadHtSubs(this.getClass());
		}
		layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "rentazo.iz2bkt", "rentazo.iz2bkt.maps");
        // The shared process context points to the current screen's context through a weak
        // reference, so a destroyed activity is not kept alive by it.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // This must run before activity_create, because LoadLayout binds the fragment view into
        // the wrapper that _globals creates.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (maps) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
	public void addMenuItem(B4AMenuItem item) {
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        processBA.setActivityPaused(false);
	}
    @Override 
	public void onPause() {
		super.onPause();
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}

public MapFragmentWrapper _mapfragment1 = null;
public MapFragmentWrapper.GoogleMapWrapper _gmap = null;

public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Maps",mostCurrent.activityBA);
return "";
}
public static String _mapfragment1_ready() throws Exception{
mostCurrent._gmap = mostCurrent._mapfragment1.GetMap();
// The camera is centred on the own locator, and its latitude and longitude are each derived from
// the locator text by main.
mostCurrent._gmap.MoveCamera(main._latitudefromlocator(main._lastlocator),main._longitudefromlocator(main._lastlocator));
_addmarker(main._lastlocator);
// An empty target locator adds no second marker.
if (main._lasttargetlocator.length()>0) { 
_addmarker(main._lasttargetlocator);};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._strings.Get((Object)(""))),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String _addmarker(String _locator) throws Exception{
mostCurrent._gmap.AddMarker(main._latitudefromlocator(_locator),main._longitudefromlocator(_locator),_locator);
return "";
}
public static boolean _mapfragment1_markerclick(MapFragmentWrapper.MarkerWrapper _selectedmarker) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_selectedmarker.getTitle()),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.False;
}
public static String _globals() throws Exception{
mostCurrent._mapfragment1 = new MapFragmentWrapper();
return "";
}
public static String _process_globals() throws Exception{
return "";
}
}

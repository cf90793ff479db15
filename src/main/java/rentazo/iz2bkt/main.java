/*
 * Runs the main screen of an app that works with six-character Maidenhead locators. The screen
 * either reads the device position or parses a locator typed by hand, and shows the locator and
 * coordinates. For a second, target locator it shows the distance in kilometres and miles and the
 * bearing. The Android lifecycle methods drive a shared process-wide BA runtime that dispatches
 * named events such as activity_create and activity_resume to the underscore-prefixed static subs.
 * Those subs share state through static fields: the two LocationWrapper positions, the string map
 * and _mode. The button subs, focus handlers and resumable permission flows read and change that
 * state, and location updates are started and stopped through the starter instance.
 */
package rentazo.iz2bkt;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

@SuppressWarnings("deprecation")
public class main extends Activity implements B4AActivity{
	/**
	 * Fixed window options for this activity: the title bar is kept and full-screen mode is off.
	 */
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing, so that a later onCreate can
     * finish it and keep one live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * The instance currently in the foreground, or null after a normal pause; the static subs
     * reach views and the activity BA through it.
     */
    public static main mostCurrent;
	/**
	 * Created once per process on the first onCreate and reused by every later instance and by the
	 * static subs.
	 */
	public static BA processBA;
    BA activityBA;
    ArrayList<B4AMenuItem> menuItems;
    BALayout layout;
    ActivityWrapper _activity;
    static boolean isFirst = true;
    private static boolean processGlobalsRun;
    /**
     * Cached XOR key parts for decodeBytes; parts 0 to 2 are filled once per process and part 3 is
     * rebuilt on every call.
     */
    private static byte[][] keyParts;

	/**
	 * Sets up or reuses the process runtime, installs an empty BALayout, and defers the create and
	 * resume events until the layout has a real size.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// A null processBA means this is the first activity in the process, so the runtime is
		// built, subs are loaded from this class and the display density is recorded.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "rentazo.iz2bkt", "rentazo.iz2bkt.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later creation while an older instance is still alive finishes the old one so that
			// two copies do not run side by side.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the activity BA link so nothing uses a previous instance's BA before the new one
        // is built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resets the static flag so WaitForLayout runs afterFirstLayout again for this new
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is posted only when startFromActivity returns true; otherwise the starter
        // helper is given wl to run later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static boolean afterFirstLayout;
	/**
	 * Polls every 5 ms until the layout has been measured, then runs afterFirstLayout once; it
	 * stops early if the flag is already set or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the view has not been laid out yet, so it tries again after
			// another 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size so that later loaded layouts use these
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's BA, runs the global initialisers, then raises activity_create with
	 * the first-time flag and activity_resume, stopping if another instance became current
	 * meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "rentazo.iz2bkt", "rentazo.iz2bkt.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering so the views created for this instance start from 0.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "rentazo.iz2bkt.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process, while the per-activity globals (view wrappers) are
        // rebuilt on every creation, before activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event may have started another activity or caused a new instance; if so, the
		// resume steps are skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection asks the system to rebuild the options menu so that items added during
        // activity_create, such as the Privacy Policy entry, appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items added by the subs; the list is created lazily and read by
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists, lets a
	 * hook take over, and otherwise adds one menu entry per collected item.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	    super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> c = Class.forName("android.app.ActionBar");
                Method m = c.getMethod("setHomeButtonEnabled", boolean.class);
                m.invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}  
    // A hook that returns true has handled the menu itself, so the collected items are not added.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	// Returning false when no items were added means no menu is shown.
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
                if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The click listener lowercases the event name and appends _click, so an item added with
		// "btnPrivacy" raises btnprivacy_click.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	return true;
	 }	
 /**
  * The action bar home button raises activity_actionbarhomeclick and is consumed; other items go
  * to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
     }
     else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so the menu stays shown; the hook only gets a chance to change it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The focus event is raised only if a handler sub exists, so apps without one pay nothing.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Holds the lowercased event name and raises name_click with the item title as sender when the
	 * item is tapped.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Null means the existence of the sub has not been checked yet; the first key event caches the
     * answer.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Gives a hook the first chance at the key, then routes it to activity_keypress if that sub
	 * exists, else to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		    return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is handled in a posted runnable and reported as consumed at
			// once, so the event sub runs outside the key dispatch.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// For other keys, or on older versions, the event runs at once and its answer
				// decides whether the key is consumed.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress for one key code, either posted through run or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true answer consumes the key; a false answer on the back key finishes the
		 * activity; any other false answer passes the key on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	/**
	 * Same pattern as onKeyDown for activity_keyup, without the delayed back-key path; a null or
	 * true answer consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
		    return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls see it, then passes it to the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause for the current instance; the early returns skip instances whose
     * create never finished or that are no longer current.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, only the event is raised and the runtime stays marked as running.
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is kept as previousOne so a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed instance is not finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again and posts the resume event so it runs after the system
     * resume has completed.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip only in the first time
        	// The message holds the activity weakly so a queued message does not keep a dead
        	// instance in memory.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume step that raises activity_resume only if the instance it was made for is still
     * the current one when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again after logging, because mostCurrent may have changed since the first
            // check.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
     /**
      * Passes the result to the runtime, which routes it to whatever started the request, then to
      * the hook.
      */
     @Override
	    protected void onActivityResult(int requestCode, int resultCode,
	    	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});

	    }
/**
 * Raises the globals event, which runs _globals and creates fresh view wrappers for this instance.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Raises one activity_permissionresult event per permission, carrying its name and whether it was
 * granted, which the waiting resumable subs read as result[0] and result[1].
 */
public void onRequestPermissionsResult(int requestCode,
	      String permissions[], int[] grantResults) {
	    for (int i = 0;i < permissions.length;i++) {
	    	Object[] o;
	    	if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
	    		o = new Object[] {permissions[i], true};
	    	else
	    		o = new Object[] {permissions[i], false};
	        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	    }
		
	}

/**
 * Title shown in the bar, built in activity_create from the activity title and the package version
 * name.
 */
public static String _apptitle = "";
public static AndroidResources _resources = null;
/**
 * Text for labels and messages, keyed by short names; filled by _loadstrings and then replaced by
 * the map from the application resources.
 */
public static Map _strings = null;
public static Phone _phone = null;
public static CanvasWrapper.BitmapWrapper _backgroundimage = null;
/**
 * Last own and target locators accepted by btnMaps or btnCalcola, kept in static fields for use
 * beyond this activity.
 */
public static String _lastlocator = "";
public static String _lasttargetlocator = "";
/**
 * Distance in kilometres to the target, rounded, from the last btnCalcola computation.
 */
public static double _distancekm = 0;
public static preferenceactivity.PreferenceManager _preferences = null;
public static String _foundattext = "";
/**
 * Own position, set either from location updates or from a typed locator.
 */
public static LocationWrapper _mylocation = null;
/**
 * Target position, set from the remote locator in btnCalcola.
 */
public static LocationWrapper _targetlocation = null;
public static String _nopermissionmessage = "";
 
public anywheresoftware.b4a.keywords.Common __c = null;


public RuntimePermissions runtimePermissions = null;
public ButtonWrapper _btnesci = null;
public LabelWrapper _wwlabel = null;
public LabelWrapper _labeltime = null;
public LabelWrapper _labeltimeval = null;
public EditTextWrapper _wwlabelval = null;
public LabelWrapper _longlabelval = null;
public LabelWrapper _labelattendi = null;
public LabelWrapper _lbltarghetloc = null;
public EditTextWrapper _targhetloc = null;
public LabelWrapper _lblrisultato = null;
public ButtonWrapper _btnmanuale = null;
public ButtonWrapper _btnusamobile = null;
/**
 * Input mode: set to 3 for manual entry on first creation and by the manual and exit buttons, to 2
 * after the automatic-mode flow, and to 0 by _globals on each creation.
 */
public static int _mode = 0;
public LabelWrapper _longtarghetval = null;
public ButtonWrapper _btnmaps = null;
public starter _starter = null;
public maps _maps = null;

/**
 * True while either this activity or the maps activity has a current instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (maps.mostCurrent != null);
    return vis;}
/**
 * Sets up first-run state, loads the Main layout into the view wrappers, sets the background and
 * texts, and adds the Privacy Policy menu item.
 */
public static String _activity_create(boolean _firstTime) throws Exception{
// Only on the first creation in the process are the string map and both locations initialised and
// manual mode set; later creations keep them.
if (_firstTime) { 
_strings.Initialize();
_mode = 3;
_mylocation.Initialize();
_targetlocation.Initialize();
 };
// Loading the layout binds its views to the wrapper fields that _globals created just before.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_backgroundimage.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cielo-stellato.png");
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(_backgroundimage.getObject()));
_loadstrings();
anywheresoftware.b4a.phone.PackageManagerWrapper _packman = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The version name of this package is appended to the current activity title.
_apptitle = BA.ObjectToString(mostCurrent._activity.getTitle())+""+_packman.GetVersionName("rentazo.iz2bkt");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_apptitle));
// OR-ing in TYPE_TEXT_FLAG_NO_SUGGESTIONS keeps the existing input type of both locator fields and
// only turns off keyboard suggestions.
mostCurrent._wwlabelval.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._wwlabelval.getInputType(),android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
mostCurrent._targhetloc.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._targhetloc.getInputType(),android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
_distancekm = 0;
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Privacy Policy"),"btnPrivacy");
return "";
}
/**
 * The back key runs the exit logic and is reported as handled; every other key returns false so
 * the default handling applies.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
_btnesci_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Location updates are stopped on every pause, including a pause for a configuration change.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._starter._stoplocationupdates();
return "";
}
/**
 * Starts the resumable sub that may request the location permission; it runs until its first wait
 * and then returns.
 */
public static void _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
// Requests the location permission and starts location updates once it is granted.
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(rentazo.iz2bkt.main parent) {
this.parent = parent;
}
rentazo.iz2bkt.main parent;
String _permission = "";
boolean _result = false;

/**
 * State machine: in manual mode it ends at once; otherwise it requests fine location, waits for
 * activity_permissionresult, and then either starts location updates or shows the no-permission
 * message.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// Mode 3 is manual entry, so no permission is requested and no updates are started.
if (main._mode==3) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// After the request the sub returns with state 13; it is resumed when the permission event
// arrives.
main.mostCurrent._starter.permissions.CheckAndRequest(main.processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", main.processBA, this, null);
this.state = 13;
return;

case 7:
this.state = 12;
if (_result) { 
this.state = 9;
}
else {
this.state = 11;
}
break;

case 9:
this.state = 12;
main.mostCurrent._starter._startflp();
break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._nopermissionmessage),anywheresoftware.b4a.keywords.Common.True);
break;

case 12:
this.state = -1;
break;

// Copies the permission name and grant flag delivered with the event, then goes on to the branch
// on the flag.
case 13:
this.state = 7;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

            }
        }
    }
}
/**
 * With _attesa true only the waiting label is shown; with false the locator, coordinate, time and
 * result views are shown and the waiting label hidden.
 */
public static String  _setresultsvisible(boolean _attesa) throws Exception{
boolean _vis = false;
_vis = false;
_vis = anywheresoftware.b4a.keywords.Common.Not(_attesa);
mostCurrent._labeltime.setVisible(_vis);
mostCurrent._labeltimeval.setVisible(_vis);
mostCurrent._longlabelval.setVisible(_vis);
mostCurrent._longtarghetval.setVisible(_vis);
mostCurrent._wwlabel.setVisible(_vis);
mostCurrent._wwlabelval.setVisible(_vis);
mostCurrent._lbltarghetloc.setVisible(_vis);
mostCurrent._targhetloc.setVisible(_vis);
mostCurrent._lblrisultato.setVisible(_vis);
mostCurrent._labelattendi.setVisible(_attesa);
mostCurrent._labelattendi.setText(BA.ObjectToCharSequence(_strings.Get((Object)("attendi"))));
return "";
}
/**
 * Checks both locators and stops quietly if either is invalid, then puts the target at the centre
 * of its subsquare and measures distance and bearing from the current own position.
 */
public static String  _btncalcola_click() throws Exception{
String _myloc = "";
String _tarloc = "";
double _longitudedouble = 0;
double _latitudedouble = 0;
double _bearing = 0;
double _distancemiles = 0;
double _distancemi = 0;
mostCurrent._lblrisultato.setText(BA.ObjectToCharSequence(""));
_myloc = mostCurrent._wwlabelval.getText().toUpperCase();
// Callers uppercase first, so lowercase typing still passes the letter checks.
if (anywheresoftware.b4a.keywords.Common.Not(_isvalidlocator(_myloc))) { 
if (true) return "";};
_tarloc = mostCurrent._targhetloc.getText().toUpperCase();
if (anywheresoftware.b4a.keywords.Common.Not(_isvalidlocator(_tarloc))) { 
if (true) return "";};
Phone.HideKeyboard(mostCurrent._activity);
_lastlocator = _myloc;
_lasttargetlocator = _tarloc;
anywheresoftware.b4a.keywords.Common.LogImpl("",_myloc+" - "+_tarloc,0);
// Example: target JN45AA gives longitude 8.0417 and latitude 45.0208.
_longitudedouble = _longitudefromlocator(_tarloc);
_latitudedouble = _latitudefromlocator(_tarloc);
_targetlocation.setLatitude(_latitudedouble);
_targetlocation.setLongitude(_longitudedouble);
mostCurrent._longtarghetval.setText(BA.ObjectToCharSequence(_formatcoordinates(_targetlocation)));
_distancekm = (double) (_mylocation.DistanceTo((android.location.Location)(_targetlocation.getObject()))/(double)1000);
_bearing = _mylocation.BearingTo((android.location.Location)(_targetlocation.getObject()));
_distancemiles = _distancekm*0.621371;
_bearing = anywheresoftware.b4a.keywords.Common.Round(_bearing);
// BearingTo gives degrees in the range -180 to 180, so a negative value is shifted into 0 to 360;
// for example -45 becomes 315.
if (_bearing<0) { 
_bearing = _bearing+360;};
_distancekm = anywheresoftware.b4a.keywords.Common.Round(_distancekm);
_distancemi = anywheresoftware.b4a.keywords.Common.Round(_distancemiles);
// Writes the rounded kilometres, miles and bearing into the result label, in that order.
mostCurrent._lblrisultato.setText(BA.ObjectToCharSequence(BA.NumberToString(_distancekm)+""+BA.NumberToString(_distancemi)+""+BA.NumberToString(_bearing)+""));
return "";
}
/**
 * Stops location updates, returns to manual mode, advances the stored promo counter and exits the
 * application.
 */
public static String  _btnesci_click() throws Exception{
String _v = "";
int _vint = 0;
mostCurrent._starter._stoplocationupdates();
_mode = 3;
// An empty stored value counts as 0; a non-numeric value makes parseDouble throw.
_v = _preferences.GetString("promo");
if (_v.length()<1) { 
_vint = (int) (0);}
else {
_vint = (int) (Double.parseDouble(_v));};
// Values 1 to 3 are increased by one and anything else becomes 1, so the stored counter runs 1, 2,
// 3, 4, 1; for example "" becomes 1 and "4" becomes 1.
if (_vint<4 && _vint!=0) { 
_vint = (int) (_vint+1);}
else {
_vint = (int) (1);};
_v = BA.NumberToString(_vint);
_preferences.SetString("promo",_v);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Stops location updates and switches to manual mode with the result views shown.
 */
public static String  _btnmanuale_click() throws Exception{
mostCurrent._starter._stoplocationupdates();
_mode = 3;
_setresultsvisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Needs a valid own locator; an invalid target is stored as an empty string, so the map can open
 * with only the own position.
 */
public static String  _btnmaps_click() throws Exception{
String _myloc = "";
String _tarloc = "";
_myloc = "";
_tarloc = "";
_myloc = mostCurrent._wwlabelval.getText().toUpperCase();
if (anywheresoftware.b4a.keywords.Common.Not(_isvalidlocator(_myloc))) { 
if (true) return "";};
_tarloc = mostCurrent._targhetloc.getText().toUpperCase();
if (anywheresoftware.b4a.keywords.Common.Not(_isvalidlocator(_tarloc))) { 
_tarloc = "";};
_lastlocator = _myloc;
_lasttargetlocator = _tarloc;
// The locators are stored in the static fields before the Maps activity is started.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Maps");
return "";
}
/**
 * Runs from the Privacy Policy menu item and opens the policy page through _openurl.
 */
public static String  _btnprivacy_click() throws Exception{
_openurl("https://privacy.example/rentazo_privacy.html");
return "";
}
/**
 * Starts the resumable automatic-mode flow; it returns at its first wait for the permission
 * result.
 */
public static void  _btnusamobile_click() throws Exception{
ResumableSub_btnUsaMobile_Click rsub = new ResumableSub_btnUsaMobile_Click(null);
rsub.resume(processBA, null);
}
// Requests the location permission, then switches to automatic mode.
public static class ResumableSub_btnUsaMobile_Click extends BA.ResumableSub {
public ResumableSub_btnUsaMobile_Click(rentazo.iz2bkt.main parent) {
this.parent = parent;
}
rentazo.iz2bkt.main parent;
String _permission = "";
boolean _result = false;

/**
 * Requests fine location and waits; on grant it starts location updates, on denial it shows a
 * toast, and in both cases it shows the waiting label and sets mode 2.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
main.mostCurrent._starter.permissions.CheckAndRequest(main.processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", main.processBA, this, null);
this.state = 7;
return;

case 1:
this.state = 6;
if (_result) { 
this.state = 3;
}
else {
this.state = 5;
}
break;

case 3:
this.state = 6;
main.mostCurrent._starter._startflp();
break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main._strings.Get((Object)("nopermission"))),anywheresoftware.b4a.keywords.Common.True);
break;

// Runs whichever way the permission went, so mode 2 and the waiting view are set even after a
// denial.
case 6:
this.state = -1;
main._setresultsvisible(anywheresoftware.b4a.keywords.Common.True);
main._mode = 2;
break;

case 7:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

            }
        }
    }
}
/**
 * Latitude from a valid uppercase locator: the second letter gives 10-degree bands from -90, the
 * fourth character whole degrees, the sixth letter 1/24-degree steps.
 */
public static double  _latitudefromlocator(String _locator) throws Exception{
byte[] _bytearr = null;
double _lat = 0;
_bytearr = _locator.getBytes("UTF8");
// The added constant is 1/48, half of a 1/24-degree step, so the result is the middle of the
// subsquare; JN45AA gives 40 + 5 + 0 + 0.0208 = 45.0208.
_lat = (_bytearr[1]-65)*10-90+(_bytearr[3])-48+(_bytearr[5]-65)/(double)24+0.020833333333333332;
if (true) return _lat;
return 0;
}
/**
 * Longitude from a valid uppercase locator: the first letter gives 20-degree bands from -180, the
 * third character 2-degree steps, the fifth letter 1/12-degree steps.
 */
public static double  _longitudefromlocator(String _locator) throws Exception{
byte[] _bytearr = null;
double _lon = 0;
_bytearr = _locator.getBytes("UTF8");
// The added constant is 1/24, half of a 1/12-degree step, so the result is the middle of the
// subsquare; JN45AA gives 0 + 8 + 0 + 0.0417 = 8.0417.
_lon = (_bytearr[0]-65)*20-180+(_bytearr[2]-48)*2+(_bytearr[4]-65)/(double)12+0.041666666666666664;
if (true) return _lon;
return 0;
}
// Builds the 6-character Maidenhead locator from the coordinates and shows it.
public static String  _setlocatorfromcoordinates(float _longi,float _latit) throws Exception{
byte[] _bytearr = null;
// Only the first 6 of the 10 bytes are filled and turned into the text.
_bytearr = new byte[(int) (10)];
;
// Shifting to 0..360 and 0..180 makes every part non-negative before the truncating casts.
_longi = (float) (_longi+180);
_latit = (float) (_latit+90);
// Field letters: longitude 188.0417 / 20 = 9.4 gives 'A' + 9 = 'J', and latitude 135.0208 / 10 =
// 13.5 gives 'N'.
_bytearr[0] = (byte) (int) (_longi/20.0+65.0);
_bytearr[1] = (byte) (int) (_latit/10.0+65.0);
_bytearr[2] = (byte) (int) ((_longi%20)/2.0+48.0);
_bytearr[3] = (byte) (int) ((_latit%10)/1.0+48.0);
// The remainder within the 2-degree square, in 1/12-degree steps, gives the fifth letter; 0.0417 /
// 0.0833 = 0.5 truncates to 0, which is 'A'.
_bytearr[4] = (byte) ((int) ((_longi-(int) (_longi/2.0)*2)/0.08333333333333333)+65);
_bytearr[5] = (byte) ((int) ((_latit-(int) _latit)/0.041666666666666664)+65);
// The result goes into the own-locator field, and that field's focus handler acts on it only after
// it loses focus.
mostCurrent._wwlabelval.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.BytesToString(_bytearr,(int) (0),(int) (6),"UTF-8")));
return "";
}
/**
 * Accepts exactly six characters: A-R, A-R, 0-9, 0-9, A-X, uppercase only; any other input returns
 * false.
 */
public static boolean  _isvalidlocator(String _s) throws Exception{
byte[] _b = null;
if (_s.length()!=6) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_b = _s.getBytes("UTF8");
// Bytes 65 to 82 are the letters A to R, the 18 fields of the grid.
if (anywheresoftware.b4a.keywords.Common.Not(_b[(int) (0)]>64 && _b[(int) (0)]<=82)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.Not(_b[(int) (1)]>64 && _b[(int) (1)]<=82)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.Not(_b[(int) (2)]>47 && _b[(int) (2)]<=57)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.Not(_b[(int) (3)]>47 && _b[(int) (3)]<=57)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// Bytes 65 to 88 are the letters A to X, the 24 subsquares per side.
if (anywheresoftware.b4a.keywords.Common.Not(_b[(int) (4)]>64 && _b[(int) (4)]<=88)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.Not(_b[(int) (5)]>64 && _b[(int) (5)]<=88)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Builds a latitude then longitude text from ConvertToSeconds output, with the fraction of seconds
 * cut off and the minus sign dropped.
 */
public static String  _formatcoordinates(anywheresoftware.b4a.gps.LocationWrapper _l) throws Exception{
String _w = "";
String _z = "";
int _j = 0;
_w = _l.ConvertToSeconds(_l.getLongitude());
// The fraction is cut at a '.' or, if none is present, at a ',', so both decimal separators are
// handled.
_j = _w.indexOf(".");
if (_j>-1) { 
_w = _w.substring((int) (0),_j);}
else {
if (_w.indexOf(",")>-1) { 
_w = _w.substring((int) (0),_w.indexOf(","));}};
// The leading minus is removed, so the text does not show the hemisphere.
if (_w.charAt((int) (0))==BA.ObjectToChar("-")) { 
_w = _w.substring((int) (1))+"";}
else {
_w = _w+"";};
// The first colon is replaced by the literal shown and the second by an apostrophe, separating
// degrees, minutes and seconds.
_j = _w.indexOf(":");
if (_j>-1) { 
_w = _w.substring((int) (0),_j)+""+_w.substring((int) (_j+1));};
_j = _w.indexOf(":");
if (_j>-1) { 
_w = _w.substring((int) (0),_j)+"'"+_w.substring((int) (_j+1));};
_z = _l.ConvertToSeconds(_l.getLatitude());
_j = _z.indexOf(".");
if (_j>-1) { 
_z = _z.substring((int) (0),_j);}
else {
if (_z.indexOf(",")>-1) { 
_z = _z.substring((int) (0),_z.indexOf(","));}};
if (_z.charAt((int) (0))==BA.ObjectToChar("-")) { 
_z = _z.substring((int) (1))+"";}
else {
_z = _z+"";};
_j = _z.indexOf(":");
if (_j>-1) { 
_z = _z.substring((int) (0),_j)+""+_z.substring((int) (_j+1));};
_j = _z.indexOf(":");
if (_j>-1) { 
_z = _z.substring((int) (0),_j)+"'"+_z.substring((int) (_j+1));};
// Latitude comes first, three spaces, then longitude.
if (true) return _z+"   "+_w;
return "";
}
/**
 * Creates new wrappers for every view field and sets _mode to 0; it runs on each creation before
 * the layout is loaded.
 */
public static String  _globals() throws Exception{
mostCurrent.runtimePermissions = new RuntimePermissions();
mostCurrent._btnesci = new ButtonWrapper();
mostCurrent._wwlabel = new LabelWrapper();
mostCurrent._labeltime = new LabelWrapper();
mostCurrent._labeltimeval = new LabelWrapper();
mostCurrent._wwlabelval = new EditTextWrapper();
mostCurrent._longlabelval = new LabelWrapper();
mostCurrent._labelattendi = new LabelWrapper();
mostCurrent._lbltarghetloc = new LabelWrapper();
mostCurrent._targhetloc = new EditTextWrapper();
mostCurrent._lblrisultato = new LabelWrapper();
mostCurrent._btnmanuale = new ButtonWrapper();
mostCurrent._btnusamobile = new ButtonWrapper();
_mode = 0;
mostCurrent._longtarghetval = new LabelWrapper();
mostCurrent._btnmaps = new ButtonWrapper();
return "";
}
/**
 * Opens the address with an ACTION_VIEW intent, so the system picks the app that shows it.
 */
public static String  _openurl(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.intent.action.VIEW",_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
return "";
}
/**
 * Fills the default texts, replaces the map with the application's string resources, and then sets
 * the title, button and label texts from it.
 */
public static String  _loadstrings() throws Exception{
_strings.Put((Object)("app_name"),(Object)("RentaZo"));
_strings.Put((Object)("esci"),(Object)("Exit"));
_strings.Put((Object)("errore"),(Object)("Position reading failed. Try another mode"));
_strings.Put((Object)("lon"),(Object)("Longitude"));
_strings.Put((Object)("lat"),(Object)("Latitude"));
_strings.Put((Object)(""),(Object)("Found at"));
_strings.Put((Object)("attendi"),(Object)("Waiting for a valid GPS signal..."));
_strings.Put((Object)("targhetLoc"),(Object)("Remote Locator"));
_strings.Put((Object)("btnManuale"),(Object)("Manual mode"));
_strings.Put((Object)("btnUsaGPS"),(Object)("GPS"));
_strings.Put((Object)("btnUsaMobile"),(Object)("Automatic mode"));
_strings.Put((Object)("btnMaps"),(Object)("Map"));
_strings.Put((Object)("btnVedi"),(Object)("View"));
_strings.Put((Object)(""),(Object)("Tap the marker to see the WWL"));
_strings.Put((Object)("nopermission"),(Object)("Denied location permissions"));
// values from the application's string resources override the defaults above
_strings = AndroidResources.GetApplicationStrings(_strings);
// The title set here is replaced in activity_create by the title with the version appended.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_strings.Get((Object)("app_name"))));
mostCurrent._btnesci.setText(BA.ObjectToCharSequence(_strings.Get((Object)("esci"))));
mostCurrent._wwlabel.setText(BA.ObjectToCharSequence("WW-Locator:"));
mostCurrent._lbltarghetloc.setText(BA.ObjectToCharSequence(_strings.Get((Object)("targhetLoc"))));
mostCurrent._btnmanuale.setText(BA.ObjectToCharSequence(_strings.Get((Object)("btnManuale"))));
mostCurrent._btnusamobile.setText(BA.ObjectToCharSequence(_strings.Get((Object)("btnUsaMobile"))));
mostCurrent._btnmaps.setText(BA.ObjectToCharSequence(_strings.Get((Object)("btnMaps"))));
// Both cached texts are read from the merged map, so resource values take effect here.
_foundattext = BA.ObjectToString(_strings.Get((Object)("")));
_nopermissionmessage = BA.ObjectToString(_strings.Get((Object)("nopermission")));
return "";
}
/**
 * Takes a new device position: shows the results, stamps the time, stores the position, and
 * derives the locator and coordinate text from it.
 */
public static String  _locationchanged(anywheresoftware.b4a.gps.LocationWrapper _currentlocation) throws Exception{
_setresultsvisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labeltime.setText(BA.ObjectToCharSequence(BA.ObjectToString(_strings.Get((Object)("")))+":"));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("");
mostCurrent._labeltimeval.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// Only latitude and longitude are copied into the own position; the incoming object is not kept.
_mylocation.setLatitude(_currentlocation.getLatitude());
_mylocation.setLongitude(_currentlocation.getLongitude());
// The locator is built from the stored values narrowed to float.
_setlocatorfromcoordinates((float) (_mylocation.getLongitude()),(float) (_mylocation.getLatitude()));
mostCurrent._longlabelval.setText(BA.ObjectToCharSequence(_formatcoordinates(_mylocation)));
return "";
}
/**
 * Runs the process-global initialisers of main, maps and starter once per process; checked
 * exceptions are rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		    main._process_globals();
            maps._process_globals();
            starter._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
// XORs the data with the package name, version name, version code and a value derived from key.
public static String decodeBytes(final byte[] data, final int key) throws Exception {
    // All the work is in the initializer of an anonymous Runnable whose run is empty, so creating
    // the object performs the XOR at once.
    new Runnable() {
        {
            // The fourth key part depends only on key, so the same key always yields the same four
            // bytes.
            int seed = key / 8 + 813671;
            // Package name, version name and version code are read once per process and cached in
            // keyParts.
            if (main.keyParts == null) {
                main.keyParts = new byte[4][];
                main.keyParts[0] = BA.packageName.getBytes("UTF8");
                main.keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
                if (main.keyParts[1].length == 0)
                    main.keyParts[1] = "".getBytes("UTF8");
                // Only the low byte of the version code is used.
                main.keyParts[2] = new byte[] {(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
            }
            // The seed is stored big-endian as four bytes.
            main.keyParts[3] = new byte[] {(byte) (seed >>> 24), (byte) (seed >>> 16), (byte) (seed >>> 8), (byte) seed};
            // Each part is XORed over the whole array, repeating when it is shorter; data is
            // changed in place, and running it again with the same key restores the input.
            for (int part = 0; part < 4; part++) {
                try {
                    for (int pos = 0; pos < data.length; pos++) {
                        data[pos] ^= main.keyParts[part][pos % main.keyParts[part].length];
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        public void run() {
        }
    };
    // The XORed bytes are read as UTF-8 text.
    return new String(data, "UTF8");
}
/**
 * Creates the process-wide objects and resets the static texts and distance; it runs once per
 * process from initializeProcessGlobals.
 */
public static String _process_globals() throws Exception{
_resources = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
_strings = new anywheresoftware.b4a.objects.collections.Map();
_phone = new anywheresoftware.b4a.phone.Phone();
_backgroundimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_lastlocator = "";
_lasttargetlocator = "";
_distancekm = 0;
_apptitle = "";
_preferences = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_foundattext = "";
_mylocation = new anywheresoftware.b4a.gps.LocationWrapper();
_targetlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_nopermissionmessage = "";
return "";
}
/**
 * On losing focus, non-empty target text is uppercased; gaining focus or empty text changes
 * nothing.
 */
public static String  _targhetloc_focuschanged(boolean _hasfocus) throws Exception{
String _t = "";
if (_hasfocus) { 
if (true) return "";};
_t = mostCurrent._targhetloc.getText();
if (_t.length()<1) { 
if (true) return "";};
mostCurrent._targhetloc.setText(BA.ObjectToCharSequence(_t.toUpperCase()));
return "";
}
/**
 * Every edit of the target field recalculates, and the calculation returns quietly until both
 * locators are valid.
 */
public static String  _targhetloc_textchanged(String _old,String _new) throws Exception{
_btncalcola_click();
return "";
}
/**
 * In manual mode, on losing focus, uppercases the own locator and, if valid, moves the own
 * position to its subsquare centre and shows the coordinates.
 */
public static String  _wwlabelval_focuschanged(boolean _hasfocus) throws Exception{
String _t = "";
if (_hasfocus) { 
if (true) return "";};
// Below mode 3 the field is filled from location updates, so typed edits are ignored here.
if (_mode<3) { 
if (true) return "";};
_t = mostCurrent._wwlabelval.getText();
if (_t.length()<1) { 
if (true) return "";};
mostCurrent._wwlabelval.setText(BA.ObjectToCharSequence(_t.toUpperCase()));
_t = mostCurrent._wwlabelval.getText();
if (_isvalidlocator(_t)) { 
_mylocation.setLatitude(_latitudefromlocator(_t));
_mylocation.setLongitude(_longitudefromlocator(_t));
mostCurrent._longlabelval.setText(BA.ObjectToCharSequence(_formatcoordinates(_mylocation)));
// Rebuilding the locator from the centre coordinates writes it back in uppercase form; JN45AA
// stays JN45AA.
_setlocatorfromcoordinates((float) (_mylocation.getLongitude()),(float) (_mylocation.getLatitude()));
 };
return "";
}
/**
 * The body is empty; the resumable subs waiting on this event receive the permission name and
 * grant flag directly.
 */
public static void _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
}

// Stand-in for the B4A runtime: the Activity object of a module. LoadLayout inflates res/layout/<name>.xml
// into the activity and binds each view with an id to the module's field "_" + id (lower-cased),
// its events named by the id.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /**
     * This stub inflates an Android XML layout from res/layout, whereas B4A's LoadLayout reads a
     * layout file from the assets.
     */
    public void LoadLayout(String layout, BA ba) throws Exception {
        int id = ba.context.getResources().getIdentifier(layout.toLowerCase(BA.cul), "layout", BA.packageName);
        getObject().addView(bind(LayoutInflater.from(ba.context).inflate(id, getObject(), false), ba));
    }

    @SuppressWarnings("unchecked")
    private View bind(View view, BA ba) throws Exception {
        if (view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
            ViewWrapper<View> wrapper = (ViewWrapper<View>) ba.activity.getClass().getField("_" + name).get(ba.activity);
            wrapper.setObject(view);
            wrapper.innerInitialize(ba, name);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(((ViewGroup) view).getChildAt(i), ba);
        return view;
    }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(ba.context.getResources(), bitmap));
    }

    public CharSequence getTitle() {
        return ba.activity.getTitle();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
    }
}

// Stand-in for the B4A runtime: a view of a loaded layout, with the events its module has subs for.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public void innerInitialize(final BA ba, final String eventName) {
        // Only Click and FocusChanged are wired; the B4A runtime also raises LongClick, which this
        // stub never raises.
        if (ba.subExists(eventName + "_click"))
            getObject().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, eventName + "_click");
                }
            });
        if (ba.subExists(eventName + "_focuschanged"))
            getObject().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    ba.raiseEvent(v, eventName + "_focuschanged", hasFocus);
                }
            });
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

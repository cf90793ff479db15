// Stand-in for the B4A runtime: the Bitmap of the Canvas library, loaded from the assets (the only folder the app reads).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.InputStream;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws Exception {
            try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
                setObject(BitmapFactory.decodeStream(in));
            }
        }
    }
}

// Stand-in for the B4A runtime: the Bitmap of the Canvas library, loaded from a folder or the assets.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.FileInputStream;
import java.io.InputStream;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws Exception {
            try (InputStream in = dir.equals(Common.File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
                    : new FileInputStream(new java.io.File(dir, fileName))) {
                setObject(BitmapFactory.decodeStream(in));
            }
        }
    }
}

package rentazo.iz2bkt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The start: launches main as Android would and prints what the main screen shows.
// Run it with: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
    // Android's part only: create the activity, create the service it started, run the main looper.
    static ActivityController<main> launch() throws Exception {
        freshProcess();
        ActivityController<main> activity = Robolectric.buildActivity(main.class).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(starter.class, service).create();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // Robolectric keeps one class loader across tests: give the modules the statics of a new process.
    private static void freshProcess() throws Exception {
        for (Class<?> c : new Class<?>[] {main.class, maps.class, starter.class, ServiceHelper.StarterHelper.class})
            for (Field f : c.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? (Object) f.getName().equals("isFirst")
                            : f.getType().isPrimitive() ? (Object) 0 : null);
                }
    }

    @Test
    public void start() throws Exception {
        main activity = launch().get();
        System.out.println("Title: " + activity.getTitle());
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++)
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        print(activity.layout);
    }

    private static void print(View v) {
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
        else if (v instanceof TextView && v.getVisibility() == View.VISIBLE)
            System.out.println(v.getResources().getResourceEntryName(v.getId()) + ": " + ((TextView) v).getText());
    }
}

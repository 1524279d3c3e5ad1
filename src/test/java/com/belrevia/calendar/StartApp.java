/*
 * Drives the app as a device launch would, with no assertions. It prepares the weather and device
 * parts of the host, builds the first intent from the manifest or from system properties, then
 * runs up to five screens in turn. Each step builds the activity, lets its looper run, saves a
 * picture and a text dump through show, advances time by three seconds and follows whichever
 * intent was started next.
 */
package com.belrevia.calendar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): under Robolectric, the host here, it creates the Application that the
 * manifest names, launches the manifest's launcher activity (or -Dactivity=CLASS with
 * -Dextras=key=value;key=int:1;key=long:2;key=bool:true), lets its timers run and follows each screen
 * it starts. Each screen is written as target/screens/N-Name.png and its shown texts are printed.
 * Not a test: surefire runs it only when named, `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-420dpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Host setup comes before any activity is built, so the first screen already finds the
        // weather setting, providers and permissions.
        WeatherHost.start();
        HostDevices.install();
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The resolved class name is set on the intent because the loop below loads the
            // activity class from the intent's component.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        } else {
            // The property holds a full class name; setClassName with a context takes the app's
            // package for the component.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        putExtras(intent, System.getProperty("extras", ""));
        File dir = new File("target/screens");
        dir.mkdirs();
        // At most five screens, so a chain of screens that keep starting one another still ends; a
        // null intent ends it sooner.
        for (int step = 0; intent != null && step < 5; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs what setup posted without advancing the clock, so the picture shows the screen
            // before its timers fire.
            ShadowLooper.idleMainLooper();
            show(activity, new File(dir, step + "-" + cls.getSimpleName() + ".png"));
            // Three seconds fire delayed starts such as a splash hand-off; a screen that waits
            // longer is not followed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The application's record is checked first, then the activity's own; whichever gives
            // a non-null intent picks the next screen.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println(cls.getSimpleName() + (activity.isFinishing() ? " finished" : " stays")
                    + (intent != null ? ", started " + intent.getComponent().getShortClassName() : ""));
        }
    }

    static void putExtras(Intent intent, String extras) {
        // For example "id=long:42;name=Home" puts the long 42 under id and the string Home under
        // name. Only the first '=' splits, so a value may contain '='; a pair without '=', as the
        // empty string gives, is skipped; a bad number throws NumberFormatException.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.startsWith("int:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("long:")) {
                intent.putExtra(key, Long.parseLong(value.substring(5)));
            } else if (value.startsWith("bool:")) {
                // Boolean.parseBoolean never throws: anything but "true", in any case, gives
                // false.
                intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    /** Writes a PNG of the activity's window and prints the texts it shows. */
    static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window's own size, so that what the app placed by position on screen is drawn there.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY forces the root to the full display size, whatever its layout params ask.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getName() + " -> " + png.getPath());
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so hidden texts are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are dropped; the rest keep depth-first tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

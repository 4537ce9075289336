/*
 * Runs the whole app inside Robolectric from one JUnit entry point, start. It first starts the
 * school server and stores its URL in the system property named by MyApplication.SERVER_SETTING,
 * then creates the chat server and prepares the device. Next it writes -Dprefs into the default
 * shared preferences and -Dextras into a single Intent, and that Intent then builds either a
 * service or an activity. After the component starts, idle pumps the main looper so that posted
 * work runs before the screen and notifications are read. The helpers pairs, key and value parse
 * the one spec format that both -Dprefs and -Dextras use.
 */
package host;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradaria.webserviceConstant.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.ChatServer;
import stubs.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start here: Robolectric stands in for Android. It starts the stand-in school and chat servers, boots the
 * app, launches an activity as Android's activity manager would (the launcher by default), and prints what the
 * screen shows; the picture goes to target/screen.png. With -Dservice=CLASS it starts that service with the Intent
 * instead. Either way it prints the notifications the app shows. Not a test: run it by README's start command.
 * Settings: -Dactivity=CLASS or -Dservice=CLASS, -Dextras="key=value;key:int=1;key:bool=true",
 * -Dprefs="key=value;key:int=1", -Dwait=MS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        SchoolServer server = SchoolServer.start();
        // The property is set before any activity or service is built, so code that reads this
        // setting gets the local server's URL.
        System.setProperty(MyApplication.SERVER_SETTING, server.url());
        ChatServer chat = new ChatServer();
        System.out.println("school stand-in: " + server.url() + ", chat stand-in: " + chat.url());
        Context ctx = RuntimeEnvironment.getApplication();
        // Sounds and the browser service are registered before any component starts, so playback
        // and binding attempts made at startup already see them.
        device(ctx);
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        Intent intent = new Intent();
        // An empty spec gives no entries: split yields one empty item, and that item has no '='.
        for (String[] entry : pairs(System.getProperty("prefs", ""))) {
            Object value = value(entry);
            if (value instanceof Integer) prefs.putInt(key(entry), (Integer) value);
            else if (value instanceof Boolean) prefs.putBoolean(key(entry), (Boolean) value);
            else prefs.putString(key(entry), (String) value);
        }
        // commit writes the preferences synchronously, so they are in place before the component
        // built below reads them.
        prefs.commit();
        for (String[] entry : pairs(System.getProperty("extras", ""))) {
            Object value = value(entry);
            if (value instanceof Integer) intent.putExtra(key(entry), (Integer) value);
            else if (value instanceof Boolean) intent.putExtra(key(entry), (Boolean) value);
            else intent.putExtra(key(entry), (String) value);
        }
        String service = System.getProperty("service", "");
        if (!service.isEmpty()) {
            intent.setClassName(ctx, service);
            // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand, after create has
            // run.
            Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent).create().startCommand(0, 1);
            idle();
            System.out.println("== " + service);
            notifications(ctx);
            // The service path stops the chat server and returns here, so the activity lookup,
            // screen print and picture are skipped.
            chat.stop();
            return;
        }
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            // The first launcher match is taken. If the app declares no launcher activity, get(0)
            // throws IndexOutOfBoundsException.
            ResolveInfo info = ctx.getPackageManager().queryIntentActivities(main, 0).get(0);
            name = info.activityInfo.name;
            // The launcher action and category are added only when defaulting to the launcher; an
            // activity chosen with -Dactivity gets just the extras.
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setClassName(ctx, name);
        // setup drives the activity through create, start, postCreate, resume and visible, so the
        // decor view is attached before printing.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        idle();
        // The "(finished)" mark shows that the activity called finish while it was starting up.
        System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root);
        draw(root);
        notifications(ctx);
        chat.stop();
    }

    /** Runs the main looper with real time for -Dwait milliseconds; other threads run on their own. */
    private static void idle() throws InterruptedException {
        // Long.getLong falls back to 3000 ms when -Dwait is unset or not a number. With the
        // default wait, the loop below runs at most about 150 rounds of 20 ms.
        long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
        while (System.currentTimeMillis() < end) {
            // Each round advances the paused looper's clock by 20 ms and runs whatever falls due.
            // The sleep then gives background threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The notifications the app shows: title and text. */
    private static void notifications(Context ctx) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow's getAllNotifications lists every notification posted to the manager so far.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** What this stand-in device has: a player for the app's sounds, no custom-tabs browser service. */
    private static void device(Context ctx) {
        // Each public field of R.raw holds a resource id. Each id is registered as a media source
        // with a 200 ms duration and no preparation delay, so MediaPlayer can prepare the app's
        // sounds.
        for (java.lang.reflect.Field raw : com.myclasscampus.dradaria.R.raw.class.getFields()) {
            try {
                org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                        "android.resource://" + ctx.getPackageName() + "/" + raw.getInt(null)),
                        new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
            } catch (IllegalAccessException e) {
                // The fields of R.raw are public and static, so getInt(null) reads them without an
                // instance.
                throw new IllegalStateException(e);
            }
        }
        // Binding to this action now fails, which makes the app behave as if no custom-tabs
        // provider were installed.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    private static void print(View view) {
        // isShown is false when this view or any of its ancestors is hidden, so a whole hidden
        // subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // The walk is depth first in child order, and every text is printed with the same
            // two-space indent whatever its depth.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void draw(View root) {
        try {
            // createBitmap rejects a zero size, so a view that has not been laid out still gets a
            // 1×1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("picture: not drawn (" + e + ")");
        }
    }

    private static java.util.List<String[]> pairs(String spec) {
        java.util.List<String[]> list = new java.util.ArrayList<>();
        for (String item : spec.split(";")) {
            // eq > 0 drops items that have no '=' or an empty key. Only the first '=' splits the
            // item, so "a=b=c" gives key "a" and value "b=c". The key is trimmed but the value is
            // not.
            int eq = item.indexOf('=');
            if (eq > 0) list.add(new String[]{item.substring(0, eq).trim(), item.substring(eq + 1)});
        }
        return list;
    }

    private static String key(String[] entry) {
        // Only a trailing type suffix is removed: "count:int" becomes "count", and "x:bool"
        // becomes "x".
        return entry[0].replaceAll(":(int|bool)$", "");
    }

    private static Object value(String[] entry) {
        // A non-integer value such as "n:int=x" throws NumberFormatException and ends the run.
        // Boolean.valueOf is true only for "true" in any case; any other text gives false.
        if (entry[0].endsWith(":int")) return Integer.valueOf(entry[1].trim());
        if (entry[0].endsWith(":bool")) return Boolean.valueOf(entry[1].trim());
        return entry[1];
    }
}

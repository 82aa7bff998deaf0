package com.alsatia.ncee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android does at launch (not a test: the test run skips it; start.sh runs it).
 * Robolectric creates the manifest's Application; this opens the launcher Activity, or the Activity
 * named by -Dactivity with extras -Dextras=key=value,..., follows the Activities it starts, lets the
 * main looper and the server's answers settle, types and clicks what -Dinput names (viewIdName=text;
 * click=viewIdName;...), prints the texts on the screen and saves target/screen.png.
 * The app's data (preferences, database) is kept in target/app-data between runs, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunner.Device.class)
public class AppRunner {

    /**
     * The manifest's Application on a device (as in the tests) that keeps the app's data (target/app-data) and
     * its external storage, such as downloads (target/app-external), between starts.
     */
    public static class Device extends DeviceApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(new File("target/app-external").getAbsoluteFile().toPath());
            try {
                copy(new File("target/app-data"), getDataDir());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File saved = new File("target/app-data");
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.contains(".") ? name : findActivity(app, name));
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = pair.substring(eq + 1);
            if (value.matches("-?\\d+")) intent.putExtra(pair.substring(0, eq), Integer.parseInt(value));
            else intent.putExtra(pair.substring(0, eq), value);
        }
        Activity activity = follow(app, intent);
        // -Dinput="viewIdName=text;click=viewIdName;...": typed and clicked in turn, as a user would
        for (String step : System.getProperty("input", "").split(";")) {
            int eq = step.indexOf('=');
            if (eq < 0) continue;
            String id = step.substring(0, eq), value = step.substring(eq + 1);
            View view = activity.findViewById(app.getResources().getIdentifier(
                    id.equals("click") ? value : id, "id", app.getPackageName()));
            if (id.equals("click")) view.performClick();
            else ((TextView) view).setText(value);
            settle();
            Intent next = nextScreen(app);
            if (next != null) activity = follow(app, next);
        }
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/screen.png");
        copy(app.getDataDir(), saved);
    }

    /** Starts the Activity of the intent and the screens it opens in turn; answers the last one. */
    private static Activity follow(Context app, Intent intent) throws Exception {
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            android.content.ComponentName component = intent.resolveActivity(app.getPackageManager());
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            intent = nextScreen(app);
        }
        return activity;
    }

    /** The next screen of this app that was started (a permission request is the system's). */
    private static Intent nextScreen(Context app) {
        Intent intent;
        do {
            intent = shadowOf((android.app.Application) app).getNextStartedActivity();
        } while (intent != null && intent.resolveActivity(app.getPackageManager()) == null);
        return intent;
    }

    private static String findActivity(Context app, String simpleName) throws Exception {
        for (android.content.pm.ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) return info.name;
        }
        return simpleName;
    }

    /** Runs the main looper while the app's requests come back on OkHttp's threads; the device's clock goes on meanwhile. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) return;
        to.mkdirs();
        for (File f : files) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) copy(f, target);
            else java.nio.file.Files.copy(f.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }
}

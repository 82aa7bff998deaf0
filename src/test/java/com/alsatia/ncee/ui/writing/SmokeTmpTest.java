package com.alsatia.ncee.ui.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ActivityNavigator;

public class SmokeTmpTest extends AppTestBase {
    @Test
    public void all() throws Exception {
        ExerciseSetup.login();
        int[] types = {Integer.getInteger("types", 17)};
        String t = System.getProperty("types2", "17,8,6,7,9,10,11,12");
        for (String s : t.split(",")) {
            int type = Integer.parseInt(s);
            String task = type == 17 ? "T1003" : "T1004";
            String group = String.format("G1%02d", type);
            try {
                Activity host = Robolectric.buildActivity(Activity.class).setup().get();
                ActivityNavigator.navigateToActivity(host, type, task, group, 0);
                Intent i = shadowOf(host).getNextStartedActivity();
                System.out.println("TYPE " + type + " -> " + i.getComponent().getClassName() + " " + i.getExtras());
                Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
                settle();
                StringBuilder sb = new StringBuilder();
                dump(a.getWindow().getDecorView(), sb);
                System.out.println("TYPE " + type + " OK texts: " + sb);
            } catch (Throwable e) {
                System.out.println("TYPE " + type + " FAIL");
                e.printStackTrace(System.out);
            }
        }
    }

    static void dump(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }
}

/*
 * Sends push broadcasts straight to AlsatiaPushReceiver and looks at what the app starts. An H5
 * entity must start WebActivity in a new task, loading the entity's link under the title 推送, while
 * a NATIVE entity starts nothing. A third test checks that the push client is already started once
 * the application exists.
 */
package com.alsatia.ncee.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PushClient;
import unnamed.PushEntity;

/** An H5 push opens its page in WebActivity; PushManager registers the push client at start. */
public class AlsatiaPushReceiverTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The entity travels as the alsatia_push_entity extra of an explicit intent. Idling the main
     * looper delivers the broadcast before the caller looks at the started activities.
     */
    private void push(PushEntity entity) {
        app.sendBroadcast(new Intent(app, AlsatiaPushReceiver.class).putExtra("alsatia_push_entity", entity));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void h5PushOpensWebPage() {
        push(new PushEntity("H5", "https://api.example/files/img/s1001.png"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as a receiver's.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The page is built from the captured intent, so it sees exactly the extras the receiver
        // put in.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("推送", ((TextView) page.findViewById(R.id.title_iframe_title_tv)).getText().toString());
        WebView view = page.findViewById(R.id.activity_web_webview);
        assertEquals("https://api.example/files/img/s1001.png", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void nativePushOpensNothing() {
        push(new PushEntity("NATIVE", "https://api.example/files/img/s1001.png"));
        // getNextStartedActivity gives null when no activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Bound to the login's token in AccountActivityTest, stopped at log out in SettingsActivityTest. */
    @Test
    public void pushClientRegisteredAtStart() {
        assertTrue(PushClient.getInstance(app).isStarted()); // CeeApplication.onCreate → PushManager.init
    }
}

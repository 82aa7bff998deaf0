/*
 * Tests the word-book screen hosted by React Native. open() does what the app does: it builds a
 * WordBookInfo, asks WordBookSwitchUtil to switch, and launches WordBookActivity with the intent
 * that comes back. The status given to open decides the launch options: tasks for status 3,
 * statistics under leakFilling for 21. An unknown book ID gives a failure toast and no start. The
 * last test calls the native modules through the current ReactContext and collects the device
 * events they emit.
 */
package com.alsatia.wordbook_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.MediaSetup;
import com.alsatia.wordbook_module.cache.RNWordCacheModule;
import com.alsatia.wordbook_module.model.WordBookInfo;
import com.alsatia.wordbook_module.pickerview.RNPickerViewModule;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DownloadManager2;

/** W1, W2: the word book opens the React Native host with its launch options; its native modules answer JS calls. */
public class WordBookActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity from;

    @Before
    public void openedFromAScreen() {
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the app does to open a word book: asks the word-book service, then starts WordBookActivity. */
    private WordBookActivity open(int currStatus) throws Exception {
        WordBookInfo info = new WordBookInfo();
        info.setUserWordBookID("wb-1");
        info.setWordBookName("高考核心词汇");
        info.setCurrStatus(currStatus);
        WordBookSwitchUtil.switchToWordBookActivity(from, info);
        // The intent is started only after the word-book service replies, so the test waits with
        // peek, which leaves the intent queued for the get that follows.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WordBookActivity.class, intent).setup().get();
    }

    @Test
    public void tasksOfTheBookAreLaunchOptions() throws Exception {
        String token = MediaSetup.login("13800000041");
        WordBookActivity activity = open(3);
        ReactRootView root = activity.findViewById(R.id.reactRootView);
        waitFor(root::isAttachedToReactInstance);
        assertEquals("WordBook", root.getJSModuleName());
        Bundle options = root.getAppProperties();
        // Launch options nest as bundles: home.currentBook holds the opened book's ID, and
        // user.Token holds the token that login returned.
        assertEquals("wb-1", options.getBundle("home").getBundle("currentBook").getString("UserWordBookID"));
        assertEquals(token, options.getBundle("user").getBundle("Token").getString("AccessToken"));
        Bundle tasks = options.getBundle("tasks").getBundle("tasks");
        // The numbers are read as doubles, the form React Native gives JS numbers, so they are
        // compared as 1.0 and 5.0 with zero tolerance.
        assertEquals(1.0, tasks.getBundle("CurrentTask").getDouble("UnitIdx"), 0);
        assertEquals(5.0, tasks.getBundle("LastTimeTask").getDouble("StepIdx"), 0);
        assertTrue(options.getBundle("leakFilling").isEmpty());
    }

    @Test
    public void laterStatusSendsTheStatistics() throws Exception {
        // Status 21 swaps the payload: statistics appear under leakFilling and the tasks bundle is
        // empty, the reverse of status 3.
        Bundle options = ((ReactRootView) open(21).findViewById(R.id.reactRootView)).getAppProperties();
        assertEquals(120.0, options.getBundle("leakFilling").getBundle("WordBookStat").getDouble("F1"), 0);
        assertTrue(options.getBundle("tasks").isEmpty());
    }

    @Test
    public void unknownBookShowsInitFailure() throws Exception {
        WordBookInfo info = new WordBookInfo();
        info.setUserWordBookID("wb-none");
        WordBookSwitchUtil.switchToWordBookActivity(from, info);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.alsatia.ncee.R.id.tip_tv);
        assertEquals("词汇书初始化失败", toast.getText().toString());
        // A failed init must not start the activity at all.
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void nativeModulesAnswerAsJavaScriptCallsThem() throws Exception {
        // DownloadManager2's singleton is reset so that its cache directory belongs to this test's
        // application.
        MediaSetup.reset(DownloadManager2.class, "instance");
        ReactRootView root = open(3).findViewById(R.id.reactRootView);
        waitFor(root::isAttachedToReactInstance);
        ReactContext context = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        List<String> events = new CopyOnWriteArrayList<>();
        // A CopyOnWriteArrayList lets events be added from other threads while the test reads the
        // list.
        context.addDeviceEventListener((name, data) -> events.add(name + "=" + data));

        String url = "https://api.example/files/media/w1.mp3";
        WritableArray urls = new WritableNativeArray();
        urls.pushString(url);
        urls.pushString("https://api.example/files/media/w2.mp3");
        RNWordCacheModule cache = context.getNativeModule(RNWordCacheModule.class);
        cache.cache(urls);
        // a new list while the first still waits: a word in both is fetched all the same
        WritableArray again = new WritableNativeArray();
        again.pushString("https://api.example/files/media/w2.mp3");
        cache.cache(again);
        // The cache folder is read from the manager's private field so that the test can wait for
        // the files themselves.
        String cacheDir = ReflectionHelpers.getField(DownloadManager2.getInstance(app), "cacheDir");
        waitFor(() -> new java.io.File(cacheDir, "w1.mp3").isFile() && new java.io.File(cacheDir, "w2.mp3").isFile());
        cache.getUrl(url);
        cache.getUrl("not a url");
        settle();
        // There are exactly two events: getUrl on a cached URL answers with the local file path,
        // and on an unknown string it sends the input back unchanged.
        assertEquals(2, events.size());
        assertTrue(events.get(0), events.get(0).matches("LocalCache=/.*/w1\\.mp3"));
        assertEquals("LocalCache=not a url", events.get(1));

        WritableArray choices = new WritableNativeArray();
        choices.pushString("Unit 1");
        choices.pushString("Unit 2");
        choices.pushString("Unit 3");
        // show gets three labels and index 1, so the wheel must open at value 1, "Unit 2".
        context.getNativeModule(RNPickerViewModule.class).show(choices, 1);
        settle();
        NumberPicker wheel = findWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(1, wheel.getValue());
        // the wheel scrolled to the next option
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, 2), ClassParameter.from(boolean.class, true));
        // Calling NumberPicker's private setValueInternal with notify true fires the change
        // listener as a real scroll would; the third event must then be pickerView=2.
        assertEquals("pickerView=2", events.get(2));
    }

    /**
     * Searches the dialog's view tree depth-first for the first NumberPicker and returns null if
     * there is none, which makes the caller fail on getValue.
     */
    private static NumberPicker findWheel(android.view.View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

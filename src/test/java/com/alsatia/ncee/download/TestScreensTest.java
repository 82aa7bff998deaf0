/*
 * Checks the two test screens that start downloads: DownloadTestActivity downloads its own video
 * and lists it when it is done, while VideoTestActivity only records a vid typed into it. Before
 * each test, loggedInWithService logs in and binds the download service with fresh singletons.
 * List rows are read through row, which forces a layout first.
 */
package com.alsatia.ncee.download;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.CeeApplication;
import com.alsatia.ncee.MediaSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.media.VideoTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.DownloadRecord;

/** The test screens start downloads through the service and list them. */
public class TestScreensTest extends AppTestBase {

    @Before
    public void loggedInWithService() throws Exception {
        MediaSetup.login("13800000061");
        MediaSetup.bindDownloadService();
    }

    /**
     * A ListView has no child views until it is measured and laid out, so the list is laid out at
     * 1080×1920 before it is read. The helper always reads the first child, so it fits only lists
     * where the wanted entry comes first.
     */
    private static String row(ListView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void downloadTestScreenDownloadsItsVideo() throws Exception {
        DownloadTestActivity screen = Robolectric.buildActivity(DownloadTestActivity.class).setup().get();
        screen.findViewById(R.id.download).performClick();
        ListView list = screen.findViewById(R.id.downloadlist);
        // Both conditions are polled together: one entry in the adapter, and that row's download
        // button reading 查看.
        waitFor(() -> list.getAdapter().getCount() == 1 && "查看".equals(row(list, R.id.download)));
        // The url column shows the fixed vid this screen downloads, and the progress column must
        // read 100%.
        assertEquals("296c981b41c3429a90305cbd1aa25e62", row(list, R.id.url));
        assertEquals("100%", row(list, R.id.progress));
    }

    @Test
    public void videoTestScreenRecordsTypedVideoWithoutCourseAndListsItWaiting() throws Exception {
        VideoTestActivity screen = Robolectric.buildActivity(VideoTestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.url)).setText("vid-502");
        screen.findViewById(R.id.download).performClick();
        settle();
        // no course in the entry: no token is asked, so only the record is kept
        DownloadRecord record = CeeApplication.getDao().getDownloadRecordDao().loadAll().get(0);
        assertEquals("vid-502", record.getUrl());
        assertEquals("Wait", record.getStatus());

        // A second, newly built screen is read, so the listed entry must come from what was saved,
        // not from the first screen's views.
        ListView list = Robolectric.buildActivity(VideoTestActivity.class).setup().get().findViewById(R.id.downloadlist);
        assertEquals("vid-502", row(list, R.id.url));
        assertEquals("等待中", row(list, R.id.download));
    }
}

/*
 * Drives downloads through the client from MediaSetup.bindDownloadService and checks each outcome
 * in three places: the listener events kept in events, the DownloadRecord rows read through the
 * app's DAO, and the client's own lookups. Every test first calls start, which logs in, binds the
 * service with fresh singletons and registers the recording listener. Downloads finish
 * asynchronously, so the tests poll with waitFor until a record reaches the status they expect.
 * One test starts a download directly, one picks two course rows on the video detail screen's
 * cache page, and one sends an unknown vid down the error path.
 */
package com.alsatia.ncee.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadListener;
import com.alsatia.download.DownloadStatus;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.CeeApplication;
import com.alsatia.ncee.MediaSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.learning.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DownloadRecord;

/** A video is downloaded through DownloadService's AIDL client, with progress and a database record. */
public class DownloadServiceTest extends AppTestBase {

    /**
     * A copy-on-write list lets listener callbacks append while the test reads it through contains
     * and anyMatch. Its toString is the failure message, so a failed assertion prints the whole
     * sequence of events.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * The listener is added before any download is started, so the first start event is already
     * recorded.
     */
    private DownloadServiceClient start() throws Exception {
        MediaSetup.login("13800000021");
        DownloadServiceClient client = MediaSetup.bindDownloadService();
        client.addListener(new DownloadListener() {
            public void onStart(DownloadInfo info) { events.add("start " + info.getUrl()); }
            public void onProgress(DownloadInfo info, int percent) { events.add("progress " + percent); }
            public void onStop(DownloadInfo info) { events.add("stop"); }
            public void onCompletion(DownloadInfo info) { events.add("complete " + info.getSavePath()); }
            public void onError(DownloadInfo info, int code, String msg, String requestId) { events.add("error " + code); }
            public void onWait(DownloadInfo info) { events.add("wait"); }
        });
        return client;
    }

    /**
     * Returns the first record whose status equals the given string, or null when none does; a
     * record with a null status simply doesn't match.
     */
    private static DownloadRecord savedRecord(String status) {
        for (DownloadRecord r : CeeApplication.getDao().getDownloadRecordDao().loadAll()) {
            if (status.equals(r.getStatus())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void videoIsDownloadedWithProgressAndRecord() throws Exception {
        DownloadServiceClient client = start();
        client.startDownload(new DownloadInfo("vid-501", "听力短对话", true, "{\"serviceID\":\"P120\",\"userCourseID\":501}"));
        // The assertions below need the finished download, so the test blocks until a Complete
        // record exists.
        waitFor(() -> savedRecord("Complete") != null);

        assertTrue(events.toString(), events.contains("start vid-501"));
        // The pattern matches only the two-digit percents 10 to 99, so it proves at least one
        // report between the start and the end, not only 0 or 100.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.matches("progress [1-9]\\d")));
        DownloadRecord record = savedRecord("Complete");
        assertEquals("vid-501", record.getUrl());
        // The saved file must hold exactly 65536 bytes, and the record must show 100 percent and
        // keep the extra JSON unchanged.
        assertEquals(65536, new File(record.getSavePath()).length());
        assertEquals(100, record.getProgress());
        assertEquals("{\"serviceID\":\"P120\",\"userCourseID\":501}", record.getExtra());
        // the client finds the finished file, as the player does before asking for a token
        assertEquals(record.getSavePath(), client.getCompletedFile("vid-501").getPath());
        // Only one download was started for P120, so the per-service lookup returns one entry.
        assertEquals(1, client.getVideoDownloadsByService("P120").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn, so the rows take their real height
    public void courseRowsPickedOnTheCachePageAreDownloaded() throws Exception {
        DownloadServiceClient client = start();
        // The user gets P120's free experience before the detail screen of its course 501 is
        // opened.
        MediaSetup.openExperience("P120");
        VideoDetailActivity detail = MediaSetup.openVideoDetail();
        // The download button appears only once the detail content is in place. The visible-rect
        // check then proves that it is on screen, not merely in the view tree.
        waitFor(() -> detail.findViewById(R.id.fragment_video_detail_download_ib) != null);
        assertTrue(detail.findViewById(R.id.fragment_video_detail_download_ib).getGlobalVisibleRect(new Rect()));
        detail.findViewById(R.id.fragment_video_detail_download_ib).performClick();
        settle();
        RecyclerView rows = detail.findViewById(R.id.fragment_video_download_recyclerview);
        // Rows are laid out after the click, so the test waits until both children exist before
        // tapping them.
        waitFor(() -> rows.getChildCount() == 2); // both course rows laid out
        tap(row(rows, 0).findViewById(R.id.fragment_video_cache_item_rl));
        tap(row(rows, 1).findViewById(R.id.fragment_video_cache_item_rl));
        assertTrue(detail.findViewById(R.id.fragment_video_detail_btn).getGlobalVisibleRect(new Rect()));
        detail.findViewById(R.id.fragment_video_detail_btn).performClick();
        // savedRecord returns only the first match, so the Complete records are counted directly.
        // Two are expected, one for each picked row.
        waitFor(() -> CeeApplication.getDao().getDownloadRecordDao().loadAll().stream().filter(r -> "Complete".equals(r.getStatus())).count() == 2);
        assertEquals(2, client.getVideoDownloadsByService("P120").size());
    }

    @Test
    public void unknownVideoEndsInErrorRecord() throws Exception {
        DownloadServiceClient client = start();
        // The same course extra is used as in the first test; only the vid differs, and it leads
        // to a 404 error event, an Error record and no completed file.
        client.startDownload(new DownloadInfo("vid-none", "?", true, "{\"serviceID\":\"P120\",\"userCourseID\":501}"));
        waitFor(() -> savedRecord("Error") != null);
        assertTrue(events.toString(), events.contains("error 404"));
        assertEquals(null, client.getCompletedFile("vid-none"));
    }
}

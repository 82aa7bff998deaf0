/*
 * Exercises PlayerView on VideoTestActivity and inside VideoDetailActivity. Before each test a
 * user logs in, the download service is bound with fresh singletons, and DownloadRecordManager's
 * singleton is dropped. play wires a player with createPlayer, setup and prepareAndPlay, always in
 * that order. The tests then poll the seek bar, the time text or the error text. The resume test
 * destroys its screen so the position is saved, then plays the same vid again.
 */
package com.alsatia.ncee.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.CeeApplication;
import com.alsatia.ncee.MediaSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.learning.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import unnamed.VideoPlayHistory;

/** PlayerView plays a video by vid with a token from the server and resumes where it was left. */
public class PlayerViewTest extends AppTestBase {

    @Before
    public void loginAndFreshRecords() throws Exception {
        MediaSetup.login("13800000011");
        MediaSetup.bindDownloadService();
        MediaSetup.reset(DownloadRecordManager.class, "instance");
    }

    /** Opens the player of the test screen on the source, as VideoAnalysisFragment does. */
    private static PlayerView play(ActivityController<VideoTestActivity> screen, String source) {
        // The same source string goes to both setup and prepareAndPlay; the empty-source test
        // reaches the player's error text through this path.
        VideoTestActivity activity = screen.get();
        PlayerView player = activity.findViewById(R.id.playerview);
        player.createPlayer(activity);
        player.setup(activity, source, "T1", false);
        player.prepareAndPlay(source, null, false);
        return player;
    }

    @Test
    public void playsByVidAndResumesAtKeptPosition() throws Exception {
        ActivityController<VideoTestActivity> screen = Robolectric.buildActivity(VideoTestActivity.class).setup();
        SeekBar bar = play(screen, "vid-501").findViewById(R.id.play_view_seekbar);
        // A max of 600 matches the 10:00 length shown later, so the bar counts seconds: 600 s is
        // 10 minutes.
        waitFor(() -> bar.getMax() == 600);
        // Advancing the main looper's clock by 42 s moves playback on, which the bar shows as
        // progress 42.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        waitFor(() -> bar.getProgress() == 42);
        // Taking the screen through pause, stop and destroy is what leaves the play history
        // checked below: one row for vid-501 at position 42.
        screen.pause().stop().destroy();

        List<VideoPlayHistory> kept = CeeApplication.getDao().getDBVideoPlayHistoryDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("vid-501", kept.get(0).getUrl());
        assertEquals(42, kept.get(0).getPosition());

        // With the old instance gone, a position held only in its memory can't satisfy the check
        // below.
        MediaSetup.reset(DownloadRecordManager.class, "instance"); // read back from the database
        PlayerView again = play(Robolectric.buildActivity(VideoTestActivity.class).setup(), "vid-501");
        TextView time = again.findViewById(R.id.play_view_progresstext);
        // 00:42 is the kept 42 s and 10:00 the 600 s length; startsWith allows any text after
        // them.
        waitFor(() -> time.getText().toString().startsWith("00:42/10:00"));
    }

    @Test
    public void courseVideoPlaysInSightAboveItsDetail() throws Exception {
        MediaSetup.openExperience("P120");
        VideoDetailActivity detail = MediaSetup.openVideoDetail();
        // No call to play here: the detail screen starts its own player, and the 600 max shows
        // that the course video loaded.
        PlayerView player = detail.findViewById(R.id.activity_video_playerview);
        SeekBar bar = player.findViewById(R.id.play_view_seekbar);
        waitFor(() -> bar.getMax() == 600);
        assertTrue(player.getGlobalVisibleRect(new Rect()));
        assertTrue(detail.findViewById(R.id.fragment_video_detail_course_name_tv).getGlobalVisibleRect(new Rect()));
        // the course's other lessons, below; the one playing stands out
        RecyclerView lessons = detail.findViewById(R.id.fragment_video_detail_course_recyclerview);
        // Different text colours for rows 0 and 1 show that one lesson row is set apart from the
        // other.
        assertNotEquals(((TextView) row(lessons, 1).findViewById(R.id.course_name)).getCurrentTextColor(),
                ((TextView) row(lessons, 0).findViewById(R.id.course_name)).getCurrentTextColor());
    }

    @Test
    public void emptySourceShowsNoResource() throws Exception {
        // An empty source has to end in the player's 视频资源不存在 text.
        PlayerView player = play(Robolectric.buildActivity(VideoTestActivity.class).setup(), "");
        TextView error = player.findViewById(R.id.play_view_error_des);
        waitFor(() -> "视频资源不存在".equals(error.getText().toString()));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alsatia.ncee.CeeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The per-question timer: running time adds up across pauses, is stored per user and read back by a new tracker. */
@RunWith(RobolectricTestRunner.class)
public class TimeTrackerTest {

    @Test
    public void timeAddsUpAcrossPausesAndOutlivesTheTracker() throws Exception {
        String user = "timer-" + System.nanoTime();
        TimeTracker t = fresh(user);
        t.startTimer("Q1");
        pass(1500);
        t.pauseTimer("Q1");
        pass(5000); // paused: not counted
        t.startTimer("Q1");
        pass(700);
        assertEquals(2, t.getElapsedSeconds("Q1"));
        t.stopTimer("Q1");
        assertEquals(0, t.getElapsedSeconds("Q2"));

        List<QuestionTimeRecord> rows = CeeApplication.getDao().getTimeInfoDao().queryRaw("WHERE \"USER_ID\" = ?", user);
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getUsedTime());
        assertTrue(rows.get(0).isFinished());
        // a new tracker (next start of the app) goes on from the stored time
        TimeTracker next = fresh(user);
        next.startTimer("Q1");
        pass(1000);
        assertEquals(3, next.getElapsedSeconds("Q1"));
    }

    private static TimeTracker fresh(String user) throws Exception {
        Field f = TimeTracker.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        return TimeTracker.getInstance(RuntimeEnvironment.getApplication(), user);
    }

    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

/*
 * Keeps per-question usage timers for one user and saves their totals through the TimeInfo DAO.
 * The single instance loads that user's saved records once. startTimer, pauseTimer, stopTimer and
 * getElapsedSeconds each look up a timer for the question, building it from a loaded record or
 * from a zero record when none exists. Pausing or stopping writes the record back, inserting it
 * the first time and updating it after that.
 */
package unnamed;

import android.content.Context;

import com.alsatia.ncee.CeeApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 计时管理
 * <p>
 * 根据用户ID管理计时
 * </>
 */

public class TimeTracker {

    /**
     * Process-wide singleton. The uid given when the instance is first created fixes the user, and
     * later getInstance calls return the same object whatever uid they pass.
     */
    private static volatile TimeTracker instance;

    private String userId;
    private UsageTimer currentTimer;
    private List<QuestionTimeRecord> timeInfos;
    private List<UsageTimer> timers;

    private TimeTracker(Context context, String uid) {
        userId = uid;
        // Loads all saved records of this user once. Records saved later are appended to this list
        // by saveTimeInfo instead of being reloaded.
        List<QuestionTimeRecord> timeInfos = CeeApplication.getDao().getTimeInfoDao().queryRaw("WHERE \"USER_ID\" = ?", userId);
        this.timeInfos = timeInfos;
        timers = new ArrayList<>();
        LogUtil.error("TimerUtil", timeInfos.toString());
    }

    public static TimeTracker getInstance(Context context, String uid) {
        if (instance == null) {
            synchronized (TimeTracker.class) {
                if (instance == null) {
                    instance = new TimeTracker(context, uid);
                }
            }
        }
        return instance;
    }

    public void startTimer(String questionId) {
        UsageTimer timer = findOrCreateTimer(questionId);
        timer.resume();
    }

    public void pauseTimer(String questionId) {
        UsageTimer timer = findOrCreateTimer(questionId);
        // pause returns the record even when the timer was not running, so in that case the stored
        // total is written again unchanged.
        saveTimeInfo(timer.pause());
    }

    public long getElapsedSeconds(String quesstionId) {
        UsageTimer timer = findOrCreateTimer(quesstionId);
        return timer.getElapsedSeconds();
    }


    /**
     * The record is marked finished only when the timer was running. Stopping an idle timer saves
     * the record without setting finished.
     */
    public void stopTimer(String questionId) {
        UsageTimer timer = findOrCreateTimer(questionId);
        saveTimeInfo(timer.stopAndSave());
    }

    private UsageTimer findOrCreateTimer(String questionId) {
        UsageTimer timer;
        // currentTimer is a fast path for the timer created most recently. It is replaced only
        // when a new timer is made, not when an existing one is found below.
        if (currentTimer != null && currentTimer.getQuestionId().equals(questionId)) {
            return currentTimer;
        }
        timer = findTimer(questionId);
        QuestionTimeRecord timeInfo = null;
        if (timer == null) {
            // A loaded record seeds the timer with its saved seconds, so time accumulates across
            // sessions instead of restarting at 0.
            for (QuestionTimeRecord temp : timeInfos) {
                //temp.getQuestionId()可能为空
                if (!StringUtils2.isEmpty(temp.getQuestionId()) && temp.getQuestionId().equals(questionId)) {
                    timeInfo = temp;
                    break;
                }
            }
            if (timeInfo == null) {
                timeInfo = new QuestionTimeRecord();
                timeInfo.setUserId(userId);
                timeInfo.setUsedTime(0);
                timeInfo.setFinished(false);
                timeInfo.setQuestionId(questionId);
            }
            currentTimer = new UsageTimer(timeInfo);
            timers.add(currentTimer);
            return currentTimer;
        }
        return timer;
    }

    private UsageTimer findTimer(String questionId) {
        for (UsageTimer timer : timers) {
            if (timer != null && timer.getQuestionId().equals(questionId)) {
                return timer;
            }
        }
        return null;
    }

    private void saveTimeInfo(QuestionTimeRecord timeInfo) {
        // A null id means the record has never been stored. In that case it is inserted, the new
        // id is kept, and the record is added to timeInfos so a later lookup finds it. Otherwise
        // the existing row is updated.
        if (timeInfo.getId() != null) {
            CeeApplication.getDao().getTimeInfoDao().update(timeInfo);
        } else {
            Long id = CeeApplication.getDao().getTimeInfoDao().insert(timeInfo);
            timeInfo.setId(id);
            timeInfos.add(timeInfo);
        }
    }

}

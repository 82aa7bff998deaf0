/*
 * Accumulates time on one question in milliseconds using SystemClock.uptimeMillis, which does not
 * advance during deep sleep. It writes whole seconds back to its QuestionTimeRecord on pause or
 * stop. For example, a record with usedTime 5 starts at 5000 ms; resuming at 1000 and pausing at
 * 3500 gives 7500 ms and usedTime 7, and the extra 500 ms stays here.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 用时管理类
 * <p>
 * 累计单道题目的用时（秒）
 * </>
 */

public class UsageTimer {

    private QuestionTimeRecord timeInfo;
    private boolean running;
    /**
     * Start of the span not yet added to elapsedMillis. Each read, pause or stop moves it to the
     * current time, so no span is counted twice.
     */
    private long lastTickMillis;
    private long elapsedMillis = 0;

    public UsageTimer(QuestionTimeRecord timeInfo) {
        this.timeInfo = timeInfo;
        this.running = false;
        // usedTime以秒保存，这里换算成毫秒
        elapsedMillis = this.timeInfo.getUsedTime() * 1000;
        this.lastTickMillis = SystemClock.uptimeMillis();
    }

    public void resume() {
        if (!running) {
            running = true;
            lastTickMillis = SystemClock.uptimeMillis();
        }
    }

    public QuestionTimeRecord pause() {
        if (!running) {
            return timeInfo;
        }
        running = false;
        long currentTimeMillis = SystemClock.uptimeMillis();
        elapsedMillis += (currentTimeMillis - lastTickMillis);
        lastTickMillis = currentTimeMillis;
        // Integer division drops the remainder, but elapsedMillis keeps it for the next span.
        timeInfo.setUsedTime(elapsedMillis / 1000);
        return timeInfo;
    }

    public QuestionTimeRecord stopAndSave() {
        if (!running) {
            return timeInfo;
        }
        running = false;
        long currentTimeMillis = SystemClock.uptimeMillis();
        elapsedMillis += (currentTimeMillis - lastTickMillis);
        lastTickMillis = currentTimeMillis;
        timeInfo.setUsedTime(elapsedMillis / 1000);
        timeInfo.setFinished(true);
        return timeInfo;
    }

    /**
     * While running, adds the elapsed span to the total without stopping the timer. The record
     * itself is not updated here.
     */
    public long getElapsedSeconds() {
        if (running) {
            long currentTimeMillis = SystemClock.uptimeMillis();
            elapsedMillis += (currentTimeMillis - lastTickMillis);
            lastTickMillis = currentTimeMillis;
        }
        return elapsedMillis / 1000;
    }

    public String getQuestionId(){
        //questionId可能为空
         return timeInfo != null?(timeInfo.getQuestionId() == null?"":timeInfo.getQuestionId()):"";
    }

}

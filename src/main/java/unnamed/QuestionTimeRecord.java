/*
 * Stores the time one user has spent on one question, as whole seconds in usedTime, together with
 * a finished flag. UsageTimer converts usedTime to milliseconds while it counts and writes whole
 * seconds back. TimeTracker treats a null id as a record that has not been inserted yet: it
 * inserts such records and updates the rest.
 */
package unnamed;

/**
 * 用时实体
 * <p>
 * 记录用户在每道题目上花费的时间
 * </>
 */

public class QuestionTimeRecord {

    /**
     * Null until TimeTracker stores the record for the first time and copies the returned row id
     * here.
     */
    private Long id;

    private String userId;
    private String questionId;
    private long usedTime;
    private boolean finished;

    public QuestionTimeRecord(Long id, String userId, String questionId,
            long usedTime, boolean finished) {
        this.id = id;
        this.userId = userId;
        this.questionId = questionId;
        this.usedTime = usedTime;
        this.finished = finished;
    }

    public QuestionTimeRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Used when TimeTracker logs the records it loaded; all five fields are printed.
        return "TimeInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", questionId='" + questionId + '\'' +
                ", usedTime=" + usedTime +
                ", finished=" + finished +
                '}';
    }

}

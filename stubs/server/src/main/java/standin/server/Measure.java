/*
 * Stand-in for the app's server, measurement part: the measurement's questions per part (from seed.json,
 * keys kept on the server), the user's answers saved per part, and the report, history and measure
 * result computed from them (score per part and level, radar and line data).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Req;
import standin.server.StandInServer.Resp;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.route;

/**
 * Keeps each user's measurements in memory under generated IDs ("UM1", "UM2", ...) and reads the
 * questions of each part from the seed's "measures" object. The routes registered in routes()
 * reach the shared instance through StandInServer.state(). measureInfo resumes the unfinished
 * measurement or starts a new round, part returns a part's questions without answer keys and with
 * progress marks, and measureData scores an answer and names the next unfinished part. It finishes
 * the measurement once every part is done and moves the service to the measured stage. Each report
 * is recomputed from the stored results on every request: each part's average score (0 to 100), a
 * total on a 150-point scale, and a level from 1 to 5.
 */
public final class Measure {

    /** Display names of the parts. */
    static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("VOC", "词汇");
        NAMES.put("GRA", "语法");
        NAMES.put("LIS", "听力");
        NAMES.put("RID", "阅读");
        NAMES.put("WRI", "写作");
    }

    /** One measurement of one user in one service. */
    public static final class UserMeasure {
        public String measureID;
        public String userID;
        public String serviceID;
        public String sysMeasureID;
        public int round;
        public long createdAt;
        public long finishedAt;
        public int currPartIdx;
        public final Map<String, Exercises.Result> results = new LinkedHashMap<>();
        public final Map<String, Integer> elapsed = new LinkedHashMap<>();

        public boolean finished() {
            return finishedAt > 0;
        }
    }

    private final State state;
    private final Map<String, UserMeasure> measures = new LinkedHashMap<>();
    private int next = 1;

    Measure(State state) {
        this.state = state;
    }

    static void routes() {
        route("GET", "/userMeasure/%s/measureInfo", r -> s().measureInfo(r));
        route("GET", "/sysMeasure/%s/(measureWords|measureGrammar|measureListening|measureReading|measureWriting)", r -> s().part(r));
        route("POST", "/userMeasure/%s/measureData", r -> s().measureData(r));
        route("GET", "/userMeasure/%s/measureReport", r -> s().measureReport(r));
        route("GET", "/userMeasure/%s/measureHistoryReport", r -> s().measureHistory(r));
    }

    private static Measure s() {
        return StandInServer.state().measure;
    }

    // ------------------------------------------------------------------ seed and state

    JsonArray parts(String sysMeasureID) {
        JsonObject all = state.seed.has("measures") ? state.seed.getAsJsonObject("measures") : new JsonObject();
        return all.has(sysMeasureID) ? Seed.arr(all.getAsJsonObject(sysMeasureID), "parts") : new JsonArray();
    }

    /** The part with this sysID of any measurement, or null. */
    JsonObject partBySysID(String sysID) {
        JsonObject all = state.seed.has("measures") ? state.seed.getAsJsonObject("measures") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            JsonObject p = Seed.find(Seed.arr(e.getValue().getAsJsonObject(), "parts"), "sysID", sysID);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    public UserMeasure get(String measureID) {
        return measures.get(measureID);
    }

    List<UserMeasure> finished(String userID, String serviceID) {
        List<UserMeasure> list = new ArrayList<>();
        for (UserMeasure m : measures.values()) {
            if (m.userID.equals(userID) && m.serviceID.equals(serviceID) && m.finished()) {
                list.add(m);
            }
        }
        return list;
    }

    int rounds(String userID, String serviceID) {
        return finished(userID, serviceID).size();
    }

    /** The questions of a part: its questGuide, or for listening the sub-questions of its steps. */
    static List<JsonObject> questions(JsonObject part) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Seed.arr(part, "questGuide")) {
            list.add(e.getAsJsonObject());
        }
        for (JsonElement st : Seed.arr(part, "steps")) {
            for (JsonElement e : Seed.arr(st.getAsJsonObject(), "subQuestGuide")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Score 0-100 of a part of a measurement. */
    int partScore(UserMeasure m, JsonObject part) {
        int sum = 0;
        int n = 0;
        for (JsonObject q : questions(part)) {
            int sc = Exercises.score(q, m.results);
            sum += Math.max(0, sc);
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    boolean partDone(UserMeasure m, JsonObject part) {
        for (JsonObject q : questions(part)) {
            if (!Exercises.done(q, m.results)) {
                return false;
            }
        }
        return true;
    }

    /** Total on the exam's 150-point scale. */
    int total(UserMeasure m) {
        JsonArray parts = parts(m.sysMeasureID);
        int sum = 0;
        for (JsonElement p : parts) {
            sum += partScore(m, p.getAsJsonObject());
        }
        return parts.size() == 0 ? 0 : sum * 150 / (100 * parts.size());
    }

    static int level(int score) {
        return Math.min(5, score / 20 + 1);
    }

    /** Share (0-100) of the other finished measurements with a lower total. */
    int higherThan(UserMeasure m) {
        int others = 0;
        int below = 0;
        int mine = total(m);
        for (UserMeasure o : measures.values()) {
            if (o != m && o.finished() && !o.userID.equals(m.userID)) {
                others++;
                if (total(o) < mine) {
                    below++;
                }
            }
        }
        return others == 0 ? (mine > 0 ? 100 : 0) : below * 100 / others;
    }

    UserMeasure previous(UserMeasure m) {
        UserMeasure prev = null;
        for (UserMeasure o : finished(m.userID, m.serviceID)) {
            if (o != m && o.finishedAt < m.finishedAt) {
                prev = o;
            }
        }
        return prev;
    }

    // ------------------------------------------------------------------ report shapes

    /** MeasureReport (study centre, weekly/stage reports, measure result). */
    JsonObject measureReport(UserMeasure m) {
        JsonObject o = new JsonObject();
        o.add("measureScoreInfo", scoreInfo(m));
        o.add("higherThanInfo", higherThanInfo(m));
        JsonArray data = new JsonArray();
        for (JsonElement e : parts(m.sysMeasureID)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("studyType", Seed.str(p, "studyType"));
            d.addProperty("sysScore", 100);
            d.addProperty("userScore", partScore(m, p));
            data.add(d);
        }
        o.add("userMeasureData", data);
        o.add("radarChart", radar(m));
        o.addProperty("isHiding", 0);
        return o;
    }

    JsonObject scoreInfo(UserMeasure m) {
        JsonObject s = new JsonObject();
        int total = total(m);
        s.addProperty("score", total);
        s.addProperty("scoreTips", "本次测评预估得分" + total + "分");
        return s;
    }

    JsonObject higherThanInfo(UserMeasure m) {
        JsonObject h = new JsonObject();
        int ht = higherThan(m);
        h.addProperty("higherThan", ht + "%");
        h.addProperty("higherThanTips", "超过了" + ht + "%的同学");
        return h;
    }

    JsonArray radar(UserMeasure m) {
        JsonArray radar = new JsonArray();
        for (JsonElement e : parts(m.sysMeasureID)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("studyName", NAMES.getOrDefault(Seed.str(p, "studyType"), Seed.str(p, "studyType")));
            r.addProperty("studyPoint", partScore(m, p));
            radar.add(r);
        }
        return radar;
    }

    /** MeasureReportData / MeasureHistoryEachTimeData. */
    JsonObject reportData(UserMeasure m, String idField) {
        JsonObject o = new JsonObject();
        o.addProperty(idField, m.measureID);
        o.addProperty("testRound", m.round);
        o.addProperty("startTime", StudyCentre.time(m.createdAt));
        StudyCentre.UserService us = state.study.get(m.userID, m.serviceID);
        o.addProperty("serviceCurrStatus", us == null ? 0 : us.status());
        int total = total(m);
        o.addProperty("measureTips", total >= 120 ? "基础扎实，继续保持" : total >= 90 ? "还有提升空间，按计划练习" : "基础薄弱，先从词汇和语法练起");
        o.add("higherThanInfo", higherThanInfo(m));
        o.add("measureScoreInfo", scoreInfo(m));
        o.add("radarChart", radar(m));
        UserMeasure prev = previous(m);
        JsonArray data = new JsonArray();
        for (JsonElement e : parts(m.sysMeasureID)) {
            JsonObject p = e.getAsJsonObject();
            String type = Seed.str(p, "studyType");
            int score = partScore(m, p);
            JsonObject tab = new JsonObject();
            tab.addProperty("measureName", NAMES.getOrDefault(type, type));
            JsonArray contents = new JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("contentName", NAMES.getOrDefault(type, type) + "得分");
            c.addProperty("contentType", 1);
            c.addProperty("sysScore", 100);
            c.addProperty("userPrevScore", prev == null ? 0 : partScore(prev, p));
            c.addProperty("userScore", score);
            int right = 0;
            int n = 0;
            for (JsonObject q : questions(p)) {
                n++;
                right += Exercises.score(q, m.results) == 100 ? 1 : 0;
            }
            c.addProperty("contentText", "答对" + right + "题，共" + n + "题");
            c.addProperty("contentTips", score >= 80 ? "掌握得很好" : score >= 60 ? "基本掌握" : "需要加强");
            c.addProperty("sysScoreTips", "分");
            JsonArray texts = new JsonArray();
            texts.add("水平等级" + level(score) + "级，目标4级");
            c.add("measureResultText", texts);
            JsonArray sub = new JsonArray();
            JsonObject sc = new JsonObject();
            sc.addProperty("title", NAMES.getOrDefault(type, type) + "能力");
            sc.addProperty("contentText", c.get("contentTips").getAsString());
            sc.addProperty("userLevel", level(score));
            sc.addProperty("sysLevel", 4);
            sub.add(sc);
            c.add("subContent", sub);
            contents.add(c);
            tab.add("measureContent", contents);
            data.add(tab);
        }
        o.add("measureData", data);
        return o;
    }

    /** MeasureResult of a measurement of this user, or null. */
    JsonObject result(String userID, String measureID) {
        UserMeasure m = get(measureID);
        if (m == null || !m.userID.equals(userID) || !m.finished()) {
            return null;
        }
        StudyCentre.UserService us = state.study.get(userID, m.serviceID);
        JsonObject svc = state.study.seedService(m.serviceID);
        JsonObject o = new JsonObject();
        o.addProperty("serviceID", m.serviceID);
        o.addProperty("serviceCurrStatus", us == null ? 0 : us.status());
        o.addProperty("serviceName", Seed.str(svc, "serviceName"));
        o.addProperty("measureID", m.measureID);
        o.addProperty("learningStartTime", us == null || us.learningStartedAt == 0 ? null : cnDay(us.learningStartedAt));
        o.add("measureReport", measureReport(m));
        JsonArray tasks = new JsonArray();
        if (us != null) {
            for (JsonElement e : state.study.tasks(us)) {
                JsonObject t = e.getAsJsonObject();
                JsonObject ti = new JsonObject();
                ti.addProperty("taskID", Seed.str(t, "taskID"));
                ti.addProperty("serviceTaskIdx", Seed.num(t, "serviceTaskIdx", 1));
                ti.addProperty("currStatus", state.study.taskStatus(us, t));
                tasks.add(ti);
            }
        }
        o.add("taskList", tasks);
        JsonObject sug = new JsonObject();
        sug.addProperty("serviceID", m.serviceID);
        sug.addProperty("productImg", Seed.str(svc, "serviceImg"));
        JsonArray text = new JsonArray();
        for (JsonElement e : parts(m.sysMeasureID)) {
            JsonObject p = e.getAsJsonObject();
            if (partScore(m, p) < 60) {
                text.add("建议加强" + NAMES.getOrDefault(Seed.str(p, "studyType"), "") + "练习");
            }
        }
        if (text.size() == 0) {
            text.add("各项都不错，按计划保持练习");
        }
        sug.add("productText", text);
        sug.addProperty("productPeopleNum", state.study.openedNumber(m.serviceID));
        o.add("suggestions", sug);
        long days = daysToExam();
        int months = suggestedMonths(days);
        JsonObject ready = new JsonObject();
        ready.addProperty("countdown", (int) days);
        ready.addProperty("duration", months);
        ready.addProperty("expiredTime", us == null ? null : cnDay(us.endsAt));
        ready.addProperty("maxTime", 6);
        ready.addProperty("minTime", 1);
        ready.addProperty("suggestions", "建议学习周期" + months + "个月");
        ready.addProperty("testCycleEndTime", cnDay(System.currentTimeMillis() + months * 30L * StudyCentre.DAY));
        ready.addProperty("tips", "距离高考还有" + days + "天");
        o.add("readyExam", ready);
        return o;
    }

    /** The study plan's suggested length: the months left until the exam, 1 to 6. */
    static int suggestedMonths(long daysToExam) {
        return (int) Math.max(1, Math.min(6, daysToExam / 30));
    }

    /** Days from now to the next exam (7 June). */
    static long daysToExam() {
        Calendar exam = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        exam.set(Calendar.MONTH, Calendar.JUNE);
        exam.set(Calendar.DAY_OF_MONTH, 7);
        if (exam.before(now)) {
            exam.add(Calendar.YEAR, 1);
        }
        return (exam.getTimeInMillis() - now.getTimeInMillis()) / StudyCentre.DAY;
    }

    /** The measure result's dates as the app parses and marks them: "yyyy 年 MM 月 dd 日". */
    static String cnDay(long millis) {
        return new java.text.SimpleDateFormat("yyyy 年 MM 月 dd 日").format(new java.util.Date(millis));
    }

    /** MeasureReport of the latest finished measurement of the service, or null. */
    JsonObject latestReport(String userID, String serviceID) {
        List<UserMeasure> list = finished(userID, serviceID);
        return list.isEmpty() ? null : measureReport(list.get(list.size() - 1));
    }

    // ------------------------------------------------------------------ endpoints

    /** /userMeasure/{serviceID}/measureInfo: the measurement under way, or a new one. */
    Resp measureInfo(Req r) {
        String serviceID = r.arg(0);
        StudyCentre.UserService us = state.study.get(r.user.userID, serviceID);
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        UserMeasure m = null;
        UserMeasure last = null;
        for (UserMeasure x : measures.values()) {
            if (x.userID.equals(r.user.userID) && x.serviceID.equals(serviceID)) {
                last = x;
                if (!x.finished()) {
                    m = x;
                }
            }
        }
        // a finished measurement stays (its report) until every practice task is done: then a new round
        if (m == null && last != null && !nextRound(us)) {
            m = last;
        }
        if (m == null) {
            m = new UserMeasure();
            m.measureID = "UM" + (next++);
            m.userID = r.user.userID;
            m.serviceID = serviceID;
            m.sysMeasureID = Seed.str(state.study.seedService(serviceID), "sysMeasureID");
            m.round = rounds(r.user.userID, serviceID) + 1;
            m.createdAt = System.currentTimeMillis();
            measures.put(m.measureID, m);
        }
        if (us.serviceStage == StudyCentre.STAGE_NEW) {
            us.serviceStage = StudyCentre.STAGE_MEASURING;
        }
        JsonArray parts = parts(m.sysMeasureID);
        JsonObject part = parts.size() == 0 ? null : parts.get(Math.min(m.currPartIdx, parts.size() - 1)).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("measureID", m.measureID);
        o.addProperty("serviceCurrStatus", us.status());
        o.addProperty("testRound", m.round);
        o.addProperty("createTime", StudyCentre.time(m.createdAt));
        o.addProperty("currPartIdx", m.currPartIdx);
        o.addProperty("currStatus", m.finished() ? 1 : m.results.isEmpty() ? 0 : 2);
        o.addProperty("sysID", Seed.str(part, "sysID"));
        o.addProperty("studyType", Seed.str(part, "studyType"));
        return ok(o);
    }

    /** Whether a new round may begin: every practice task of the service is done. */
    boolean nextRound(StudyCentre.UserService us) {
        for (JsonElement e : state.study.tasks(us)) {
            if (Seed.num(e.getAsJsonObject(), "taskType", 2) == 2 && state.study.taskStatus(us, e.getAsJsonObject()) != 2) {
                return false;
            }
        }
        return true;
    }

    /** The user's measurement under way that contains part sysID (else the latest one). */
    UserMeasure current(String userID, String sysID) {
        UserMeasure found = null;
        for (UserMeasure m : measures.values()) {
            if (m.userID.equals(userID) && Seed.find(parts(m.sysMeasureID), "sysID", sysID) != null) {
                if (found == null || !m.finished() || found.finished()) {
                    found = m;
                }
            }
        }
        return found;
    }

    /** /sysMeasure/{sysID}/measureX: the part's questions (without keys) and the user's progress. */
    Resp part(Req r) {
        JsonObject part = partBySysID(r.arg(0));
        if (part == null) {
            return fail(10404, "没有这部分测评");
        }
        UserMeasure m = current(r.user.userID, r.arg(0));
        JsonObject o = part.deepCopy();
        strip(o);
        o.addProperty("measureID", m == null ? null : m.measureID);
        o.addProperty("sysId", Seed.str(part, "sysID"));
        int idx = -1;
        List<JsonObject> qs = questions(o);
        for (int i = 0; i < qs.size(); i++) {
            boolean d = m != null && Exercises.done(qs.get(i), m.results);
            qs.get(i).addProperty("currStatus", d ? 1 : 0);
            if (!d && idx < 0) {
                idx = i;
            }
        }
        o.addProperty("currStatus", idx < 0 && !qs.isEmpty() ? 1 : 0);
        o.addProperty("currQuestIdx", Math.max(0, idx));
        // listening: the progress of each step, and the first step not done
        int step = -1;
        JsonArray steps = Seed.arr(o, "steps");
        for (int s = 0; s < steps.size(); s++) {
            JsonArray sub = Seed.arr(steps.get(s).getAsJsonObject(), "subQuestGuide");
            int q = -1;
            for (int i = 0; i < sub.size(); i++) {
                if (Seed.num(sub.get(i).getAsJsonObject(), "currStatus", 0) == 0 && q < 0) {
                    q = i;
                }
            }
            steps.get(s).getAsJsonObject().addProperty("currStatus", q < 0 ? 1 : 0);
            steps.get(s).getAsJsonObject().addProperty("currQuestIdx", Math.max(0, q));
            if (q >= 0 && step < 0) {
                step = s;
            }
        }
        if (steps.size() > 0) {
            o.addProperty("currStepIdx", Math.max(0, step));
        }
        Integer el = m == null ? null : m.elapsed.get(Seed.str(part, "studyType"));
        o.addProperty("totalElapsedSec", el == null ? 0 : el);
        return ok(o);
    }

    static void strip(JsonObject node) {
        node.remove("questAnswer");
        node.remove("scoreKeywords");
        for (Map.Entry<String, JsonElement> e : node.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    if (c.isJsonObject()) {
                        strip(c.getAsJsonObject());
                    }
                }
            }
        }
    }

    /**
     * /userMeasure/{measureID}/measureData {studyType, sysQuestID, elapsedSec, userAnswer, stepType}:
     * stores and scores the answer. When it completes a part the answer names the next part
     * (studyType, sysID); after the last part the measurement is finished and the service measured.
     */
    Resp measureData(Req r) {
        UserMeasure m = get(r.arg(0));
        if (m == null || !m.userID.equals(r.user.userID)) {
            return fail(10404, "没有这次测评");
        }
        JsonObject b = r.json();
        String questID = Seed.str(b, "sysQuestID");
        JsonArray parts = parts(m.sysMeasureID);
        JsonObject part = null;
        JsonObject node = null;
        for (JsonElement e : parts) {
            JsonObject n = Exercises.findNode(e.getAsJsonObject(), questID);
            if (n != null) {
                part = e.getAsJsonObject();
                node = n;
            }
        }
        if (node == null) {
            return fail(10404, "没有这道题");
        }
        int elapsed = Seed.num(b, "elapsedSec", 0);
        state.exercises.score(part, node, b.get("userAnswer"), elapsed, m.results);
        m.elapsed.merge(Seed.str(part, "studyType"), elapsed, Integer::sum);
        JsonObject o = new JsonObject();
        o.add("studyType", com.google.gson.JsonNull.INSTANCE);
        o.add("sysID", com.google.gson.JsonNull.INSTANCE);
        if (!m.finished() && partDone(m, part)) {
            int idx = 0;
            for (int i = 0; i < parts.size(); i++) {
                if (parts.get(i).getAsJsonObject() == part) {
                    idx = i;
                }
            }
            // the next part not done yet
            JsonObject nextPart = null;
            for (int i = idx + 1; i < parts.size() && nextPart == null; i++) {
                if (!partDone(m, parts.get(i).getAsJsonObject())) {
                    nextPart = parts.get(i).getAsJsonObject();
                    m.currPartIdx = i;
                }
            }
            if (nextPart != null) {
                o.addProperty("studyType", Seed.str(nextPart, "studyType"));
                o.addProperty("sysID", Seed.str(nextPart, "sysID"));
            } else {
                boolean all = true;
                for (JsonElement e : parts) {
                    all &= partDone(m, e.getAsJsonObject());
                }
                if (all) {
                    m.finishedAt = System.currentTimeMillis();
                    StudyCentre.UserService us = state.study.get(m.userID, m.serviceID);
                    if (us != null) {
                        us.measureID = m.measureID;
                        if (us.serviceStage < StudyCentre.STAGE_MEASURED) {
                            us.serviceStage = StudyCentre.STAGE_MEASURED;
                        }
                    }
                }
            }
        }
        return ok(o);
    }

    /** /userMeasure/{measureID}/measureReport. */
    Resp measureReport(Req r) {
        UserMeasure m = get(r.arg(0));
        if (m == null || !m.userID.equals(r.user.userID)) {
            return fail(10404, "没有这次测评");
        }
        if (!m.finished()) {
            return fail(11404, "测评还没有完成");
        }
        return ok(reportData(m, "measurID"));
    }

    /** /userMeasure/{serviceID}/measureHistoryReport[?measureID]: 11404 while there is none. */
    Resp measureHistory(Req r) {
        List<UserMeasure> list = finished(r.user.userID, r.arg(0));
        if (list.isEmpty()) {
            return fail(11404, "还没有测评记录");
        }
        UserMeasure pick = list.get(list.size() - 1);
        String wanted = r.q("measureID");
        for (UserMeasure m : list) {
            if (m.measureID.equals(wanted)) {
                pick = m;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("serviceID", r.arg(0));
        o.addProperty("shareEnabled", true);
        o.addProperty("measureCount", list.size());
        long span = list.get(list.size() - 1).finishedAt - list.get(0).finishedAt;
        o.addProperty("avgMeasureInterval", list.size() < 2 ? 0 : (int) (span / StudyCentre.DAY / (list.size() - 1)));
        JsonArray times = new JsonArray();
        for (UserMeasure m : list) {
            JsonObject t = new JsonObject();
            t.addProperty("measureID", m.measureID);
            t.addProperty("measureScore", total(m));
            times.add(t);
        }
        o.add("measureList", times);
        o.add("measureReportData", reportData(pick, "measureID"));
        o.addProperty("weChatShareUrl", Seed.str(state.study.seedService(r.arg(0)), "serviceImg"));
        return ok(o);
    }
}

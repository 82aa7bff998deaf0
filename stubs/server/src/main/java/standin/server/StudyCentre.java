/*
 * Stand-in for the app's server, study-centre part: the home cards, the user's services (experience
 * or bought), service info, the task schedule with start learning, check-in, weekly and stage reports
 * computed from the stored answers, measure result, schedule creation, user overview, video courses and
 * the video play token. Services, tasks and courses come from seed.json; the user's state is kept here.
 * The media of a vid (GET /media/<vid>, read by the player and downloader stand-ins) has this minimal
 * format: a first line "MEDIA duration=<length in ms>\n" in ASCII (the length from the video's
 * courseDuration, in seconds in the seed; 0 where it has none), then filler bytes up to its videoSize.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import standin.server.StandInServer.Req;
import standin.server.StandInServer.Resp;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.route;

public final class StudyCentre {

    /** currStatus of a user's service. */
    public static final int EXPERIENCE = 0;
    public static final int BOUGHT = 1;
    public static final int EXPIRED = 2;

    /** serviceStage: 0 not measured, 1 measuring, 2 measured, 3 schedule made, 4 learning. */
    public static final int STAGE_NEW = 0;
    public static final int STAGE_MEASURING = 1;
    public static final int STAGE_MEASURED = 2;
    public static final int STAGE_SCHEDULED = 3;
    public static final int STAGE_LEARNING = 4;

    static final long DAY = 24 * 3600 * 1000L;

    /** One service of one user. */
    public static final class UserService {
        public String userID;
        public String serviceID;
        public int currStatus;
        public int serviceStage;
        public long openedAt;
        public long endsAt;
        public String measureID;
        public String scheduleID;
        public int testCycle;
        public long learningStartedAt;
        /** Tasks whose guide was read ("start learning"). */
        public Set<String> startedTasks = new LinkedHashSet<>();
        public Set<String> checkIns = new TreeSet<>();
        /** userCourseID -> progress (player position). */
        public Map<String, Integer> courseProgress = new LinkedHashMap<>();

        public int status() {
            return currStatus != EXPIRED && System.currentTimeMillis() > endsAt ? EXPIRED : currStatus;
        }
    }

    private final State state;
    private final Map<String, UserService> services = new LinkedHashMap<>(); // userID|serviceID
    private int nextSchedule = 1;

    StudyCentre(State state) {
        this.state = state;
    }

    static void routes() {
        route("GET", "/home", r -> s().home(r));
        route("GET", "/userStudyCenter/userServiceList", r -> s().userServiceList(r));
        route("GET", "/userStudyCenter/serviceInfo", r -> s().serviceInfo(r));
        route("GET", "/userStudyCenter/%s/taskInfo", r -> s().taskInfo(r));
        route("PUT,POST", "/userStudyCenter/%s/startLearning", r -> s().startLearning(r));
        route("GET", "/userStudyCenter/%s/studyResult", r -> s().studyResult(r));
        route("POST", "/userStudyCenter/%s/checkIn", r -> s().checkIn(r));
        route("GET", "/userStudyCenter/checkInInfo", r -> s().checkInInfo(r));
        route("GET", "/userStudyCenter/%s/studyWeekly", r -> s().studyWeekly(r));
        route("GET", "/userStudyCenter/%s/studyStageReport", r -> s().studyStageReport(r));
        route("GET", "/userStudyCenter/%s/measureResult", r -> s().measureResult(r));
        route("POST", "/userStudyCenter/%s/createUserSchedule", r -> s().createUserSchedule(r));
        route("GET", "/userStudyCenter/%s/practiceList", r -> s().practiceList(r));
        route("GET", "/userStudyCenter/teacherWeChat", r -> s().teacherWeChat(r));
        route("GET", "/services/userOverview", r -> s().userOverview(r));
        route("GET", "/services/detail", r -> s().serviceDetail(r));
        route("POST", "/services/%s/experience", r -> s().experience(r));
        route("GET", "/userCourses", r -> s().userCourses(r));
        route("GET", "/userCourses/%s", r -> s().userCourse(r));
        route("POST", "/userCourses/%s/syncProgress", r -> s().syncProgress(r));
        route("GET", "/userCourses/%s/token", r -> s().videoToken(r));
        route("GET", "/practices/videos/token", r -> s().videoToken(r));
        // the video cloud's media (the player and downloader stand-ins fetch https://video.example/media/<vid>)
        StandInServer.open("GET", "/media/%s", r -> s().media(r));
        // the word-book service (app.vocab-service.example): the app sends these without headers
        StandInServer.open("GET", "/userWordBooks/%s/findTasks", r -> s().wordBook(r, "tasks"));
        StandInServer.open("GET", "/userWordBooks/%s/getFAStatInP2", r -> s().wordBook(r, "stat"));
    }

    private static StudyCentre s() {
        return StandInServer.state().study;
    }

    // ------------------------------------------------------------------ state access

    JsonArray seedServices() {
        return Seed.arr(state.seed, "services");
    }

    JsonObject seedService(String serviceID) {
        return Seed.find(seedServices(), "serviceID", serviceID);
    }

    public UserService get(String userID, String serviceID) {
        return services.get(userID + "|" + serviceID);
    }

    public List<UserService> of(String userID) {
        List<UserService> list = new ArrayList<>();
        for (UserService us : services.values()) {
            if (us.userID.equals(userID)) {
                list.add(us);
            }
        }
        return list;
    }

    /** Opens a service for a user: as experience, or as bought (an experience becomes bought). */
    public UserService open(String userID, String serviceID, int status) {
        JsonObject svc = seedService(serviceID);
        UserService us = get(userID, serviceID);
        if (us == null) {
            us = new UserService();
            us.userID = userID;
            us.serviceID = serviceID;
            us.serviceStage = STAGE_NEW;
            services.put(userID + "|" + serviceID, us);
        }
        us.currStatus = status;
        us.openedAt = System.currentTimeMillis();
        int days = Seed.num(svc, status == BOUGHT ? "serviceDays" : "experienceDays", status == BOUGHT ? 180 : 7);
        us.endsAt = us.openedAt + days * DAY;
        return us;
    }

    /** The user's service of serviceID, or the latest one opened when serviceID is empty. */
    UserService pick(Req r, String serviceID) {
        if (serviceID != null && !serviceID.isEmpty()) {
            return get(r.user.userID, serviceID);
        }
        UserService latest = null;
        for (UserService us : of(r.user.userID)) {
            if (latest == null || us.openedAt >= latest.openedAt) {
                latest = us;
            }
        }
        return latest;
    }

    /** The tasks of the user's schedule: the experience tasks, or the bought service's tasks. */
    JsonArray tasks(UserService us) {
        JsonObject svc = seedService(us.serviceID);
        return Seed.arr(svc, us.currStatus == EXPERIENCE ? "experienceTasks" : "tasks");
    }

    /** 0 not started, 1 under way, 2 done. A guide task is done once started; a summary when all before it are. */
    int taskStatus(UserService us, JsonObject task) {
        int type = Seed.num(task, "taskType", 2);
        String taskID = Seed.str(task, "taskID");
        if (type == 1) {
            return us.startedTasks.contains(taskID) ? 2 : 0;
        }
        if (type == 3) {
            for (JsonElement e : tasks(us)) {
                JsonObject t = e.getAsJsonObject();
                if (Seed.num(t, "taskType", 2) != 3 && taskStatus(us, t) != 2) {
                    return 0;
                }
            }
            return 2;
        }
        int done = 0;
        int total = 0;
        for (JsonObject p : practices(task)) {
            total++;
            if (state.exercises.isDone(us.userID, taskID, Seed.str(p, "groupID"))) {
                done++;
            }
        }
        return total > 0 && done == total ? 2 : done > 0 ? 1 : 0;
    }

    static List<JsonObject> practices(JsonObject task) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Seed.arr(task, "practice")) {
            for (JsonElement q : Seed.arr(e.getAsJsonObject(), "questGuide")) {
                JsonObject p = q.getAsJsonObject().deepCopy();
                p.addProperty("studyType", Seed.str(e.getAsJsonObject(), "studyType"));
                list.add(p);
            }
        }
        return list;
    }

    /** The task the user is at: the first one not done (the last one when all are). */
    JsonObject currentTask(UserService us) {
        JsonArray tasks = tasks(us);
        for (JsonElement e : tasks) {
            if (taskStatus(us, e.getAsJsonObject()) != 2) {
                return e.getAsJsonObject();
            }
        }
        return tasks.size() == 0 ? null : tasks.get(tasks.size() - 1).getAsJsonObject();
    }

    /** Where a task of any service is: its service and task objects (for saves that name a taskID only). */
    JsonObject[] findTask(String taskID) {
        for (JsonElement se : seedServices()) {
            JsonObject svc = se.getAsJsonObject();
            for (String list : new String[]{"tasks", "experienceTasks"}) {
                JsonObject t = Seed.find(Seed.arr(svc, list), "taskID", taskID);
                if (t != null) {
                    return new JsonObject[]{svc, t};
                }
            }
        }
        return null;
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ------------------------------------------------------------------ endpoints

    /** /home: a card per service with its product and price. */
    Resp home(Req r) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : seedServices()) {
            JsonObject svc = e.getAsJsonObject();
            JsonObject product = state.shop.product(Seed.str(svc, "productID"));
            JsonObject c = new JsonObject();
            c.addProperty("serviceID", Seed.str(svc, "serviceID"));
            c.addProperty("serviceShortName", Seed.str(svc, "serviceShortName"));
            c.addProperty("servicePrice", product == null ? "" : String.valueOf(Seed.num(product, "salePrice", 0) / 100));
            c.addProperty("serviceUrl", Seed.str(svc, "serviceImg"));
            c.addProperty("openedNumber", openedNumber(Seed.str(svc, "serviceID")));
            c.addProperty("productID", Seed.str(svc, "productID"));
            c.addProperty("productName", product == null ? null : Seed.str(product, "productName"));
            c.addProperty("salePrice", Seed.num(product, "salePrice", 0));
            c.addProperty("originalPrice", Seed.num(product, "originalPrice", 0));
            cards.add(c);
        }
        return ok(cards);
    }

    int openedNumber(String serviceID) {
        int n = Seed.num(seedService(serviceID), "productPeopleNum", 0);
        for (UserService us : services.values()) {
            if (us.serviceID.equals(serviceID)) {
                n++;
            }
        }
        return n;
    }

    Resp userServiceList(Req r) {
        UserService latest = pick(r, null);
        JsonArray list = new JsonArray();
        for (UserService us : of(r.user.userID)) {
            JsonObject svc = seedService(us.serviceID);
            JsonObject o = new JsonObject();
            o.addProperty("serviceID", us.serviceID);
            o.addProperty("serviceName", Seed.str(svc, "serviceName"));
            o.addProperty("serviceImg", Seed.str(svc, "serviceImg"));
            o.addProperty("isLatestService", us == latest ? 1 : 0);
            o.addProperty("isSelected", us == latest);
            o.addProperty("currStatus", us.status());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("serviceListData", list);
        return ok(data);
    }

    /** The teachers' WeChat accounts of the user's services (WechatGroupActivity; no call site in the first commit). */
    Resp teacherWeChat(Req r) {
        JsonArray list = new JsonArray();
        for (UserService us : of(r.user.userID)) {
            JsonObject svc = seedService(us.serviceID);
            JsonObject o = new JsonObject();
            o.addProperty("serviceName", Seed.str(svc, "serviceName"));
            o.addProperty("weChatNum", Seed.str(svc, "weChatNum"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("teacherWeChat", list);
        return ok(data);
    }

    Resp serviceInfo(Req r) {
        UserService us = pick(r, r.q("serviceID"));
        if (us == null) {
            return ok(null); // no service opened: the app shows its empty state
        }
        JsonObject svc = seedService(us.serviceID);
        JsonObject o = new JsonObject();
        o.addProperty("serviceID", us.serviceID);
        o.addProperty("serviceName", Seed.str(svc, "serviceName"));
        o.addProperty("currStatus", us.status());
        o.addProperty("serviceStage", us.serviceStage);
        o.add("serviceText", Seed.arr(svc, "serviceText"));
        o.addProperty("serviceTitle", Seed.str(svc, "serviceTitle"));
        o.addProperty("serviceTime", day(us.openedAt) + " 至 " + day(us.endsAt));
        long daysLeft = (us.endsAt - System.currentTimeMillis()) / DAY;
        o.addProperty("isCountdown", us.status() != EXPIRED && daysLeft <= 7 ? 1 : 0);
        o.add("serviceCourse", Seed.arr(svc, "serviceCourse"));
        o.addProperty("startTime", day(us.openedAt));
        o.addProperty("endTime", day(us.endsAt));
        o.addProperty("scheduleID", us.scheduleID);
        o.addProperty("measureID", us.measureID);
        o.addProperty("testRound", state.measure.rounds(us.userID, us.serviceID));
        o.add("studyTips", Seed.arr(svc, "studyTips"));
        o.addProperty("measureVideoId", Seed.str(svc, "measureVideoId"));
        return ok(o);
    }

    Resp taskInfo(Req r) {
        UserService us = get(r.user.userID, r.arg(0));
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        JsonObject svc = seedService(us.serviceID);
        String taskID = r.q("taskID");
        JsonObject task = taskID == null || taskID.isEmpty() ? currentTask(us) : Seed.find(tasks(us), "taskID", taskID);
        if (task == null) {
            return fail(10404, "没有这个任务");
        }
        taskID = Seed.str(task, "taskID");
        int type = Seed.num(task, "taskType", 2);
        JsonObject o = new JsonObject();
        o.addProperty("taskID", taskID);
        o.addProperty("serviceID", us.serviceID);
        o.addProperty("serviceName", Seed.str(svc, "serviceName"));
        o.addProperty("serviceCurrStatus", us.status());
        int status = taskStatus(us, task);
        // a guide reports 1 once "start learning" was pressed (the app hides the button then)
        o.addProperty("taskCurrStatus", type == 1 ? (status == 2 ? 1 : 0) : status);
        boolean allDone = true;
        for (JsonElement e : tasks(us)) {
            if (Seed.num(e.getAsJsonObject(), "taskType", 2) == 2 && taskStatus(us, e.getAsJsonObject()) != 2) {
                allDone = false;
            }
        }
        o.addProperty("nextMeasureStatus", allDone ? 0 : 1);
        o.addProperty("nextMeasureTips", allDone ? "" : "完成全部任务后可以开始下一次测评");
        o.addProperty("scheduleID", us.scheduleID);
        long daysLeft = Math.max(0, (us.endsAt - System.currentTimeMillis()) / DAY);
        o.addProperty("countdown", (int) daysLeft);
        o.addProperty("countdownTips", "距离服务结束还有" + daysLeft + "天");
        o.addProperty("testCycle", us.testCycle);
        o.addProperty("testCycleStartTime", day(us.learningStartedAt > 0 ? us.learningStartedAt : us.openedAt));
        o.addProperty("testCycleEndTime", day((us.learningStartedAt > 0 ? us.learningStartedAt : us.openedAt)
                + Math.max(1, us.testCycle) * 30L * DAY));
        o.addProperty("taskType", type);
        o.addProperty("serviceTaskIdx", Seed.num(task, "serviceTaskIdx", 1));
        // courses of the task with the user's progress
        JsonObject userCourse = new JsonObject();
        for (String kind : new String[]{"mtdCourse", "exCourse"}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : Seed.arr(task.has("userCourse") ? task.getAsJsonObject("userCourse") : null, kind)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                Integer p = us.courseProgress.get(Seed.str(c, "courseID"));
                c.addProperty("currStatus", p == null ? 0 : p >= Seed.num(courseOf(Seed.str(c, "courseID")), "courseDuration", 1) ? 2 : 1);
                list.add(c);
            }
            userCourse.add(kind, list);
        }
        o.add("userCourse", userCourse);
        JsonArray practice = new JsonArray();
        for (JsonElement e : Seed.arr(task, "practice")) {
            JsonObject group = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.addProperty("studyType", Seed.str(group, "studyType"));
            JsonArray guide = new JsonArray();
            for (JsonElement q : Seed.arr(group, "questGuide")) {
                JsonObject p = q.getAsJsonObject().deepCopy();
                p.addProperty("taskID", taskID);
                p.addProperty("currStatus", state.exercises.isDone(us.userID, taskID, Seed.str(p, "groupID")) ? 1 : 0);
                guide.add(p);
            }
            g.add("questGuide", guide);
            practice.add(g);
        }
        o.add("practice", practice);
        o.addProperty("studyTime", studyDays(us).size());
        JsonArray taskList = new JsonArray();
        for (JsonElement e : tasks(us)) {
            JsonObject t = e.getAsJsonObject();
            JsonObject ti = new JsonObject();
            ti.addProperty("taskID", Seed.str(t, "taskID"));
            ti.addProperty("serviceTaskIdx", Seed.num(t, "serviceTaskIdx", 1));
            ti.addProperty("currStatus", taskStatus(us, t));
            taskList.add(ti);
        }
        o.add("taskList", taskList);
        o.add("studyGuide", Seed.arr(task, "studyGuide").size() > 0 ? Seed.arr(task, "studyGuide") : Seed.arr(svc, "serviceCourse"));
        o.add("studyTips", Seed.arr(task, "studyTips").size() > 0 ? Seed.arr(task, "studyTips") : Seed.arr(svc, "studyTips"));
        o.addProperty("productPeopleNum", openedNumber(us.serviceID));
        o.add("studentInfo", Seed.arr(svc, "studentInfo"));
        o.addProperty("experienceTitle", Seed.str(svc, "experienceTitle"));
        o.addProperty("experienceText", Seed.str(svc, "experienceText"));
        o.addProperty("experienceImg", Seed.str(svc, "experienceImg"));
        String today = day(System.currentTimeMillis());
        o.addProperty("isCheckIn", !us.checkIns.contains(today) && state.exercises.practisedOn(us.userID, today) ? 1 : 0);
        return ok(o);
    }

    /** Days on which the user practised or checked in. */
    Set<String> studyDays(UserService us) {
        Set<String> days = new TreeSet<>(us.checkIns);
        for (Exercises.Attempt a : state.exercises.attempts(us.userID)) {
            days.add(day(a.time));
        }
        return days;
    }

    /** PUT /userStudyCenter/{scheduleID}/startLearning: the guide task is read, learning starts. */
    Resp startLearning(Req r) {
        UserService us = null;
        for (UserService x : of(r.user.userID)) {
            if (r.arg(0).equals(x.scheduleID) || (x.scheduleID == null && r.arg(0).equals("null") && x.currStatus == EXPERIENCE)) {
                us = x;
            }
        }
        if (us == null) {
            return fail(10404, "没有这个学习计划");
        }
        JsonObject task = currentTask(us);
        if (task != null && Seed.num(task, "taskType", 2) == 1) {
            us.startedTasks.add(Seed.str(task, "taskID"));
        }
        if (us.serviceStage == STAGE_SCHEDULED) {
            us.serviceStage = STAGE_LEARNING;
        }
        if (us.learningStartedAt == 0) {
            us.learningStartedAt = System.currentTimeMillis();
        }
        return ok(null);
    }

    /** Today's result for the check-in dialog. */
    Resp studyResult(Req r) {
        UserService us = get(r.user.userID, r.arg(0));
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        String today = day(System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("markWord", state.exercises.wordsOn(us.userID, today));
        o.addProperty("knowledgePoint", state.exercises.questionsOn(us.userID, today));
        o.addProperty("higherThan", String.valueOf(higherThan(us.userID)));
        o.addProperty("studyImg", Seed.str(seedService(us.serviceID), "checkInImg"));
        return ok(o);
    }

    /** Share of the users with fewer answers than this one (0-100). */
    int higherThan(String userID) {
        List<String> ids = new ArrayList<>();
        for (Accounts.User u : state.accounts.users()) {
            ids.add(u.userID);
        }
        if (ids.size() <= 1) {
            return state.exercises.attempts(userID).isEmpty() ? 0 : 100;
        }
        int mine = state.exercises.attempts(userID).size();
        int below = 0;
        for (String id : ids) {
            if (!id.equals(userID) && state.exercises.attempts(id).size() < mine) {
                below++;
            }
        }
        return below * 100 / (ids.size() - 1);
    }

    Resp checkIn(Req r) {
        UserService us = get(r.user.userID, r.arg(0));
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        us.checkIns.add(day(System.currentTimeMillis()));
        return ok(null);
    }

    Resp checkInInfo(Req r) {
        UserService us = pick(r, r.q("serviceID"));
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        JsonObject svc = seedService(us.serviceID);
        String today = day(System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("serviceID", us.serviceID);
        o.addProperty("serviceName", Seed.str(svc, "serviceName"));
        o.addProperty("userName", r.user.userName);
        o.addProperty("headPortrait", r.user.avatar);
        o.addProperty("sortIdx", us.checkIns.size());
        o.addProperty("checkInTime", us.checkIns.contains(today) ? today : null);
        o.addProperty("checkInImg", Seed.str(svc, "checkInImg"));
        o.add("checkInTips", Seed.arr(svc, "checkInTips"));
        o.addProperty("markWord", state.exercises.wordsOn(us.userID, today));
        o.addProperty("knowledgePoint", state.exercises.questionsOn(us.userID, today));
        o.addProperty("higherThan", String.valueOf(higherThan(us.userID)));
        JsonObject share = new JsonObject();
        share.addProperty("weChatCode", Seed.str(svc, "weChatCode"));
        JsonArray text = new JsonArray();
        text.add("我在" + Seed.str(svc, "serviceName") + "已打卡" + us.checkIns.size() + "天");
        text.add("扫码和我一起备考高考英语");
        share.add("shareText", text);
        o.add("shareInfo", share);
        return ok(o);
    }

    Resp studyWeekly(Req r) {
        UserService us = get(r.user.userID, r.arg(0));
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        long end = System.currentTimeMillis();
        return ok(report(r.user, us, end - 7 * DAY, end, "学习周报"));
    }

    Resp studyStageReport(Req r) {
        UserService us = get(r.user.userID, r.arg(0));
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        long start = us.learningStartedAt > 0 ? us.learningStartedAt : us.openedAt;
        JsonObject o = report(r.user, us, start, System.currentTimeMillis(), "阶段报告");
        JsonArray ids = new JsonArray();
        if (us.scheduleID != null) {
            JsonObject s = new JsonObject();
            s.addProperty("scheduleID", us.scheduleID);
            s.addProperty("scheduleTitle", "第" + Math.max(1, state.measure.rounds(us.userID, us.serviceID)) + "阶段");
            ids.add(s);
        }
        o.add("scheduleIDList", ids);
        return ok(o);
    }

    /** The weekly / stage report over [start, end): answers, words, courses and the latest measurement. */
    JsonObject report(Accounts.User user, UserService us, long start, long end, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("userID", user.userID);
        o.addProperty("userName", user.userName);
        o.addProperty("startTime", day(start));
        o.addProperty("endTime", day(end));
        o.addProperty("reportTitle", title);
        List<Exercises.Attempt> all = state.exercises.attempts(us.userID);
        List<Exercises.Attempt> period = new ArrayList<>();
        for (Exercises.Attempt a : all) {
            if (a.time >= start && a.time < end + 1) {
                period.add(a);
            }
        }
        o.addProperty("reportTitleTips", "本期完成练习" + period.size() + "次");
        JsonObject measureReport = state.measure.latestReport(us.userID, us.serviceID);
        if (measureReport == null) {
            measureReport = new JsonObject();
            measureReport.addProperty("isHiding", 1);
            measureReport.add("radarChart", new JsonArray());
            measureReport.add("userMeasureData", new JsonArray());
        }
        o.add("measureReport", measureReport);
        // courses: watched in the period / before it / all
        int timeCount = 0;
        for (JsonElement e : Seed.arr(seedService(us.serviceID), "courses")) {
            timeCount += Seed.num(e.getAsJsonObject(), "courseDuration", 0) / 60;
        }
        int watched = 0;
        for (Map.Entry<String, Integer> e : us.courseProgress.entrySet()) {
            watched += e.getValue() / 60;
        }
        JsonObject course = new JsonObject();
        course.addProperty("timeCount", timeCount);
        course.addProperty("newTimeCount", watched);
        course.addProperty("oldTimeCount", 0);
        course.addProperty("comment", watched == 0 ? "本期还没有观看课程" : "本期观看课程" + watched + "分钟");
        o.add("courseInfo", course);
        // words: per week over the last three weeks before the period, then the new ones
        JsonObject word = new JsonObject();
        JsonArray counts = new JsonArray();
        for (int w = 3; w >= 1; w--) {
            int n = 0;
            for (Exercises.Attempt a : all) {
                if (a.time >= start - w * 7 * DAY && a.time < start - (w - 1) * 7 * DAY) {
                    n += a.words;
                }
            }
            counts.add(n);
        }
        int newWords = 0;
        for (Exercises.Attempt a : period) {
            newWords += a.words;
        }
        word.addProperty("newWordCount", newWords);
        word.add("wordCountList", counts);
        word.addProperty("comment", "本期练习单词" + newWords + "个");
        o.add("wordInfo", word);
        // tasks and per-subject scores
        Map<String, int[]> bySubject = new LinkedHashMap<>(); // right, total, seconds
        Set<String> tasksNow = new LinkedHashSet<>();
        for (Exercises.Attempt a : period) {
            int[] v = bySubject.computeIfAbsent(a.studyType == null ? "" : a.studyType, k -> new int[3]);
            v[0] += a.right;
            v[1] += a.total;
            v[2] += a.elapsedSec;
            tasksNow.add(a.taskID);
        }
        Set<String> tasksAll = new LinkedHashSet<>();
        for (Exercises.Attempt a : all) {
            tasksAll.add(a.taskID);
        }
        JsonObject task = new JsonObject();
        task.addProperty("newTask", tasksNow.size());
        task.addProperty("taskCount", tasksAll.size());
        JsonArray details = new JsonArray();
        for (Map.Entry<String, int[]> e : bySubject.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("studyType", e.getKey());
            d.addProperty("score", e.getValue()[1] == 0 ? 0 : e.getValue()[0] * 100 / e.getValue()[1]);
            d.addProperty("elapsedSec", e.getValue()[2]);
            details.add(d);
        }
        task.add("taskDetails", details);
        task.addProperty("comment", "本期完成任务" + tasksNow.size() + "个");
        o.add("taskInfo", task);
        JsonObject svc = seedService(us.serviceID);
        JsonObject wx = new JsonObject();
        wx.addProperty("weChatTitle", Seed.str(svc, "serviceName"));
        wx.add("weChatContent", Seed.arr(svc, "serviceText"));
        wx.addProperty("weChatShareUrl", Seed.str(svc, "serviceImg"));
        wx.addProperty("shareTitle", title);
        wx.addProperty("shareContent", user.userName + "的" + title);
        o.add("weChatInfo", wx);
        o.addProperty("measureID", us.measureID);
        o.addProperty("shareEnabled", true);
        return o;
    }

    /** /userStudyCenter/{measureID}/measureResult. */
    Resp measureResult(Req r) {
        JsonObject result = state.measure.result(r.user.userID, r.arg(0));
        if (result == null) {
            return fail(11404, "还没有测评结果");
        }
        return ok(result);
    }

    /** {measureID, testCycle (months, 0 = the suggested length), version}: makes the schedule; the service moves to stage 3. */
    Resp createUserSchedule(Req r) {
        UserService us = get(r.user.userID, r.arg(0));
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        JsonObject b = r.json();
        String measureID = Seed.str(b, "measureID");
        if (measureID != null && !measureID.isEmpty()) {
            us.measureID = measureID;
        }
        us.testCycle = Seed.num(b, "testCycle", 1);
        if (us.testCycle <= 0) { // 0: the user kept the suggested length
            us.testCycle = Measure.suggestedMonths(Measure.daysToExam());
        }
        us.scheduleID = "SCH" + (nextSchedule++);
        us.serviceStage = STAGE_SCHEDULED;
        return ok(null);
    }

    /** /userStudyCenter/{serviceID}/practiceList: every practice of the schedule, by subject and type. */
    Resp practiceList(Req r) {
        UserService us = get(r.user.userID, r.arg(0));
        if (us == null) {
            return ok(null); // the app shows its empty state
        }
        Map<String, Map<Integer, JsonArray>> bySubject = new LinkedHashMap<>();
        for (JsonElement e : tasks(us)) {
            JsonObject task = e.getAsJsonObject();
            for (JsonObject p : practices(task)) {
                JsonObject g = new JsonObject();
                g.addProperty("groupID", Seed.str(p, "groupID"));
                g.addProperty("taskID", Seed.str(task, "taskID"));
                g.addProperty("sortIdx", Seed.num(task, "serviceTaskIdx", 1));
                g.addProperty("currStatus", state.exercises.isDone(us.userID, Seed.str(task, "taskID"), Seed.str(p, "groupID")) ? 1 : 0);
                bySubject.computeIfAbsent(Seed.str(p, "studyType"), k -> new LinkedHashMap<>())
                        .computeIfAbsent(Seed.num(p, "practiceType", 0), k -> new JsonArray()).add(g);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<Integer, JsonArray>> s : bySubject.entrySet()) {
            JsonObject pd = new JsonObject();
            pd.addProperty("studyType", s.getKey());
            JsonArray subs = new JsonArray();
            for (Map.Entry<Integer, JsonArray> t : s.getValue().entrySet()) {
                JsonObject sub = new JsonObject();
                sub.addProperty("practiceType", t.getKey());
                sub.add("groupData", t.getValue());
                subs.add(sub);
            }
            pd.add("practiceSubData", subs);
            list.add(pd);
        }
        JsonObject o = new JsonObject();
        o.add("practiceData", list);
        return ok(o);
    }

    /** userServiceStatus: 0 not opened, 1 bought, 2 experience, 3 expired. */
    int overviewStatus(String userID, String serviceID) {
        UserService us = get(userID, serviceID);
        if (us == null) {
            return 0;
        }
        int st = us.status();
        return st == BOUGHT ? 1 : st == EXPERIENCE ? 2 : 3;
    }

    JsonArray overview(String userID) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seedServices()) {
            JsonObject svc = e.getAsJsonObject();
            String id = Seed.str(svc, "serviceID");
            JsonObject o = new JsonObject();
            o.addProperty("serviceID", id);
            o.addProperty("serviceShortName", Seed.str(svc, "serviceShortName"));
            int st = overviewStatus(userID, id);
            o.addProperty("userServiceStatus", st);
            o.addProperty("productID", Seed.str(svc, "productID"));
            o.addProperty("tips", st == 1 ? "已购买" : st == 2 ? "体验中" : st == 3 ? "已过期" : "");
            list.add(o);
        }
        return list;
    }

    Resp userOverview(Req r) {
        JsonObject o = new JsonObject();
        o.add("userServiceOverview", overview(r.user.userID));
        return ok(o);
    }

    Resp serviceDetail(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("shareEnabled", true);
        JsonObject first = seedServices().size() > 0 ? seedServices().get(0).getAsJsonObject() : null;
        JsonObject product = first == null ? null : state.shop.product(Seed.str(first, "productID"));
        o.addProperty("servicePrice", product == null ? "" : String.valueOf(Seed.num(product, "salePrice", 0) / 100));
        o.addProperty("shareUrl", Seed.str(first, "serviceImg"));
        o.add("serviceOverview", overview(r.user.userID));
        return ok(o);
    }

    /** POST /services/{id}/experience: opens the experience (nextAction 1), or 11001 when bought. */
    Resp experience(Req r) {
        String serviceID = r.arg(0);
        if (seedService(serviceID) == null) {
            return fail(10404, "没有这个服务");
        }
        UserService us = get(r.user.userID, serviceID);
        if (us != null && us.status() == BOUGHT) {
            return fail(11001, "已开通该服务");
        }
        JsonObject o = new JsonObject();
        if (us != null && us.currStatus == EXPERIENCE) {
            o.addProperty("nextAction", us.status() == EXPIRED ? 0 : 1);
            return ok(o);
        }
        open(r.user.userID, serviceID, EXPERIENCE);
        o.addProperty("nextAction", 1);
        return ok(o);
    }

    // ------------------------------------------------------------------ video courses

    JsonObject courseOf(String courseID) {
        for (JsonElement e : seedServices()) {
            JsonObject c = Seed.find(Seed.arr(e.getAsJsonObject(), "courses"), "userCourseID", courseID);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    JsonObject courseItem(UserService us, JsonObject c) {
        JsonObject o = c.deepCopy();
        Integer p = us == null ? null : us.courseProgress.get(Seed.str(c, "userCourseID"));
        o.addProperty("currentProgress", p == null ? 0 : p);
        o.addProperty("videoID", Seed.str(c, "videoID"));
        return o;
    }

    /** ?serviceID -> {serviceStatus, serviceID, userCourses: [{courseTypeName, courses: [{courseTag, courseTagName, courses}]}]}. */
    Resp userCourses(Req r) {
        String serviceID = r.q("serviceID");
        UserService us = get(r.user.userID, serviceID);
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        // course type > course tag > courses
        Map<String, Map<String, JsonArray>> byType = new LinkedHashMap<>();
        for (JsonElement e : Seed.arr(seedService(serviceID), "courses")) {
            JsonObject c = e.getAsJsonObject();
            byType.computeIfAbsent(Seed.str(c, "courseType"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(Seed.str(c, "courseTag"), k -> new JsonArray()).add(courseItem(us, c));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> e : byType.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("courseTypeName", e.getKey());
            JsonArray tags = new JsonArray();
            for (Map.Entry<String, JsonArray> t : e.getValue().entrySet()) {
                JsonObject tag = new JsonObject();
                tag.addProperty("courseTag", t.getKey());
                tag.addProperty("courseTagName", t.getKey());
                tag.add("courses", t.getValue());
                tags.add(tag);
            }
            g.add("courses", tags);
            groups.add(g);
        }
        JsonObject o = new JsonObject();
        o.addProperty("serviceStatus", String.valueOf(us.status()));
        o.addProperty("serviceID", serviceID);
        o.add("userCourses", groups);
        return ok(o);
    }

    /** /userCourses/{userCourseID}?serviceID -> CourseDetails. */
    Resp userCourse(Req r) {
        String serviceID = r.q("serviceID");
        UserService us = get(r.user.userID, serviceID);
        JsonObject c = courseOf(r.arg(0));
        if (c == null) {
            return fail(10404, "没有这个课程");
        }
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        JsonObject o = new JsonObject();
        o.addProperty("serviceStatus", String.valueOf(us.status()));
        o.addProperty("courseGroupName", Seed.str(c, "courseType"));
        o.addProperty("progressSyncCycle", 10);
        o.add("courseDetail", courseItem(us, c));
        JsonArray same = new JsonArray();
        for (JsonElement e : Seed.arr(seedService(serviceID), "courses")) {
            if (Seed.str(c, "courseType").equals(Seed.str(e.getAsJsonObject(), "courseType"))) {
                same.add(courseItem(us, e.getAsJsonObject()));
            }
        }
        o.add("courses", same);
        return ok(o);
    }

    /** POST /userCourses/{id}/syncProgress?serviceID= {"progress": n}. */
    Resp syncProgress(Req r) {
        UserService us = get(r.user.userID, r.q("serviceID"));
        if (us == null) {
            return fail(11404, "还没有开通服务");
        }
        if (courseOf(r.arg(0)) == null) {
            return fail(10404, "没有这个课程");
        }
        us.courseProgress.put(r.arg(0), Seed.num(r.json(), "progress", 0));
        return ok(null);
    }

    /** A play/download token for the player stand-in: {akId, akSecret, securityToken, expiration}. */
    Resp videoToken(Req r) {
        // Unlike credentials from a real cloud token service, these are three fresh random 12-byte
        // values turned into text by Accounts.hex, and the first is prefixed "STS.". Nothing in
        // this file stores or checks them. The expiration is one hour from now, formatted in the
        // server's local time.
        JsonObject o = new JsonObject();
        byte[] b = new byte[12];
        new java.security.SecureRandom().nextBytes(b);
        o.addProperty("akId", "STS." + Accounts.hex(b));
        new java.security.SecureRandom().nextBytes(b);
        o.addProperty("akSecret", Accounts.hex(b));
        new java.security.SecureRandom().nextBytes(b);
        o.addProperty("securityToken", Accounts.hex(b));
        o.addProperty("expiration", time(System.currentTimeMillis() + 3600 * 1000L));
        return ok(o);
    }

    /** GET /media/<vid>: the media of a video of the seed (videoSize bytes, format at the top); unknown vid -> 404. */
    Resp media(Req r) {
        JsonObject course = findVideo(state.seed, r.arg(0));
        if (course == null) {
            return Resp.json(404, "{\"code\":404,\"message\":\"no such video\"}");
        }
        // The body is sent as video/mp4 but is not encoded video, as a real video cloud's media
        // would be. It is an ASCII line giving courseDuration (seconds) times 1000: 90 seconds
        // gives "MEDIA duration=90000". The line is copied over the front of State.fileBytes'
        // filler, so the total length is the largest of videoSize, the header length and the vid's
        // byte length.
        byte[] head = ("MEDIA duration=" + Seed.num(course, "courseDuration", 0) * 1000L + "\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] media = State.fileBytes(r.arg(0), Math.max(head.length, Seed.num(course, "videoSize", 1024)));
        System.arraycopy(head, 0, media, 0, head.length);
        return new Resp(200, media, "video/mp4");
    }

    /** The first object under e whose videoID is vid. */
    private static JsonObject findVideo(JsonElement e, String vid) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject found = findVideo(x, vid);
                if (found != null) {
                    return found;
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (vid.equals(Seed.str(o, "videoID"))) {
                return o;
            }
            for (Map.Entry<String, JsonElement> x : o.entrySet()) {
                JsonObject found = findVideo(x.getValue(), vid);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** GET /userWordBooks/<id>/findTasks or /getFAStatInP2: the word book's tasks or statistics (flat). */
    Resp wordBook(Req r, String part) {
        JsonObject book = Seed.find(Seed.arr(state.seed, "wordBooks"), "UserWordBookID", r.arg(0));
        if (book == null) {
            return StandInServer.error(404, "no such word book");
        }
        return StandInServer.flat(book.get(part));
    }
}

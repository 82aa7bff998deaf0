/*
 * Stand-in for the app's server, exercise part: content by group and task (from seed.json), the user's
 * saved answers per task and group, scores computed against the content's keys, and the Info endpoints
 * answered from what was stored.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Req;
import standin.server.StandInServer.Resp;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.route;

public final class Exercises {

    /** One saved answer set of a user for one question (sysID) of a group in a task. */
    public static final class Attempt {
        public String userID;
        public String taskID;
        public String groupID;
        public String sysID;
        public int practiceType;
        public String studyType;
        public JsonElement userAnswer;
        public int right;
        public int total;
        public int elapsedSec;
        public int lisTimes;
        public int words;
        public long time;
    }

    /** The latest result of one answered node (question or sub-question) of a group. */
    public static final class Result {
        public JsonElement userAnswer;
        public int score;
        public int elapsedSec;
        public String suggestions;
    }

    private final State state;
    private final List<Attempt> attempts = new ArrayList<>();
    /** userID|taskID|groupID -> node id -> latest result. */
    private final Map<String, Map<String, Result>> results = new LinkedHashMap<>();
    /** userID|taskID|groupID -> saved key-word labels per node id. */
    private final Map<String, Map<String, JsonElement>> labels = new LinkedHashMap<>();
    /** userID -> wordID -> familiarity. */
    private final Map<String, Map<String, Integer>> familiarity = new LinkedHashMap<>();
    /** userID|taskID|groupID of the vocabulary groups studied. */
    private final Map<String, Integer> vocabularyDone = new LinkedHashMap<>();

    Exercises(State state) {
        this.state = state;
    }

    static final String SUBJECT = "(Listening|Reading|Grammar|Writing)";

    static void routes() {
        // content of a group, with the user's answers of the task merged in
        route("GET", "/sys" + SUBJECT + "/%s/(\\w+)", r -> s().content(r, r.arg(1), r.q("taskID")));
        // the user's results of a group in a task
        route("GET", "/user" + SUBJECT + "/%s/%s/(\\w+)Info", r -> s().info(r, r.arg(1), r.arg(2)));
        // saves: answers, key-word labels
        route("POST,PUT", "/user" + SUBJECT + "/%s/(\\w+)", r -> s().save(r, r.arg(1), r.arg(2)));
        route("POST,PUT", "/userVocabulary/%s/vocStatus", r -> s().vocStatus(r, r.arg(0), Seed.str(r.json(), "groupID")));
        route("POST", "/userVoc/%s/%s/vocStatus", r -> s().vocStatus(r, r.arg(0), r.arg(1)));
        route("POST,PUT", "/vocabularies/familiarity", r -> s().familiarity(r));
        route("GET", "/sysVoc/%s/%s/voc", r -> s().voc(r, r.arg(0), r.arg(1)));
    }

    private static Exercises s() {
        return StandInServer.state().exercises;
    }

    // ------------------------------------------------------------------ content tree

    /** Lists that hold child nodes in the content shapes. */
    static final String[] CHILDREN = {"questGuide", "questsGuide", "steps", "subQuestGuide"};

    JsonObject group(String groupID) {
        JsonObject content = state.seed.has("content") ? state.seed.getAsJsonObject("content") : new JsonObject();
        return content.has(groupID) ? content.getAsJsonObject(groupID) : null;
    }

    static List<JsonObject> children(JsonObject node) {
        List<JsonObject> list = new ArrayList<>();
        for (String k : CHILDREN) {
            if (node.has(k) && node.get(k).isJsonArray()) {
                for (JsonElement e : node.getAsJsonArray(k)) {
                    if (e.isJsonObject()) {
                        list.add(e.getAsJsonObject());
                    }
                }
            }
        }
        return list;
    }

    /** The top-level questions of a group. */
    static List<JsonObject> questions(JsonObject group) {
        List<JsonObject> list = new ArrayList<>();
        for (String k : new String[]{"questGuide", "questsGuide"}) {
            for (JsonElement e : Seed.arr(group, k)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonObject findNode(JsonObject node, String id) {
        if (id == null) {
            return null;
        }
        if (id.equals(Seed.str(node, "id")) && !node.has("practiceType")) {
            return node;
        }
        for (JsonObject c : children(node)) {
            JsonObject f = findNode(c, id);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static boolean keyed(JsonObject node) {
        return node.has("questAnswer") && !node.get("questAnswer").isJsonNull();
    }

    /** The keyed nodes at or under node, in order. */
    static void leaves(JsonObject node, List<JsonObject> out) {
        List<JsonObject> kids = children(node);
        boolean keyedKid = false;
        for (JsonObject c : kids) {
            List<JsonObject> sub = new ArrayList<>();
            leaves(c, sub);
            if (!sub.isEmpty()) {
                keyedKid = true;
                out.addAll(sub);
            }
        }
        if (!keyedKid && keyed(node)) {
            out.add(node);
        }
    }

    /** Score 0-100 of a node from the results: its own, else the mean of its answered children; -1 none. */
    static int score(JsonObject node, Map<String, Result> res) {
        Result own = res.get(Seed.str(node, "id"));
        if (own != null && (!hasKeyedChildren(node))) {
            return own.score;
        }
        int sum = 0;
        int n = 0;
        for (JsonObject c : children(node)) {
            int sc = score(c, res);
            if (sc >= 0) {
                sum += sc;
                n++;
            }
        }
        if (n == 0) {
            return own != null ? own.score : -1;
        }
        return sum / n;
    }

    static boolean hasKeyedChildren(JsonObject node) {
        for (JsonObject c : children(node)) {
            List<JsonObject> sub = new ArrayList<>();
            leaves(c, sub);
            if (!sub.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** A node is done when it was answered itself, or all its keyed children are. */
    static boolean done(JsonObject node, Map<String, Result> res) {
        if (res.containsKey(Seed.str(node, "id"))) {
            return true;
        }
        List<JsonObject> ls = new ArrayList<>();
        leaves(node, ls);
        if (ls.isEmpty() || (ls.size() == 1 && ls.get(0) == node)) {
            return false;
        }
        for (JsonObject l : ls) {
            if (!res.containsKey(Seed.str(l, "id"))) {
                return false;
            }
        }
        return true;
    }

    /** A step without keyed questions (the words) is done once the vocStatus of its question is saved. */
    static boolean studied(JsonObject node, JsonObject step, Map<String, Result> res) {
        List<JsonObject> ls = new ArrayList<>();
        leaves(step, ls);
        return ls.isEmpty() && res.containsKey(Seed.str(node, "id") + "|vocStatus");
    }

    Map<String, Result> results(String userID, String taskID, String groupID) {
        return results.computeIfAbsent(userID + "|" + taskID + "|" + groupID, k -> new LinkedHashMap<>());
    }

    // ------------------------------------------------------------------ scoring

    static String norm(String s) {
        return s == null ? "" : s.trim().replaceAll("\\s+", " ").replaceAll("[.。!！?？,，]+$", "").toLowerCase();
    }

    /** The user's answer as a list of strings ("[..]" strings and arrays are split). */
    static List<String> answers(JsonElement a) {
        List<String> list = new ArrayList<>();
        if (a == null || a.isJsonNull()) {
            return list;
        }
        if (a.isJsonPrimitive()) {
            String s = a.getAsString();
            if (s.trim().startsWith("[")) {
                try {
                    return answers(new com.google.gson.JsonParser().parse(s));
                } catch (Exception ignored) {
                    // a plain answer that starts with "["
                }
            }
            list.add(s);
            return list;
        }
        if (a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                list.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        }
        return list;
    }

    /** The scoring keys: the node's scoreAnswer where its questAnswer is only the text shown. */
    static List<String> keys(JsonObject node) {
        JsonElement k = node.has("scoreAnswer") ? node.get("scoreAnswer") : node.get("questAnswer");
        List<String> list = new ArrayList<>();
        if (k.isJsonArray()) {
            for (JsonElement e : k.getAsJsonArray()) {
                list.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        } else {
            list.add(k.getAsString());
        }
        return list;
    }

    /** Compares a key with an answer; several right forms of one key are separated by "|". */
    static boolean same(String key, String answer) {
        for (String k : key.split("\\|")) {
            if (norm(k).equals(norm(answer))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scores the answer to node sysID and stores the results of it and of its keyed leaves.
     * Returns {right, total}.
     */
    int[] score(JsonObject group, JsonObject node, JsonElement userAnswer, int elapsedSec, Map<String, Result> res) {
        List<JsonObject> ls = new ArrayList<>();
        leaves(node, ls);
        int right = 0;
        int total = 0;
        Result own = new Result();
        own.userAnswer = userAnswer;
        own.elapsedSec = elapsedSec;
        if (node.has("scoreKeywords") || ls.isEmpty()) {
            // writing, imitation: scored by the key words the content lists
            String text = String.join(" ", answers(userAnswer));
            JsonArray words = Seed.arr(node, "scoreKeywords");
            StringBuilder missing = new StringBuilder();
            for (JsonElement w : words) {
                total++;
                if (norm(text).contains(norm(w.getAsString()))) {
                    right++;
                } else {
                    missing.append(missing.length() == 0 ? "" : "、").append(w.getAsString());
                }
            }
            if (total == 0) {
                total = 1;
                right = text.trim().isEmpty() ? 0 : 1;
            }
            own.suggestions = missing.length() == 0 ? "用词很好" : "可以用上：" + missing;
        } else if (userAnswer != null && userAnswer.isJsonArray() && userAnswer.getAsJsonArray().size() > 0
                && userAnswer.getAsJsonArray().get(0).isJsonObject()) {
            // error finding: [{wordIdx, userAnswer, userAction}] against each sub-question's [{wordIdx, description}]
            for (JsonObject l : ls) {
                boolean ok = true;
                for (JsonElement k : l.getAsJsonArray("questAnswer")) {
                    int idx = Seed.num(k.getAsJsonObject(), "wordIdx", -1);
                    boolean found = false;
                    for (JsonElement u : userAnswer.getAsJsonArray()) {
                        JsonObject uo = u.getAsJsonObject();
                        if (Seed.num(uo, "wordIdx", -2) == idx
                                && same(Seed.str(k.getAsJsonObject(), "description"), Seed.str(uo, "userAnswer"))) {
                            found = true;
                        }
                    }
                    ok &= found;
                }
                Result r = new Result();
                r.userAnswer = userAnswer;
                r.score = ok ? 100 : 0;
                res.put(Seed.str(l, "id"), r);
                right += ok ? 1 : 0;
                total++;
            }
        } else if (ls.size() == 1) {
            List<String> k = keys(ls.get(0));
            List<String> a = answers(userAnswer);
            if (k.size() == 1) {
                total = 1;
                right = same(k.get(0), String.join(" ", a)) ? 1 : 0;
            } else {
                for (int i = 0; i < k.size(); i++) {
                    total++;
                    right += i < a.size() && same(k.get(i), a.get(i)) ? 1 : 0;
                }
            }
            Result r = new Result();
            r.userAnswer = userAnswer;
            r.score = total == 0 ? 0 : right * 100 / total;
            r.elapsedSec = elapsedSec;
            res.put(Seed.str(ls.get(0), "id"), r);
        } else if (ls.size() > 1) {
            List<String> a = answers(userAnswer);
            if (a.size() == 1 && a.get(0).contains(",")) {
                a = java.util.Arrays.asList(a.get(0).split(","));
            }
            for (int i = 0; i < ls.size(); i++) {
                String ans = i < a.size() ? a.get(i) : "";
                boolean ok = same(keys(ls.get(i)).get(0), ans);
                Result r = new Result();
                r.userAnswer = new com.google.gson.JsonPrimitive(ans);
                r.score = ok ? 100 : 0;
                res.put(Seed.str(ls.get(i), "id"), r);
                right += ok ? 1 : 0;
                total++;
            }
        }
        own.score = total == 0 ? 0 : right * 100 / total;
        res.put(Seed.str(node, "id"), own);
        return new int[]{right, total};
    }

    // ------------------------------------------------------------------ endpoints

    /** GET sys...: the group's content for the task, with the user's answers, scores and progress. */
    Resp content(Req r, String groupID, String taskID) {
        JsonObject g = group(groupID);
        if (g == null) {
            return fail(10404, "没有这组练习");
        }
        if (taskID == null) {
            taskID = "";
        }
        Map<String, Result> res = results(r.user.userID, taskID, groupID);
        JsonObject o = g.deepCopy();
        o.addProperty("groupID", groupID);
        o.addProperty("taskID", taskID);
        int elapsed = 0;
        long used = 0;
        for (Attempt a : attempts(r.user.userID)) {
            if (a.taskID.equals(taskID) && a.groupID.equals(groupID)) {
                elapsed += a.elapsedSec;
            }
        }
        int idx = -1;
        int sum = 0;
        int n = 0;
        List<JsonObject> qs = questions(o);
        for (int i = 0; i < qs.size(); i++) {
            merge(qs.get(i), res, r.user.userID);
            if (!done(qs.get(i), res) && idx < 0) {
                idx = i;
            }
            int sc = score(qs.get(i), res);
            if (sc >= 0) {
                sum += sc;
                n++;
            }
        }
        boolean all = idx < 0 && !qs.isEmpty();
        // stage 1: the questions are answered and the group's vocabulary, studied after them, is still
        // to be studied (vocStatus not saved); the group is done after it. 0: questions
        boolean vocabularyDue = all && o.has("vocabulary") && o.get("vocabulary").isJsonObject()
                && Seed.arr(o.getAsJsonObject("vocabulary"), "wordsList").size() > 0
                && !vocabularyDone.containsKey(r.user.userID + "|" + taskID + "|" + groupID);
        o.addProperty("currStatus", all && !vocabularyDue ? 1 : 0);
        o.addProperty("currQuestIdx", idx < 0 ? Math.max(0, qs.size() - 1) : idx);
        o.addProperty("totalElapsedSec", elapsed);
        o.addProperty("avgScore", n == 0 ? 0 : sum / n);
        o.addProperty("currStageIdx", vocabularyDue ? 1 : 0);
        if (o.has("vocabulary") && o.get("vocabulary").isJsonObject()) {
            JsonObject v = o.getAsJsonObject("vocabulary");
            v.addProperty("taskID", taskID);
            withFamiliarity(Seed.arr(v, "wordsList"), r.user.userID);
        }
        return ok(o);
    }

    /** Puts the user's answer, score and status on every node of the content copy. */
    void merge(JsonObject node, Map<String, Result> res, String userID) {
        List<JsonObject> kids = children(node);
        for (JsonObject c : kids) {
            merge(c, res, userID);
        }
        String id = Seed.str(node, "id");
        Result own = id == null ? null : res.get(id);
        boolean isDone = done(node, res);
        if (node.has("id")) {
            node.addProperty("currStatus", isDone ? 1 : 0);
            int sc = score(node, res);
            node.addProperty("score", Math.max(sc, 0));
        }
        if (own != null) {
            boolean list = keyed(node) ? node.get("questAnswer").isJsonArray() : node.has("userAnswer") && node.get("userAnswer").isJsonArray();
            if (own.userAnswer != null && own.userAnswer.isJsonArray() && own.userAnswer.getAsJsonArray().size() > 0
                    && own.userAnswer.getAsJsonArray().get(0).isJsonObject()) {
                node.add("userData", own.userAnswer);
            } else if (list) {
                JsonArray arr = new JsonArray();
                for (String a : answers(own.userAnswer)) {
                    arr.add(a);
                }
                node.add("userAnswer", arr);
            } else {
                node.addProperty("userAnswer", String.join(" ", answers(own.userAnswer)));
            }
            if (own.suggestions != null && node.has("suggestions") && node.get("suggestions").isJsonArray()) {
                node.add("suggestions", writingSuggestions(own));
            } else if (own.suggestions != null) {
                node.addProperty("suggestions", own.suggestions);
            }
            node.addProperty("elapsedSec", own.elapsedSec);
        } else if (keyed(node) && !node.has("userAnswer")) {
            // not answered yet: an empty answer of the key's form (the app reads it without a null check)
            JsonElement k = node.get("questAnswer");
            if (!k.isJsonArray()) {
                node.addProperty("userAnswer", "");
            } else if (k.getAsJsonArray().size() == 0 || k.getAsJsonArray().get(0).isJsonPrimitive()) {
                node.add("userAnswer", new JsonArray());
            }
        }
        if (node.has("vocabulary") && node.get("vocabulary").isJsonObject()) {
            withFamiliarity(Seed.arr(node.getAsJsonObject("vocabulary"), "wordsList"), userID);
        }
        if (node.has("wordID")) {
            Integer f = familiarity.computeIfAbsent(userID, k -> new LinkedHashMap<>()).get(Seed.str(node, "wordID"));
            if (f != null) {
                node.addProperty("familiarity", f);
            }
        }
        // the index of the first child not done
        int idx = 0;
        for (int i = 0; i < kids.size(); i++) {
            if (!done(kids.get(i), res) && !studied(node, kids.get(i), res)) {
                idx = i;
                break;
            }
            idx = i;
        }
        if (node.has("subQuestGuide")) {
            node.addProperty("currQuestIdx", idx);
        }
        if (node.has("steps")) {
            node.addProperty("currStepIdx", idx);
        }
    }

    static JsonArray writingSuggestions(Result own) {
        JsonArray s = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("paragraph", String.join(" ", answers(own.userAnswer)));
        p.addProperty("suggestions", own.suggestions);
        s.add(p);
        return s;
    }

    /** GET user...Info: the user's scores per question and sub-question of the group in the task. */
    Resp info(Req r, String taskID, String groupID) {
        JsonObject g = group(groupID);
        if (g == null) {
            return fail(10404, "没有这组练习");
        }
        Map<String, Result> res = results(r.user.userID, taskID, groupID);
        JsonObject o = new JsonObject();
        o.addProperty("groupID", groupID);
        o.addProperty("taskID", taskID);
        o.addProperty("practiceType", Seed.num(g, "practiceType", 0));
        int elapsed = 0;
        for (Attempt a : attempts(r.user.userID)) {
            if (a.taskID.equals(taskID) && a.groupID.equals(groupID)) {
                elapsed += a.elapsedSec;
            }
        }
        o.addProperty("elapsedSec", elapsed);
        JsonArray list = new JsonArray();
        int sum = 0;
        int n = 0;
        int idx = -1;
        List<JsonObject> qs = questions(g);
        for (int i = 0; i < qs.size(); i++) {
            list.add(infoNode(qs.get(i), res));
            int sc = score(qs.get(i), res);
            if (sc >= 0) {
                sum += sc;
                n++;
            }
            if (idx < 0 && !done(qs.get(i), res)) {
                idx = i;
            }
        }
        o.addProperty("score", n == 0 ? 0 : sum / n);
        o.addProperty("currStatus", idx < 0 && !qs.isEmpty() ? 1 : 0);
        o.addProperty("currQuestIdx", idx < 0 ? Math.max(0, qs.size() - 1) : idx);
        o.add("questGuide", list);
        return ok(o);
    }

    static final String[] INFO_FIELDS = {"id", "sortIdx", "questIdx", "questElement", "stepName", "stepIdx", "video", "originalTextCN"};

    JsonObject infoNode(JsonObject node, Map<String, Result> res) {
        JsonObject o = new JsonObject();
        for (String f : INFO_FIELDS) {
            if (node.has(f)) {
                o.add(f, node.get(f));
            }
        }
        int sc = score(node, res);
        o.addProperty("score", Math.max(0, sc));
        o.addProperty("avgScore", Math.max(0, sc));
        o.addProperty("currStatus", done(node, res) ? 1 : 0);
        Result own = res.get(Seed.str(node, "id"));
        o.addProperty("elapsedSec", own == null ? 0 : own.elapsedSec);
        for (String k : new String[]{"steps", "subQuestGuide"}) {
            if (node.has(k) && node.get(k).isJsonArray()) {
                JsonArray arr = new JsonArray();
                for (JsonElement e : node.getAsJsonArray(k)) {
                    arr.add(infoNode(e.getAsJsonObject(), res));
                }
                o.add(k, arr);
            }
        }
        if (node.has("steps") && !node.has("subQuestGuide")) {
            // graFillInfo and clozeTestInfo are read with the steps' sub-questions as the node's own
            JsonArray subs = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("steps")) {
                subs.addAll(Seed.arr(e.getAsJsonObject(), "subQuestGuide"));
            }
            o.add("subQuestGuide", subs);
        }
        return o;
    }

    /** POST user.../{save name}: stores the answer to sysID of groupID in task taskID and scores it. */
    Resp save(Req r, String taskID, String name) {
        JsonObject b = r.json();
        String groupID = Seed.str(b, "groupID");
        JsonObject g = group(groupID);
        if (g == null) {
            return fail(10404, "没有这组练习");
        }
        String sysID = Seed.str(b, "sysID");
        JsonObject node = findNode(g, sysID);
        if (node == null) {
            return fail(10404, "没有这道题");
        }
        if (name.endsWith("KeyWords")) {
            labels.computeIfAbsent(r.user.userID + "|" + taskID + "|" + groupID, k -> new LinkedHashMap<>())
                    .put(sysID, b.get("userLabel"));
            return ok(null);
        }
        Map<String, Result> res = results(r.user.userID, taskID, groupID);
        int elapsed = Seed.num(b, "elapsedSec", 0);
        JsonElement answer = b.has("userAnswer") ? b.get("userAnswer") : null;
        int[] rt = score(g, node, answer, elapsed, res);
        Attempt a = new Attempt();
        a.userID = r.user.userID;
        a.taskID = taskID;
        a.groupID = groupID;
        a.sysID = sysID;
        a.practiceType = Seed.num(g, "practiceType", 0);
        a.studyType = studyType(a.practiceType);
        a.userAnswer = answer;
        a.right = rt[0];
        a.total = rt[1];
        a.elapsedSec = elapsed;
        a.lisTimes = Seed.num(b, "lisTimes", 0);
        a.words = node.has("wordID") ? 1 : 0;
        a.time = System.currentTimeMillis();
        attempts.add(a);
        Result own = res.get(sysID);
        JsonObject data = new JsonObject();
        data.addProperty("score", own.score);
        data.addProperty("right", rt[0]);
        data.addProperty("total", rt[1]);
        if (name.equals("saveWritingAnswer")) {
            data.add("suggestions", writingSuggestions(own));
        } else if (own.suggestions != null) {
            data.addProperty("suggestions", own.suggestions);
        }
        return ok(data);
    }

    static String studyType(int practiceType) {
        if (practiceType <= 5) {
            return "LIS";
        } else if (practiceType <= 8) {
            return "GRA";
        } else if (practiceType <= 12) {
            return "WRI";
        } else if (practiceType <= 17) {
            return "RID";
        }
        return "VOC";
    }

    /** The words of a vocabulary group (practice type 18) or of a group's "vocabulary". */
    JsonArray words(JsonObject g) {
        if (g.has("vocabulary") && g.get("vocabulary").isJsonObject()) {
            return Seed.arr(g.getAsJsonObject("vocabulary"), "wordsList");
        }
        return Seed.arr(g, "questGuide");
    }

    void withFamiliarity(JsonArray words, String userID) {
        Map<String, Integer> f = familiarity.computeIfAbsent(userID, k -> new LinkedHashMap<>());
        for (JsonElement e : words) {
            JsonObject w = e.getAsJsonObject();
            Integer v = f.get(Seed.str(w, "wordID"));
            if (v != null) {
                w.addProperty("familiarity", v);
            }
        }
    }

    /** The vocabulary of a group was studied in a task. */
    Resp vocStatus(Req r, String taskID, String groupID) {
        JsonObject g = group(groupID);
        if (g == null) {
            return fail(10404, "没有这组练习");
        }
        JsonObject b = r.json();
        vocabularyDone.put(r.user.userID + "|" + taskID + "|" + groupID, Seed.num(b, "elapsedSec", 0));
        results(r.user.userID, taskID, groupID).put(Seed.str(b, "sysID") + "|vocStatus", new Result());
        if (Seed.num(g, "practiceType", 0) == 18) {
            Attempt a = new Attempt();
            a.userID = r.user.userID;
            a.taskID = taskID;
            a.groupID = groupID;
            a.practiceType = 18;
            a.studyType = "VOC";
            a.elapsedSec = Seed.num(b, "elapsedSec", 0);
            a.words = words(g).size();
            a.time = System.currentTimeMillis();
            attempts.add(a);
        }
        return ok(null);
    }

    /** {taskID, groupID, practiceType, sysID, wordID, oldF, newF}: the user's familiarity with a word. */
    Resp familiarity(Req r) {
        JsonObject b = r.json();
        String wordID = Seed.str(b, "wordID");
        if (wordID == null) {
            return fail(10400, "wordID missing");
        }
        familiarity.computeIfAbsent(r.user.userID, k -> new LinkedHashMap<>()).put(wordID, Seed.num(b, "newF", 0));
        return ok(null);
    }

    /** GET /sysVoc/{taskID}/{groupID}/voc: the group's words with the user's familiarity. */
    Resp voc(Req r, String taskID, String groupID) {
        JsonObject g = group(groupID);
        if (g == null) {
            return fail(10404, "没有这组练习");
        }
        JsonObject o = new JsonObject();
        o.addProperty("groupID", groupID);
        o.addProperty("taskID", taskID);
        o.addProperty("practiceType", Seed.num(g, "practiceType", 18));
        o.addProperty("currStatus", String.valueOf(vocabularyDone.containsKey(r.user.userID + "|" + taskID + "|" + groupID) ? 1 : 0));
        o.addProperty("servicePracticeIdx", 1);
        JsonArray words = words(g).deepCopy();
        withFamiliarity(words, r.user.userID);
        o.add("questGuide", words);
        return ok(o);
    }

    /** The user's familiarity with a word (null until saved). */
    public Integer familiarity(String userID, String wordID) {
        return familiarity.computeIfAbsent(userID, k -> new LinkedHashMap<>()).get(wordID);
    }

    public List<Attempt> attempts(String userID) {
        List<Attempt> list = new ArrayList<>();
        for (Attempt a : attempts) {
            if (a.userID.equals(userID)) {
                list.add(a);
            }
        }
        return list;
    }

    /** A group of a task is done when every question of its content has a saved answer. */
    public boolean isDone(String userID, String taskID, String groupID) {
        JsonObject g = group(groupID);
        if (g == null) {
            return false;
        }
        if (Seed.num(g, "practiceType", 0) == 18) {
            return vocabularyDone.containsKey(userID + "|" + taskID + "|" + groupID);
        }
        Map<String, Result> res = results(userID, taskID, groupID);
        List<JsonObject> qs = questions(g);
        for (JsonObject q : qs) {
            if (!done(q, res)) {
                return false;
            }
        }
        return !qs.isEmpty();
    }

    boolean practisedOn(String userID, String day) {
        for (Attempt a : attempts(userID)) {
            if (StudyCentre.day(a.time).equals(day)) {
                return true;
            }
        }
        return false;
    }

    int wordsOn(String userID, String day) {
        int n = 0;
        for (Attempt a : attempts(userID)) {
            if (StudyCentre.day(a.time).equals(day)) {
                n += a.words;
            }
        }
        return n;
    }

    int questionsOn(String userID, String day) {
        int n = 0;
        for (Attempt a : attempts(userID)) {
            if (StudyCentre.day(a.time).equals(day)) {
                n += a.total;
            }
        }
        return n;
    }
}

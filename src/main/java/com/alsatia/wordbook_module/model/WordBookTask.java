/*
 * Converts the task state into React Native bridge maps for JavaScript: toWritableMap nests the
 * unit grid, the current and last-time positions, the picture URL and the two top-level fields,
 * and putTask writes each position. The fields are public and mutable; Serializable lets an
 * instance be put into an Intent or Bundle.
 */
package com.alsatia.wordbook_module.model;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.Serializable;
import java.util.List;

/**
 * State sent to JavaScript for the task screen: the book's task list as the server gave it, with
 * the book id and status; field names double as payload keys.
 */
public class WordBookTask implements Serializable {
    public WordBookTaskList tasks;
    public String userWordBookID;
    public int currStatus;

    /**
     * Defaults give an empty task list, an empty id and status 0, so a fresh instance still
     * converts to a full payload.
     */
    public WordBookTask() {
        this.tasks = new WordBookTaskList();
        this.userWordBookID = "";
    }

    /**
     * Builds {"tasks": {"TaskInfos": [[{"U","R","C"}...]...], "CurrentTask": {...}, "LastTimeTask":
     * {...} or null, "WordBookPicUrl"}, "userWordBookID", "currStatus"}.
     */
    public WritableMap toWritableMap() {
        WritableMap params = new WritableNativeMap();
        WritableMap taskList = new WritableNativeMap();
        // With tasks null, "tasks" is sent as an empty map with no TaskInfos, positions or picture
        // URL keys.
        if (tasks != null) {
            WritableNativeArray taskInfos = new WritableNativeArray();
            List<List<WordBookTaskList.TaskInfos>> lists = tasks.getTaskInfos();
            if (lists != null) {
                for (List<WordBookTaskList.TaskInfos> list : lists) {
                    WritableNativeArray units = new WritableNativeArray();
                    // A null unit still pushes an empty array, so outer index i stays aligned with
                    // unit i: [[a,b], null, [c]] becomes [[{..},{..}], [], [{..}]].
                    if (list != null) {
                        for (WordBookTaskList.TaskInfos info : list) {
                            WritableMap unit = new WritableNativeMap();
                            unit.putInt("U", info.getU());
                            unit.putInt("R", info.getR());
                            unit.putInt("C", info.getC());
                            units.pushMap(unit);
                        }
                    }
                    taskInfos.pushArray(units);
                }
            }
            taskList.putArray("TaskInfos", taskInfos);
            putTask(taskList, "CurrentTask", tasks.getCurrentTask());
            putTask(taskList, "LastTimeTask", tasks.getLastTimeTask());
            taskList.putString("WordBookPicUrl", tasks.getWordBookPicUrl());
        }
        params.putMap("tasks", taskList);
        params.putString("userWordBookID", userWordBookID);
        params.putInt("currStatus", currStatus);
        return params;
    }

    private static void putTask(WritableMap map, String key, WordBookTaskList.Task task) {
        // A missing position is written as an explicit null, so JavaScript finds both the
        // CurrentTask and LastTimeTask keys whenever tasks is set.
        if (task == null) {
            map.putNull(key);
            return;
        }
        WritableMap position = new WritableNativeMap();
        position.putInt("TaskIdx", task.getTaskIdx());
        position.putInt("UnitIdx", task.getUnitIdx());
        position.putInt("RoutineIdx", task.getRoutineIdx());
        position.putInt("StepIdx", task.getStepIdx());
        map.putMap(key, position);
    }
}

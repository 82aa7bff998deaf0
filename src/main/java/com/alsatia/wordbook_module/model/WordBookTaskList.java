/*
 * Serializable model of word book task data: a two-level list of TaskInfos rows, each with three
 * ints (U, R, C), two Task markers (CurrentTask and LastTimeTask) of four indices each, and a
 * picture URL. Task and TaskInfos are non-static inner classes, so their instances belong to an
 * enclosing WordBookTaskList. The constructor creates only CurrentTask and sets an empty picture
 * URL. TaskInfos and LastTimeTask stay null until their setters run.
 */
package com.alsatia.wordbook_module.model;

import java.io.Serializable;
import java.util.List;

public class WordBookTaskList implements Serializable {
    /**
     * A list of lists, null until setTaskInfos is called.
     */
    private List<List<TaskInfos>> TaskInfos;
    /**
     * These fields are public and also have getters and setters, so both routes read and write the
     * same references.
     */
    public Task CurrentTask;
    public Task LastTimeTask;
    public String WordBookPicUrl;

    /**
     * Four int indices, all 0 in a new instance.
     */
    public class Task implements Serializable {
        private int TaskIdx;
        private int UnitIdx;
        private int RoutineIdx;
        private int StepIdx;

        public Task() {
        }

        public int getTaskIdx() {
            return this.TaskIdx;
        }

        public void setTaskIdx(int taskIdx) {
            this.TaskIdx = taskIdx;
        }

        public int getUnitIdx() {
            return this.UnitIdx;
        }

        public void setUnitIdx(int unitIdx) {
            this.UnitIdx = unitIdx;
        }

        public int getRoutineIdx() {
            return this.RoutineIdx;
        }

        public void setRoutineIdx(int routineIdx) {
            this.RoutineIdx = routineIdx;
        }

        public int getStepIdx() {
            return this.StepIdx;
        }

        public void setStepIdx(int stepIdx) {
            this.StepIdx = stepIdx;
        }
    }

    /**
     * Field names are single letters; each value is a plain int, defaulting to 0.
     */
    public class TaskInfos implements Serializable {
        private int U;
        private int R;
        private int C;

        public TaskInfos() {
        }

        public int getU() {
            return this.U;
        }

        public void setU(int u) {
            this.U = u;
        }

        public int getR() {
            return this.R;
        }

        public void setR(int r) {
            this.R = r;
        }

        public int getC() {
            return this.C;
        }

        public void setC(int c) {
            this.C = c;
        }
    }

    /**
     * LastTimeTask is not created here, so getLastTimeTask returns null until it is set.
     */
    public WordBookTaskList() {
        this.CurrentTask = new Task();
        this.WordBookPicUrl = "";
    }

    public List<List<TaskInfos>> getTaskInfos() {
        return this.TaskInfos;
    }

    public void setTaskInfos(List<List<TaskInfos>> taskInfos) {
        this.TaskInfos = taskInfos;
    }

    public Task getCurrentTask() {
        return this.CurrentTask;
    }

    public void setCurrentTask(Task currentTask) {
        this.CurrentTask = currentTask;
    }

    public Task getLastTimeTask() {
        return this.LastTimeTask;
    }

    public void setLastTimeTask(Task lastTimeTask) {
        this.LastTimeTask = lastTimeTask;
    }

    public String getWordBookPicUrl() {
        return this.WordBookPicUrl;
    }

    public void setWordBookPicUrl(String wordBookPicUrl) {
        this.WordBookPicUrl = wordBookPicUrl;
    }
}

/*
 * Chooses and runs the request needed before opening WordBookActivity, then starts that activity
 * with the extras its launch options expect. A book whose current status is below 21 fetches its
 * task list; any other status fetches statistics. Each success wraps the reply together with the
 * book id and status, then calls goToWordBook with the matching type tag. An error shows a toast
 * and opens nothing.
 */
package com.alsatia.wordbook_module;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alsatia.wordbook_module.model.WordBookInfo;
import com.alsatia.wordbook_module.model.WordBookLeakFilling;
import com.alsatia.wordbook_module.model.WordBookStat;
import com.alsatia.wordbook_module.model.WordBookTask;
import com.alsatia.wordbook_module.model.WordBookTaskList;
import com.alsatia.wordbook_module.model.WordBookUser;

import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.ToastUtil;

public class WordBookSwitchUtil {

    public static void switchToWordBookActivity(Context context, WordBookInfo info) {
        // Status 20 goes to the task list request; 21 and above go to the statistics request.
        if (info.getCurrStatus() < 21) {
            getFindTasksRequest(context, info);
        } else {
            getFaStatInP2Request(context, info);
        }
    }

    private static void getFindTasksRequest(final Context context, final WordBookInfo info) {
        HttpRequesterFactory.createDefault().postForm(
                getFindTasksUrl(info.getUserWordBookID()),
                null,
                new HttpCallback<WordBookTaskList>() {
                    @Override
                    public void onSuccess(WordBookTaskList response) {
                        WordBookTask task = new WordBookTask();
                        task.tasks = response;
                        task.userWordBookID = info.getUserWordBookID();
                        task.currStatus = info.getCurrStatus();

                        // Only the task object is passed, and the leak-filling slot stays null for
                        // this type.
                        goToWordBook(context, info, task, null, WordBookConstant.FIND_TASKS);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.showToast(context, "词汇书初始化失败");
                    }
                },
                WordBookTaskList.class
        );
    }

    private static void getFaStatInP2Request(final Context context, final WordBookInfo info) {
        HttpRequesterFactory.createDefault().postForm(
                getFaStatInP2Url(info.getUserWordBookID()),
                null,
                new HttpCallback<WordBookStat>() {
                    @Override
                    public void onSuccess(WordBookStat response) {
                        WordBookLeakFilling task = new WordBookLeakFilling();
                        task.WordBookStat = response;
                        task.userWordBookID = info.getUserWordBookID();
                        task.currStatus = info.getCurrStatus();

                        goToWordBook(context, info, null, task, WordBookConstant.GET_FA_STAT_IN_P2);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.showToast(context, "词汇书初始化失败");
                    }
                },
                WordBookStat.class
        );
    }

    public static String getFindTasksUrl(String userWordBookID) {
        // The URL joins the base, the book id and the suffix directly; the same suffix constant is
        // also the type tag read by WordBookActivity.
        return WordBookConstant.BASE_URL_WORDBOOKS + userWordBookID + WordBookConstant.FIND_TASKS;
    }

    public static String getFaStatInP2Url(String userWordBookID) {
        return WordBookConstant.BASE_URL_WORDBOOKS + userWordBookID + WordBookConstant.GET_FA_STAT_IN_P2;
    }

    private static void goToWordBook(Context context, WordBookInfo info, WordBookTask task, WordBookLeakFilling leakFilling, String type) {
        WordBookUser user = new WordBookUser();
        // A new user object takes its token from the context before it is sent.
        user.initToken(context);

        Intent intent = new Intent(context, WordBookActivity.class);
        // HOME, USER and TYPE are always set, and getLaunchOptions needs HOME and USER to be
        // non-null.
        intent.putExtra(WordBookActivity.HOME, info);
        intent.putExtra(WordBookActivity.USER, user);
        intent.putExtra(WordBookActivity.TYPE, type);
        // Only the object that matches the type is added, which is the one getLaunchOptions reads
        // back.
        if (TextUtils.equals(WordBookConstant.FIND_TASKS, type)) {
            intent.putExtra(WordBookActivity.TASKS, task);
        } else if (TextUtils.equals(WordBookConstant.GET_FA_STAT_IN_P2, type)) {
            intent.putExtra(WordBookActivity.LEAK_FILLING, leakFilling);
        }
        context.startActivity(intent);
    }

}

/*
 * Runs a word spelling task inside one fragment container, choosing between two fragments by the
 * state extra. With state 1 it shows WordSpellListFragment at once. Otherwise it requests the
 * task's word list, hands each item's non-empty audio address to the download manager, and shows
 * WordSpellDetailFragment with that list. When that fragment reports onSpellDone, the activity
 * swaps to WordSpellListFragment. Back handling hides the keyboard and, for state 0 on the detail
 * fragment, asks before leaving.
 */
package com.alsatia.ncee.ui.writing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.WordSpellList;
import com.alsatia.ncee.model.response.WordSpellQuestItemData;
import com.alsatia.ncee.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.DownloadManager2;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;

/**
 * Description: 词汇拼写
 */
public class WordSpellActivity extends BaseActivity implements View.OnClickListener, WordSpellDetailFragment.OnWordMeasureListener, WordSpellListFragment.OnWordMeasureListener {

    private FrameLayout fragmentContainer;

    /**
     * Read from the intent in initViews and sent both as a URL path segment and as a request
     * parameter.
     */
    private String groupId;
    private String taskId;
    private WordSpellList spellList;
    /**
     * Defaults to 0 when the extra is missing; the value 1 skips loading and goes straight to the
     * list fragment.
     */
    private int state;

    private TextView titleTv;

    private WordSpellDetailFragment spellListFragment;
    private WordSpellListFragment wordSpellFragment;

    /**
     * initViews reads the extras back under the same keys. A scene-transition bundle is passed, so
     * context must be an Activity.
     */
    public static void start6(Activity context, String taskId, String groupId, int state) {
        Intent intent = new Intent(context, WordSpellActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("taskID", taskId);
        intent.putExtra("groupID", groupId);
        ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_dic;
    }

    @Override
    public void initViews() {
        // Makes the window shrink when the soft keyboard opens, so the fragment content is laid
        // out above the keyboard rather than covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (getIntent() != null){
            groupId = getIntent().getStringExtra("groupID");
            taskId = getIntent().getStringExtra("taskID");
            state = getIntent().getIntExtra("state", 0);
        }
        titleTv = (TextView) findViewById(R.id.title_iframe_title_tv);
        titleTv.setText(getString(R.string.word_spell_title));

        fragmentContainer = (FrameLayout) findViewById(R.id.word_dic_activity_fragment);
        findViewById(R.id.title_iframe_back_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The state 1 path never sends the request, so spellList stays null there.
        if (state == 1){
            showSpellFragment(R.anim.left_in, R.anim.left_out);
        }else {
            loadWordSpells();
        }

    }
    /**
     *加载本任务单词拼写列表
     */
    public void loadWordSpells() {
        String loadUrl=String.format("https://app.example/sysWriting/%s/wordSpell", groupId);
        Map<String, String> param = new HashMap<>();
        param.put("groupID", groupId);
        param.put("taskID", taskId);
        // The group id goes into both the path and the form parameters, and the response is parsed
        // as WordSpellList before it reaches onSuccess.
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), loadUrl, param, new HttpCallback() {
            @Override
            public void onSuccess(Object dataObj) {
                parseSpellList((WordSpellList) dataObj);
            }

            public void parseSpellList(WordSpellList dicList) {
                // The payload inside the response is converted again to WordSpellList and kept in
                // the field that onSpellDone checks later.
                spellList = dicList.getData(WordSpellList.class);
                // 下载本次词汇训练试题的音频
                for(WordSpellQuestItemData itemData : spellList.getQuestGuide()) {
                    String audioUrl = itemData.getAudio();
                    if (!TextUtils.isEmpty(audioUrl)) {
                        // Each item with a non-empty audio address is passed to the download
                        // manager before the fragment is shown; items without audio are skipped.
                        DownloadManager2.getInstance(WordSpellActivity.this).getOrDownload(audioUrl, null, 0);
                    }
                }
                WordSpellActivity.this.showSpellListFragment();
            }

            @Override
            public void onError(String errorMsg) {
                // Failures are only logged, so the container stays empty and nothing retries.
                Log.i("TAG", "onError（） errorMsg " + errorMsg);
            }
        },WordSpellList.class);

    }
    public void showSpellListFragment() {
        // The fragment is created once and then reused, so later calls show the same instance with
        // the list it captured when it was created.
        if(spellListFragment ==null ){
            spellListFragment = WordSpellDetailFragment.newInstance(spellList);
        }
        replaceFragment(R.id.word_dic_activity_fragment,spellListFragment);
    }
    public void showSpellFragment(int enterAnim, int exitAnim) {
        if (wordSpellFragment == null) {
            wordSpellFragment = WordSpellListFragment.newInstance(taskId, groupId);
        }
        // Unlike showSpellListFragment, this replacement uses the enter and exit animations it is
        // given.
        replaceFragment(R.id.word_dic_activity_fragment, wordSpellFragment, enterAnim, exitAnim);
    }

    @Override
    public void onSpellDone() {
        // Guards against switching when no list was loaded, as in the state 1 path, where
        // loadWordSpells never ran.
        if (spellList != null) {
            showSpellFragment(R.anim.left_in, R.anim.left_out);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                goBack();
                break;
        }
    }

    public void goBack() {

        // Hides the keyboard first, using the container's window token, so the keyboard does not
        // stay over the exit dialog or the next screen.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(fragmentContainer.getWindowToken(), 0);

        // Only state 0 while the detail fragment is current asks for confirmation; every other
        // case closes at once.
        if (getCurrentFragment() instanceof WordSpellDetailFragment && state == 0) {
            showExitDialog(this);
        } else {
            finish();
        }
    }

}

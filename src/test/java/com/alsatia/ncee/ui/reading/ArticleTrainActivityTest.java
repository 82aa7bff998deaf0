package com.alsatia.ncee.ui.reading;

import static com.alsatia.ncee.ExerciseSetup.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;

/**
 * Article training, step by step: the long sentence's choice and translation, the words, the
 * gist of the section (opened again there: on at the gist), two real questions (one right, one
 * wrong); then the analysis with the score.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as drawn
public class ArticleTrainActivityTest extends AppTestBase {

    @Test
    public void stepsSavedInOrderThenTheAnalysis() throws Exception {
        String user = ExerciseSetup.login();
        ArticleTrainActivity a = ExerciseSetup.open(ArticleTrainActivity.class, 15, ExerciseSetup.TASK, "G115");
        waitFor(() -> choice(a, R.id.fragment_article_train_sen_anal_radiogroup, 0) != null);
        View sure = a.findViewById(R.id.fragment_article_train_detail_sure_tv);
        View nextStep = a.findViewById(R.id.fragment_article_train_detail_next_step_tv);
        View nextQuest = a.findViewById(R.id.fragment_article_train_detail_next_quest_tv);
        assertTrue(sure.isShown());
        // no choice made: only "confirm" is offered, and it is off
        assertFalse(sure.isEnabled());
        assertFalse(nextQuest.isShown());
        choice(a, R.id.fragment_article_train_sen_anal_radiogroup, 0).performClick();
        sure.performClick();
        waitFor(() -> nextQuest.isShown() && nextQuest.isEnabled());
        nextQuest.performClick();
        // the translation's blank: its box is laid where the blank is drawn
        waitFor(() -> page(a) != null && page(a).findViewById(R.id.fragment_article_train_sen_anal_comp_trans_tv) != null);
        ViewGroup trans = page(a).findViewById(R.id.fragment_article_train_sen_anal_comp_trans_tv);
        draw(trans);
        ((EditText) trans.getChildAt(trans.getChildCount() - 1)).setText("理解语法");
        sure.performClick();
        waitFor(() -> nextStep.isShown() && nextStep.isEnabled());
        nextStep.performClick();
        // the words of the article, then on to the gist of the section
        waitFor(() -> page(a) != null && shown(page(a)).contains("[improve]"));
        // the word list has the page, with no buttons that do nothing
        assertTrue(page(a).findViewById(R.id.word_profi_recyclerview).getHeight() > page(a).getHeight() / 2);
        // improve's level set to 3
        pickLevel(page(a).findViewById(R.id.word_profi_recyclerview), 1, 3);
        nextStep.performClick();
        waitFor(() -> sure.isShown() && !nextStep.isShown());
        // left at the gist of the section and opened again: on there, the steps before it done
        ArticleTrainActivity again = ExerciseSetup.open(ArticleTrainActivity.class, 15, ExerciseSetup.TASK, "G115");
        waitFor(() -> again.findViewById(R.id.fragment_article_train_section_train_quest_2_et) != null);
        lastSteps(again, user);
    }

    /** The gist of the section, the two real questions, then the analysis. */
    private static void lastSteps(ArticleTrainActivity a, String user) throws Exception {
        View sure = a.findViewById(R.id.fragment_article_train_detail_sure_tv);
        View nextStep = a.findViewById(R.id.fragment_article_train_detail_next_step_tv);
        View nextQuest = a.findViewById(R.id.fragment_article_train_detail_next_quest_tv);
        assertTrue(sure.isShown() && !nextStep.isShown());
        ((EditText) a.findViewById(R.id.fragment_article_train_section_train_quest_2_et)).setText("阅读是学英语的好方法");
        sure.performClick();
        waitFor(() -> nextStep.isShown() && nextStep.isEnabled());
        nextStep.performClick();
        waitFor(() -> nextQuest.isShown() && choice(a, R.id.fragment_article_train_real_rg, 1) != null);
        pick(a, 1);
        tap(nextQuest);
        View done = a.findViewById(R.id.fragment_article_train_detail_done_tv);
        waitFor(() -> done.isShown() && choice(a, R.id.fragment_article_train_real_rg, 1) != null);
        pick(a, 1);
        tap(done);
        waitFor(() -> ExerciseSetup.attempts().size() == 5);
        assertEquals("Q115-3-1-1 1/1, Q115-3-1-2 1/1, Q115-2-1 2/2, Q115-1-1 0/1, Q115-1-2 1/1", ExerciseSetup.stored(user));
        settle();
        String result = shown(a.getWindow().getDecorView());
        // the mean of the steps' scores: 100, 100 and 50
        assertTrue(result, result.contains("[篇章训练][83]"));
        // the original text's translation, section by section
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.fragment_cloze_test_answer_tablayout)).getTabAt(2).select();
        waitFor(() -> shown(a.findViewById(R.id.fragment_article_ori_text_trans_recyclerview))
                .equals("[阅读是学英语最好的方法之一。][ 第一部分][它帮助你学习新单词、理解语法。][ 第二部分]"));
        // on the answer card the long sentence is 句子1, and real question 1's row opens it
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.fragment_cloze_test_answer_tablayout)).getTabAt(1).select();
        waitFor(() -> a.findViewById(R.id.fragment_long_conv_list_item_title) != null);
        assertEquals("句子1", ((android.widget.TextView) a.findViewById(R.id.fragment_long_conv_list_item_title)).getText().toString());
        tap(row(a.findViewById(R.id.fragment_article_train_list_fourth_recyclerview), 0).findViewById(R.id.fragment_sen_fill_list_item_rl));
        waitFor(() -> page(a) != null && page(a).findViewById(R.id.fragment_article_train_real_quest_tv) != null && page(a).isShown());
        assertTrue(shown(page(a)), shown(page(a)).contains("[1.What is the passage mainly about?]"));
        // opened again, done: the analysis comes up at once
        ArticleTrainActivity again = ExerciseSetup.open(ArticleTrainActivity.class, 15, ExerciseSetup.TASK, "G115");
        waitFor(() -> again.findViewById(R.id.fragment_cloze_test_answer_tablayout) != null);
        // its glossary shows the level set in the words step
        ((android.support.design.widget.TabLayout) again.findViewById(R.id.fragment_cloze_test_answer_tablayout)).getTabAt(1).select();
        drawSettled(again);
        tap(again.findViewById(R.id.fragment_article_train_list_list_glossary_tv));
        waitFor(() -> page(again) != null && shown(page(again)).contains("[improve]"));
        assertEquals("3", ((android.widget.TextView) row(page(again).findViewById(R.id.word_profi_recyclerview), 1)
                .findViewById(R.id.fragment_word_profi_tv)).getText().toString());
    }

    /** Picks choice i of the real question as a finger does, once the page has slid in as drawn: scrolled into sight, then tapped. */
    private static void pick(ArticleTrainActivity a, int i) {
        drawSettled(a);
        assertTrue(inSight(choice(a, R.id.fragment_article_train_real_rg, i)));
        tap(choice(a, R.id.fragment_article_train_real_rg, i));
    }

    /** The view of the page the pager shows. */
    private static View page(ArticleTrainActivity a) {
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.fragment_article_train_detail_viewpager);
        return pager == null ? null : ((unnamed.FragmentPagerListAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Choice i of the radio group with the id on the page the pager shows. */
    private static View choice(ArticleTrainActivity a, int group, int i) {
        ViewGroup g = page(a) == null ? null : page(a).findViewById(group);
        return g == null || g.getChildCount() <= i ? null : g.getChildAt(i);
    }
}

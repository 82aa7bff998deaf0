/*
 * Covers a P120 measurement through MeasurActivity, MeasurQuestActivity and MeasurReportActivity,
 * with state prepared by MeasureSetup and read back from StandInServer.state().measure. The
 * question screen holds an outer ViewPager with one FragmentStatePagerAdapter per part; current()
 * reads its shown fragment, and the reading part nests a second pager that readOption() and
 * where() look into. answer() clicks an option, presses next, and waits until where() reports a
 * different page, which keeps each step in order with the app's asynchronous loading. The
 * begin-button tests rely on MeasureSetup.answer() to leave a measurement partly or fully answered
 * before the screen opens.
 */
package com.alsatia.ncee.ui.measur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.MeasureSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import charting.charts.RadarChart;
import standin.server.Measure;
import standin.server.StandInServer;
import unnamed.RadarDataSet;
import unnamed.SureMeasureDialog;

/** The measurement answered part by part through its fragments; its report; the begin button's states. */
public class MeasurActivityTest extends AppTestBase {

    @Test
    public void measurementIsAnsweredPartByPartAndSaved() throws Exception {
        MeasureSetup.experienceUser("P120");
        MeasurActivity measur = open("P120");
        TextView begin = measur.findViewById(R.id.evaluation_begin_tv);
        // The begin label is filled in only after the measurement state loads, so the click has to
        // wait for this text.
        waitFor(() -> "立即测评".contentEquals(begin.getText()));
        begin.performClick();
        Intent started = shadowOf(measur).getNextStartedActivity();
        MeasurQuestActivity q = Robolectric.buildActivity(MeasurQuestActivity.class, started).setup().get();
        // The intro fragment comes first; on it the begin button of the question bar is expected
        // to be hidden.
        waitFor(() -> current(q) instanceof MeasurIntroFragment);
        assertFalse(q.findViewById(R.id.senavaly_quest_begin).isShown());

        // Each part is entered through its own button; the words part offers an extra fifth option
        // carrying this label.
        click(q, R.id.senavaly_word_kown);
        assertEquals("我不会", ((TextView) current(q).getView().findViewById(R.id.fragment_word_trans_detail_answer_e)).getText().toString());
        // the word above its answers
        View words = current(q).getView();
        // Layout order is checked by coordinates: the word's bottom edge may touch, but not pass,
        // the top of the answer group.
        assertTrue(words.findViewById(R.id.word_quest_tv_big).getBottom() <= words.findViewById(R.id.fragment_word_trans_detail_answer).getTop());
        answer(q, R.id.fragment_word_trans_detail_answer_a);
        answer(q, R.id.fragment_word_trans_detail_answer_a);
        answer(q, R.id.fragment_word_trans_detail_answer_c);
        click(q, R.id.senavaly_gra_kown);
        assertEquals("我不会", ((TextView) current(q).getView().findViewById(R.id.gra_choice_drag_answer_e)).getText().toString());
        answer(q, R.id.gra_choice_drag_answer_b);
        answer(q, R.id.gra_choice_drag_answer_a);
        click(q, R.id.senavaly_lis_kown);
        // the listening and reading pages draw their options as the screen does
        draw(q.getWindow().getDecorView());
        RecyclerView items = current(q).getView().findViewById(R.id.measure_lis_recy);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listen1_answer_a).performClick();
        // Position 1 may not be bound yet; scrolling and settling create its holder before it is
        // read.
        items.scrollToPosition(1);
        settle();
        // each question stands above its options; D, 我不会, answers "U"
        View second = items.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.findViewById(R.id.listen1_quest_tip).getTop() < second.findViewById(R.id.listen1_group).getTop());
        TextView d = second.findViewById(R.id.listen1_answer_d);
        assertEquals("我不会", d.getText().toString());
        // The option is tapped first and then clicked again inside answer(); the saved results
        // below expect ML1-0-2=U from this pick.
        tap(d);
        answer(q, d);
        // section 2 too: the question above its options
        View two = current(q).getView();
        assertTrue(two.findViewById(R.id.measure_lis_questtip).getBottom() <= two.findViewById(R.id.measure_lis_a).getTop());
        // 我不会 shows when it is picked, and a second tap takes it back
        TextView none = two.findViewById(R.id.measure_lis_n);
        int plain = none.getCurrentTextColor();
        none.performClick();
        assertNotEquals(plain, none.getCurrentTextColor());
        none.performClick();
        assertEquals(plain, none.getCurrentTextColor());
        answer(q, R.id.measure_lis_b);
        answer(q, R.id.measure_lis_a);
        click(q, R.id.senavaly_read_kown);
        assertEquals("阅读理解第一篇", text(q, R.id.fragment_read1_questidx));
        click(q, R.id.senavaly_quest_begin);
        draw(q.getWindow().getDecorView());
        // Reading questions sit inside the nested pager, so readOption() fetches views from its
        // current fragment rather than from the outer page.
        assertTrue(readOption(q, R.id.measure_read_quest).getTop() < readOption(q, R.id.measure_read_group).getTop());
        answer(q, readOption(q, R.id.measure_read_ra_answer_a));
        answer(q, readOption(q, R.id.measure_read_ra_answer_c));
        click(q, R.id.senavaly_wri_kown);
        EditText text = current(q).getView().findViewById(R.id.write_measure_edit);
        // the task above the answer
        assertTrue(current(q).getView().findViewById(R.id.write_measure_tip).getBottom() <= text.getTop());
        // Typing and then clearing checks that the next button follows the text going back to
        // empty, not just its starting state.
        text.setText("My weekend");
        text.setText("");
        // a cleared answer can't be handed in
        assertFalse(q.findViewById(R.id.senavaly_quest_next_quest).isEnabled());
        // Row 10, column 1 of MeasureSetup.ANSWERS is the writing answer; it is saved under MW1-1
        // in the map checked below.
        text.setText(MeasureSetup.ANSWERS[10][1]);
        q.findViewById(R.id.senavaly_quest_next_quest).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SureMeasureDialog);
        TextView done = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_descripiton_tv1);
        assertTrue(done.isShown());
        assertEquals("测评已完成", done.getText().toString());

        Measure.UserMeasure m = StandInServer.state().measure.get(started.getStringExtra("measureId"));
        assertTrue(m.finished());
        // A TreeMap sorts the question IDs, so the toString order is fixed whatever order
        // m.results iterates in.
        Map<String, String> saved = new TreeMap<>();
        m.results.forEach((id, r) -> saved.put(id, r.userAnswer.getAsString()));
        // ML1-0 joins the two sub-answers with a comma ("A,U"), while ML1-0-1 and ML1-0-2 each
        // store one of them separately.
        assertEquals("{MG1-1=B, MG1-2=A, ML1-0=A,U, ML1-0-1=A, ML1-0-2=U, ML1-1=B, ML1-2=A, MR1-1=A, MR1-2=C, MV1-1=A, MV1-2=A,"
                + " MV1-3=C, MW1-1=My weekend with my family was happy.}", saved.toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_button).performClick();
        // Confirming the dialog opens the report for the same measureID, with tolearncenter set
        // because the report is reached from the test flow.
        Intent report = shadowOf(q).getNextStartedActivity();
        assertEquals(MeasurReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(m.measureID, report.getStringExtra("measureID"));
        assertTrue(report.getBooleanExtra("tolearncenter", false));
    }

    @Test
    public void reportShowsTheServerScoresAndGoesBackToMain() throws Exception {
        MeasureSetup.experienceUser("P120");
        // Answering ANSWERS.length questions finishes the whole measurement, so the report has
        // scores for every part.
        String measureID = MeasureSetup.answer("P120", MeasureSetup.ANSWERS.length);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasurReportActivity.class)
                .putExtra("measureID", measureID).putExtra("tolearncenter", true);
        MeasurReportActivity report = Robolectric.buildActivity(MeasurReportActivity.class, intent).setup().get();
        RadarChart chart = report.findViewById(R.id.measure_cusraderchart);
        waitFor(() -> chart.getData() != null);

        RadarDataSet set = chart.getData().getDataSets().get(0);
        List<String> axes = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Each axis reads as label=value; the (int) cast cuts fractions, so two of three right
            // shows as 66 and not 67.
            axes.add(chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis()) + "=" + (int) set.getEntryForIndex(i).getValue());
        }
        // per part: VOC 2 of 3 right, GRA 2/2, LIS 3 of 4 in its 3 questions, RID 1/2, WRI all key words
        assertEquals("[词汇=66, 语法=100, 听力=66, 阅读=50, 写作=100]", axes.toString());
        assertEquals("114分", text(report, R.id.view_measure_report_score));
        // the score header in view; the pinned tab bar only once the first one has scrolled away
        assertTrue(report.findViewById(R.id.view_measure_report_score).getGlobalVisibleRect(new android.graphics.Rect()));
        assertFalse(report.findViewById(R.id.activity_test_data_tablayout2_lin).isShown());
        // Scrolling by exactly the bottom of the first tab layout moves it out of view, which is
        // when the pinned copy has to appear.
        report.findViewById(R.id.result_scrollview).scrollTo(0, report.findViewById(R.id.activity_test_data_tablayout).getBottom());
        assertTrue(report.findViewById(R.id.activity_test_data_tablayout2_lin).isShown());
        assertEquals("超过了100%的同学", text(report, R.id.view_measure_report_percentage_des));
        assertEquals("测评报告(体验用户)", text(report, R.id.title_iframe_title_tv));
        // Five tabs, one for each part on the radar chart above.
        assertEquals(5, ((android.support.design.widget.TabLayout) report.findViewById(R.id.activity_test_data_tablayout)).getTabCount());
        // the first tab's page: the words part
        assertEquals("词汇得分", text(report, R.id.measure_report_result_tv));
        assertEquals("66", text(report, R.id.measure_report_progress_tv));
        assertTrue(inSight(report.findViewById(R.id.measure_report_progress_tv)));
        assertEquals("100分", text(report, R.id.measure_report_tip_tv));

        report.findViewById(R.id.title_iframe_back_btn).performClick();
        Intent main = shadowOf(report).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("extra", 0));
        // Exact equality on the flags means no other flag may be set; NEW_TASK with CLEAR_TASK
        // leaves MainActivity alone in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void beginButtonFollowsTheMeasurementState() throws Exception {
        MeasureSetup.experienceUser("P120");
        // With only the first answer saved, the screen offers to continue, and the quest intent
        // points back to the words part with service status 0.
        MeasureSetup.answer("P120", 1);
        MeasurActivity measur = open("P120");
        TextView begin = measur.findViewById(R.id.evaluation_begin_tv);
        waitFor(() -> "继续测评".contentEquals(begin.getText()));
        begin.performClick();
        Intent quest = shadowOf(measur).getNextStartedActivity();
        assertEquals("MV1", quest.getStringExtra("urlSysId"));
        assertEquals("VOC", quest.getStringExtra("startStudyType"));
        assertEquals(0, quest.getIntExtra("serviceStatus", -1));

        String measureID = MeasureSetup.answer("P120", MeasureSetup.ANSWERS.length);
        measur = open("P120");
        TextView report = measur.findViewById(R.id.evaluation_begin_tv);
        waitFor(() -> "查看测评报告".contentEquals(report.getText()));
        // a second tap opens no second screen
        report.performClick();
        report.performClick();
        Intent opened = shadowOf(measur).getNextStartedActivity();
        assertEquals(MeasurReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(measureID, opened.getStringExtra("measureID"));
        // The default true makes the test fail unless the screen sets tolearncenter to false when
        // opening the report from here.
        assertFalse(opened.getBooleanExtra("tolearncenter", true));
        assertNull(shadowOf(measur).getNextStartedActivity());
    }

    @Test
    public void resumedListeningOpensAtItsQuestionWithTheTimeSpent() throws Exception {
        MeasureSetup.experienceUser("P120");
        // Six saved answers place the resume point in the listening part, with 3 seconds already
        // recorded for that part.
        MeasureSetup.answer("P120", 6);
        MeasurActivity measur = open("P120");
        TextView begin = measur.findViewById(R.id.evaluation_begin_tv);
        waitFor(() -> "继续测评".contentEquals(begin.getText()));
        begin.performClick();
        Intent started = shadowOf(measur).getNextStartedActivity();
        assertEquals("LIS", started.getStringExtra("startStudyType"));
        MeasurQuestActivity q = Robolectric.buildActivity(MeasurQuestActivity.class, started).setup().get();
        waitFor(() -> current(q) instanceof ListentingTwoMeasureFragment);
        // no intro, the warm-up done: the first listening question, the timer going on from the part's 3 s
        assertEquals(1, ((ViewPager) q.findViewById(R.id.evaluation_quest_vp)).getCurrentItem());
        // The chronometer base is set back by the time already spent, so elapsedRealtime minus
        // base, in whole seconds, gives 3.
        assertEquals(3, (SystemClock.elapsedRealtime() - ((Chronometer) q.findViewById(R.id.mesaure_total_time)).getBase()) / 1000);
        // One listening question is left, so its button reads "下一题" before the answer and "完成"
        // after it.
        assertEquals("下一题", text(q, R.id.senavaly_quest_next_quest));
        answer(q, R.id.measure_lis_b);
        assertEquals("完成", text(q, R.id.senavaly_quest_next_quest));
        assertEquals("B", StandInServer.state().measure.get(started.getStringExtra("measureId")).results.get("ML1-1").userAnswer.getAsString());
    }

    /** MeasurActivity as the learning centre starts it. */
    static MeasurActivity open(String serviceID) {
        // Only service_id is passed, which is the extra MeasurActivity needs to load the
        // measurement.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasurActivity.class).putExtra("service_id", serviceID);
        return Robolectric.buildActivity(MeasurActivity.class, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * settle() runs after each click so the part switch it starts has finished before the next
     * lookup.
     */
    static void click(MeasurQuestActivity q, int id) throws Exception {
        q.findViewById(id).performClick();
        settle();
    }

    /** Picks the option of the current page and hands the answer in; waits for the next page or part. */
    static void answer(MeasurQuestActivity q, int option) throws Exception {
        answer(q, current(q).getView().findViewById(option));
    }

    static void answer(MeasurQuestActivity q, View option) throws Exception {
        // The option is clicked before the page is recorded, so only the next button's move counts
        // as the change that ends the wait.
        option.performClick();
        String before = where(q);
        q.findViewById(R.id.senavaly_quest_next_quest).performClick();
        // waitFor retries until the page key differs; a next press that does nothing leaves the
        // key unchanged and the wait ends without it.
        waitFor(() -> !where(q).equals(before));
        settle();
    }

    static View readOption(MeasurQuestActivity q, int option) {
        ViewPager inner = current(q).getView().findViewById(R.id.measure_read_vp);
        return ((FragmentStatePagerAdapter) inner.getAdapter()).getItem(inner.getCurrentItem()).getView().findViewById(option);
    }

    static Fragment current(MeasurQuestActivity q) {
        ViewPager vp = q.findViewById(R.id.evaluation_quest_vp);
        // Before the questions load the pager has no adapter and null is returned, which waitFor's
        // instanceof checks treat as not ready.
        return vp.getAdapter() == null ? null : ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
    }

    /** The page shown: the pager's adapter and page, and in reading the sub-question. */
    static String where(MeasurQuestActivity q) {
        ViewPager vp = q.findViewById(R.id.evaluation_quest_vp);
        Fragment f = current(q);
        ViewPager inner = f instanceof ReadMeasureFragment ? f.getView().findViewById(R.id.measure_read_vp) : null;
        // identityHashCode of the adapter changes when a part installs a new adapter, so a part
        // switch shows even when the page index stays 0; for example "1234/0/-1" becomes
        // "1234/1/-1" on the next listening page, and reading adds its sub-question index in place
        // of -1.
        return System.identityHashCode(vp.getAdapter()) + "/" + vp.getCurrentItem() + "/" + (inner == null ? -1 : inner.getCurrentItem());
    }
}

/*
 * Answers the two sub-questions of a sentence analysis exercise, then checks the analysis page,
 * the vocabulary list and the result with its score. The groups and collect helpers gather every
 * choice group in the window in tree order, so index 0 and 1 are the first and second
 * sub-question. Each confirm stores one attempt, and the waits on attempts().size() keep taps from
 * running ahead of the saves. Done leads to the analysis, the word button to the vocabulary, its
 * done button to the result list, and that list's first row opens the sentence's analysis again.
 */
package com.alsatia.ncee.ui.reading;

import static com.alsatia.ncee.ExerciseSetup.attempts;
import static com.alsatia.ncee.ExerciseSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Sentence analysis: a choice per question saved; the analysis page; vocabulary; the result with the score. */
@Config(qualifiers = "h1500dp")
public class SenAnalysisActivityTest extends AppTestBase {

    @Test
    public void answersTheSentencesQuestionsAndShowsTheResult() throws Exception {
        ExerciseSetup.login();
        SenAnalysisActivity a = Robolectric.buildActivity(SenAnalysisActivity.class,
                ExerciseSetup.intent(SenAnalysisActivity.class, "G113")).setup().get();
        // The second group having three children means its choices are built, not only the empty
        // group.
        waitFor(() -> groups(a).size() == 2 && groups(a).get(1).getChildCount() == 3);
        View sure = a.findViewById(R.id.senavaly_quest_sure);
        // nothing chosen: the answer can't be confirmed
        assertFalse(sure.isEnabled());
        // Choice 0 of the first group is stored as "A" and counted right.
        tap(groups(a).get(0).getChildAt(0));
        assertTrue(sure.isEnabled());
        tap(sure);
        waitFor(() -> attempts().size() == 1 && a.findViewById(R.id.senavaly_quest_next_quest).isShown());
        tap(a.findViewById(R.id.senavaly_quest_next_quest));
        // Choice 0 of the second group is counted wrong.
        tap(groups(a).get(1).getChildAt(0));
        tap(sure);
        waitFor(() -> attempts().size() == 2 && a.findViewById(R.id.senavaly_quest_done).isShown());
        assertEquals("A", attempts().get(0).userAnswer.getAsString());
        assertEquals(1, attempts().get(0).right);
        assertEquals(0, attempts().get(1).right);

        tap(a.findViewById(R.id.senavaly_quest_done));
        // Read with no wait: the analysis is expected in the window right after the tap.
        String analysis = texts(a.getWindow().getDecorView());
        assertTrue(analysis, analysis.contains("The book that I bought yesterday is interesting.")
                && analysis.contains(a.getString(R.string.answer_card)));
        tap(a.findViewById(R.id.senavaly_quest_word));
        waitFor(() -> a.findViewById(R.id.fragment_word_profi_done_tv) != null);
        // the group's word listed
        assertTrue(texts(row(a.findViewById(R.id.word_profi_recyclerview), 1)).contains("environment"));
        tap(a.findViewById(R.id.fragment_word_profi_done_tv));
        settle();
        settle();
        String result = texts(a.getWindow().getDecorView());
        assertTrue(result, a.findViewById(R.id.sen_analysis_result_recyclerview) != null && result.contains("50"));
        // the sentence's analysis opened from the results list
        tap(row(a.findViewById(R.id.sen_analysis_result_recyclerview), 0).findViewById(R.id.recy_item));
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("The book that I bought yesterday is interesting."));
    }

    /** The choice groups of the sub-questions, in order. */
    private static List<RadioGroup> groups(SenAnalysisActivity a) {
        List<RadioGroup> list = new ArrayList<>();
        collect(a.getWindow().getDecorView(), list);
        return list;
    }

    /**
     * Each view with the group id is cast to RadioGroup, so that id must be used only on radio
     * groups.
     */
    private static void collect(View v, List<RadioGroup> list) {
        if (v.getId() == R.id.quest_analysis_group) {
            list.add((RadioGroup) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), list);
            }
        }
    }
}

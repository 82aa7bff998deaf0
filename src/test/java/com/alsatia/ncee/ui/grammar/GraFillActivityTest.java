package com.alsatia.ncee.ui.grammar;

import static com.alsatia.ncee.ExerciseSetup.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** X13: grammar fill; blanks left empty are refused; four right and one wrong, then the analysis and the result list. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as drawn
public class GraFillActivityTest extends AppTestBase {

    @Test
    public void blanksFilledSavedAndAnalysed() throws Exception {
        String user = ExerciseSetup.login();
        GraFillActivity activity = ExerciseSetup.open(GraFillActivity.class, 7, "1004", "G107");
        waitFor(() -> activity.findViewById(R.id.fragment_gra_fill_canto_next_step_tv) != null);
        activity.findViewById(R.id.fragment_gra_fill_canto_next_step_tv).performClick();
        settle();
        ViewGroup blanks = activity.findViewById(R.id.fragment_gra_fill_detail_blank_textview);
        draw(blanks);
        List<EditText> inputs = new ArrayList<>();
        for (int i = 0; i < blanks.getChildCount(); i++) {
            if (blanks.getChildAt(i) instanceof EditText) {
                inputs.add((EditText) blanks.getChildAt(i));
            }
        }
        assertEquals(5, inputs.size());
        View commit = activity.findViewById(R.id.fragment_gra_fill_canto_commit_tv);

        inputs.get(0).setText("visited");
        commit.performClick();
        assertEquals("[请先填写所有空格]", shown(ShadowToast.getLatestToast().getView()));

        String[] answers = {"visited", "lived", "bigger", "had", "wonderful"};
        for (int i = 0; i < 5; i++) {
            inputs.get(i).setText(answers[i]);
        }
        commit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_button).performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_gra_fill_canto_view_anal_tv).isShown());
        assertEquals("Q107-1 4/5", ExerciseSetup.stored(user));

        activity.findViewById(R.id.fragment_gra_fill_canto_view_anal_tv).performClick();
        settle();
        draw(activity.findViewById(R.id.fragment_gra_fill_answer_blank_textview));
        String analysis = shown(activity.findViewById(R.id.fragment_gra_fill_answer_blank_textview));
        assertTrue(analysis, analysis.contains("lived") && analysis.contains("has lived"));
        android.widget.TextView key = ErrorFindActivityTest.label(activity.findViewById(R.id.fragment_gra_fill_answer_blank_textview), "has lived");
        assertTrue(key.getWidth() >= key.getPaint().measureText("has lived"));
        ErrorFindActivityTest.betweenLines(activity.findViewById(R.id.fragment_gra_fill_answer_blank_textview).findViewById(R.id.text_view), "lived", key);
        // the answer analysis numbers its rows as the blanks ❶–❺
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.fragment_gra_fill_answer_tablayout)).getTabAt(2).select();
        waitFor(() -> activity.findViewById(R.id.gra_fill_text_anal_item_index) != null);
        assertEquals("1.", ((android.widget.TextView) activity.findViewById(R.id.gra_fill_text_anal_item_index)).getText().toString());
        activity.findViewById(R.id.fragment_gra_fill_canto_done_all_tv).performClick();
        waitFor(() -> activity.findViewById(R.id.gra_fill_list_viewpager) != null);
        settle();
        String result = shown(activity.getWindow().getDecorView());
        assertTrue(result, result.contains("80"));
        // a row per blank
        assertEquals("[1][2][3][4][5]", shown(LearningSetup.laidOut(activity.findViewById(R.id.fragment_gra_fill_list_recyclerview))));
        tap(activity.findViewById(R.id.fragment_gra_fill_list_bottom_button_view));
        assertTrue(activity.isFinishing());
    }
}

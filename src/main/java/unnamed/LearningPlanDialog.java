/*
 * A confirmation dialog shows a measured score, a target score and a preparation period, and
 * passes its two button taps to caller-supplied click listeners. The TextViews are found in
 * onCreate, so setScores and setPreparation must be called after the dialog has been created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;

public class LearningPlanDialog extends ScreenSizedDialog {

    private TextView resultLabel, resultText, prepareLabel, prepareText;
    private TextView cancelBtn, sureBtn;
    private View.OnClickListener sureListener, cancelListener;
    private Context context;

    public LearningPlanDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_learning_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultLabel = (TextView) findViewById(R.id.dialog_measure_result_tv);
        resultText = (TextView) findViewById(R.id.dialog_measure_result);
        prepareLabel = (TextView) findViewById(R.id.dialog_measure_length_prepare_for_exam_tv);
        prepareText = (TextView) findViewById(R.id.dialog_measure_length_prepare_for_exam);
        cancelBtn = (TextView) findViewById(R.id.dialog_measure_result_btn_cancel);
        sureBtn = (TextView) findViewById(R.id.dialog_measure_result_btn_sure);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so setCancelListener must be called before the user can
                // tap cancel.
                cancelListener.onClick(view);
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same holds here: setSureListener must come before a tap on confirm.
                sureListener.onClick(view);
            }
        });
    }

    public void setScores(int measure, int expect) {
        // The measured and expected scores are each put into a format string from resources.
        resultLabel.setText(String.format(context.getString(R.string.measure_result_symbol), measure));
        resultText.setText(String.format(context.getString(R.string.target_score), expect));
    }

    public void setPreparation(String targetTime, int days, int weeks, int hours) {

        // targetTime must not be null. The value "13" gets a fixed label reading "prep time: until
        // end of service"; any other value is put into the resource format.
        if (targetTime.equals("13")) {
            prepareLabel.setText("备考时长："
                    .concat("至服务期限"));

        } else {
            prepareLabel.setText(String.format(context.getString(R.string.length_preparation_for_examination_symbol), targetTime));
        }


        // The days, weeks and hours are formatted independently of targetTime, so all three are
        // shown even in the "13" case.
        prepareText.setText(String.format(context.getString(R.string.length_preparation_for_examination_symbol_des), days, weeks, hours));
    }


    public void setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

}

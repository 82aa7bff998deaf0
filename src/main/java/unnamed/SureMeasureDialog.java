/*
 * A confirmation prompt with one confirm button. Taps are forwarded to an optional click listener,
 * and the layout comes from getLayoutId.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;

/*
* 确认测试弹框
* */
public class SureMeasureDialog extends ScreenSizedDialog {

    private TextView descTv;
    private TextView sureBtn;
    private View.OnClickListener sureListener;

    private Context context;

    public SureMeasureDialog(Context context) {
        // Unlike LearningPlanDialog, this passes the CustomDialog style to the base constructor.
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_measure_prompt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        descTv = (TextView) findViewById(R.id.dialog_descripiton_tv1);
        sureBtn = (TextView) findViewById(R.id.dialog_sure_button);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with no listener set does nothing.
                if (sureListener != null) {
                    sureListener.onClick(view);
                }
            }
        });
    }

    public void setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
    }
}

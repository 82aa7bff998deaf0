/*
 * Check-in summary dialog: bindResult fills the clock view with three statistics from a
 * CheckInResult and loads its study image as the background, the close button dismisses, and the
 * punch button forwards its click to the listener given through setPunchListener. The views are
 * looked up in onCreate, so bindResult only has an effect once the dialog has been created. A
 * listener must also be set before the punch button can be tapped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CheckInResult;
import com.alsatia.ncee.ui.view.PunchClockView;

public class PunchClockDialog extends ScreenSizedDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_punch_clock;
    }

    private View.OnClickListener punchListener;
    private ImageView backgroundImage;
    /**
     * Kept for Glide in bindResult, which ties the image load to this context.
     */
    private Context context;
    private ImageButton closeButton;
    private PunchClockView clockView;
    private Button punchButton;

    public PunchClockDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        backgroundImage = (ImageView) findViewById(R.id.view_punch_clock_bg_iv);
        clockView = (PunchClockView) findViewById(R.id.view_punch_clock_clockview);
        closeButton = (ImageButton) findViewById(R.id.view_punch_clock_close);
        punchButton = (Button) findViewById(R.id.view_punch_clock_punch_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        punchButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Called with no null check, so setPunchListener must run before the user can tap
                // the button.
                punchListener.onClick(view);
            }
        });
    }

    public void bindResult(CheckInResult checkInResult){
        // clockView is assigned only in onCreate, so a result bound before the dialog is created
        // is silently dropped.
        if(null != clockView){
            // String.valueOf turns each getter's value into display text, so a count of 25 shows
            // as "25".
            clockView.setWordsNum(String.valueOf(checkInResult.getMarkWord()));
            clockView.setKnowledgeNun(String.valueOf(checkInResult.getKnowledgePoint()));
            clockView.setLeadExaminee(String.valueOf(checkInResult.getHigherThan()));
            // The placeholder drawable fills the background while the study image loads.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.home_placeholder_xhdpi);
            Glide.with(context).load(checkInResult.getStudyImg()).apply(options).into(backgroundImage);
        }
    }

    public void setPunchListener(View.OnClickListener onClickListener){
        punchListener = onClickListener;
    }
}

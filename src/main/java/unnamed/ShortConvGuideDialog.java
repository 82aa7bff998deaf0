/*
 * Three-step guide overlay for a word: each tap on the action button moves a step counter from 0
 * to 1 to 2 and changes the word's look and the guide images. Step 0 colours the word in the
 * accent colour. Step 1 restores its text colour, paints a background over the whole guide text
 * and swaps the button image. Step 2 stores false under is_first_into_short_conv and closes.
 * showFullScreen shows a transparent, undimmed window that can't be cancelled, so finishing the
 * steps is the only way out. setGuideText and setWordMargin need the views from onCreate, so they
 * must follow the first show.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

public class ShortConvGuideDialog extends Dialog {

    private Context context;
    private TextView wordText;
    /**
     * Must be set through setGuideText before the second tap, since step 1 builds a span over it.
     */
    private String guideText;
    private ImageView descImage;
    private ImageView actionButton;
    /**
     * Runs 0, 1, 2 and is never reset, so if the same dialog is shown again after finishing, its
     * first tap dismisses it at once.
     */
    private int step;

    public ShortConvGuideDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        step = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_short_conv_guide);

        wordText = (TextView)findViewById(R.id.dialog_short_conv_guide_word);
        actionButton = (ImageView)findViewById(R.id.dialog_short_conv_guide_button);
        descImage = (ImageView)findViewById(R.id.dialog_short_conv_guide_des);
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (step){
                    case 0:
                        step = 1;
                        wordText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                        descImage.setImageResource(R.drawable.learncentern_exercise_xsyd_maskingtips_bjgjc_02);
                        break;
                    case 1:
                        step = 2;
                        // The span covers 0 to guideText.length(), the whole text; a 5-character
                        // word gets the background on indices 0 to 4.
                        SpannableString spanText = new SpannableString(guideText);
                        wordText.setTextColor(ContextCompat.getColor(context, R.color.black_color_content_6));
                        spanText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary_90)),
                                0, guideText.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        wordText.setText(spanText);
                        descImage.setImageResource(R.drawable.learncentern_exercise_xsyd_maskingtips_bjgjc_03);
                        actionButton.setImageResource(R.drawable.learncentern_exercise_xsyd_maskingtips_button_01);
                        break;
                    case 2:
                        // Records in preferences that this guide has been completed.
                        PrefsUtil.putBoolean2(context, "is_first_into_short_conv", false);
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Also restores the step-0 text colour; wordText must already exist, so call this after
     * onCreate.
     */
    public void setGuideText(String text){
        guideText = text;
        wordText.setText(text);
        wordText.setTextColor(ContextCompat.getColor(context, R.color.black_color_content_6));
    }

    public void setWordMargin(int left, int top){
        // The cast requires wordText's parent in the layout to be a RelativeLayout; both margins
        // are in pixels.
        RelativeLayout.LayoutParams linearLayout = (RelativeLayout.LayoutParams) wordText.getLayoutParams();
        linearLayout.leftMargin = left;
        linearLayout.topMargin = top;
        wordText.setLayoutParams(linearLayout);
    }

    /**
     * dialog 全屏透明
     */
    public void showFullScreen(){
        // Requested before show() because show() runs onCreate and setContentView, after which a
        // feature request would fail.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        show();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.color.transparence_color);
        // Zero dim keeps the screen behind fully visible through the transparent window.
        getWindow().setDimAmount(0.0f);
        // Neither the back key nor an outside touch closes it; only the step-2 tap dismisses.
        setCancelable(false);
    }
}

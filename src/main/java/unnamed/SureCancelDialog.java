/*
 * Confirm-or-cancel dialog with a title, a description and two buttons whose clicks are passed to
 * listeners set by the caller. The text and style setters write straight into views found in
 * onCreate, so they must be called after the dialog is created. Both listeners must be set before
 * either button can be tapped, since the handlers call them with no null check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;

public class SureCancelDialog extends ScreenSizedDialog {

    /**
     * Called with no null check, so it must be set before the sure button can be tapped; the same
     * holds for cancelListener.
     */
    private View.OnClickListener sureListener;
    private View.OnClickListener cancelListener;
    private TextView sureButton;
    private TextView cancelButton;
    private TextView descText;
    private TextView titleText;
    private Context context;

    public SureCancelDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_cancel_prompt;
    }
    @Override
    protected void onCreate(Bundle savedInstanceSate){
        super.onCreate(savedInstanceSate);

        titleText = (TextView)findViewById(R.id.dialog_title_tv);
        descText = (TextView)findViewById(R.id.dialog_descripiton_tv);
        cancelButton = (TextView)findViewById(R.id.dialog_cancel_button);
        sureButton = (TextView)findViewById(R.id.dialog_sure_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelListener.onClick(view);
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureListener.onClick(view);
            }
        });
    }

    /**
     * Style 0 gives the sure button the filled theme background with white text and cancel the
     * outlined look in the primary colour; any other value, such as 1 or -1, swaps the two.
     */
    public void setButtonStyle(int style){
        if(style == 0){
            LogUtil.debug(sureButton.toString());
            sureButton.setBackgroundResource(R.drawable.btn_theme_color_selector);
            sureButton.setTextColor(Color.WHITE);

            cancelButton.setBackgroundResource(R.drawable.word_trans_radio_btn_selector);
            cancelButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }else {
            sureButton.setBackgroundResource(R.drawable.word_trans_radio_btn_selector);
            sureButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            cancelButton.setBackgroundResource(R.drawable.btn_theme_color_selector);
            cancelButton.setTextColor(Color.WHITE);
        }
    }

    /**
     * This overloads rather than overrides Dialog.setTitle(CharSequence), so a call made with a
     * CharSequence that is not statically a String sets the window title instead.
     */
    public void setTitle(String title){
        titleText.setText(title);
    }

    public void setDescription(String description){
        descText.setText(description);
    }

    public void setCancelText(String text){
        cancelButton.setText(text);
    }

    public void setSureText(String text){
        sureButton.setText(text);
    }

    public void setSureListener(View.OnClickListener listener){
        sureListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener){
        this.cancelListener = listener;
    }
}

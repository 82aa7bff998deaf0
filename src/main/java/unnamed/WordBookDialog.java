/*
 * Simple notice dialog whose single sure button closes it. showNonCancelable shows it while
 * ignoring outside touches, though the back key can still cancel it because only touch-outside
 * cancelling is turned off.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alsatia.account.ui.PromptDialog;
import com.alsatia.ncee.R;

public class WordBookDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView sureButton;

    public WordBookDialog(@NonNull Context context, PromptDialog promptDialog) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceSate){
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.wordbook_pop_layout);
        sureButton = (TextView)findViewById(R.id.word_book_buttom_sure);
        sureButton.setOnClickListener(this);
    }

    public void showNonCancelable(){
        setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.word_book_buttom_sure:
                dismiss();
                // Disabled after dismissing, so further taps are ignored, including when this same
                // dialog is shown again, since nothing re-enables the button.
                sureButton.setEnabled(false);
                break;
        }
    }
}

/*
 * Bottom bar for list pages, inflated from frame_list_bottom_button, with a center and a next
 * button. Only the center button has an action: it opens WordDicActivity from the context passed
 * to the constructor.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.listening.WordDicActivity;

/**
 *  列表页底部栏目
 */
public class FragmentListBottomView extends LinearLayout implements View.OnClickListener{
    private TextView centerButton;
    private TextView nextButton;
    /**
     * The context given to the constructor is kept so that onClick can start an activity with it.
     */
    private Context context;
    public FragmentListBottomView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public FragmentListBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public FragmentListBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    /**
     * Inflates the layout directly into this LinearLayout, so the buttons are found among its own
     * children. All three constructors call this.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.frame_list_bottom_button,this);
        centerButton = (TextView) findViewById(R.id.frame_bottom_btn_center_tv);
        nextButton = (TextView)findViewById(R.id.frame_bottom_btn_next_tv);
        centerButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. A click on the next button matches the second branch, which does
        // nothing.
        if(v.getId() == R.id.frame_bottom_btn_center_tv){
            context.startActivity(new Intent(context, WordDicActivity.class));
        } else if(v.getId() == R.id.frame_bottom_btn_next_tv){

        }
    }
}

/*
 * Shows an exam countdown and opens SetExamTimeActivity when tapped. setCountDown updates the text
 * and stores the seconds, exam id, title and date. onClick passes these values as extras param1 to
 * param4, so a tap before setCountDown sends 0 and null values.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.learning.SetExamTimeActivity;

public class CountDownView extends RelativeLayout implements View.OnClickListener {

	private Context context;

	private TextView timeText;

	private RelativeLayout container;

	private int remainingSeconds;

	private int examId;

	private String examTitle;

	private String examDate;

	public CountDownView(Context context) {
		super(context);

		this.context = context;

		initView(context);
	}

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initView(context);
	}

	public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = context;

		initView(context);
	}

	public void initView(Context context){
		View root = View.inflate(context, R.layout.view_exam_count_down, this);

		timeText = (TextView) root.findViewById(R.id.view_exam_count_down);
		container = (RelativeLayout) root.findViewById(R.id.view_exam_count_down_rl);

		container.setOnClickListener(this);
	}

	public void setCountDown(int seconds, String tip, int examId, String examTitle, String examDate){
	    // Zero or negative seconds shows the tip text. Otherwise the raw seconds value is
	    // formatted into examination_count_down without being converted to larger units.
	    if(seconds <= 0){
            timeText.setText(tip);
        }else{
            timeText.setText(String.format(context.getResources().getString(R.string.examination_count_down), seconds));
        }

		this.remainingSeconds = seconds;
		this.examId = examId;
		this.examTitle = examTitle;
		this.examDate = examDate;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.view_exam_count_down_rl:
				// The extras carry the values last stored by setCountDown, and the activity starts
				// from the context given to the constructor.
				Intent intent = new Intent(context, SetExamTimeActivity.class);
				intent.putExtra("param1", remainingSeconds);
				intent.putExtra("param2", examId);
				intent.putExtra("param3", examTitle);
				intent.putExtra("param4", examDate);
				context.startActivity(intent);
				break;
		}
	}
}

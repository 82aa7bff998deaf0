/*
 * An audio message widget built from the frame_audio_conv layout. A tap on the container or on the
 * icon calls one OnAudioClickListener. The caller drives the display through setters for current
 * time, total time and progress, and through startAnimation and stopAnimation. Both animation
 * methods need the icon's drawable to be an AnimationDrawable. stopAnimation returns to the first
 * frame and shows the stored total time in the current-time field.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

public class ConvAudioView extends RelativeLayout implements View.OnClickListener {

	private Context context;

	private RelativeLayout root;
	private ImageView icon;
	private ProgressBar progressBar;

	private TextView currentTimeView;
	private TextView totalTimeView;

	/**
	 * Kept so that stopAnimation can copy it into the current-time field.
	 */
	private String totalTime;

	private OnAudioClickListener audioClickListener;

	public interface OnAudioClickListener {
		void onAudioClick();
	}

	public ConvAudioView(Context context) {
		super(context);

		this.context = context;

		initView(context);
	}

	public ConvAudioView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initView(context);
	}

	public ConvAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = context;

		initView(context);
	}

	public void initView(Context context) {
		// Inflates into this view, so the children found below live inside it.
		View.inflate(context, R.layout.frame_audio_conv, this);

		root = (RelativeLayout) this.findViewById(R.id.frame_audio_conv_rl);
		icon = (ImageView) this.findViewById(R.id.frame_audio_conv_imageview);
		progressBar = (ProgressBar) this.findViewById(R.id.frame_audio_conv_progress);
		totalTimeView = (TextView) this.findViewById(R.id.frame_audio_conv_total_time);
		currentTimeView = (TextView) this.findViewById(R.id.frame_audio_conv_current_time);

		root.setOnClickListener(this);
		icon.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.frame_audio_conv_rl:
		case R.id.frame_audio_conv_imageview:
			// With no listener set, taps are ignored.
			if (audioClickListener != null) {
				audioClickListener.onAudioClick();
			}
			break;
		}
	}

	public void setCurrtTime(String time) {
		currentTimeView.setText(time);
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;

		this.totalTimeView.setText(totalTime);
	}

	public void startAnimation() {
		// Throws ClassCastException if the icon's drawable is not an AnimationDrawable.
		AnimationDrawable anima = (AnimationDrawable) icon.getDrawable();
		anima.start();
	}

	public void stopAnimation() {
		AnimationDrawable anima = (AnimationDrawable) icon.getDrawable();
		// Frame 0 is selected before stopping so the icon rests on its first frame.
		anima.selectDrawable(0);
		anima.stop();

		// With no total time set, the current-time text is left as it was.
		if (!TextUtils.isEmpty(totalTime))
			currentTimeView.setText(totalTime);
	}

	public void setOnAudioClickListner(OnAudioClickListener listener) {
		this.audioClickListener = listener;
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}
}

/*
 * Shows a title string taken from the fragment arguments, plus a start button whose click is
 * passed on to the host activity. onAttach requires the host to implement
 * OnQuestionFragmentListener and keeps it as the listener. onDetach clears it, so clicks only
 * reach a host while the fragment is attached.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseFragment;

public class ErrorFindQuestionFragment extends BaseFragment implements View.OnClickListener {

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  /**
   * Read from the "param1" argument in onCreate. It stays null when the fragment has no arguments,
   * and the title view is then given null text.
   */
  private String mainText;
  private String subText;

  private TextView titleView;
  private TextView startButton;
  private OnQuestionFragmentListener listener;

  public ErrorFindQuestionFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mainText = getArguments().getString(ARG_PARAM1);
      subText = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public int getLayoutRes2() {
    return R.layout.fragment_error_find_question;
  }

  @Override
  protected void initView(View rootView) {
    titleView = ((TextView) rootView.findViewById(R.id.fragment_error_find_question));
    startButton = ((TextView) rootView.findViewById(R.id.fragment_error_find_question_start_tv));
    titleView.setText(mainText);

    startButton.setOnClickListener(this);
  }

  //获取上下文环境，并强转成自定义接口

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnQuestionFragmentListener) {
      listener = (OnQuestionFragmentListener) context;
    } else {
      // Failing here means a host without the interface crashes as soon as it attaches, rather
      // than later on the first start click.
      throw new RuntimeException((context.toString()
              + " must implement OnQuestionFragmentListener"));
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onClick(View v) {
    // Only the start button is registered with this listener in initView, so its id is the one
    // case that does anything.
    switch (v.getId()) {

      // 开始按钮
      case R.id.fragment_error_find_question_start_tv:
        listener.onStartClicked();
        break;
      default:
    }
  }

  public interface OnQuestionFragmentListener {

    void onStartClicked();
  }
}

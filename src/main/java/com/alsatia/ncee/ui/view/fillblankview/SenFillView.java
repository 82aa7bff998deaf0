/*
 * Shows a sentence that contains blank markers, either as input boxes to fill (EDIT) or as
 * reviewed answers (SHOW). setContent3 splits the text at each marker into fragments, puts padded
 * answer text in place of each marker, records each blank's offsets and sets the plain string.
 * buildSpannable then wraps each blank in a span. In EDIT mode, each BlankSpan's draw callback
 * places a WiseEditText at the drawn spot, only once per fragment. Spans need the text layout, so
 * the first build waits for the one-shot layout listener. The input boxes are ordered by their
 * tags, and focus moves and answer collection rely on that order.
 */
package com.alsatia.ncee.ui.view.fillblankview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.ui.view.letterview.DeleteKeyInputConnection;
import com.alsatia.ncee.ui.view.letterview.WiseEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.ToastUtil;
import unnamed.ScreenUtil;

/**
 * Description 编辑状态，显示状态；正确答案以及用户答案
 */
public class SenFillView extends RelativeLayout
{

	private RelativeLayout container;
	private TextView textView;
	private List<TextView> textViews;
	private float ascentGap;
	/**
	 * Added to each span's x when an input box is positioned; nothing in this class changes it
	 * from 0.
	 */
	private int leftOffset = 0;//内容左边距
	private float descentGap;
	private List<WiseEditText> editTexts;
	private boolean softInputShown;
	private String spacer = "   ";//空格
	private SpannableString spannable;
	private List<TextFragment> fragments;
	/**
	 * Font height from bottom to top, set on the first layout and used as each input box's height;
	 * it is 0 until then.
	 */
	private float lineHeight;
	/**
	 * Null until the first global layout; setContent3 takes a non-null value to mean that spans
	 * can be built at once.
	 */
	private Layout textLayout;
	private Mode mode;
	private List<FillUserAnswerData> userAnswers;
	private List<FillUserAnswerData> rightAnswers;
	private String prefixPad = "  ";//下划线前两个空格
	private String suffixPad = "  ";//下划线后两个空格
	/**
	 * Each occurrence in the content is one blank, and the fragment holding it becomes type 1.
	 */
	private String blankMarker = "[u]";
	private OnInputDoneListener inputDoneListener;
	private boolean showingAnswers;//是否是答案输入界面
	/**
	 * Answer shown in SHOW mode for blanks that have no user answer.
	 */
	private String defaultAnswer = "????";//填空作答时的默认填空；
	private Context context;
	/**
	 * Assembled text with markers replaced by answers; the start and end offsets of each fragment
	 * index into it.
	 */
	private String contentStr;

	public SenFillView(Context context)
	{
		super(context);
		this.context=context;
		initView(context);
	}

	public SenFillView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context=context;
		initView(context);
	}

	public SenFillView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context=context;
		initView(context);
	}

	private void initView(Context context)
	{
		this.mode = Mode.NORMAL;
		this.showingAnswers = false;
		View.inflate(context, R.layout.correction_text_view_layout, this);
		this.container = (RelativeLayout) findViewById(R.id.relative_layout);
		this.textView = (TextView) findViewById(R.id.text_view);
		this.textView.setTextColor(ContextCompat.getColor(context,R.color.black_color_content_6));
		this.textView.setTextSize(18);
		this.textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			public void onGlobalLayout()
			{
				// Removes itself first, so the metrics and the initial build run only on the first
				// layout pass.
				textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
				// For example, a top of -20 and a bottom of 5 give a line height of 25.
				lineHeight = fontMetrics.bottom - fontMetrics.top;
				descentGap = fontMetrics.bottom - fontMetrics.descent;
				ascentGap = fontMetrics.ascent - fontMetrics.top;
				textLayout = textView.getLayout();
				// fragments is created after this listener is registered, but the listener only
				// runs at layout time, so the list exists by then. Skipped when showingAnswers is
				// true because setContent3 has already built the spans.
				if (!showingAnswers && fragments.size() > 0)
				{
					Log.i("TAG", "onGlobalLayout = ");
					buildSpannable();
				}
			}
		});
		this.editTexts = new ArrayList<WiseEditText>();
		this.textViews = new ArrayList<TextView>();
		this.fragments = new ArrayList<TextFragment>();
		this.userAnswers = new ArrayList<FillUserAnswerData>();
		this.rightAnswers = new ArrayList<FillUserAnswerData>();
	}

	/**
	 * 解析内容
	 */
	public void setContent3(String str, Mode mode, boolean showingAnswers)
	{
		Log.i("TAG", "setContent() str = " + str + " " + str.length());
		this.showingAnswers = showingAnswers;
		this.mode = mode;
		// Old input boxes and fragments are cleared first, so repeated calls do not stack boxes or
		// fragments.
		this.clearEditTexts();
		this.fragments.clear();
		this.splitToFragments(str);
		StringBuilder sb = new StringBuilder();
		if (mode.equals(Mode.SHOW))
		{
			textView.setLineSpacing(ScreenUtil.dp2px(context,14.0f), 1.0f);
			//根据填空的属性来显示答案
			int index = 0;
			int start = 0;
			for (int i = 0; i < fragments.size(); i++)
			{
				// Pads the user answers with placeholders so the lookups below stay in range; the
				// placeholders are appended to the list given to setUserAnswer.
				if (index >= userAnswers.size())//防止数组越界异常
				{
					FillUserAnswerData answer = new FillUserAnswerData();
					answer.setAnswer(defaultAnswer);
					answer.setOperationflag(0);
					userAnswers.add(answer);
				}
				TextFragment fragment = fragments.get(i);
				String text = fragment.getText();
				if (text.contains(blankMarker))
				{
					fragment.setType(1);
					if (userAnswers.get(index).getAnswer().equals(""))//防止掉出错
					{
						// An empty answer is shown as "?" so the blank still has a visible width.
						userAnswers.get(index).setAnswer("?");
					}
					// For example, the answer "cat" becomes "  cat  " (7 chars); with start at 10,
					// the fragment covers 10 to 17.
					text = prefixPad + userAnswers.get(index).getAnswer() + suffixPad;
					fragment.setText(text);
					fragment.setStart(start);
					fragment.setEnd(start + text.length());
					index++;
				}
				//将作答和不作答的都加入到contentStr中；
				start += text.length();
				sb.append(fragment.getText());
			}
		} else if (mode.equals(Mode.EDIT))
		{
			// The right answer fills the blank, so the underline and the input box are as wide as
			// the expected answer; missing answers fall back to the marker text itself.
			textView.setLineSpacing(ScreenUtil.dp2px(context,12.0f), 1.0f);
			//根据填空的属性来编辑问题
			int index = 0;
			int start = 0;
			for (int i = 0; i < fragments.size(); i++)
			{
				if (index >= rightAnswers.size())//防止越界异常
				{
					FillUserAnswerData answer = new FillUserAnswerData();
					answer.setAnswer(blankMarker);
					answer.setOperationflag(0);
					rightAnswers.add(answer);
				}
				TextFragment fragment = fragments.get(i);
				String text = fragment.getText();
				if (text.contains(blankMarker))//如果是带下划线的填空
				{
					fragment.setType(1);//填空类型
					//把正确答案设置为填空；
					text = prefixPad + rightAnswers.get(index).getAnswer() + suffixPad;
					fragment.setText(text);
					fragment.setStart(start);//设置填空的起点
					fragment.setEnd(start + text.length());//设置填空的终点
					index++;
				}
				start += text.length();
				sb.append(fragment.getText());
			}
		}
		contentStr = sb.toString();
		Log.i("TAG", "mContentStr = " + contentStr + " " + contentStr.length());
		this.textView.setText(contentStr);
		// Before the first layout, the spans are built by the one-shot layout listener in
		// initView, after the layout exists.
		if (this.showingAnswers || this.textLayout != null)
		{
			this.buildSpannable();
		}

	}

	/**
	 * 解析内容，处理TextView显示效果
	 */
	private void buildSpannable()
	{
		this.spannable = new SpannableString(contentStr);
		// index counts only blanks, so it lines up with answer list positions while i counts all
		// fragments.
		int index = 0;
		for (int i = 0; i < fragments.size(); i++)
		{
			// Captures the blank's number for the listener, because index keeps changing in the
			// loop.
			final int m = index;
			final TextFragment fragment = fragments.get(i);
			Log.i("TAG", "word =" + fragment.getText() + "  " + fragment.getText().length() + " " + fragment.getType() + " (" + fragment.getStart() + "," + fragment.getEnd() + ") ");
			//如果这段文字是属于填空类型
			if (fragment.getType() == 1)
			{
				if (this.mode.equals(Mode.SHOW))
				{	//回顾答案的样式
					// Strips both pads so that the bare user answer can be compared with the right
					// one.
					String str = fragment.getText().substring(prefixPad.length(), fragment.getText().length() - suffixPad.length());
					String str2=null;
					if(index>=rightAnswers.size())
					{
						str2=rightAnswers.get(index-1).getAnswer();
					}else
					{
						str2=rightAnswers.get(index).getAnswer();
					}
					// String.equals is exact and case-sensitive; the first constructor argument is
					// the text colour, so the answer text turns green on a match and red
					// otherwise, over a line of one colour.
					if (str.equals(str2))
					{
						UnderlineSpan2 underLineSpan = new UnderlineSpan2(getResources().getColor(R.color.right_green), getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context,1.0f));
						spannable.setSpan(underLineSpan, fragment.getStart(), fragment.getEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					} else
					{
						UnderlineSpan2 underLineSpan = new UnderlineSpan2(getResources().getColor(R.color.error_red), getResources().getColor(R.color.black_color_3),ScreenUtil.dp2px(context,1.0f));
						spannable.setSpan(underLineSpan, fragment.getStart(), fragment.getEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
				} else if (this.mode.equals(Mode.EDIT))
				{
					//填空的样式
					BlankSpan underLineSpan = new BlankSpan(getResources().getColor(R.color.transparence_color), getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context,1.0f));
					// The listener fires on every redraw; the filled check in addEditText makes
					// only the first call add a box.
					underLineSpan.setDrawListener(new BlankSpan.BlankDrawListener()
					{
						public void onDraw(float x, float y)
						{
							FillUserAnswerData right = rightAnswers.get(m);
							for (int i = 0; i < right.getAnswer().length(); i++)
							{
								String c = right.getAnswer().substring(i, i + 1);
							}
							// The baseline y is used as the box's top margin.
							addEditText(fragment, (int) (leftOffset + x), (int) y,rightAnswers.get(m).getAnswer());
						}
					});
					spannable.setSpan(underLineSpan, fragment.getStart(), fragment.getEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				index++;
			}

		}
		// Replacing the text leads to a new layout and draw, which is when the BlankSpan callbacks
		// fire.
		this.textView.setText(spannable);
	}

	/**
	 * Splits at the first marker into the text before it and the marker itself, then recurses on
	 * the rest, one level per marker. "a[u]b" gives "a", "[u]", "b"; a leading marker yields an
	 * empty first fragment, and a trailing marker adds nothing after it.
	 */
	private void splitToFragments(String str)
	{
		LogUtil.info("splitToFragment() content = " + str);
		if (!TextUtils.isEmpty(str))
		{
			//如果存在着"[u]"标记
			int index = str.indexOf(blankMarker);
			if (index == -1)
			{
				TextFragment fragment = new TextFragment();
				fragment.setText(str);
				fragments.add(fragment);
			} else
			{
				//把内容字符串的前段（[u]之前的那段）加入到TextFragment对象当中，同时把这个对象加入到fragments集合当中
				String beforeStr = str.substring(0, index);//取出[u]前面部分
				String mStr = str.substring(index, blankMarker.length() + index);//取出[u]标记部分;
				TextFragment fragment = new TextFragment();
				fragment.setText(beforeStr);
				fragments.add(fragment);
				TextFragment fragment2 = new TextFragment();
				fragment2.setText(mStr);
				fragments.add(fragment2);
				String recursionStr = str.substring(index + blankMarker.length());//取出[u]马克后面的部分，再次递归调用，解析后面的内容
				this.splitToFragments(recursionStr);
			}

		}
	}


	/**
	 * 给填空的下划线后面加输入框
	 *
	 * @param fragment
	 * @param left     x
	 * @param top      y
	 */
	public void addEditText(final TextFragment fragment, int left, int top, String str)
	{
		// Fragments are recreated by setContent3, so each new content starts with no boxes placed.
		if (!fragment.isFilled())
		{
			fragment.setFilled(true);
			final int spaceWidth = (int) this.measureTextWidth(" ");
			final WiseEditText letterView = new WiseEditText(context);
			// The tag is the box's position in editTexts, which follows the order of the first
			// draws; FocusWatcher reads it, so it must be set before the watcher is made.
			letterView.setTag(editTexts.size());
			letterView.setTextColor(ContextCompat.getColor(context, R.color.black_color_title));
			letterView.getPaint().setFakeBoldText(true);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			float width = this.textView.getPaint().measureText(str);
			// Two pads of two chars give four space widths plus the answer; for example, 5px
			// spaces and a 40px answer give 60px.
			params.width = (int) (spaceWidth * suffixPad.length() * 2 + width);
			params.height = (int) lineHeight;
			params.leftMargin = left;
			params.topMargin = top;
			letterView.setSingleLine();
			letterView.setImeOptions(EditorInfo.IME_ACTION_DONE);
			letterView.setOnEditorActionListener(new EditorActionHandler());
			letterView.addTextChangedListener(new FocusWatcher(letterView));
			letterView.setPadding(0, 0, 0, 10);

			letterView.setGravity(Gravity.CENTER);
			letterView.setBackground(null);
			// Marks only this box as being in delete mode. If the box is empty and is not the
			// first, focus moves to the previous box with the cursor at its end.
			letterView.setBackSpaceLisetener(new DeleteKeyInputConnection.OnBackSpaceListener()
			{
				@Override
				public boolean onBackSpace()
				{
					//判断当前点击的是那个文本框
					boolean isLastEdit = false;
					for (WiseEditText edit_text : editTexts)
					{
						if (letterView == edit_text)
						{
							//如果当前点击的文本框，那么他的删除模式为真；
							edit_text.setDeleteMode(true);
						} else
						{
							//如果不是当前点击的文本框，那么他的删除模式为假；
							edit_text.setDeleteMode(false);
						}
					}
					int index = (int) letterView.getTag();
					//当前文本框为空时跳到前一个文本框；
					if (TextUtils.isEmpty(letterView.getText().toString().trim()) && (index - 1) >= 0)
					{
						//把当前文本框的删除模式设为假；
						letterView.setDeleteMode(false);
						EditText currentE = editTexts.get(index - 1);
						currentE.requestFocus();
						int length = currentE.getText().toString().length();
						currentE.setSelection(length);
						isLastEdit = true;
					}
					return isLastEdit;
				}
			});
			addView(letterView, params);
			// Checked before the box is added, so only the first box takes focus and asks for the
			// keyboard.
			if (editTexts.size() == 0)
			{
				letterView.requestFocus();
				showSoftInput2(letterView);
			}
			editTexts.add(letterView);
		}
	}

	/**
	 * 用户作答
	 *
	 * @param userAnswers
	 */
	public void setUserAnswer(List<FillUserAnswerData> userAnswers)
	{
		this.userAnswers = userAnswers;
	}

	public void setRightAnswer(List<FillUserAnswerData> answers)
	{
		this.rightAnswers = answers;
	}

	public void setOnInputDonewClickListener(OnInputDoneListener inputDonewClickListener)
	{
		this.inputDoneListener = inputDonewClickListener;
	}

	public void setMode(SenFillView.Mode mode)
	{
		this.mode = mode;
	}

	/**
	 * Clears and refills the current user answer list, which may be the caller's list, from the
	 * boxes in tag order; the texts are not trimmed.
	 */
	public List<FillUserAnswerData> getUserAnswer()
	{
		userAnswers.clear();
		for (EditText editText : editTexts)
		{
			FillUserAnswerData answer = new FillUserAnswerData();
			answer.setAnswer(editText.getText().toString());
			userAnswers.add(answer);
		}
		return userAnswers;
	}

	public float measureTextWidth(String str)
	{
		return this.textView.getPaint().measureText(str);
	}

	public static enum Mode
	{
		NORMAL, EDIT, SHOW;
	}

	public void clearEditTexts()
	{
		for (EditText editText : editTexts)
		{
			this.removeView(editText);
		}
		editTexts.clear();
		for (TextView editText : textViews)
		{
			this.removeView(editText);
		}
		textViews.clear();
	}

	private void showSoftInput2(final TextView edit_text)
	{
		Log.i("TAG", "isShowShoftInput " + softInputShown);
		// The flag stops repeated show requests; only hideSoftInput resets it.
		if (!softInputShown)
		{
			InputMethodManager imm = (InputMethodManager) edit_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(edit_text, InputMethodManager.SHOW_FORCED);
			softInputShown = true;
		}
	}

	private void hideSoftInput(final TextView edit_text)
	{
		softInputShown = false;
		InputMethodManager imm = (InputMethodManager) edit_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
	}

	/**
	 * EditText焦点监听事件，主要是自动跳转
	 */
	private class FocusWatcher implements TextWatcher
	{

		private WiseEditText editText;
		/**
		 * Box position, read once from the tag set in addEditText.
		 */
		private int index;

		public FocusWatcher(WiseEditText edit_text)
		{
			super();
			this.editText = edit_text;
			index = (int) editText.getTag();
		}

		@Override
		public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4)
		{
		}

		@Override
		public void onTextChanged(CharSequence p1, int p2, int p3, int p4)
		{
		}

		/**
		 * If the last char is whitespace and the box is not in delete mode, that char is removed
		 * and focus moves to the next box, wrapping to the first. Typing "cat " in box 0 of 3
		 * leaves "cat" and focuses box 1. An empty box also passes this test, so clearing it
		 * outside delete mode moves focus on too.
		 */
		@Override
		public void afterTextChanged(Editable text)
		{
			String deleteWord = "";
			String currentWord = "";
			if (text.toString().length() > 0)
			{
				currentWord = text.toString().substring(text.toString().length() - 1);
				deleteWord = text.toString().substring(0, text.toString().length() - 1);
			}
			// Any text longer than one char takes the box out of delete mode.
			if (!TextUtils.isEmpty(deleteWord))
			{
				editText.setDeleteMode(false);
			}
			if (TextUtils.isEmpty(currentWord.trim()))
			{
				//当没有删除时的情况;
				if (!editText.getDeleteMode())
				{
					if (text.toString().length() > 0)
					{
						// The listener is detached while setText runs, so the trimmed text does
						// not trigger this method again.
						editText.removeTextChangedListener(this);//先移除监听
						editText.setText(text.toString().substring(0, text.toString().length() - 1));//修改内容
						editText.addTextChangedListener(this);
					}
					if (index + 1 >= editTexts.size())
					{
						EditText currentE = editTexts.get(0);
						currentE.requestFocus();
						int length = currentE.getText().toString().length();
						currentE.setSelection(length);
					} else
					{
						EditText currentE = editTexts.get(index + 1);
						currentE.requestFocus();
						int length = currentE.getText().toString().length();
						currentE.setSelection(length);
					}
				}
			}
		}
	}

	/**
	 * 监听点击完成键的事件
	 */
	private class EditorActionHandler implements TextView.OnEditorActionListener
	{
		/**
		 * Handles any editor action and always consumes it. Trimmed answers are gathered in box
		 * order, stopping at the first empty box with a toast, so the list then holds only the
		 * boxes before it. When every box has text, the keyboard is hidden and the listener
		 * receives the list.
		 */
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			userAnswers.clear();
			boolean hasFilled = true;
			for (EditText editText : editTexts)
			{
				if (TextUtils.isEmpty(editText.getText().toString().trim()))
				{
					hasFilled = false;
					break;
				}
				FillUserAnswerData answer = new FillUserAnswerData();
				answer.setAnswer(editText.getText().toString().trim());
				userAnswers.add(answer);
			}
			if (hasFilled)
			{
				hideSoftInput(v);
				if (inputDoneListener != null)
				{
					inputDoneListener.onInputDone(userAnswers);
				}
			} else
			{
				ToastUtil.showToast(context, context.getString(R.string.letters_not_spelled_prompt));
			}
			return true;
		}
	}


	public interface OnInputDoneListener
	{
		void onInputDone(List<FillUserAnswerData> userInput);
	}

}

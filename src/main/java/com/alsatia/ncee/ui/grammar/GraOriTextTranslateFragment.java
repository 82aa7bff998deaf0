/*
 * Renders the original-text markup from the server as styled text. Each [u] marker starts a
 * segment, and the segments after the first get a circled numeral from NumeralFormatter in order.
 * Every square bracket is then turned into an angle bracket, so Html.fromHtml reads the markers as
 * tags. The summary and English views stay hidden, and only translationCnView is filled.
 */
package com.alsatia.ncee.ui.grammar;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumeralFormatter;

/**
 * A simple {@link Fragment} subclass.
 */
public class GraOriTextTranslateFragment extends BaseFragment
{
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private TextView summaryView;
	private TextView translationEnView;
	private TextView translationCnView;
	private String sourceTag;
	private String originalText;
	private List<String> phraseList;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment GraOriTextTranslateFragment.
	 */
	public static GraOriTextTranslateFragment newInstance(String sourceTag, String originalText)
	{
		GraOriTextTranslateFragment fragment = new GraOriTextTranslateFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, sourceTag);
		args.putString(ARG_PARAM2, originalText);
		fragment.setArguments(args);
		return fragment;
	}

	public GraOriTextTranslateFragment()
	{
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			sourceTag = getArguments().getString(ARG_PARAM1);
			originalText = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public int getLayoutRes2()
	{
		return R.layout.fragment_ori_text_translate;
	}

	@Override
	protected void initView(View view)
	{
		summaryView = (TextView) view.findViewById(R.id.fragment_ori_text_summary);
		summaryView.setVisibility(View.GONE);
		translationEnView = (TextView) view.findViewById(R.id.fragment_ori_text_translate_en);
		translationCnView = (TextView) view.findViewById(R.id.fragment_ori_text_translate_cn);
		translationEnView.setVisibility(View.GONE);
		// Must be loaded before displayTranslation, because insertPhrases reads it.
		phraseList = NumeralFormatter.circledNumbers();
		displayTranslation();
	}

	public void displayTranslation()
	{
		Spanned span = Html.fromHtml(convertMarkup(originalText));
		translationCnView.setText(span);
	}

	/**
	 * Only stores the values; displayTranslation must be called afterwards to show them.
	 */
	public void setData(String sourceTag, String originalText) {
		this.sourceTag = sourceTag;
		this.originalText = originalText;
	}

	public String convertMarkup(String apiMarkup)
	{
		StringBuilder builder = new StringBuilder();
		List<StringBuilder> processedList = insertPhrases(apiMarkup);
		for (StringBuilder item : processedList)
			builder.append(item);
		String result = builder.toString();
		// Applies to every bracket in the text, so [u]x[/u] becomes <u>x</u>, and any literal
		// bracket becomes a tag character too.
		result = result.replaceAll("\\[", "<");
		result = result.replaceAll("]", ">");
		return result;
	}

	public List<StringBuilder> insertPhrases(String apiMarkup)
	{
		List<StringBuilder> result = splitSegments(apiMarkup);
		// The count is the smaller of the numbered segments and the available numerals; a[u]b[u]c
		// gives 3 segments, so 2 numerals are inserted, or only 1 if the list has a single entry.
		int length = result.size() - 1 > phraseList.size() ?
				phraseList.size() : result.size() - 1;
		for (int i = 0; i < length; i++)
		{
				// Segment 0 holds the text before the first marker and is skipped; each numeral
				// goes in front of its [u] marker, outside the underlined part.
				result.get(i + 1).insert(0, phraseList.get(i));
		}
		return result;
	}

	private List<StringBuilder> splitSegments(String apiMarkup)
	{
		List<StringBuilder> result;
		// Null or empty input yields no segments, so convertMarkup returns an empty string.
		if (TextUtils.isEmpty(apiMarkup))
			result = new ArrayList<>();
		else
		{
			// Split on [u] markers; every segment after the first keeps its marker
			result = new ArrayList<>();
			// split drops trailing empty strings, so a[u] gives only a and loses the trailing
			// marker, while [u]b gives an empty first segment and then [u]b.
			String[] uArray = apiMarkup.split("\\[u]");
			for (int i = 0; i < uArray.length; i++)
			{
				StringBuilder builder = new StringBuilder();
				if (i == 0)
					result.add(builder.append(uArray[i]));
				else
					result.add(builder.append("[u]" + uArray[i]));
			}
		}
		return result;
	}
}

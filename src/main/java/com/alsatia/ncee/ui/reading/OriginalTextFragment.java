/*
 * Shows a reading passage's summary and its translated text, both taken from bundle arguments.
 * newInstance packs the tag list and three strings into arguments, onCreate reads them back, and
 * initView binds the views, loads the numbering marks and calls showContent. showContent styles
 * the summary line and renders the translation as HTML through toHtmlText. That path splits the
 * text on "[u]" markers, puts a tag after each marker, prefixes the later segments with a
 * numbering mark, and then turns square brackets into angle brackets. initView must run before
 * showContent or buildSegments, because the views and prefixes are null until then.
 */
package com.alsatia.ncee.ui.reading;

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
import unnamed.SpanStyler;

public class OriginalTextFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private TextView summaryView;
    private TextView translateEnView;
    private TextView translateCnView;
    private List<String> tagList;
    private String summary;
    private String originalText;
    private String translatedText;
    private List<String> prefixes;

    /**
     * The tags, original text, translated text and summary go under param1 to param4, and onCreate
     * reads them back with the same keys.
     */
    public static OriginalTextFragment newInstance(ArrayList<String> tagList, String originalText, String translatedText, String summary) {
        OriginalTextFragment fragment = new OriginalTextFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, tagList);
        args.putString(ARG_PARAM2, originalText);
        args.putString(ARG_PARAM3, translatedText);
        args.putString(ARG_PARAM4, summary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagList = getArguments().getStringArrayList(ARG_PARAM1);
            originalText = getArguments().getString(ARG_PARAM2);
            translatedText = getArguments().getString(ARG_PARAM3);
            summary = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_ori_text_translate;
    }

    @Override
    protected void initView(View root) {
        summaryView = (TextView) root.findViewById(R.id.fragment_ori_text_summary);
        summaryView.setVisibility(View.VISIBLE);
        translateEnView = (TextView) root.findViewById(R.id.fragment_ori_text_translate_en);
        translateCnView = (TextView) root.findViewById(R.id.fragment_ori_text_translate_cn);
        // Only the summary and the Chinese translation view are shown, and the English view is
        // hidden.
        translateEnView.setVisibility(View.GONE);

        prefixes = NumeralFormatter.circledNumbers();
        showContent();
    }

    public void showContent() {
        String s = "文章总结: " + summary;
        summaryView.setText(SpanStyler.sizeAndColorSpan(s, getResources().getColor(R.color.black_color_content_6), 0.9f, 0, 4));
        Spanned spanned = Html.fromHtml(toHtmlText(translatedText));
        translateCnView.setText(spanned);

    }

    /**
     * This only stores the strings, so the screen changes only when showContent runs again;
     * originalText is not used when rendering.
     */
    public void setTexts(String originalText, String latestTranslatedText) {
        this.originalText = originalText;
        this.translatedText = latestTranslatedText;
    }

    public String toHtmlText(String text) {
        List<StringBuilder> segments = buildSegments(text);
        StringBuilder sb = new StringBuilder();
        for (StringBuilder seg : segments) {
            sb.append(seg);
        }
        String s = sb.toString();
        // Brackets are converted only after the segments are joined, so the "[u]" markers become u
        // tags for Html.fromHtml; any other square bracket in the text is converted as well.
        s = s.replaceAll("\\[", "<");
        s = s.replaceAll("]", ">");
        return s;
    }

    public List<StringBuilder> buildSegments(String text) {
        List<StringBuilder> segs = splitSegments(text);
        int segVal = segs.size() - 1;
        // For example, "a[u]x[u]y" splits into three segments, so two of them get prefixes; if
        // only one prefix existed, only the second segment would get one.
        int segN = segVal > prefixes.size() ? prefixes.size() : segVal;
        // prefix every segment after the first with its numbering mark
        for (int i = 0; i < segN; i++) {
            segs.get(i + 1).insert(0, prefixes.get(i));
        }
        return segs;
    }

    private List<StringBuilder> splitSegments(String text) {

        List<StringBuilder> segments;
        if (TextUtils.isEmpty(text)) {
            segments = new ArrayList<>();
        } else {
            segments = new ArrayList<>();
            // The regex matches the literal "[u]", and String.split drops trailing empty strings.
            String[] segs = text.split("\\[u]");
            for (int i = 0; i < segs.length; i++) {
                String seg = segs[i];
                StringBuilder sb = new StringBuilder();
                if (i == 0) {
                    segments.add(sb.append(seg));
                } else {
                    // reuse the last tag when there are more segments than tags
                    String tagStr;
                    // With two tags and four later segments, the third and fourth segments both
                    // use the second tag; an empty tag list makes get throw
                    // IndexOutOfBoundsException.
                    if ((i - 1) >= tagList.size()) {
                        tagStr = tagList.get(tagList.size() - 1);
                    } else {
                        tagStr = tagList.get(i - 1);
                    }
                    // The text before the segment's first '[' is replaced by the tag, so "abc[/u]
                    // rest" with tag "T" becomes "[u]T[/u] rest"; a segment without '[' gives
                    // indexOf -1, and substring then throws.
                    segments.add(sb.append("[u]").append(tagStr).append(seg.substring(seg.indexOf("["))));
                }
            }
        }
        return segments;
    }
}

/*
 * Turns a list of section texts, passed in as fragment arguments, into titled rows in a vertical
 * RecyclerView. newInstance stores the list in the argument Bundle, and onCreate reads it back and
 * creates an empty sectionData list. initView builds the adapter and then calls loadSections, so
 * sectionStrings must be non-null by then, either from the arguments or from setSectionStrings. A
 * later call to loadSections rebuilds every row from whatever list sectionStrings currently holds.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.ArticleTrainSectionData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ArticleTrainTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleTrainOriTransAdapter;

public class ArticleTrainOriTextTransFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";

    private List<String> sectionStrings;
    private RecyclerView recyclerView;
    private List<ArticleTrainSectionData> sectionData;
    private ArticleTrainOriTransAdapter adapter;

    public ArticleTrainOriTextTransFragment() {
        // Required empty public constructor
    }

    public static ArticleTrainOriTextTransFragment newInstance(List<String> param1) {
        ArticleTrainOriTextTransFragment fragment = new ArticleTrainOriTextTransFragment();
        Bundle args = new Bundle();
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putStringArrayList(ARG_PARAM1, (ArrayList<String>) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sectionStrings = getArguments().getStringArrayList(ARG_PARAM1);
        }
        sectionData = new ArrayList<>();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_article_ori_text_trans;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_article_ori_text_trans_recyclerview);
        adapter = new ArticleTrainOriTransAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadSections();

    }

    public void loadSections() {
        // Clearing first keeps repeated calls from appending a second copy of every row.
        sectionData.clear();
        // Only ten ordinals exist; later sections are numbered with digits.
        String[] arr = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        for (int i = 0; i < sectionStrings.size(); i++) {
            ArticleTrainSectionData articleTrainSectionData = new ArticleTrainSectionData();
            articleTrainSectionData.setMode(ArticleTrainTextView.RenderMode.NORMAL);
            // Index i picks an ordinal for the first ten sections; from the eleventh on, the title
            // uses i + 1 as digits, so i = 10 yields "11".
            articleTrainSectionData.setTitle(String.format(" 第%s部分", i < arr.length ? arr[i] : String.valueOf(i + 1)));
            articleTrainSectionData.setSectionStr(sectionStrings.get(i));
            sectionData.add(articleTrainSectionData);
        }
        // Every row has NORMAL render mode, and the whole list goes to the adapter together with a
        // fixed "(1/2)" label.
        adapter.setData(sectionData, "(1/2)");
    }

    public void setSectionStrings(List<String> sectionStrings) {
        this.sectionStrings = sectionStrings;
    }
}

/*
 * Lists the original texts of a conversation together with their translations. newInstance puts
 * the two string lists in the arguments under "param1" and "param2", onCreate reads them back
 * under the same keys, and initView hands both to a ConvOriTextAdapter on a linear RecyclerView.
 */
package com.alsatia.ncee.ui.listening;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConvOriTextAdapter;

public class OriginalTextListFragment extends BaseFragment {

    private List<String> originalTexts;
    private List<String> translatedTexts;
    private RecyclerView recyclerView;
    private ConvOriTextAdapter adapter;

    /**
     * @return A new instance of fragment OriginalTextListFragment.
     */
    public static OriginalTextListFragment newInstance(ArrayList<String> resOriginals, ArrayList<String> resTranslations) {
        OriginalTextListFragment fragment = new OriginalTextListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("param1", resOriginals);
        // The two lists are stored as separate entries, and nothing here checks that they have the
        // same length.
        args.putStringArrayList("param2", resTranslations);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            originalTexts = getArguments().getStringArrayList("param1");
            translatedTexts = getArguments().getStringArrayList("param2");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_conv_ori_text_list;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_conv_ori_text_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the lists read in onCreate, so this depends on onCreate having run
        // first; without arguments both are null.
        adapter = new ConvOriTextAdapter(getActivity(), originalTexts, translatedTexts);
        recyclerView.setAdapter(adapter);
    }
}

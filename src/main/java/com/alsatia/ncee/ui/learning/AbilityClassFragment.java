/*
 * Fragment backed by the ability-class layout, with five views filled in by its generated binding
 * class. onCreate copies two optional string arguments into fields when an argument bundle exists.
 * Each onResume calls the private loadData hook, so that hook runs again every time the fragment
 * returns to the foreground.
 */
package com.alsatia.ncee.ui.learning;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseFragment;

public class AbilityClassFragment extends BaseFragment {
    @BindView(R.id.fragment_ability_class_item_broadcast_rl)
    RelativeLayout mBroadcastRl;
    @BindView(R.id.fragment_ability_class_item_iv)
    TextView mBroadTypeTv;
    @BindView(R.id.fragment_ability_class_item_time)
    TextView mBroadTimeTv;
    @BindView(R.id.fragment_ability_class_item_introduction)
    TextView mIntroductionTv;
    @BindView(R.id.fragment_ability_class_item_des_tv)
    TextView mBroadCastDesTv;


    private String mParam1;
    private String mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created without setArguments, and both fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData(){
    }

    @Override
    public int getLayoutRes2() {
        // This is the layout the base fragment inflates. It must contain all five BindView ids, or
        // the required lookups in the binding throw.
        return R.layout.fragment_ability_class;
    }
}

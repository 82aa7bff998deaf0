package com.alsatia.ncee;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.main.HomeFragment;
import com.alsatia.ncee.ui.main.LearnCenterFragment;
import com.alsatia.ncee.ui.main.MyFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerListAdapter;
import unnamed.UpgradeDialog;

/**
 * The main screen: the tabs home, learning centre and my, switched by the tab bar. Extras:
 * "extra" the tab to show (0 home, the default; 1 learning centre, after a purchase or a
 * measurement), "service_id" the service the learning centre opens on.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_LEARN_CENTER = 1;
    public static final int TAB_MY = 2;

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_learn_center, R.id.main_tab_my};

    private ViewPagerSlide viewPager;
    private RadioGroup tabGroup;
    private LearnCenterFragment learnCenterFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPagerSlide) findViewById(R.id.main_viewpager);
        tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);

        learnCenterFragment = LearnCenterFragment.newInstance(getIntent().getStringExtra("service_id"));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(learnCenterFragment);
        fragments.add(new MyFragment());

        viewPager.setAdapter(new FragmentPagerListAdapter(getSupportFragmentManager(), fragments));
        // All tabs stay alive; pages change only through the tab bar.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setSlide(false);
        viewPager.addOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // the silent version check: the upgrade dialog shows only when the server has a newer version
        new UpgradeDialog(this, null);
        int tab = getIntent().getIntExtra("extra", TAB_HOME);
        if (tab < TAB_HOME || tab > TAB_MY) {
            tab = TAB_HOME;
        }
        tabGroup.check(TAB_IDS[tab]);
        viewPager.setCurrentItem(tab, false);
        // The learning centre sets itself up when first shown, which resets its visibility, so
        // it is told again once the pages are laid out.
        final int shownTab = tab;
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                learnCenterFragment.setUserVisible(shownTab == TAB_LEARN_CENTER);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                viewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        learnCenterFragment.setUserVisible(position == TAB_LEARN_CENTER);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

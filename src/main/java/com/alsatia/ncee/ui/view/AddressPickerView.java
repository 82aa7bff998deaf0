/*
 * Lets the user pick an address one level at a time, from province down to town, and hands the
 * finished choice to a listener. The picked regions sit in an array indexed by level and always
 * form an unbroken run from level 0, with currentLevel naming the level whose list is shown.
 * loadLevel fills the list from the server, onRegionPicked records a choice and then opens the
 * next level or completes the address, and updateTabs redraws the tabs and the sure button from
 * that shared state. confirm builds the result from the picked run.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.model.YwpAddressBean;
import com.alsatia.ncee.model.response.SubRegionsData;
import com.alsatia.ncee.model.response.SubRegionsDataList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;

/**
 * 省市区街道选择: a row of four level tabs (province, city, district, town) with a sure button,
 * over the list of the current level. The regions are loaded level by level from the server
 * (the sub-regions of the region picked one level up; region 0 gives the provinces). Picking a
 * region opens the next level; a region without sub-regions, or a town, completes the address
 * and enables the sure button. Tapping a tab goes back to that level.
 */
public class AddressPickerView extends LinearLayout implements View.OnClickListener {

    private static final String SUB_REGIONS_URL = "https://payment.example/addresses/subRegions";
    /**
     * Province, city, district and town; both the tab array and the picked array are sized by this
     * count.
     */
    private static final int LEVELS = 4;
    /**
     * Text colours for the current tab, the picked row and an enabled sure button, for other text,
     * and for a disabled sure button.
     */
    private static final int SELECTED_COLOR = 0xff2f8cf6;
    private static final int NORMAL_COLOR = 0xff333333;
    private static final int DISABLED_COLOR = 0xffbbbbbb;

    private TextView[] tabViews = new TextView[LEVELS];
    private TextView sureView;
    private RegionAdapter adapter;

    /**
     * The region picked on each level; null where nothing is picked yet.
     */
    private SubRegionsDataList[] picked = new SubRegionsDataList[LEVELS];
    /**
     * Index from 0 to 3 of the level whose list is shown and whose tab is highlighted.
     */
    private int currentLevel;
    /**
     * Enables the sure button. It becomes true when a town is picked, when a picked region has no
     * sub-regions, or when setPickedAddress gets at least one level.
     */
    private boolean complete;
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context) {
        super(context);
        initView(context);
    }

    public AddressPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Converts dp to pixels for this display, truncating; at density 2, dp(10) gives 20 pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setGravity(Gravity.CENTER_VERTICAL);
        // The tabs start with no text; updateTabs gives each one its text and visibility.
        for (int i = 0; i < LEVELS; i++) {
            TextView tab = new TextView(context);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(10), dp(12), dp(10), dp(12));
            tab.setSingleLine(true);
            tab.setOnClickListener(this);
            tabRow.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tabViews[i] = tab;
        }
        View space = new View(context);
        // A zero-width view with weight 1 takes up the spare width and pushes the sure button to
        // the right end.
        tabRow.addView(space, new LayoutParams(0, 1, 1));
        sureView = new TextView(context);
        sureView.setText("确定");
        sureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        sureView.setPadding(dp(15), dp(12), dp(15), dp(12));
        sureView.setOnClickListener(this);
        tabRow.addView(sureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RegionAdapter();
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(260)));

        updateTabs();
        // The province list is requested as soon as the view is built, before any listener or
        // saved address can be set.
        loadLevel(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    /**
     * Starts from an address confirmed earlier (the bean handed to the sure listener): its regions
     * are marked on their levels and the deepest level is shown.
     */
    public void setPickedAddress(YwpAddressBean address) {
        // Only the first entry of each level list is used, and the loop stops at the first empty
        // or missing level, so the picks stay an unbroken run from level 0. Example: province and
        // city filled with district empty gives deepest 1, picks at levels 0 and 1, and levels 2
        // and 3 cleared.
        List<List<SubRegionsDataList>> levels = levelsOf(address);
        int deepest = -1;
        for (int i = 0; i < LEVELS; i++) {
            List<SubRegionsDataList> level = levels.get(i);
            picked[i] = (level != null && !level.isEmpty()) ? level.get(0) : null;
            if (picked[i] != null) {
                deepest = i;
            } else {
                break;
            }
        }
        for (int i = deepest + 1; i < LEVELS; i++) {
            picked[i] = null;
        }
        // With deepest 1, complete is true and loadLevel(1) lists the cities of the picked
        // province with the saved city highlighted. With nothing picked, deepest is -1, complete
        // stays false and the provinces are loaded.
        complete = deepest >= 0;
        updateTabs();
        loadLevel(Math.max(deepest, 0));
    }

    /**
     * The lists come back in level order, province first, and confirm appends the picked regions
     * to the lists these getters return.
     */
    private static List<List<SubRegionsDataList>> levelsOf(YwpAddressBean address) {
        List<List<SubRegionsDataList>> levels = new ArrayList<>();
        levels.add(address.getProvince());
        levels.add(address.getCity());
        levels.add(address.getDistrict());
        levels.add(address.getTown());
        return levels;
    }

    /**
     * Shows the regions of one level: the sub-regions of the region picked one level up.
     */
    private void loadLevel(final int level) {
        currentLevel = level;
        updateTabs();
        // The old rows are cleared first, so the previous level's regions are not shown or tapped
        // while the request is running.
        adapter.setRegions(Collections.<SubRegionsDataList>emptyList());
        // Level 0 asks for the children of region 0, which are the provinces; any other level
        // needs a pick one level up, which holds because a tab is only visible and tappable when
        // its level is picked or current.
        int parentId = level == 0 ? 0 : picked[level - 1].getRegionID();
        requestSubRegions(parentId, new RegionsCallback() {
            @Override
            public void onRegions(List<SubRegionsDataList> regions) {
                // A late answer for a level the user has already left is dropped.
                if (currentLevel == level) {
                    adapter.setRegions(regions);
                }
            }
        });
    }

    private void requestSubRegions(int parentId, final RegionsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("regionID", String.valueOf(parentId));
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), SUB_REGIONS_URL, params,
                new HttpCallback<SubRegionsData>() {
                    @Override
                    public void onSuccess(final SubRegionsData data) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // A non-zero code or a missing list both become an empty list, so
                                // a callback is always given a non-null list. The post hands the
                                // result to the view's UI thread before the callback touches the
                                // adapter.
                                List<SubRegionsDataList> regions = data.getCode() == 0 ? data.getSubRegions() : null;
                                callback.onRegions(regions == null ? Collections.<SubRegionsDataList>emptyList() : regions);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        // A failure is only logged and the callback never runs, so the list keeps
                        // its cleared or earlier rows.
                        LogUtil.error("AddressPickerView", error);
                    }
                }, SubRegionsData.class);
    }

    private void onRegionPicked(final int level, final SubRegionsDataList region) {
        picked[level] = region;
        // Picks below the new one are cleared so the run of picks stays unbroken and the deeper
        // tabs are hidden.
        for (int i = level + 1; i < LEVELS; i++) {
            picked[i] = null;
        }
        complete = false;
        updateTabs();
        // Rebinding recolours the rows so the new pick is highlighted.
        adapter.notifyDataSetChanged();
        // A town is the last level, so it completes the address at once and sends no request.
        if (level == LEVELS - 1) {
            complete = true;
            updateTabs();
            return;
        }
        // The next level opens only when the picked region has sub-regions; otherwise the address
        // ends here.
        requestSubRegions(region.getRegionID(), new RegionsCallback() {
            @Override
            public void onRegions(List<SubRegionsDataList> regions) {
                // The answer is dropped if the user has moved to another level or picked another
                // region while it was loading.
                if (currentLevel != level || picked[level] != region) {
                    return;
                }
                // An empty answer means the picked region ends the address: the list stays on this
                // level and sure becomes enabled. Otherwise, for example after a city with
                // districts, currentLevel moves to 2, tab 2 shows the placeholder and the
                // districts are listed.
                if (regions.isEmpty()) {
                    complete = true;
                    updateTabs();
                } else {
                    currentLevel = level + 1;
                    updateTabs();
                    adapter.setRegions(regions);
                }
            }
        });
    }

    private void updateTabs() {
        for (int i = 0; i < LEVELS; i++) {
            TextView tab = tabViews[i];
            // A tab shows its picked name, the placeholder when it is the current level with
            // nothing picked, and is hidden in every other case.
            if (picked[i] != null) {
                tab.setText(picked[i].getRegionName());
                tab.setVisibility(VISIBLE);
            } else if (i == currentLevel) {
                tab.setText("请选择");
                tab.setVisibility(VISIBLE);
            } else {
                tab.setVisibility(GONE);
            }
            tab.setTextColor(i == currentLevel ? SELECTED_COLOR : NORMAL_COLOR);
        }
        sureView.setEnabled(complete);
        sureView.setTextColor(complete ? SELECTED_COLOR : DISABLED_COLOR);
    }

    @Override
    public void onClick(View v) {
        if (v == sureView) {
            confirm();
            return;
        }
        for (int i = 0; i < LEVELS; i++) {
            // Tapping the current tab does nothing. Any other tab reopens its level and keeps the
            // deeper picks until a new region is picked there.
            if (v == tabViews[i] && i != currentLevel) {
                loadLevel(i);
                return;
            }
        }
    }

    /**
     * Hands the picked address to the listener: the region names joined without separator, the
     * id of the deepest picked region, and the picked regions level by level.
     */
    private void confirm() {
        if (!complete || listener == null) {
            return;
        }
        // The names are joined with no separator, so picks A, B and C give ABC.
        StringBuilder address = new StringBuilder();
        YwpAddressBean bean = new YwpAddressBean();
        List<List<SubRegionsDataList>> levels = levelsOf(bean);
        SubRegionsDataList deepest = null;
        for (int i = 0; i < LEVELS; i++) {
            if (picked[i] == null) {
                break;
            }
            address.append(picked[i].getRegionName());
            levels.get(i).add(picked[i]);
            deepest = picked[i];
        }
        // The deepest pick is never null here: complete is only set after a pick at some level,
        // and picks always start at level 0.
        listener.onAddressPickerSure(address.toString(), deepest.getRegionID(), bean);
    }

    private interface RegionsCallback {
        void onRegions(List<SubRegionsDataList> regions);
    }

    private class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<SubRegionsDataList> regions = new ArrayList<>();

        void setRegions(List<SubRegionsDataList> regions) {
            // The list is kept as given, without copying.
            this.regions = regions;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView itemView = new TextView(parent.getContext());
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            itemView.setPadding(dp(15), dp(10), dp(15), dp(10));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SubRegionsDataList region = regions.get(position);
            // The level is captured at bind time, so a tap picks on the level this row was drawn
            // for even if currentLevel changes later.
            final int level = currentLevel;
            TextView itemView = (TextView) holder.itemView;
            itemView.setText(region.getRegionName());
            SubRegionsDataList current = picked[level];
            // Rows are matched to the pick by region id, not by object, so a saved address
            // highlights the same region in a freshly loaded list.
            itemView.setTextColor(current != null && current.getRegionID() == region.getRegionID() ? SELECTED_COLOR : NORMAL_COLOR);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRegionPicked(level, region);
                }
            });
        }

        @Override
        public int getItemCount() {
            return regions.size();
        }
    }

    public interface OnAddressPickerSureListener {
        void onAddressPickerSure(String address, int regionId, YwpAddressBean ywpAddressBean);
    }
}

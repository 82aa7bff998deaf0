/*
 * Shows the home tab as a list of course cards. Each resume shows a loader and fetches the home
 * list with the stored auth headers. A success code stores the list in homeData and asks
 * ProductsPriceLoader for prices of every product ID. The callback copies prices and names onto
 * matching items and only then hands the list to the adapter. That order matters because homeData
 * is set by the first response and read by every later step. A network failure shows the empty
 * layout's error state, whose retry runs the same load; tapping a card sends an analytics event
 * chosen by service ID and opens CourseDetailActivity.
 */
package com.alsatia.ncee.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.HomeData;
import com.alsatia.ncee.model.response.HomeItemData;
import com.alsatia.ncee.model.response.ProductPriceInfo;
import com.alsatia.ncee.model.response.ProductsPrice;
import com.alsatia.ncee.ui.base.BaseVPFragment;
import com.alsatia.ncee.ui.order.CourseDetailActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.AuthHeaderStore;
import unnamed.HomeCardAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ProductsPriceCallback;
import unnamed.ProductsPriceLoader;

public class HomeFragment extends BaseVPFragment implements EmptyLayout.NetworkRetryListener, HomeCardAdapter.OnCardClickListener, ProductsPriceCallback {

    private String mParam1;
    private String mParam2;
    private HomeCardAdapter adapter;
    private HomeData homeData;
    private Intent intent;
    private ProductsPriceLoader presenter;

    @BindView(R.id.fragment_home_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_home_root_rl)
    RelativeLayout mRootRL;

    /**
     * pageName and isViewCreated are fields of BaseVPFragment set up front in the constructor.
     */
    public HomeFragment() {
        pageName = "首页";
        isViewCreated = true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        presenter = new ProductsPriceLoader(this);
        adapter = new HomeCardAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        attachEmptyLayout(mRootRL);
        setEmptyLayoutListener(HomeFragment.this);
    }

    public void refreshHomeItems() {
        adapter.setItems(homeData.getData());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume means the list is refetched each time the tab comes back into
        // view.
        loadHomeData();
    }

    @Override
    public void onCardClick(HomeItemData homeItemData) {
        String eventId = "ncee_1";
        // Service IDs P90, P120 and P150 map to events ncee_1, ncee_2 and ncee_3; any other ID
        // keeps the default ncee_1.
        if(homeItemData.getServiceID().equals("P90")){
            eventId = "ncee_1";
        }else if (homeItemData.getServiceID().equals("P120")){
            eventId = "ncee_2";
        }else if (homeItemData.getServiceID().equals("P150")){
            eventId = "ncee_3";
        }

        LogUtil.info("eventId "+eventId+" homeItemData.getServiceID() = "+homeItemData.getServiceID());
        MobclickAgent.onEvent(getActivity(), eventId);
        intent = new Intent(getContext(), CourseDetailActivity.class);
        getContext().startActivity(intent);
    }

    public void loadHomeData() {
        showLoading();
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), "https://appncee.edu-portal.example/home", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(Object m) {
                // The response is parsed into HomeData because that class is passed as the last
                // argument of the request.
                handleHomeData((HomeData) m);
            }

            @Override
            public void onError(String err) {
                showNetworkError();
                reportError(err);
            }
        }, HomeData.class);
    }

    private void handleHomeData(HomeData data) {
        hideLoading();
        // Code 0 means success; otherwise homeData is left unchanged and the code and message go
        // to handleErrorCode.
        if (data.getCode() == 0) {
            homeData = data;
            requestProductPrices();
        } else {
            handleErrorCode(data.getCode(), data.getMessage());
        }
    }

    public void requestProductPrices() {
        StringBuffer sb = new StringBuffer();
        for (HomeItemData item : homeData.getData()) {
            // The hyphenated ID is written back into the item so that onPricesLoaded compares the
            // same form; for example "P90_A" becomes "P90-A". The IDs are joined with a trailing
            // comma, as in "P90-A,P120-B,", and an empty list sends an empty string.
            String productID = item.getProductID().replaceAll("_", "-");
            item.setProductID(productID);
            sb.append(item.getProductID() + ",");
        }
        presenter.loadPrices(sb.toString());
    }

    @Override
    public void onPricesLoaded(ProductsPrice data) {
        // For each price entry only the first item with an equal product ID is updated because of
        // the break; items with no entry keep their existing values.
        for (ProductPriceInfo priceInfo : data.getProducts()) {
            for (HomeItemData item : homeData.getData()) {
                if (priceInfo.getProductID().equals(item.getProductID())) {
                    item.setOriginalPrice(priceInfo.getOriginalPrice());
                    item.setSalePrice(priceInfo.getSalePrice());
                    item.setProductName(priceInfo.getProductName());
                    break;
                }
            }
        }
        // The adapter is refreshed even when no price matched, so the list still appears.
        refreshHomeItems();
    }

    @Override
    public void onRetryClick() {
        loadHomeData();
    }
}

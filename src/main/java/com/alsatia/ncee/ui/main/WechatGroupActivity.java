/*
 * Lists the teachers' WeChat accounts for the user's services and copies an account to the
 * clipboard when its row is tapped. initViews sets up the title, the list with its adapter and an
 * empty layout over the root layout; initData starts the first load. loadTeacherWeChat shows the
 * loading state, requests the list and then fills the adapter, shows the empty state or shows an
 * error. The empty layout's retry button calls onRetryClick, which runs the same load again.
 */
package com.alsatia.ncee.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.TeacherWeChat;
import com.alsatia.ncee.model.response.TeacherWeChatItem;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.TeacherWeChatAdapter;
import unnamed.ToastUtil;

/**
 * The teachers' WeChat groups of the user's services: one row per service with the WeChat
 * account to add; tapping a row copies the account.
 */
public class WechatGroupActivity extends BaseActivity implements View.OnClickListener,
        EmptyLayout.NetworkRetryListener, TeacherWeChatAdapter.OnWeChatClickListener {

    private static final String TEACHER_WECHAT_URL = "https://api.example/userStudyCenter/teacherWeChat";

    private TextView titleText;
    private ImageButton backButton;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private TeacherWeChatAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_group;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.title_iframe_title_tv);
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_wechat_group_root_rl);
        recyclerView = (RecyclerView) findViewById(R.id.activity_wechat_group_recyclerview);

        titleText.setText(getString(R.string.teacher_wechat_group));
        backButton.setOnClickListener(this);
        // The activity is the adapter's listener, so row taps arrive at onWeChatClick.
        adapter = new TeacherWeChatAdapter(this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The empty layout is laid over the root layout, and this activity becomes its retry
        // listener.
        attachEmptyLayout(rootLayout);
        setEmptyLayoutListener(this);
    }

    @Override
    protected void initData() {
        loadTeacherWeChat();
    }

    /**
     * Shows the loading state, then sends the request with the stored auth headers and no
     * parameters; the answer is parsed as TeacherWeChat.
     */
    public void loadTeacherWeChat() {
        showLoading();
        HttpRequesterFactory.create(false).sendRequestWithParams(
                AuthHeaderStore.getHeaders(),
                TEACHER_WECHAT_URL,
                null,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        handleTeacherWeChat((TeacherWeChat) object);
                    }

                    public void handleTeacherWeChat(TeacherWeChat result) {
                        // Code 0 means success; any other code goes to handleErrorCode, which
                        // hides loading, logs the code with the message and toasts the server
                        // message.
                        if (result.getCode() == 0) {
                            // The list sits in the response's data part, which is read again as a
                            // TeacherWeChat.
                            TeacherWeChat data = result.getData(TeacherWeChat.class);
                            hideLoading();
                            // A missing data part, a missing list and an empty list all lead to
                            // the same empty state.
                            if (data == null || data.getTeacherWeChat() == null || data.getTeacherWeChat().isEmpty()) {
                                showEmptyContent();
                            } else {
                                adapter.setItems(data.getTeacherWeChat());
                            }
                        } else {
                            handleErrorCode(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A request failure shows the network-error state with its retry button
                        // and logs the message; the adapter keeps whatever rows it already held.
                        showNetworkError();
                        reportError(error);
                    }
                }, TeacherWeChat.class);
    }

    @Override
    public void onRetryClick() {
        loadTeacherWeChat();
    }

    @Override
    public void onWeChatClick(TeacherWeChatItem wechatItem) {
        // The account goes onto the clipboard as plain text labelled wechat, replacing the earlier
        // clip, and a toast then confirms the copy.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wechatItem.getWeChatNum()));
        ToastUtil.showToast(this, getString(R.string.wechat_copied));
    }

    @Override
    public void onClick(View view) {
        // Only the back button is given this listener, so other ids are ignored.
        if (view.getId() == R.id.title_iframe_back_btn) {
            onBackPressed();
        }
    }
}

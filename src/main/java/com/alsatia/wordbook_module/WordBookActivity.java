/*
 * Hosts the React Native component WordBook inside its own layout and covers it with a loading
 * view until the root view attaches. The custom delegate inflates wordbook_layout and looks up the
 * root view and the loading container before the React setup runs. It also builds launch options
 * from the intent's serializable extras and chooses how long the loading view stays after
 * attachment. The activity logs timing at start, forwards resume and pause to the Umeng analytics
 * agent, and on pause computes the seconds spent since resume. A one-shot listener logs when the
 * React context is ready.
 */
package com.alsatia.wordbook_module;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.alsatia.wordbook_module.model.WordBookInfo;
import com.alsatia.wordbook_module.model.WordBookLeakFilling;
import com.alsatia.wordbook_module.model.WordBookTask;
import com.alsatia.wordbook_module.model.WordBookUser;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;

public class WordBookActivity extends ReactActivity {

    /**
     * Time of the last onResume in ms, the start of the span measured in onPause.
     */
    private long mTime;

    private ReactRootView mReactRootView;
    private ReactActivityDelegate mReactActivityDelegate;
    private ViewGroup mLoadingContainer;
    private View mLoadingView;

    public static final String TYPE = "to_type";
    public static final String HOME = "home";
    public static final String USER = "user";
    public static final String TASKS = "tasks";
    public static final String LEAK_FILLING = "leakFilling";

    /**
     * Removes itself on the first context initialization so it logs only once; onDestroy removes
     * it again for the case where that never happened.
     */
    private ReactInstanceManager.ReactInstanceEventListener mReactInstanceEventListener = new ReactInstanceManager.ReactInstanceEventListener() {
        @Override
        public void onReactContextInitialized(ReactContext context) {
            LogUtil.debug("onReactContextInitialized---" + System.currentTimeMillis());
            mReactActivityDelegate.getReactInstanceManager().removeReactInstanceEventListener(mReactInstanceEventListener);
        }
    };

    @Override
    protected String getMainComponentName() {
        return "WordBook";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.debug("start---" + System.currentTimeMillis());

        // ReactActivity builds its delegate through createReactActivityDelegate before onCreate,
        // so the field is already set here; the listener is added before super.onCreate starts the
        // React setup.
        mReactActivityDelegate.getReactInstanceManager().addReactInstanceEventListener(mReactInstanceEventListener);

        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0 以下使用硬件加速层
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // The volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        LogUtil.debug("end---" + System.currentTimeMillis());
    }

    @Override
    public void setContentView(View view) {
        // 忽略默认的根视图，布局在 ReactActivityDelegate.onCreate 中设置
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("onResume---" + System.currentTimeMillis());
        mTime = System.currentTimeMillis();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Elapsed ms divided by 1000 with truncation: 90,500 ms since resume gives 90 seconds.
        putAddWordsStudySuration((System.currentTimeMillis() - mTime) / 1000);
        MobclickAgent.onPause(this);
    }

    /**
     * Delay in ms between root view attachment and hiding the loading view; set in createRootView.
     */
    private int mHideLoadingDelay = 0;

    public void showLoading() {

        // The loading view is inflated and added to the container only while no view is held;
        // later calls reuse the held view.
        if (null == mLoadingView) {
            mLoadingView = View.inflate(this, R.layout.loading, null);
            mLoadingContainer.addView(
                    mLoadingView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ImageView loadingIcon = (ImageView) mLoadingView.findViewById(R.id.loading_icon);
        // A fresh animation drawable is fetched and started on each call.
        AnimationDrawable background = (AnimationDrawable) this.getResources().getDrawable(R.drawable.loading_frame_anim);
        loadingIcon.setBackground(background);
        // 开始动画
        background.start();
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.bringToFront();
        mLoadingContainer.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mLoadingContainer.removeView(mLoadingView);
            mLoadingContainer.setVisibility(View.GONE);
        }
    }

    private void putAddWordsStudySuration(Long seconds) {
        JSONObject json = new JSONObject();
        try {
            json.put("wordsStudyDuration", seconds);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a {@link ReactActivityDelegate} that defines how this {@link ReactActivity} should be
     * handled.
     *
     * @see ReactActivityDelegate
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        mReactActivityDelegate = new ReactActivityDelegate(this, this.getMainComponentName()) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                // The layout and both views are set up before super.onCreate, because the
                // delegate's onCreate creates the root view through createRootView, which needs
                // mReactRootView and, through showLoading, mLoadingContainer.
                WordBookActivity.this.setContentView(R.layout.wordbook_layout);
                WordBookActivity.this.mReactRootView = (ReactRootView) WordBookActivity.this.findViewById(R.id.reactRootView);
                WordBookActivity.this.mLoadingContainer = (ViewGroup) WordBookActivity.this.findViewById(R.id.container);
                super.onCreate(savedInstanceState);
            }

            @Override
            protected Bundle getLaunchOptions() {
                LogUtil.debug("wordbook", "getLaunchOptions");
                // The HOME and USER extras must be present, since both are converted without null
                // checks; TYPE picks which of TASKS or LEAK_FILLING carries data and which gets an
                // empty map.
                String type = WordBookActivity.this.getIntent().getStringExtra(TYPE);

                WordBookInfo info = (WordBookInfo) WordBookActivity.this.getIntent().getSerializableExtra(HOME);
                WordBookUser user = (WordBookUser) WordBookActivity.this.getIntent().getSerializableExtra(USER);
                Bundle bundle = new Bundle();
                bundle.putBundle(HOME, Arguments.toBundle(info.toWritableMap()));
                bundle.putBundle(USER, Arguments.toBundle(user.toWritableMap()));
                if (TextUtils.equals(WordBookConstant.FIND_TASKS, type)) {
                    WordBookTask task = (WordBookTask) WordBookActivity.this.getIntent().getSerializableExtra(TASKS);
                    bundle.putBundle(TASKS, Arguments.toBundle(task.toWritableMap()));
                    bundle.putBundle(LEAK_FILLING, Arguments.toBundle(new WritableNativeMap()));
                } else if (TextUtils.equals(WordBookConstant.GET_FA_STAT_IN_P2, type)) {
                    WordBookLeakFilling leakFilling =
                            (WordBookLeakFilling) WordBookActivity.this.getIntent().getSerializableExtra(LEAK_FILLING);
                    bundle.putBundle(LEAK_FILLING, Arguments.toBundle(leakFilling.toWritableMap()));
                    bundle.putBundle(TASKS, Arguments.toBundle(new WritableNativeMap()));
                }

                // With any other type value, the bundle holds only HOME and USER.
                return bundle;
            }

            @Override
            protected ReactRootView createRootView() {
                // Reset on each call, then set to 2000 ms when no React instance exists yet or the
                // existing one has not started creating its context; otherwise it stays 0.
                mHideLoadingDelay = 0;
                if (!getReactNativeHost().hasInstance()) {
                    mHideLoadingDelay = 2000;
                } else {
                    if (!getReactInstanceManager().hasStartedCreatingInitialContext()) {
                        mHideLoadingDelay = 2000;
                    }
                }
                showLoading();
                WordBookActivity.this.mReactRootView.setEventListener(new ReactRootView.ReactRootViewEventListener() {
                    @Override
                    public void onAttachedToReactInstance(ReactRootView reactRootView) {
                        LogUtil.debug("onAttachedToReactInstance---" + System.currentTimeMillis());
                        // Hiding is posted on the root view, using the delay value read when the
                        // runnable is scheduled.
                        WordBookActivity.this.mReactRootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        }, mHideLoadingDelay);
                    }
                });
                // The root view from the inflated layout is returned instead of a new one.
                return WordBookActivity.this.mReactRootView;
            }
        };
        return mReactActivityDelegate;
    }

    @Override
    protected void onDestroy() {
        mReactActivityDelegate.getReactInstanceManager().removeReactInstanceEventListener(mReactInstanceEventListener);
        super.onDestroy();
    }
}

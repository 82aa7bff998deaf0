package com.alsatia.ncee.ui.main;

import static org.junit.Assert.assertEquals;

import com.alsatia.ncee.AppTestBase;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Screens report their pages to analytics, each page ended under the name it was started with. */
public class AnalyticsTest extends AppTestBase {

    @Test
    public void pagesAreStartedAndEndedUnderOneName() throws Exception {
        MobclickAgent.clearRecords();
        Robolectric.buildActivity(AboutUsActivity.class).setup().pause();
        Robolectric.buildActivity(OffLineCenterActivity.class).setup().pause();
        settle();
        assertEquals(Arrays.asList("onPageStart:我的-设置-关于我们", "onPageEnd:我的-设置-关于我们",
                "onPageStart:我的-离线中心", "onPageEnd:我的-离线中心"), MobclickAgent.getRecords());
    }
}

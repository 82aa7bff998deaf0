/*
 * Handles a push broadcast carrying a PushEntity under the extra "alsatia_push_entity". An entity
 * of type "H5" opens WebActivity on the entity's URL; type "NATIVE" and any other type do nothing.
 */
package com.alsatia.ncee.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alsatia.ncee.ui.WebActivity;

import unnamed.LogUtil;
import unnamed.PushEntity;

public class AlsatiaPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.info("TAG", "AlsatiaPushReceiver onReceive()");
        // Broadcasts without the entity extra are ignored.
        if (intent.getParcelableExtra("alsatia_push_entity") == null) {
            return;
        }
        PushEntity alsatiaPushEntity = intent.getParcelableExtra("alsatia_push_entity");
        if (TextUtils.equals("H5", alsatiaPushEntity.getType())) {
            Bundle bundle = new Bundle();
            Intent intent1 = new Intent(context, WebActivity.class);
            // 从广播中启动界面需要新任务栈
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle.putString("adUrl", alsatiaPushEntity.getUrl());
            bundle.putString("title", "推送");
            // The URL and the fixed title travel inside a Bundle nested under the "webActivity"
            // extra, not as top-level extras.
            intent1.putExtra("webActivity", bundle);
            context.startActivity(intent1);
        } else if (TextUtils.equals("NATIVE", alsatiaPushEntity.getType())) {
//            创建自定义逻辑
        }
    }
}

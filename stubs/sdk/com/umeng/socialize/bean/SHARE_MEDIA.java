// Stand-in for Umeng share's platform enum (com.umeng.socialize.bean.SHARE_MEDIA): WeChat friends and
// WeChat Moments.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}

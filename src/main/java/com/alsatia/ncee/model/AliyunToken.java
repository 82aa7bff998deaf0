package com.alsatia.ncee.model;

import android.text.TextUtils;

import com.alsatia.ncee.model.base.Body;

/**
 * Temporary credentials of the video service (STS): access key id, secret and security token.
 */
public class AliyunToken extends Body<AliyunToken> {
    public String akId;
    public String akSecret;
    public String securityToken;

    /**
     * A token can be used only when all three parts are present.
     */
    public boolean isVaild() {
        return !TextUtils.isEmpty(akId) && !TextUtils.isEmpty(akSecret) && !TextUtils.isEmpty(securityToken);
    }
}

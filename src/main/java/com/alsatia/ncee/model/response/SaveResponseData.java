package com.alsatia.ncee.model.response;

import com.alsatia.ncee.model.base.Body;

/**
 * Answer to a save request; only its code and message are read.
 */
public class SaveResponseData extends Body<SaveResponseData> {
}

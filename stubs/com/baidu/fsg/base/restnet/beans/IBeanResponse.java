/*
 * Stand-in for the Baidu RIM SDK's IBeanResponse (not served by any registry): written from the
 * in-tree IDCardDetectResponse.
 */
package com.baidu.fsg.base.restnet.beans;

import android.content.Context;

/**
 * A parsed server response: checked, then stored (made ready for use).
 */
public interface IBeanResponse {
    boolean checkResponseValidity();

    void storeResponse(Context context);
}

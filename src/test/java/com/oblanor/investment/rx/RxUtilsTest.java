/*
 * Checks that RxUtils.parseList turns a successful HttpBean with no resultModel into an empty list
 * rather than an error or a null.
 */
package com.oblanor.investment.rx;

import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    @Test
    public void aSuccessWithoutResultModelGivesAnEmptyList() {
        // Parsed from JSON without a resultModel field, so the bean's resultModel stays unset just
        // as in a server reply that omits it.
        Object reply = GsonUtil.fromJson("{\"resultCode\":200,\"resultMessage\":\"SUCCESS\"}", HttpBean.class);

        // assertValue also requires exactly one emission, so an extra item or an error fails the
        // test.
        Observable.just(reply).compose(RxUtils.parseList(String.class)).test()
                .assertValue(Collections.<String>emptyList());
    }
}

/*
 * Robolectric tests of the real-name check. Each test logs in, starts AuthActivity and fills both
 * fields through submit. It then checks the started intent and the stored values, and the first
 * test also checks the masked identity on AuthDetailActivity. The second test feeds a short
 * number, a wrong one and a right one to the same screen.
 */
package com.oblanor.investment.ui.me.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.ui.me.authentication.authdetail.AuthDetailActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.CommonDataUtils;

import org.junit.Test;

/**
 * The real-name check and the verified identity screen.
 */
public class AuthActivityTest extends LoanTesting {

    /**
     * Both fields are cleared first, so a second submit on the same screen starts from empty
     * fields instead of adding to the previous input.
     */
    private static void submit(Activity auth, String name, String idNumber) {
        ((EditText) auth.findViewById(R.id.input_name)).setText("");
        ((EditText) auth.findViewById(R.id.input_id_card)).setText("");
        type((EditText) auth.findViewById(R.id.input_name), name);
        type((EditText) auth.findViewById(R.id.input_id_card), idNumber);
        tap(auth, R.id.btn_auth);
    }

    @Test
    public void aNameAndIdNumberVerifyTheUserWhoGoesOnToTheVerificationAsked() throws Exception {
        logIn(null, null);
        Activity auth = starts(host -> AuthActivity.startWithType(host, "social_security"));
        assertFalse(auth.findViewById(R.id.btn_auth).isEnabled());
        String id = idNumber("19920202");
        submit(auth, "张小三", id);
        Intent page = started().get(0);
        assertEquals(WebCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("social_security", page.getStringExtra("type"));
        assertEquals("taskId", page.getStringExtra("field"));
        assertTrue(auth.isFinishing());
        assertEquals(1, CommonDataUtils.getVerify(auth));

        Activity detail = starts(host -> AuthDetailActivity.start(host));
        assertEquals("张*三", text(detail, R.id.tv_user_name));
        // Of an 18-character number, the first 3 and the last 4 (from index 14) stay, and 11 stars
        // fill the middle: 3 + 11 + 4 = 18.
        assertEquals(id.substring(0, 3) + "***********" + id.substring(14), text(detail, R.id.tv_id_card));
    }

    @Test
    public void aShortOrWrongIdNumberIsToldAndWithoutAVerificationAskedTheScreenCloses() throws Exception {
        logIn(null, null);
        Activity auth = starts(host -> AuthActivity.start(host));
        String id = idNumber("19920202");
        // Seventeen characters, one short, are refused at once; the toast is read without waiting.
        submit(auth, "张小三", id.substring(0, 17));
        assertEquals("请输入正确格式的身份证号", toast());
        // Swapping the last digit for a different one keeps 18 characters but makes a wrong
        // number; that answer comes asynchronously, hence waitFor.
        submit(auth, "张小三", id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0'));
        waitFor(() -> "身份证号码有误，请核对后重新输入".equals(toast()));
        assertFalse(auth.isFinishing());
        submit(auth, "张小三", id);
        waitFor(auth::isFinishing);
        assertEquals("张小三", CommonDataUtils.getUserName(auth));
    }
}

/*
 * Covers the ID-card screen the hub's realName link opens. Before a side's frame is tapped, the
 * OCR instance is given the next picture and fields; the next button unlocks once both sides are
 * read, and submitting uploads both pictures and sends the real-name check. Pictures are small
 * files in a per-test temporary folder, each holding its own name, so the server's stored images
 * can be matched to the side they came from.
 */
package com.oblanor.investment.webapp.ui.idcard;

import static com.oblanor.investment.webapp.WebLoanSteps.PAGE;
import static com.oblanor.investment.webapp.WebLoanSteps.click;
import static com.oblanor.investment.webapp.WebLoanSteps.follow;
import static com.oblanor.investment.webapp.WebLoanSteps.logIn;
import static com.oblanor.investment.webapp.WebLoanSteps.openFromHub;
import static com.oblanor.investment.webapp.WebLoanSteps.openHub;
import static com.oblanor.investment.webapp.WebLoanSteps.server;
import static com.oblanor.investment.webapp.WebLoanSteps.waitFor;
import static com.oblanor.investment.webapp.WebLoanSteps.webView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.baidu.fsg.api.BaiduRIM;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The ID-card check the page's realName link opens: both sides read by the OCR service, their
 * images uploaded, the real-name check sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OCRIDCardActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private WebLoanCommonActivity hub;

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** A picture of a card side on the device; its content is its name. */
    private String photo(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        // The file holds its own name in UTF-8, such as idcard_front.jpg, which is what the upload
        // checks compare against.
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private static Map<String, String> fields(String... nameValues) {
        Map<String, String> fields = new HashMap<>();
        // Read in pairs, name then value; an odd count throws on the last name.
        for (int i = 0; i < nameValues.length; i += 2) {
            fields.put(nameValues[i], nameValues[i + 1]);
        }
        return fields;
    }

    /** Both sides read (the front with the server check's answer); returns the screen. */
    private Activity scanned(String isMatch) throws Exception {
        // Uses the hub field, so a test must set hub before calling this.
        Activity ocr = openFromHub(hub, "mxq://realName");
        // Only the front's fields carry is_match, the check answer each test chooses; the back
        // gives sign_org and two dates.
        BaiduRIM.getInstance().setNextResult(photo("idcard_front.jpg"), fields("name", "张三", "nation", "汉",
                "birth", "19900101", "address", "浙江省杭州市西湖区文三路1号", "id_card", "330106199001011234",
                "is_match", isMatch, "score", "98.5"));
        click(ocr.findViewById(R.id.id_card_front_fl));
        // The name field shows a label, four spaces and the name that was read.
        assertEquals("姓名    张三", ((TextView) ocr.findViewById(R.id.real_name_tv)).getText().toString());
        // One side alone keeps the next button disabled.
        assertFalse(ocr.findViewById(R.id.id_card_next_btn).isEnabled());
        BaiduRIM.getInstance().setNextResult(photo("idcard_back.jpg"), fields("sign_org", "杭州市公安局西湖分局",
                "signdate", "20150101", "expdate", "20350101"));
        click(ocr.findViewById(R.id.id_card_reverse_fl));
        assertTrue(ocr.findViewById(R.id.id_card_next_btn).isEnabled());
        return ocr;
    }

    @Test
    public void bothSidesAreUploadedFrontAsFrontAndTheCheckPasses() throws Exception {
        logIn("13900000701");
        hub = openHub();
        follow(hub, "http://loan.example/mxq/#/html/auth.html");
        Activity ocr = scanned("true");

        click(ocr.findViewById(R.id.id_card_next_btn));

        waitFor(ocr::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = JsonParser.parseString(server().record("13900000701", "realName")).getAsJsonObject();
        // frontImage and backImage are ids the server resolves to stored bytes; matching them to
        // the file names shows that each side went under its own key.
        assertArrayEquals("idcard_front.jpg".getBytes(StandardCharsets.UTF_8),
                server().image(sent.get("frontImage").getAsString()));
        assertArrayEquals("idcard_back.jpg".getBytes(StandardCharsets.UTF_8),
                server().image(sent.get("backImage").getAsString()));
        assertEquals("330106199001011234", sent.get("idNo").getAsString());
        assertEquals("20350101", sent.get("expDate").getAsString());
        assertEquals(PAGE, shadowOf(webView(hub)).getLastLoadedUrl());

        // Scanning again after a pass still closes the screen, but the toast now says real-name
        // verification is already done.
        Activity again = scanned("true");
        click(again.findViewById(R.id.id_card_next_btn));
        waitFor(again::isFinishing);
        assertEquals("您已完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPictureOrAFailedCheckLeavesTheAccountUnchecked() throws Exception {
        logIn("13900000702");
        hub = openHub();
        Activity ocr = openFromHub(hub, "mxq://realName");
        click(ocr.findViewById(R.id.id_card_front_fl));
        // Tapping the front with no picture prepared gives this toast.
        assertEquals("-3未拍摄身份证", ShadowToast.getTextOfLatestToast());

        ocr = scanned("false");
        click(ocr.findViewById(R.id.id_card_next_btn));

        // With is_match set to false the check fails: the screen stays open, and the server keeps
        // no realName record.
        waitFor(() -> "身份证核验未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ocr.isFinishing());
        assertNull(server().record("13900000702", "realName"));
    }
}

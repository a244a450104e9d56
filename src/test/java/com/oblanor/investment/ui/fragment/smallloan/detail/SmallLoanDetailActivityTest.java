/*
 * Opens small-loan product pages, either from rows of the small-loan tab or directly by id. It
 * checks the title, rate, tags, description and the repayment estimate as the amount and term
 * change. Amount input is range-checked both per keystroke and on done. Applying opens the
 * product's web page, and the apply count is then read back from three places. The @Before step
 * stores isHide as 0 so the apply button is present in every test.
 */
package com.oblanor.investment.ui.fragment.smallloan.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.SPUtils;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A small-loan product's page: what it shows, the repayment estimate, applying.
 */
public class SmallLoanDetailActivityTest extends LoanTesting {

    @Before
    public void hideNothing() {
        // As the home screen stores the server's calculator settings: the apply button shows.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isHide", 0, "msg");
    }

    /** Opens the product of that row of the small-loan tab, once the range lists that many. */
    private static Activity openRow(MainActivity main, int rangeId, int products, int row) throws Exception {
        RecyclerView list = main.getFragments().get(1).getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The tab's first load is awaited before the range is switched, so the tap lands on a list
        // that has already loaded.
        waitFor(() -> list.getChildCount() > row);
        tap(main.findViewById(rangeId));
        // Both the adapter size and the laid-out rows are awaited, since the tapped row must exist
        // on screen and not only in the data.
        waitFor(() -> adapter.getData().size() == products && list.getChildCount() > row);
        tap(list.getChildAt(row));
        // follow returns the screen that the row tap started from main.
        return AppLauncher.follow(main);
    }

    @Test
    public void showsTheProductAndEstimatesTheRepaymentOfTheAmountAndTermPicked() throws Exception {
        Activity detail = openRow(openTab(1), R.id.rb_tag_first, 2, 0);
        waitFor(() -> text(detail, R.id.main_title_text).equals("闪电借"));
        assertEquals("0.05%|天", text(detail, R.id.tv_rate));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.flowlayout)).getChildCount());
        assertTrue(text(detail, R.id.tv_production).startsWith("凭身份证和手机号即可申请"));
        // 2000 yuan over 2 months at 0.05% a day.
        assertEquals("1030.00", text(detail, R.id.tv_pay_per_month));
        // Interest is 2000 × 0.05% × 60 days = 60.00, so each of the two payments is (2000 + 60) /
        // 2 = 1030.00.
        assertEquals("60.00", text(detail, R.id.tv_total_rate));

        EditText money = detail.findViewById(R.id.et_money);
        type(money, "1000");
        money.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // For 1000 the interest is 30, and (1000 + 30) / 2 = 515.00.
        assertEquals("515.00", text(detail, R.id.tv_pay_per_month));
        tap(detail, R.id.et_deadline);
        pick("6");
        // Six months is 180 days: interest is 1000 × 0.05% × 180 = 90, and (1000 + 90) / 6 =
        // 181.666…, shown as 181.67.
        assertEquals("181.67", text(detail, R.id.tv_pay_per_month));
        assertEquals("90.00", text(detail, R.id.tv_total_rate));

        type(money, "0");
        // Appending 0 would make 10000, above the 5000 top, so the keystroke is refused and the
        // field keeps 1000.
        assertEquals("1000", money.getText().toString());
        assertEquals("请输入金额范围500.0元 ~ 5000.0元", toast());
        money.setText("");
        type(money, "400");
        money.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // 400 is only checked on done; this message prints the bounds without decimals, and the
        // old estimate stays.
        assertEquals("请输入金额范围500元 ~ 5000元", toast());
        assertEquals("181.67", text(detail, R.id.tv_pay_per_month));
    }

    @Test
    public void unknownProductIsToldAndOffLineTheRetryViewReloads() throws Exception {
        // Product 99 does not exist on the test server, which answers with 产品不存在.
        starts(host -> SmallLoanDetailActivity.start(host, 99, 9));
        waitFor(() -> "产品不存在".equals(toast()));

        setOnline(false);
        Activity detail = starts(host -> SmallLoanDetailActivity.start(host, 2, 2));
        ViewGroup content = detail.findViewById(R.id.fl_content);
        // Off line, the content holds a second child, the retry view, which its tv_fresh reload
        // removes once the page loads.
        waitFor(() -> content.getChildCount() == 2);
        assertEquals("网络连接失败，请检查您的网络", toast());
        setOnline(true);
        tap(content.getChildAt(1).findViewById(R.id.tv_fresh));
        waitFor(() -> text(detail, R.id.main_title_text).equals("薪易贷"));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void applyingRecordsTheApplicationOpensItsPageAndRaisesTheApplyCount() throws Exception {
        MainActivity main = openTab(1);
        Activity detail = openRow(main, R.id.rb_tag_second, 3, 1);
        waitFor(() -> text(detail, R.id.main_title_text).equals("薪易贷"));
        String count = text(detail, R.id.tv_apply_person);
        // The count reads like "123人", so the last character is dropped before parsing.
        int applied = Integer.parseInt(count.substring(0, count.length() - 1));

        tap(detail, R.id.btn_detail_bottom_apply);
        Intent page = started().get(0);
        assertEquals(WebCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://loan.example/product/2/apply.html", page.getStringExtra("web_url"));
        // The page receives the count as it was before applying.
        assertEquals(applied, page.getIntExtra("applynum", 0));
        ActivityController<WebCommonActivity> web = Robolectric.buildActivity(WebCommonActivity.class, page).setup();
        assertEquals("薪易贷", text(web.get(), R.id.main_title_text));
        web.pause().stop().destroy();

        // After the web page has been closed, the count is one higher on the page, in the tab's
        // row and in the server's detail for product 2.
        assertEquals((applied + 1) + "人", text(detail, R.id.tv_apply_person));
        RecyclerView list = main.getFragments().get(1).getView().findViewById(R.id.recyclerView);
        SmallLoanBean row = (SmallLoanBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(1);
        assertEquals(applied + 1, row.getApplyNum());
        assertEquals(applied + 1, TestServer.await(((BorrowApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getApiService().getSmallLoanDetail(2)).values().get(0).getResultModel().getApplyNum());

        // Product 3 is applied through WebLoanCommonActivity instead of WebCommonActivity.
        Activity webLoan = starts(host -> SmallLoanDetailActivity.start(host, 3, 3));
        waitFor(() -> text(webLoan, R.id.main_title_text).equals("信用钱包"));
        tap(webLoan, R.id.btn_detail_bottom_apply);
        assertEquals(WebLoanCommonActivity.class.getName(), startedScreen());
    }
}

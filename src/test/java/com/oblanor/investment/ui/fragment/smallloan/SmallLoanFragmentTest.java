/*
 * Exercises MainActivity's small-loan tab against the test server's product list. The range radio
 * buttons and the tag flow layout together choose which products are requested. The last range
 * swaps the list for a large-loan button, and a sticky RecommendSmallLoanEvent can preset the
 * range. Further tests cover a tag picked just before the screen is destroyed, which must leave no
 * timer thread and no crash, and the retry view shown while off line.
 */
package com.oblanor.investment.ui.fragment.smallloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.eventbus.RecommendSmallLoanEvent;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * The small-loan tab: products by amount range and material tags, the large-loan range, a range
 * recommended by another screen.
 */
public class SmallLoanFragmentTest extends LoanTesting {

    /** The names of the products listed, in order. */
    static String names(RecyclerView list) {
        // Joins the product names with spaces and trims the end; an empty adapter gives "", so
        // waits on it just keep polling.
        StringBuilder sb = new StringBuilder();
        for (Object loan : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            sb.append(((SmallLoanBean) loan).getName()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void listsTheRangesProductsFilteredByTagsAndTheLastRangeOffersTheLargeLoan() throws Exception {
        View tab = openTab(1).getFragments().get(1).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitFor(() -> names(list).equals("闪电借 信用钱包"));
        // A row's text joins the daily rate with its material tags, here 0.06%|天 followed by
        // 身份证/信用卡/芝麻分.
        assertTrue(texts(list).contains("0.06%|天身份证/信用卡/芝麻分"));

        tap(tab.findViewById(R.id.rb_tag_third));
        waitFor(() -> names(list).equals("闪电借 薪易贷 信用钱包 公积金贷"));
        ViewGroup tags = tab.findViewById(R.id.tagFlowLayout);
        // The tag list arrives separately, so its six chips are awaited before the last one
        // narrows the third range to 公积金贷.
        waitFor(() -> tags.getChildCount() == 6);
        tap(tags.getChildAt(5));
        waitFor(() -> names(list).equals("公积金贷"));

        tap(tab.findViewById(R.id.rb_tag_forth));
        // The fourth range hides the product list and shows the large-loan button, which asks a
        // logged-out user to log in.
        assertEquals(View.GONE, list.getVisibility());
        View largeLoan = tab.findViewById(R.id.btn_large_loan);
        assertEquals(View.VISIBLE, largeLoan.getVisibility());
        tap(largeLoan);
        assertEquals(LoginActivity.class.getName(),
                AppLauncher.startedActivities().get(0).getComponent().getClassName());
    }

    @Test
    public void aRangePickedAfterAnEmptyResultAndTheLargeLoanRangeListsItsProducts() throws Exception {
        View tab = openTab(1).getFragments().get(1).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitFor(() -> names(list).equals("闪电借 信用钱包"));
        ViewGroup tags = tab.findViewById(R.id.tagFlowLayout);
        // The tags come in their own reply, which may arrive after the list's.
        waitFor(() -> tags.getChildCount() == 6);
        // Picking tags 2 and 4 together leaves no product in the first range.
        tap(tags.getChildAt(2));
        tap(tags.getChildAt(4));
        waitFor(() -> texts(list).contains("暂无数据"));

        tap(tab.findViewById(R.id.rb_tag_forth));
        // Leaving for the large-loan range and coming back to the second range keeps the picked
        // tags, so once the loading dialog is gone the list is still empty.
        tap(tab.findViewById(R.id.rb_tag_second));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(list).contains("暂无数据"));

        // A recommendation's 更多 clears the tags and lists the whole range.
        tap(tab.findViewById(R.id.rb_tag_forth));
        // 2000 to 4999 matches the second range, which lists three products once the tags are
        // cleared.
        EventBus.getDefault().postSticky(new RecommendSmallLoanEvent(range(2000, 4999)));
        waitFor(() -> names(list).equals("闪电借 薪易贷 信用钱包"));
    }

    /**
     * Builds a range that carries only its bounds, the only fields these tests give the event.
     */
    private static SmallLoanListInfo range(int min, int max) {
        SmallLoanListInfo range = new SmallLoanListInfo();
        range.setMinAmount(min);
        range.setMaxAmount(max);
        return range;
    }

    @Test
    public void aRecommendedRangeSelectsItsTabOnce() throws Exception {
        // The event is posted sticky before the tab exists, so the fragment receives it when it
        // subscribes; the range 2000–4999 checks rb_tag_second.
        EventBus.getDefault().postSticky(new RecommendSmallLoanEvent(range(2000, 4999)));

        View tab = openTab(1).getFragments().get(1).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertEquals(R.id.rb_tag_second, ((RadioGroup) tab.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
        waitFor(() -> names(list).equals("闪电借 薪易贷 信用钱包"));

        // Opening the tab a second time falls back to the first range, so the recommendation is
        // applied only once.
        View again = openTab(1).getFragments().get(1).getView();
        assertEquals(R.id.rb_tag_first, ((RadioGroup) again.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
    }

    /**
     * java.util.Timer threads are named "Timer-" followed by a number, so this collects the timers
     * alive at that moment.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void closingTheScreenEndsTheTabsTimerAndATagPickedJustBeforeLoadsNothing() throws Exception {
        // Timers that already exist are recorded, so the test waits only for threads this screen
        // started.
        Set<Thread> before = timerThreads();
        assertEquals("[]", crashesOf(() -> {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            ((RadioButton) ((RadioGroup) main.get().findViewById(R.id.rg_bottom_bar)).getChildAt(1)).setChecked(true);
            // The small-loan tab was opened by checking the second bottom-bar button; its view
            // only exists after that.
            waitFor(() -> main.get().getFragments().get(1).getView() != null);
            ViewGroup tags = main.get().getFragments().get(1).getView().findViewById(R.id.tagFlowLayout);
            waitFor(() -> tags.getChildCount() == 6);
            tap(tags.getChildAt(5));
            // Destroying the screen right after the tag tap leaves that tag's request in flight.
            main.pause().stop().destroy();
            waitFor(() -> before.containsAll(timerThreads()));
            // The extra 1.5 s lets a late reply arrive after destruction, where it must neither
            // crash nor load anything.
            Thread.sleep(1500);
        }).toString());
    }

    @Test
    public void offLineTheListShowsTheRetryViewWhichReloadsOnLine() throws Exception {
        setOnline(false);
        MainActivity main = openTab(1);
        FrameLayout frame = main.getFragments().get(1).getView().findViewById(R.id.frameLayout);
        // Off line, the frame gains a third child, the retry view, beyond the two it holds when
        // loaded.
        waitFor(() -> frame.getChildCount() == 3);
        assertEquals("网络连接失败，请检查您的网络", toast());

        setOnline(true);
        tap(frame.getChildAt(2).findViewById(R.id.tv_fresh));
        RecyclerView list = frame.findViewById(R.id.recyclerView);
        waitFor(() -> names(list).equals("闪电借 信用钱包"));
        // A successful reload removes the retry view again.
        assertEquals(2, frame.getChildCount());
    }
}

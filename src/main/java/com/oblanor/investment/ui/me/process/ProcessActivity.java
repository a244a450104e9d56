/*
 * Hosts a two-tab screen: a fixed TabLayout above a NoScrollViewPager whose pages are an
 * in-progress fragment and a completed fragment. The fragments and the titles array are matched by
 * index. The pager, adapter and tab styling are all set up in initListeners. setupTabIndicator
 * then reaches into the TabLayout's private tab strip by reflection to set each tab's width and
 * margins. The left title image closes the screen.
 */
package com.oblanor.investment.ui.me.process;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.adapter.ViewPagerProgressAdapter;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.ui.me.process.completed.CompletedFragment;
import com.oblanor.investment.ui.me.process.inprogress.InProgressFragment;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProcessActivity extends BaseActivity {

    @Bind(R.id.tab_tablayout)
    TabLayout mTabTablayout;
    @Bind(R.id.vp_viewpager)
    NoScrollViewPager mVpViewpager;
    /**
     * Filled in initListeners before the adapter is built. Its order must match titles, since the
     * adapter takes both lists side by side.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    {
        // Index 0 labels the in-progress page and index 1 the completed page, the same order the
        // fragments are added in.
        titles = new String[]{"进行中", "已完成"};
    }

    /**
     * Starts the screen with no extras, and nothing in the shown code reads the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ProcessActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_process;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {

    }

    @Override
    public void initToolbar() {
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText(getString(R.string.check_progress));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Adding the fragments before setAdapter is what gives the pager its two pages.
        fragments.add(new InProgressFragment());
        fragments.add(new CompletedFragment());
        ViewPagerProgressAdapter adapter = new ViewPagerProgressAdapter(getSupportFragmentManager(),fragments,titles);
        mVpViewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the tab views exist only after
        // this call.
        mTabTablayout.setupWithViewPager(mVpViewpager);
        mTabTablayout.setTabMode(TabLayout.MODE_FIXED);//设置tab不可滑动，
        mTabTablayout.setTabTextColors(Color.parseColor("#333333"), Color.parseColor("#0076FF"));//第一个参数是未选中状态颜色，第二个参数是选中状态颜色
        mTabTablayout.setSelectedTabIndicatorColor(Color.parseColor("#0076FF"));//设置指示器颜色
        // Must run after setupWithViewPager, otherwise the strip has no tab children to resize.
        setupTabIndicator();
    }
    private void setupTabIndicator() {
        Class<?> tabLayout = mTabTablayout.getClass();
        try {
            //通过反射取得TabLayout内部私有的mTabStrip
            Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
            // If the field is absent or is not a LinearLayout, the exception is printed below and
            // the tabs keep their default layout.
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(mTabTablayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 splits the strip evenly between the tabs. The 70dp side
                // margins then shrink each tab inside its share. Example: a 360dp strip with two
                // tabs gives each tab 180dp, and 180 minus 140 of margins leaves 40dp for the tab
                // itself.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(Helper.dip2px(getApplicationContext(),70), 0, Helper.dip2px(getApplicationContext(), 70), 0);//这里调整外部margin大小，就可以改变tab文字的宽度
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows a swipeable guide built from the images in guideImages, with a row of indicator dots and
 * an OK button on the last page. initData puts one full-size ImageView per image into a
 * FlashAdapter for the pager and adds one dot per image to mLlPointContent. initListeners then
 * registers the activity as its own page-change listener. Each page change repaints the dots and
 * shows or hides the button, and tapping OK saves first_open, opens MainActivity and closes the
 * guide.
 */
package com.oblanor.investment.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.adapter.FlashAdapter;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.ll_point_content)
    LinearLayout mLlPointContent;
    @Bind(R.id.btn_ok)
    Button mBtnOk;

    private List<View> pageViews;
    /**
     * Pages and dots are both sized from this array, so each added entry adds a page and a dot,
     * and its last index decides when OK appears.
     */
    private int[] guideImages = new int[]{R.mipmap.guide1, R.mipmap.guide2};

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {
        setupPages();
        setupIndicator();
    }

    private void setupPages() {
        // An existing list is reused, so calling setupPages again would append a second set of
        // pages.
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        // This one LayoutParams instance is shared by every page view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int image : guideImages) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            // FIT_XY stretches each image to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(image);
            pageViews.add(imageView);
        }
        FlashAdapter flashAdapter = new FlashAdapter(pageViews);
        mViewpager.setAdapter(flashAdapter);

    }

    /**
     * After the loop the first dot is marked selected, because the pager opens on page 0 before
     * any page change is reported.
     */
    private void setupIndicator() {
        for (int i = 0; i < guideImages.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first dot gets no left margin and each later dot gets 10 pixels, so gaps appear
            // only between dots; with two images the row is dot, 10 px, dot.
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(10, 0, 0, 0);
            }
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.mipmap.point_normal);
            mLlPointContent.addView(imageView);
        }
        ((ImageView) mLlPointContent.getChildAt(0)).setImageResource(R.mipmap.point_selected);
    }


    @Override
    public void initListeners() {
        addPageListener();
        enterFullScreen();
    }

    private void addPageListener() {
        mViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Every dot is reset to normal and the dot at position is marked. OK shows only on the last
     * page: with two images, position 1 shows it and position 0 hides it.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < guideImages.length; i++) {
            ((ImageView) mLlPointContent.getChildAt(i)).setImageResource(R.mipmap.point_normal);
            ((ImageView) mLlPointContent.getChildAt(position)).setImageResource(R.mipmap.point_selected);
        }
        if (position == guideImages.length - 1) {
            mBtnOk.setVisibility(View.VISIBLE);
        } else {
            mBtnOk.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // first_open is recorded before MainActivity opens, and finish removes the guide so that
        // back does not return to it.
        SPUtils.put(this, "first_open", true, "first_open");
        MainActivity.start(this);
        finish();
    }
}

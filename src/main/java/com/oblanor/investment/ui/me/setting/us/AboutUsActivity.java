/*
 * Mostly static about screen. start opens it from any Context, getLayoutId names
 * activity_about_us, and initToolbar shows the inherited back image and sets the title text. No
 * presenter is attached and no data is loaded, so the four bound text views show whatever the
 * layout gives them. Tapping the back image finishes the activity.
 */
package com.oblanor.investment.ui.me.setting.us;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.tv_app_name)
    TextView    mTvAppName;
    @Bind(R.id.tv_app_desc)
    TextView    mTvAppDesc;
    @Bind(R.id.tv_tel)
    TextView    mTvTel;
    @Bind(R.id.tv_copyRight)
    TextView    mTvCopyRight;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {

    }

    @Override
    public void initToolbar() {
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText(getString(R.string.about_us));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Invoked by the ViewBinder's debouncing listener, not by initListeners.
     */
    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Read-only screen that shows the stored user name and ID card number in masked form, with a back
 * button that closes it. It attaches no presenter; initData reads the values from CommonDataUtils.
 */
package com.oblanor.investment.ui.me.authentication.authdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.Helper;

import javax.inject.Inject;

public class AuthDetailActivity extends BaseActivity {

    /**
     * Filled by the generated view binder from the layout returned by getLayoutId.
     */
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_id_card)
    TextView mTvIdCard;

    @Inject
    public static void start(Context context) {
        Intent intent = new Intent(context, AuthDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_detail;
    }

    @Override
    protected void attachPresenter(AppComponent applicationComponent) {

    }

    @Override
    public void initToolbar() {
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText(R.string.auth);
    }

    @Override
    public void initData() {
        // Both values are read locally through CommonDataUtils, not requested from the network.
        String userName = CommonDataUtils.getUserName(this);
        String idCard = CommonDataUtils.getIdCard(this);
        // Both values pass through Helper masking methods before display, so the full name and
        // number are never set on these text views.
        mTvUserName.setText(Helper.showFirstAndEndVisible(userName));
        mTvIdCard.setText(Helper.show7CardStar(idCard));
    }

    @Override
    public void initListeners() {

    }


    /**
     * The view binder sets this listener with debouncing.
     */
    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        finish();
    }
}

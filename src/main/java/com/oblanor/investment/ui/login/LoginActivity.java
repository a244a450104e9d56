/*
 * Hosts the login screen: initData reads the "type" and "certification_type" extras and installs a
 * LoginFragment built from them as the first fragment. Callers open it with start, which sets no
 * extras, or with startWithType, which sets both; the remaining hooks do nothing.
 */
package com.oblanor.investment.ui.login;

import android.content.Context;
import android.content.Intent;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.ui.login.login.LoginFragment;
import com.oblanor.investment.widget.FragmentManagerUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Created in initData, so it is null until then.
     */
    public FragmentManagerUtils fragmentManagerUtils;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
    public static void startWithType(Context context,String type,String certification_type) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Both extras are always put, so a null argument still counts as present in initData and
        // reaches the fragment as null.
        context.startActivity(intent.putExtra("type",type).putExtra("certification_type",certification_type));
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void attachPresenter(AppComponent appComponent) {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {
        // An absent extra becomes "", which is what start leads to.
        String type = (getIntent().hasExtra("type"))?getIntent().getStringExtra("type"):"";
        String certification_type = (getIntent().hasExtra("certification_type"))?getIntent().getStringExtra("certification_type"):"";
        fragmentManagerUtils = new FragmentManagerUtils(getSupportFragmentManager());
        fragmentManagerUtils.addFirstFragment(LoginFragment.newInstance(type,certification_type));
    }

    @Override
    public void initListeners() {

    }
}

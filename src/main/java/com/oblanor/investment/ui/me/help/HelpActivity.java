/*
 * Shows the help center: a grid of nine topic tiles built from two parallel arrays, plus two text
 * rows above it. Each tap opens ItemActivity with a page number, a title and a type key. The
 * itemClickable flag lets only one launch through until the screen resumes again. The toolbar's
 * left image closes the screen.
 */
package com.oblanor.investment.ui.me.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.adapter.HelpCenterAdapter;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.ui.me.help.item.ItemActivity;

public class HelpActivity extends BaseActivity {


    @Bind(R.id.tv_hot_question)
    TextView mTvHotQuestion;
    @Bind(R.id.tv_small_loan_strategy)
    TextView mTvSmallLoanStrategy;


    /**
     * iconIds and titles are parallel, so index i of each describes grid tile i. Both must keep
     * the same length and order, because the click handler reads titles[position] for the tapped
     * tile.
     */
    private int[] iconIds = {R.mipmap.xinshoubikan, R.mipmap.jiakuaishenhe, R.mipmap.chenggonglv, R.mipmap.gerenxinyong,
            R.mipmap.fangzhapian, R.mipmap.diyadaikuan, R.mipmap.wudiyadaikuan, R.mipmap.gongxinzu, R.mipmap.zuoshengyi};

    private String[] titles = {"新手必看", "加快审核", "成功率", "个人信用", "防诈骗", "抵押贷款", "无抵押贷款", "工薪族", "做生意"};

    private HelpCenterAdapter gridAdapter;
    // Blocks repeated taps from opening several pages; reset in onResume
    private boolean itemClickable = true;

    @Bind(R.id.gridView)
    GridView mGridView;


    /**
     * Launches with no extras, since the screen reads no input.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HelpActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        itemClickable = true;
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText(getString(R.string.help));
    }


    @Override
    public void initData() {
        gridAdapter = new HelpCenterAdapter(this, iconIds, titles);
        mGridView.setAdapter(gridAdapter);

    }

    @Override
    public void initListeners() {
        setItemClickListener();
    }

    private void setItemClickListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickable) {
                    itemClickable = false;
                    // Grid positions are zero-based but the page number sent is position + 1. For
                    // example, the first tile sends 1 with titles[0] and the type key "type".
                    ItemActivity.start(HelpActivity.this, position + 1, titles[position], "type");
                }
            }
        });
    }


    @OnClick({R.id.tv_hot_question, R.id.tv_small_loan_strategy, R.id.main_title_img_left})
    public void onViewClicked(View view) {
        // Both text rows also send page 1 and differ only in title and type key ("hot" or
        // "strategy").
        switch (view.getId()) {
            case R.id.tv_hot_question:
                if (itemClickable) {
                    itemClickable = false;
                    ItemActivity.start(this, 1, "热门问题", "hot");
                }
                break;
            case R.id.tv_small_loan_strategy:
                if (itemClickable) {
                    itemClickable = false;
                    ItemActivity.start(this, 1, "小额攻略", "strategy");
                }
                break;
            // Closing is not gated by itemClickable, so back still works after a launch has been
            // blocked.
            case R.id.main_title_img_left:
                finish();
                break;
        }
    }


}

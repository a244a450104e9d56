/*
 * Shows one help answer. start() packs a HelpBean.ResultModelBean into the intent under the key
 * "desc", and initData unpacks it to fill the question text and date, the answer text and date,
 * and a flow of tag chips. Both dates pass through Helper.getTimestap2Date before display. The
 * only action is the toolbar's left image, which closes the screen.
 */
package com.oblanor.investment.ui.me.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.bean.HelpBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.utils.Helper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class HelpItemActivity extends BaseActivity {

    @Bind(R.id.tv_hot_question_question)
    TextView mTvHotQuestionQuestion;
    @Bind(R.id.tv_help_question_time)
    TextView mTvHelpQuestionTime;
    @Bind(R.id.tv_hot_question_answer_content)
    TextView mTvHotQuestionAnswerContent;
    @Bind(R.id.tv_hot_question_answer_time)
    TextView mTvHotQuestionAnswerTime;
    @Bind(R.id.help_tag_flowlayout)
    TagFlowLayout mHelpTagFlowlayout;
    @Bind(R.id.iv_hot_question_tag)
    ImageView mIvHotQuestionTag;

    public HelpItemActivity() {
    }

    /**
     * The bean travels through a Bundle, so it must be Parcelable, and initData reads it back
     * under the same "desc" key; the two key strings must match.
     */
    public static void start(Context context, HelpBean.ResultModelBean resultModelBean) {
        Intent starter = new Intent(context, HelpItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("desc", resultModelBean);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_hot_question_detail;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {

    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleLeftImage.setVisibility(View.VISIBLE);
    }


    @Override
    public void initData() {

        // Expects the extra written by start(); the screen has no other source for its content.
        HelpBean.ResultModelBean resultModel = getIntent().getParcelableExtra("desc");
        HelpBean.ResultModelBean.HelpQuestionBean helpQuestion = resultModel.getHelpQuestion();
        final LayoutInflater inflater = LayoutInflater.from(this);

        mTvHotQuestionQuestion.setText(helpQuestion.getContent());
        mTvHelpQuestionTime.setText(Helper.getTimestap2Date(helpQuestion.getQuestionDate()));

        mTvHotQuestionAnswerContent.setText(resultModel.getContent());
        mTvHotQuestionAnswerTime.setText(Helper.getTimestap2Date(resultModel.getAnswerDate()));

        // With an empty list the tag icon is hidden, but the adapter is still set and simply
        // yields no chips.
        final List<String> tags = helpQuestion.getTagList();
        if (tags.size() == 0) {
            mIvHotQuestionTag.setVisibility(View.GONE);
        }
        mHelpTagFlowlayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflating with the flow layout as parent but attachToRoot false gives the chip
                // its layout params while leaving it to the flow layout to add the view.
                TextView tv = (TextView) inflater.inflate(R.layout.help_tag_text, mHelpTagFlowlayout, false);
                // tags.get(position) is the same string the adapter passes in as o.
                tv.setText(tags.get(position));
                return tv;
            }
        });

    }

    @Override
    public void initListeners() {

    }

    /**
     * Reached through the view binder's click listener on the left title image.
     */
    @OnClick(R.id.main_title_img_left)
    public void onViewClicked() {
        finish();
    }
}

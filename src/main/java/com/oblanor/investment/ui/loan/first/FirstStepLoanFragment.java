/*
 * Screen for the first loan step, where the user types an amount and picks a term on a seek bar.
 * It passes each text edit, seek move and next-button press to the injected presenter, which
 * validates and replies through the View methods here to redraw the month label, clamp the amount,
 * show or hide the loading dialog and push the next fragment. The amount, seek position and a
 * picker list are kept in spManager between visits, and an accepted amount and term are written
 * into the host activity's orderApply.
 */
package com.oblanor.investment.ui.loan.first;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.second.SecondStepLoanFragment;
import com.oblanor.investment.ui.loan.small.SmallRecommendFragment;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.SoftKeyboardUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AutoEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * @Description 第一步
 */

public class FirstStepLoanFragment extends BaseFragment implements FirstStepLoanContract.View {

    /**
     * Set by the injector in attachPresenter, attached to this view in initViews and detached in
     * onDestroyView.
     */
    @Inject FirstStepLoanPresenter presenter;

    @Bind(R.id.input_loan)
    AutoEditText inputLoan;
    @Bind(R.id.seek_month)
    SeekBar seekMonth;
    @Bind(R.id.loan_month)
    TextView loanMonth;
    private LoanMainActivity loanActivity;
    /**
     * Picker entries from the saved copy or the bundled asset; submit passes this same list to the
     * presenter, which edits it in place before saving it.
     */
    private ArrayList<PickerInfo> pickerList;


    public static FirstStepLoanFragment newInstance() {
        Bundle args = new Bundle();

        FirstStepLoanFragment fragment = new FirstStepLoanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_step_loan;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }


    @Override
    public void initData() {
        // The host must be LoanMainActivity; its orderApply and fragmentManagerUtils are used for
        // submitting and for navigation.
        loanActivity = (LoanMainActivity) getActivity();
        bindSeekBarListener();
        bindInputListener();
        loadPickerList();
    }


    private void loadPickerList() {
        try {
            pickerList = new ArrayList<>();
            String key = "large_old_picker_list";
            String json = (String) spManager.getUidOrderData(key, "");
            // An empty saved value means nothing was stored yet, so the bundled large asset
            // supplies the default list.
            if (json.equals("")) {
                InputStream inputStream = getActivity().getAssets().open("large");
                json = cn.qqtheme.framework.util.ConvertUtils.toString(inputStream);
            }
            pickerList.addAll(GsonUtil.fromJsonList(json, PickerInfo.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText("借款信息");
        titleRightText.setText("下一步");
        showViews(new View[]{titleRightText});
    }

    private void bindInputListener() {
        // Seven characters at most, so the largest value typed is 9999999, which still fits an int
        // when the presenter parses it.
        inputLoan.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(7)//最大输入长度
        });
        inputLoan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change goes to the presenter, which clamps values over the maximum by
                // writing text back through setAmountText.
                presenter.onAmountInputChanged(s, start);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The presenter stores the full text here; this is the value submit later parses.
                presenter.onAmountEdited(s);
            }
        });
    }

    /**
     * 拖动进度条
     */
    private void bindSeekBarListener() {
        seekMonth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called for user drags and for setProgress from the presenter alike; setProgress
                // only notifies when the value changes, so the echo stops after one round.
                presenter.onMonthSelected(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initListeners() {
        String inputStr = "500~5000000元";
        // The hint is 12 characters and start is 11, so both spans cover only the final unit
        // character.
        inputLoan.setHint(buildHighlightedText(inputStr, inputStr.length() - 1));
        String inMonth = "12个月";
        // For 12个月 start is 2, so the two-character unit is enlarged and only its last character
        // coloured.
        loanMonth.setText(buildHighlightedText(inMonth, inMonth.length() - 2));

        // A saved amount is shown again with the cursor at the end; 0, the default, means none was
        // saved.
        int amount = (int) spManager.getUidOrderData("amount", 0);
        if (amount > 0) {
            inputLoan.setText(String.valueOf(amount));
            inputLoan.setSelection(String.valueOf(amount).length());
        }

        // -1 marks no saved term; a saved one goes through the presenter so the label and seek bar
        // are both restored.
        int monthProgress = (int) spManager.getUidOrderData("month_progress", -1);
        if (monthProgress >= 0) {
            presenter.onMonthSelected(monthProgress);
        }
    }

    /**
     * start must lie within str; the size span runs from start to the end while the colour span
     * covers just the last character.
     */
    private SpannableString buildHighlightedText(String str, int start) {
        SpannableString ss = new SpannableString(str);
        //大号字体
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(24, true);
        ss.setSpan(textSpan, start, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //高亮色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.input_text_orange));
        ss.setSpan(colorSpan, ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }


    @OnClick({R.id.main_title_img_left, R.id.main_title_text_right})
    public void onViewClicked(View view) {
        // Repeated taps within ClickFilter's window are dropped before either branch runs.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.main_title_img_left:
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
                loanActivity.finish();
                break;
            case R.id.main_title_text_right:
                // The seek bar's current position, not the last label shown, decides the term that
                // is validated and sent.
                presenter.submit(loanActivity.orderApply.getId(), seekMonth.getProgress(), spManager, pickerList);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRetry() {
        // Both request callbacks close the loading dialog that onFinish opened before the request.
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String msg) {
        // Validation messages and server replies are shown as a toast.
        ToastUtils.showToast(msg);
    }


    @Override
    public void showMonthLabel(String monthText, int start) {
        loanMonth.setText(buildHighlightedText(monthText, start));
    }

    @Override
    public void navigateToSecondStep() {
        MobclickAgent.onEvent(context, "LoanStepTwo");
        // Pushed onto the back stack so back returns to this step.
        loanActivity.fragmentManagerUtils.addToBackStack(new SecondStepLoanFragment());
    }

    @Override
    public void navigateToSmallRecommend(int amount) {
        loanActivity.fragmentManagerUtils.addToBackStack(SmallRecommendFragment.newInstanceWithAmount(amount,
                "too_young"));
    }

    @Override
    public void setAmountText(String text) {
        inputLoan.setText(text);
        // Moving the cursor to the end after replacing the text lets typing continue after the
        // clamped value.
        inputLoan.setSelection(text.length());
    }

    @Override
    public void saveLoanInfo(int amount, String term) {
        // Called only after the server accepts the step, so orderApply keeps its old amount and
        // term on other replies.
        loanActivity.orderApply.setAmount(amount);
        loanActivity.orderApply.setLength(term);
    }

    @Override
    public void setMonthProgress(int monthProgress) {
        seekMonth.setProgress(monthProgress);
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

}

/*
 * Drives the second loan step: the user's name, ID card number, work city and work type. Saved
 * values are shown on entry, labels go to the presenter on "next", and the presenter calls back to
 * navigate, show messages or save the form. The presenter is injected in attachPresenter and
 * attached in initViews. initListeners then asks it to load saved data, which calls back into this
 * view, so the attach must already have happened. The picker list is loaded in initData, kept in
 * pickerList and handed back to the presenter after a successful submit, which caches an updated
 * copy for the next visit.
 */
package com.oblanor.investment.ui.loan.second;

import android.support.v4.content.ContextCompat;
import android.text.method.NumberKeyListener;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.OptionPicker;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.TooYoungTipFragment;
import com.oblanor.investment.ui.loan.third.ThirdStepLoanFragment;
import com.oblanor.investment.utils.AddressPickTask;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.LeftRightTextView;
import com.oblanor.investment.widget.LimitInputTextWatcher;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 申请贷款-页2[用户信息]
 * ---------------------------- 业务 ----------------------------
 * 展示[用户已填写过的信息]
 */
public class SecondStepLoanFragment extends BaseFragment implements SecondStepLoanContract.ViewContract {

    @Bind(R.id.input_name)
    AutoEditText inputName;
    @Bind(R.id.input_id_card)
    AutoEditText inputIdCard;
    @Bind(R.id.choose_address)
    LeftRightTextView chooseAddress;
    @Bind(R.id.choose_work_type)
    LeftRightTextView chooseWorkType;

    /**
     * Filled by the members injector during attachPresenter; the null checks below guard against
     * injection not having run.
     */
    @Inject
    SecondStepLoanPresenter presenter;

    /**
     * Set in initData by casting the host activity, so this fragment only works inside
     * LoanMainActivity; it supplies orderApply and the fragment back stack.
     */
    private LoanMainActivity loanActivity;
    /**
     * Created empty before parsing, so on a read failure it stays an empty list rather than null
     * when passed to savePickerList.
     */
    private ArrayList<PickerInfo> pickerList;

    @Override
    public int getLayoutId() {
        //关于贷款 - 用户信息 (2)
        return R.layout.fragment_second_step_loan;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initViews() {
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching after the view is gone keeps late network callbacks from reaching a destroyed
        // fragment through the presenter.
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public void initData() {
        loanActivity = (LoanMainActivity) getActivity();

        //载入列表
        loadPickerList();
    }

    //---------------------------------- init ----------------------------------//

    private void loadPickerList() {
        try {
            pickerList = new ArrayList<>();

            //本地文件 large
            String savedPickerList = (String) spManager.getUidOrderData("large_old_picker_list", "");
            String content;
            // An empty saved string means no cached list exists yet, so the bundled asset named
            // large is read instead; once savePickerList has stored a list, that cached JSON
            // replaces the asset.
            if (savedPickerList.equals("")) {
                content = cn.qqtheme.framework.util.ConvertUtils.toString(getActivity().getAssets().open("large"));
            } else {
                content = savedPickerList;
            }
            pickerList.addAll(GsonUtil.fromJsonList(content, PickerInfo.class));
        } catch (IOException e) {
            // A failed asset read is only printed; the screen continues with whatever the list
            // held, possibly nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void initToolbar() {
        titleText.setText("个人信息");
        titleRightText.setText("下一步");
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        showViews(titleRightText);
    }

    @Override
    public void initListeners() {
        //姓名合法
        inputName.addTextChangedListener(new LimitInputTextWatcher(inputName));
        //身份证号合法
        inputIdCard.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Only the ten digits and an uppercase X are accepted, so a lowercase x is
                // rejected as typed.
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X'};
            }

            @Override
            public int getInputType() {
                // Reporting the phone input class makes the soft keyboard show a numeric-style pad
                // instead of a full keyboard.
                return android.text.InputType.TYPE_CLASS_PHONE;
            }
        });

        //载入本地数据
        presenter.loadSavedInfo(spManager);
    }

    @OnClick({R.id.main_title_img_left, R.id.main_title_text_right,
            R.id.choose_address, R.id.choose_work_type})
    public void onViewClicked(View view) {
        //防止多点触发
        if (ClickFilter.isFastClick()) return;

        switch (view.getId()) {
            case R.id.main_title_img_left:
                //返回上一页
                loanActivity.fragmentManagerUtils.popBackStack();
                break;

            // The chooser texts are passed exactly as displayed; if nothing was picked they still
            // hold their default labels, which the presenter treats as empty.
            case R.id.main_title_text_right:
                //主动提交信息
                presenter.submitInfo(
                        loanActivity.orderApply.getId(),
                        inputName.getText().toString(),
                        inputIdCard.getText().toString(),
                        chooseWorkType.getTextRight(),
                        chooseAddress.getTextRight());
                break;

            case R.id.choose_address:
                //选择地址
                showAddressPicker();
                break;

            case R.id.choose_work_type:
                //选择工作类型
                showWorkTypePicker();
                break;
        }
    }

    //---------------------------------- 选择器 ----------------------------------//

    /**
     * 展示地区选择器
     */
    public void showAddressPicker() {
        AddressPickTask task = new AddressPickTask(loanActivity);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The province and city are joined by one space; submitInfo splits on the last
                // space, so this format must stay in step with it. The county is ignored because
                // it is hidden.
                chooseAddress.setTextRight(province.getAreaName() + " " + city.getAreaName());
                chooseAddress.setTextRightColor(ContextCompat.getColor(context, R.color.main_text_black));
            }
        });
        // The task is started with 浙江 and 杭州 as its two arguments.
        task.execute("浙江", "杭州");
    }

    /**
     * 展示工作类型选择器
     */
    public void showWorkTypePicker() {
        //手动输入数据
        OptionPicker picker = new OptionPicker(getActivity(), new String[]{"上班", "做生意"});
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(1.0f);
        // Index 0 is preselected, and cycling is off so the wheel stops at both ends of the
        // two-item list.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                chooseWorkType.setTextRight(item);
                chooseWorkType.setTextRightColor(ContextCompat.getColor(context, R.color.main_text_black));
            }
        });
        picker.show();
    }

    //---------------------------------- implements ----------------------------------//

    /**
     * 前往第三步
     *
     * @param workType 工作类型
     */
    @Override
    public void navigateToThirdStep(String workType) {
        MobclickAgent.onEvent(context, "LoanStepThree");
        // workType here is the stored form, work or business, not the displayed label.
        loanActivity.fragmentManagerUtils.addToBackStack(ThirdStepLoanFragment.newInstance(workType));
    }

    /**
     * 前往年龄不足提示页
     */
    @Override
    public void navigateToTooYoungTip() {
        loanActivity.fragmentManagerUtils.addToBackStack(TooYoungTipFragment.newInstance());
    }

    /**
     * 记录填写的信息并缓存更新后的选择器列表
     *
     * @param idCard   身份证号
     * @param workType 工作类型
     * @param name     姓名
     * @param workCity 工作城市
     */
    @Override
    public void saveFormAndProceed(String idCard, String workType, String name, String workCity) {
        // The four keys match those read in loadSavedInfo; work_type is stored as work or business
        // and workCity as the full "province city" text shown in the chooser.
        spManager.putUidOrderData("id_card", idCard);
        spManager.putUidOrderData("work_type", workType);
        spManager.putUidOrderData("name", name);
        spManager.putUidOrderData("workCity", workCity);
        // Runs after the three data keys are saved and passes the list loaded in initData, so the
        // cached picker list picks up the same city and job.
        presenter.savePickerList(pickerList, spManager, workType, workCity);
    }

    /**
     * 填写工作类型&工作城市
     *
     * @param workType 工作类型
     * @param workCity 工作城市
     */
    @Override
    public void fillWorkInfo(String workType, String workCity) {
        chooseAddress.setTextRight(workCity);
        chooseAddress.setTextRightColor(ContextCompat.getColor(context, R.color.main_text_black));
        // The stored code is turned back into its label; an unknown or empty code shows 工作类型.
        chooseWorkType.setTextRight(presenter.codeToJobLabel(workType));
        chooseWorkType.setTextRightColor(ContextCompat.getColor(context, R.color.main_text_black));
    }

    /**
     * 填写姓名身份证号
     *
     * @param name     姓名
     * @param idCard   身份证号
     */
    @Override
    public void fillNameAndIdCard(String name, String idCard) {
        String upName = loanActivity.orderApply.getName();
        String upId = loanActivity.orderApply.getIdNumber();
        // Values already on the application order win; the locally saved value is shown only when
        // the order's value is null or empty.
        String showName = (upName == null || upName.equals("") ? name : upName);
        String showId = (upId == null || upId.equals("") ? idCard : upId);

        inputIdCard.setText(showId);
        inputName.setText(showName);
    }

    //---------------------------------- 加载状态与提示 ----------------------------------//

    @Override
    public void onFinish() {
        // Called by the presenter just before a submit request starts, so this shows the loading
        // dialog while the request runs.
        showLoadingDialog();
    }

    @Override
    public void onRetry() {
        // Called on a request error; it only closes the dialog, and any message comes separately
        // through onUrlChanged.
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String message) {
        // Displays the presenter's message as a toast, for validation failures, server messages
        // and network errors.
        ToastUtils.showToast(message);
    }
}

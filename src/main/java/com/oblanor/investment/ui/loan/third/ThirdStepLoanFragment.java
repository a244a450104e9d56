/*
 * Third loan step screen that collects either work or business details as a list of picker rows
 * plus a free-text footer. initData derives the mode from the "type" argument and seeds
 * requestParams. initListeners then fills the rows from the saved JSON for that mode, or from a
 * bundled asset when nothing is saved, and also loads the conversion map and the large picker
 * list. Picking a value updates the row in the adapter, and the title-bar confirm button hands all
 * rows, both maps and the footer text to the presenter. The presenter answers through the view
 * methods, which show dialogs, persist the rows, store the order on LoanMainActivity or navigate
 * away.
 */
package com.oblanor.investment.ui.loan.third;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.R;
import com.oblanor.investment.adapter.PickerAdapter;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.bean.OrderBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.small.SmallRecommendFragment;
import com.oblanor.investment.ui.me.process.ProcessActivity;
import com.oblanor.investment.utils.AddressPickTask;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AlertDialog;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.RecycleViewDivider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ThirdStepLoanFragment extends BaseFragment implements ThirdStepLoanContract.View {
    /**
     * Set by the view binder in bind and reset to null in unbind.
     */
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Set by ThirdStepLoanFragment_MembersInjector during attachPresenter; initViews attaches this
     * fragment to it and onDestroyView detaches it.
     */
    @Inject
    LoanThirdPresenter presenter;

    private PickerAdapter pickerAdapter;
    private AutoEditText useInputEditText;
    private LoanMainActivity loanActivity;
    /**
     * Loaded in initListeners but not shown on screen; it is only passed to the presenter in
     * saveAndContinue.
     */
    private List<PickerInfo> largePickerList;
    /**
     * Stays false unless initData finds type "work"; it picks the title, the picker asset and the
     * saved-data key.
     */
    private boolean isWorkLoan = false;

    private Map<String, Object> requestParams = new HashMap<>();
    /**
     * Replaced in initListeners from the "conversion" asset, and stays empty if an earlier read
     * fails.
     */
    private Map<String, Object> conversionMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_step_loan;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    /**
     * 在 Fragment 中添加一个 newInstance() 类方法，只传递一次参数并保存它们，
     * 这是在 Fragment 中设置参数的简单方式。
     */
    public static ThirdStepLoanFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        ThirdStepLoanFragment fragment = new ThirdStepLoanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        if (presenter != null) {
            presenter.attachView(this);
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
    public void initData() {
        // The cast requires the host to be LoanMainActivity; any other host throws
        // ClassCastException.
        loanActivity = (LoanMainActivity) getActivity();

        // newInstance always sets arguments; without a "type" key, requestParams stays empty and
        // the screen runs in business mode.
        if (getArguments().containsKey("type")) {
            String type = getArguments().getString("type");
            isWorkLoan = type != null && type.equals("work");
            // job is 1 in work mode and 2 for any other type; for example, type "business" gives
            // job 2 and the business title.
            requestParams.put("job", isWorkLoan ? 1 : 2);
            // Requires loanActivity.orderApply to be set before this fragment initialises its
            // data.
            requestParams.put("id", loanActivity.orderApply.getId());
        }
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleRightText.setText("完成");
        // Reads isWorkLoan, which initData sets.
        titleText.setText(isWorkLoan ? "上班信息" : "生意信息");

        showViews(titleRightText);
    }

    @Override
    public void initListeners() {
        List<PickerInfo> pickerInfos = new ArrayList<>();
        largePickerList = new ArrayList<>();

        try {
            // Saved rows take priority; when nothing was stored, the default is returned and the
            // rows come from the workPicker or businessPicker asset instead.
            String oldPickerListString = (String) spManager.getUidOrderData(isWorkLoan ? "work_old_picker_list" : "business_old_picker_list", "");
            String normalPickerListString = oldPickerListString.equals("") ?
                    cn.qqtheme.framework.util.ConvertUtils.toString(getActivity().getAssets().open(isWorkLoan ? "workPicker" : "businessPicker")) : oldPickerListString;

            pickerInfos.addAll(GsonUtil.fromJsonList(normalPickerListString, PickerInfo.class));

            // The conversion map is always read from the asset, never from saved data.
            conversionMap = GsonUtil.typeToMap(cn.qqtheme.framework.util.ConvertUtils.toString(getActivity().getAssets().open("conversion")));

            // The large list uses one key for both modes, and is likewise replaced by the "large"
            // asset when nothing is saved.
            String largePickerListString = (String) spManager.getUidOrderData("large_old_picker_list", "");
            largePickerListString = largePickerListString.equals("") ?
                    cn.qqtheme.framework.util.ConvertUtils.toString(getActivity().getAssets().open("large")) : largePickerListString;
            largePickerList.addAll(GsonUtil.fromJsonList(largePickerListString, PickerInfo.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        pickerAdapter = new PickerAdapter(pickerInfos);
        pickerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.picker_item:
                        PickerInfo pickerItem = (PickerInfo) adapter.getItem(position);
                        // Rows with this key open the address picker; every other row, including a
                        // null item, goes to the option picker.
                        if (pickerItem != null && pickerItem.getItemKey().equals("产权地")) {
                            showAddressPicker(position, pickerItem);
                        } else {
                            showPickerDialog(position, pickerItem);
                        }
                        break;
                }
            }
        });

        // 底部输入view
        RelativeLayout bottomView = (RelativeLayout) getInflater().inflate(R.layout.picker_bottom_edit, (ViewGroup) recycler.getParent(), false);
        useInputEditText = bottomView.findViewById(R.id.input_use);
        pickerAdapter.addFooterView(bottomView);


        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(pickerAdapter);
        recycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
    }

    @OnClick({R.id.main_title_img_left, R.id.main_title_text_right})
    public void onViewClicked(View view) {
        // ClickFilter filters fast repeat clicks on top of the binder's debouncing.
        if (!ClickFilter.isFastClick()) {
            switch (view.getId()) {
                case R.id.main_title_img_left:
                    loanActivity.fragmentManagerUtils.popBackStack();
                    break;
                case R.id.main_title_text_right:
                    // Passes the adapter's data list, so the values set by the pickers are what
                    // get submitted.
                    presenter.submitLoanInfo(requestParams, pickerAdapter.getData(), conversionMap, useInputEditText.getText().toString());
                    break;
            }
        }
    }

    // 产权地内容
    public void showAddressPicker(final int position, final PickerInfo item) {
        final AddressPickTask task = new AddressPickTask(getActivity());
        // The county level is hidden, so the row value is stored as province and city separated by
        // a space.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                item.setItemDefaultValue(province.getAreaName() + " " + city.getAreaName());
                // Unlike option picks, an address pick is not reported to saveItemSelection; it
                // only changes the row.
                pickerAdapter.setData(position, item);
            }
        });


        task.execute("浙江", "杭州");
    }

    private void showPickerDialog(final int position, final PickerInfo item) {
        // The row's value list becomes the options; the first option is preselected and scrolling
        // does not wrap around.
        String[] pickerData = item.getValue().toArray(new String[item.getValue().size()]);
        OptionPicker picker = new OptionPicker(getActivity(), pickerData);

        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(1f);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int key, String value) {
                // The row object is changed in place, reset in the adapter so it redraws, and then
                // reported to the presenter with its position.
                item.setItemDefaultValue(value);
                pickerAdapter.setData(position, item);
                presenter.saveItemSelection(item, position);
            }
        });
        picker.show();
    }

    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    /**
     * Shows the message as a toast; the presenter sends both server messages and connection errors
     * here.
     */
    @Override
    public void onUrlChanged(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    /**
     * Shows the loading dialog; onRetry and onClose both dismiss it.
     */
    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public PickerInfo getPickerItem(int position) {
        return (PickerInfo) pickerAdapter.getItem(position);
    }

    @Override
    public void setPickerItem(int position, PickerInfo item) {
        pickerAdapter.setData(position, item);
    }

    @Override
    public void showRecommendPage() {
        // Pushes a SmallRecommendFragment for the order amount in "order_success" mode onto the
        // activity's back stack.
        int amount = loanActivity.orderApply.getAmount();
        loanActivity.fragmentManagerUtils.addToBackStack(SmallRecommendFragment.newInstanceWithAmount(amount, "order_success"));
    }

    @Override
    public void setLoanOrder(OrderBean bean) {
        // Stores the order on the host activity, where other screens of the flow can read it.
        loanActivity.order = bean;
    }

    @Override
    public void saveAndContinue() {
        // Stores the current rows as JSON under the same mode key that initListeners reads, so
        // reopening this step restores the choices instead of the asset defaults.
        String pickerListString = GsonUtil.toJson(pickerAdapter.getData());
        spManager.putUidOrderData(isWorkLoan ? "work_old_picker_list" : "business_old_picker_list", pickerListString);
        presenter.saveOldPickerList(largePickerList, spManager);
    }

    @Override
    public void showConfirmDialog(String message) {
        // Read once before the dialog is built, so both buttons send the same id.
        final int loanId = loanActivity.orderApply.getId();

        // Not cancelable, so the dialog closes only through one of its two buttons.
        new AlertDialog(getActivity()).builder()
                .setMsg(message)
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.answerAlert(loanId, 0);
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.answerAlert(loanId, 1);
                    }
                }).show();
    }

    @Override
    public void openProcessPage() {
        // Finishes the loan activity and then starts ProcessActivity from the same activity
        // reference.
        loanActivity.finish();
        ProcessActivity.start(getActivity());
    }
}

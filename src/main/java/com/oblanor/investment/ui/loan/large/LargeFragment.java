/*
 * Shows a loan request form as a list: picker rows loaded from saved data or a bundled asset, a
 * header holding the amount field, and a footer holding the purpose field. Tapping a row opens an
 * address picker or an option picker, and the choice is written back into that row. The publish
 * button hands the rows, the conversion map, both inputs and the authentication type to the
 * presenter. The presenter then calls back to show toasts, show or hide a loading dialog, cache
 * the form, or move to another screen.
 */
package com.oblanor.investment.ui.loan.large;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.oblanor.investment.utils.CacheActivity;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AutoEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LargeFragment extends BaseFragment implements LargeContract.LargeViewContract {

    @Bind(R.id.main_title_img_left)
    ImageView mainTitleImgLeft;
    @Bind(R.id.main_title_text)
    TextView mainTitleText;
    @Bind(R.id.main_title_img_right)
    ImageView mainTitleImgRight;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    private PickerAdapter adapter;

    /**
     * Starts empty and is replaced in initPickerList by the map read from the conversion asset; if
     * reading the assets fails it stays empty.
     */
    private Map<String, Object> conversionMap = new HashMap<>();

    /**
     * Looked up in the footer layout inflated by initPickerList; its text is sent as the loan
     * purpose.
     */
    private AutoEditText useInput;

    private AutoEditText amountInput;

    /**
     * Set in initData by casting the host activity, so the host must be a LoanMainActivity; used
     * to finish it, hold the order and push the next fragment.
     */
    private LoanMainActivity loanActivity;

    @Inject
    LargePresenter presenter;

    /**
     * The authentication type is read back in onViewClicked; the presenter maps it to a numeric
     * identify type.
     */
    public static LargeFragment newInstance(String authenticationType) {
        Bundle args = new Bundle();
        args.putString("authentication_type", authenticationType);
        LargeFragment fragment = new LargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_large;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Fills presenter through the generated members injector; initViews then attaches this
        // view to it.
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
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
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void initData() {
        // initPickerList must run first because amountInput only exists once it has inflated the
        // header.
        initPickerList();
        loanActivity = (LoanMainActivity) getActivity();

        // Setup amount input listeners
        setupAmountInput();
    }

    // 初始化picker内容
    private void initPickerList() {
        List<PickerInfo> pickerList = new ArrayList<>();
        try {
            // Rows saved after the last successful submission take priority; the empty default
            // means none were cached, so the bundled asset is parsed instead.
            String savedList = (String) spManager.getUidOrderData("large_old_picker_list", "");
            pickerList.addAll(GsonUtil.fromJsonList(savedList.equals("") ? cn.qqtheme.framework.util.ConvertUtils.toString(getActivity().getAssets().open("large")) : savedList, PickerInfo.class));
            conversionMap = GsonUtil.typeToMap(cn.qqtheme.framework.util.ConvertUtils.toString(getActivity().getAssets().open("conversion")));
        } catch (IOException e) {
            e.printStackTrace();
        }

        adapter = new PickerAdapter(pickerList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.picker_item:
                        PickerInfo pickerInfo = ((PickerInfo) adapter.getItem(position));
                        // Only the work-city row uses the province and city picker; every other
                        // row shows its fixed option list.
                        if (pickerInfo != null && pickerInfo.getItemKey().equals("工作城市")) {
                            showAddressPicker(position, pickerInfo);
                        } else {
                            showOptionPicker(position, pickerInfo);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Inflated against the recycler's parent for layout params without attaching, because the
        // adapter adds them as footer and header rows.
        RelativeLayout bottomLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.picker_bottom_edit, (ViewGroup) recycler.getParent(), false);
        RelativeLayout headerLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.picker_header_edit, (ViewGroup) recycler.getParent(), false);

        useInput = bottomLayout.findViewById(R.id.input_use);
        amountInput = headerLayout.findViewById(R.id.input_amount);

        adapter.addFooterView(bottomLayout);
        adapter.addHeaderView(headerLayout);

        // Restore cached amount
        String cachedAmount = (String) spManager.getUidOrderData("large_old_picker_list_amount", "");
        amountInput.setText(cachedAmount);
        amountInput.setSelection(cachedAmount.length());

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
    }

    public void showAddressPicker(final int position, final PickerInfo pickerInfo) {
        final AddressPickTask task = new AddressPickTask(getActivity());
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Province and city are joined by one space, which the presenter splits on the
                // last space into workProvince and workCity.
                pickerInfo.setItemDefaultValue(province.getAreaName() + " " + city.getAreaName());
                adapter.setData(position, pickerInfo);
            }
        });
        task.execute("浙江", "杭州");
    }

    // 弹出选项选择器
    private void showOptionPicker(final int position, final PickerInfo pickerInfo) {
        // Each option is a display value; the chosen one becomes the row's default value, which
        // the presenter later looks up in conversionMap.
        String[] arrays = pickerInfo.getValue().toArray(new String[pickerInfo.getValue().size()]);
        OptionPicker picker = new OptionPicker(getActivity(), arrays);

        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(1.0f);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {

            @Override
            public void onOptionPicked(int i, String s) {
                pickerInfo.setItemDefaultValue(s);
                adapter.setData(position, pickerInfo);
            }

        });

        picker.show();
    }

    @Override
    public void initToolbar() {
        mainTitleImgLeft.setImageResource(R.mipmap.back_right_white);
        mainTitleText.setText("借款信息");
        titleRightText.setText("发布");

        showViews(titleRightText);
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.main_title_img_left, R.id.main_title_text_right})
    public void onViewClicked(View view) {
        // A tap the click filter reports as too fast is dropped, so a double tap on publish does
        // not send two requests.
        if (ClickFilter.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.main_title_img_left:
                loanActivity.finish();
                break;
            case R.id.main_title_text_right:
                // Without the argument an empty string is passed, which the presenter maps to
                // identify type 0.
                String type = getArguments().containsKey("authentication_type") ? getArguments().getString("authentication_type") : "";

                // Passes the adapter's live row list and the raw texts; all checks on them happen
                // in the presenter.
                presenter.submitLoan(adapter.getData(),
                        conversionMap, useInput.getText().toString(), amountInput.getText().toString(), type);
                break;
            default:
                break;
        }
    }

    // Amount input changed listeners
    private void setupAmountInput() {
        // Seven characters cap the field at 9999999, above the presenter's 5000000 maximum, so the
        // watchers enforce the upper limit.
        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // start is the offset of the edit; the presenter only parses from offset 2 on,
                // e.g. when the third digit is typed.
                presenter.onAmountChanged(charSequence, start);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The presenter may rewrite the text through setAmount, which runs these callbacks
                // again: 6000000 becomes 5000000, which passes on the second round and stops.
                presenter.validateAmount(editable);
            }
        });
    }

    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Called by the presenter just before the request; onClose or onRetry dismisses the dialog
     * afterwards.
     */
    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onVerifySuccess() {
        CacheActivity.finishActivity();
        // Event tracing:
        MobclickAgent.onEvent(context, "CommitVerifyLoan");

        // The field is read again at reply time; the presenter had already parsed and accepted its
        // text when the request was sent.
        int amount = Integer.parseInt(amountInput.getText().toString());
        loanActivity.fragmentManagerUtils.addToBackStack(SmallRecommendFragment.newInstanceWithAmount(amount, "order_success"));
    }

    @Override
    public void setOrderBean(OrderBean orderBean) {
        loanActivity.order = orderBean;
    }

    @Override
    public void cacheFormData() {
        // Saves the rows with their chosen values as JSON under the key initPickerList reads
        // first, so the next visit reopens with the same selections; the amount goes under its own
        // key.
        String json = GsonUtil.toJson(adapter.getData());
        spManager.putUidOrderData("large_old_picker_list", json);
        spManager.putUidOrderData("large_old_picker_list_amount", amountInput.getText().toString());
    }

    @Override
    public void setAmount(String amount) {
        amountInput.setText(amount);
        amountInput.setSelection(amount.length());
    }

    @Override
    public void navigateToProcess() {
        // Reached when the server answers with result code 1030: the loan screen closes and the
        // process screen opens.
        loanActivity.finish();
        ProcessActivity.start(getActivity());
    }
}

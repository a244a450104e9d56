/*
 * Shows and submits a form of the user's real details: name, marital status, employer, address, a
 * frequently used phone with an SMS code, and two emergency contacts. initData attaches the
 * injected presenter and has it load saved data, which returns through showRealData. Row clicks
 * open option pickers, an address picker, or the system contact picker after a READ_CONTACTS
 * request, or pass the SMS phone or the whole form to the presenter. Picked contacts arrive in
 * onActivityResult, which uses familyPhone and friendPhone to keep the two contacts' numbers
 * different. A logout event closes the page.
 */
package com.oblanor.investment.webapp.ui.realdata;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.OptionPicker;

import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.DaggerWebLoanComponent;
import com.oblanor.investment.utils.AddressPickTask;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.webapp.constant.DialogHelper;
import com.oblanor.investment.webapp.constant.DictConverter;
import com.oblanor.investment.webapp.bean.RealDataBean;
import com.oblanor.investment.webapp.eventbus.LoginoutEvent;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.LeftRightTextView;
import com.oblanor.investment.widget.LimitInputTextWatcher;
import com.oblanor.investment.widget.TimeCount;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealDataActivity extends BaseActivity implements  RealDataContract.RealDataView {
    /**
     * The bound fields must not be private, because the view binder in this package assigns them
     * directly; they are null after unbind.
     */
    @Bind(R.id.main_title_img_left)
    ImageView mainTitleImgLeft;
    @Bind(R.id.main_title_text)
    TextView mainTitleText;
    @Bind(R.id.real_data_name_et)
    AutoEditText realDataNameEt;
    @Bind(R.id.real_marital_tv)
    LeftRightTextView realMaritalTv;
    @Bind(R.id.real_data_company_et)
    AutoEditText realDataCompanyEt;
    @Bind(R.id.real_address_tv)
    LeftRightTextView realAddressTv;
    @Bind(R.id.real_data_address_et)
    AutoEditText realDataAddressEt;
    @Bind(R.id.real_data_common_use_phone_num_et)
    AutoEditText realDataCommonUsePhoneNumEt;
    @Bind(R.id.real_data_send_code_tv)
    TextView realDataSendCodeTv;
    @Bind(R.id.urgency_phone_tip_tv)
    TextView urgencyPhoneTipTv;
    @Bind(R.id.real_data_urgency_family_tv)
    LeftRightTextView realDataUrgencyFamilyTv;
    @Bind(R.id.real_data_family_name_et)
    AutoEditText realDataFamilyNameEt;
    @Bind(R.id.real_data_urgency_family_phone_tv)
    LeftRightTextView realDataUrgencyFamilyPhoneTv;
    @Bind(R.id.real_data_urgency_friend_tv)
    LeftRightTextView realDataUrgencyFriendTv;
    @Bind(R.id.real_data_friend_name_et)
    AutoEditText realDataFriendNameEt;
    @Bind(R.id.real_data_urgency_friend_phone_tv)
    LeftRightTextView realDataUrgencyFriendPhoneTv;
    @Bind(R.id.common_toolbar)
    RelativeLayout commonToolbar;
    @Bind(R.id.real_send_code_et)
    AutoEditText realSendCodeEt;
    /**
     * Filled by the members injector during attachPresenter; like the views it must not be
     * private. It stays null until injection runs.
     */
    @Inject RealDataPresenter presenter;
    /**
     * Each code is used twice, for the permission request and for startActivityForResult, so the
     * same value comes back in both callbacks. They must match the values 2 and 3 handled in the
     * permission proxy.
     */
    private static final int REQUEST_CODE_FAMILY = 2;
    private static final int REQUEST_CODE_FRIEND = 3;

    /**
     * The last cleaned number accepted for each contact, or empty if none has been picked. Only
     * onActivityResult sets them, and it compares each against the other.
     */
    private String familyPhone = "";
    private String friendPhone = "";

    /**
     * The parameter is not used: the component is built from the application's activity component,
     * and injection assigns presenter on this instance.
     */
    @Override protected void attachPresenter(AppComponent activityComponent) {
        DaggerWebLoanComponent.builder()
                .appComponent(BorrowApplication.getInstance().getActivityComponent())
                .build().injectRealDataActivity(this);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_real_data;
    }

    @Override public void initToolbar() {
        mainTitleImgLeft.setImageResource(R.mipmap.back_right_white);
        mainTitleText.setText("真实信息");
        commonToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.title_black));
    }

    /**
     * attachView comes before loadRealData so that the loaded data has a view to return to through
     * showRealData.
     */
    @Override public void initData() {
        this.presenter.attachView(this);
        this.presenter.loadRealData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // presenter can still be null if injection never ran, so it is checked before detaching.
        if (this.presenter != null) {
            this.presenter.detachView();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions passes the result to the permission proxy, which calls the annotated
        // granted or denied method for codes 2 and 3.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override public void initListeners() {
        realDataNameEt.addTextChangedListener(new LimitInputTextWatcher(realDataNameEt));
    }

    @OnClick({ R.id.real_marital_tv, R.id.real_address_tv, R.id.real_data_send_code_tv,
            R.id.real_data_urgency_family_tv, R.id.real_data_urgency_family_phone_tv,
            R.id.real_data_urgency_friend_tv, R.id.real_data_urgency_friend_phone_tv, R.id.real_next_btn, R.id.main_title_img_left })
    public void onViewClicked(View view) {
        // Each case id must also be listed in @OnClick and bound in the view binder, or its click
        // never reaches this switch.
        switch (view.getId()) {
            case R.id.real_marital_tv:
                // The first argument must match one of the case labels in showOptionPicker; any
                // other value lets the picker open but ignores the choice.
                showOptionPicker("marriage", new String[] { "已婚", "未婚", "离异" });
                break;
            case R.id.real_address_tv:
                pickAddress();
                break;
            case R.id.real_data_send_code_tv:
                // The phone is sent as typed, with no trimming or format check here.
                this.presenter.sendSmsCode(realDataCommonUsePhoneNumEt.getText().toString());
                break;
            case R.id.real_data_urgency_family_tv:
                showOptionPicker("family", new String[] { "亲戚", "配偶" });
                break;
            case R.id.real_data_urgency_family_phone_tv:
                // The flow runs permission request, then the proxy, then
                // onFamilyContactPermissionGranted, then pickContact, and the picked row comes
                // back to onActivityResult under this same code.
                requestContactPermission(REQUEST_CODE_FAMILY);
                break;
            case R.id.real_data_urgency_friend_tv:
                showOptionPicker("friend", new String[] { "朋友", "同事" });
                break;
            case R.id.real_data_urgency_friend_phone_tv:
                requestContactPermission(REQUEST_CODE_FRIEND);
                break;
            case R.id.real_next_btn:
                // The argument order must match the parameter order of submitForm. Every value
                // is read as the views' current text at click time, and no checks are made here.
                this.presenter.submitForm(realDataAddressEt.getText().toString(),
                        realAddressTv.getTextRight(), realDataCompanyEt.getText().toString(),
                        realDataUrgencyFamilyPhoneTv.getTextRight(),
                        realDataFamilyNameEt.getText().toString(), realDataUrgencyFamilyTv.getTextRight(),
                        realDataUrgencyFriendPhoneTv.getTextRight(),
                        realDataFriendNameEt.getText().toString(), realDataUrgencyFriendTv.getTextRight(),
                        realDataNameEt.getText().toString(), realDataCommonUsePhoneNumEt.getText().toString(),
                        realMaritalTv.getTextRight(), realSendCodeEt.getText().toString());
                break;
            case R.id.main_title_img_left:
                finish();
                break;
        }
    }

    /**
     * ACTION_PICK with the phone content type opens a list of phone numbers, so the returned URI
     * points at a phone data row. requestCode comes back unchanged to onActivityResult and selects
     * which contact is filled.
     */
    public void pickContact(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Only READ_CONTACTS is requested; the result arrives through onRequestPermissionsResult.
     */
    private void requestContactPermission(int requestCode) {
        MPermissions.requestPermissions(this, requestCode, Manifest.permission.READ_CONTACTS);
    }

    @PermissionGrant(REQUEST_CODE_FAMILY)
    public void onFamilyContactPermissionGranted() {
        pickContact(REQUEST_CODE_FAMILY);
    }

    @PermissionGrant(REQUEST_CODE_FRIEND)
    public void onFriendContactPermissionGranted() {
        pickContact(REQUEST_CODE_FRIEND);
    }

    @PermissionDenied(REQUEST_CODE_FAMILY)
    public void onFamilyContactPermissionDenied() {
        // Family and friend denials both show the same settings message.
        showContactPermissionDialog();
    }

    @PermissionDenied(REQUEST_CODE_FRIEND)
    public void onFriendContactPermissionDenied() {
        showContactPermissionDialog();
    }

    /**
     * Any result with non-null data is read. requestCode then chooses the contact to fill, and a
     * code other than 2 or 3 updates nothing unless no number was found.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Uri uri = data.getData();
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            assert cursor != null;
            String contactName = "";
            String contactPhoneNo = "";
            // If the cursor has several rows, the values from the last row are kept; with no rows
            // both stay empty.
            while (cursor.moveToNext()) {
                contactPhoneNo = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.DATA1));
                contactName = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            }
            cursor.close();

            // Dashes and spaces are removed, so "12-34 56" becomes "123456"; this cleaned form is
            // both shown and compared.
            String phoneNum = contactPhoneNo.replaceAll("-", "").replaceAll(" ", "");
            // An empty number means nothing could be read, so the user is pointed to the
            // permission settings.
            if (!phoneNum.equals("")) {
                // the family and the friend contact must not share the same number
                if (requestCode == REQUEST_CODE_FAMILY) {
                    // The family name the user has already typed is read before the contact's name
                    // is considered.
                    String familyName = realDataFamilyNameEt.getText().toString();
                    // If the friend contact already holds "123456", picking "123456" here is
                    // refused with a toast and no field changes.
                    if (!friendPhone.equals(phoneNum)) {
                        // A name the user already typed is kept; the contact's name fills the
                        // field only when it is empty, and setSelection moves the cursor to its
                        // end.
                        if (familyName.length() == 0) {
                            realDataFamilyNameEt.setText(contactName);
                            realDataFamilyNameEt.setSelection(contactName.length());
                        }
                        realDataUrgencyFamilyPhoneTv.setTextRight(phoneNum);
                        // Recorded so that a later friend pick can be compared against it.
                        familyPhone = phoneNum;
                    } else {
                        ToastUtils.showToast("选择联系人号码不能相同");
                    }
                } else if (requestCode == REQUEST_CODE_FRIEND) {
                    String friendName = realDataFriendNameEt.getText().toString();
                    // Mirrors the family branch, comparing against the number stored for the
                    // family contact.
                    if (!familyPhone.equals(phoneNum)) {
                        if (friendName.length() == 0) {
                            realDataFriendNameEt.setText(contactName);
                            realDataFriendNameEt.setSelection(contactName.length());
                        }
                        realDataUrgencyFriendPhoneTv.setTextRight(phoneNum);
                        friendPhone = phoneNum;
                    } else {
                        ToastUtils.showToast("选择联系人号码不能相同");
                    }
                }
            } else {
                ToastUtils.showToast("未获取到联系人,请检查权限");
                showContactPermissionDialog();
            }
        }
    }

    private void showContactPermissionDialog() {
        DialogHelper.showMessageDialog(this, "读取联系人需要访问 “通讯录” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！");
    }

    /**
     * The picker opens on the first item, does not wrap around, and is not dismissed by touching
     * outside it. The chosen text goes to the row named by type.
     */
    public void showOptionPicker(final String type, String[] items) {
        OptionPicker picker = new OptionPicker(this, items);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(1.0f);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override public void onOptionPicked(int position, String s) {
                switch (type) {
                    case "marriage":
                        realMaritalTv.setTextRight(s);
                        break;
                    case "family":
                        realDataUrgencyFamilyTv.setTextRight(s);
                        break;
                    case "friend":
                        realDataUrgencyFriendTv.setTextRight(s);
                        break;
                }
            }
        });
        picker.show();
    }

    /**
     * Sets up the address picker task; a successful pick writes province, city and county joined
     * by single spaces, the same format showRealData uses.
     */
    public void pickAddress() {
        AddressPickTask task = new AddressPickTask(this);
        task.setCallback(new AddressPickTask.Callback() {
            @Override public void onAddressInitFailed() {
                ToastUtils.showToast("数据初始化失败");
            }

            @Override public void onAddressPicked(Province province, City city, County county) {
                realAddressTv.setTextRight(province.getAreaName() + " " + city.getAreaName() + " " +
                        county.getAreaName());
            }
        });
        // The three strings are passed to the task as its execute arguments.
        task.execute("浙江", "杭州", "西湖区");
    }

    /**
     * onClose and onRetry both only hide the loading dialog that onFinish shows.
     */
    @Override public void onClose() {
        dismissLoadingDialog();
    }

    @Override public void onRetry() {
        dismissLoadingDialog();
    }

    @Override public void onUrlChanged(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Called by the presenter before each request.
     */
    @Override public void onFinish() {
        showLoadingDialog();
    }

    @Override public void startCountDown() {
        // A 60-second countdown is started on the send-code view.
        new TimeCount(60L, realDataSendCodeTv).start();
    }

    @Override public void closePage() {
        finish();
    }

    /**
     * The name is always set. All other fields are filled only when companyName is non-null, so a
     * record without a company leaves them as they are.
     */
    @Override public void showRealData(RealDataBean realData) {
        realDataNameEt.setText(Helper.isNotNullStringData(realData.getCustomerName()));
        if (realData.getCompanyName() != null) {
            realMaritalTv.setTextRight(
                    DictConverter.codeToMarriageStatus(realData.getMaritalStatus()));
            realDataCompanyEt.setText(realData.getCompanyName());
            // Joined with single spaces, matching what pickAddress writes, so a loaded address and
            // a picked one look the same.
            realAddressTv.setTextRight(
                    realData.getProvince() + " " + realData.getCity() + " " + realData.getArea());
            realDataAddressEt.setText(realData.getAddressDetail());
            realDataCommonUsePhoneNumEt.setText(realData.getFrequentlyMobile());
            realDataUrgencyFamilyTv.setTextRight(
                    DictConverter.codeToRelation(realData.getContact1Relationship()));
            realDataFamilyNameEt.setText(realData.getContact1Name());
            realDataUrgencyFamilyPhoneTv.setTextRight(realData.getContact1Mobile());
            realDataFriendNameEt.setText(realData.getContact2Name());
            realDataUrgencyFriendTv.setTextRight(
                    DictConverter.codeToRelation(realData.getContact2Relationship()));
            realDataUrgencyFriendPhoneTv.setTextRight(realData.getContact2Mobile());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the logout event closes the
        // page only while it is started. The isRegistered checks matter because EventBus refuses a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginoutEvent loginoutEvent) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

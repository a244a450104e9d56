/*
 * Runs an ID-card capture screen. Each side is recognized through the BaiduRIM service, the
 * returned images and fields are shown, and the result is handed to IDCardPresenter for upload.
 * initData attaches the view and asks for OCR parameters, which arrive in onOcrParamsLoaded and
 * are kept in params. Taps on the front or back frame call recognizeIdCard, which fills frontInfo,
 * backInfo, editResult and compare. updateIdCardInfo then shows the recognized name and number and
 * enables the next button once both sides exist. The activity listens on EventBus between onStart
 * and onStop and finishes on a LoginoutEvent.
 */
package com.oblanor.investment.webapp.ui.idcard;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.fsg.api.BaiduRIM;
import com.baidu.fsg.api.RimServiceCallback;
import com.baidu.fsg.base.utils.JsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.DaggerWebLoanComponent;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.webapp.eventbus.LoginoutEvent;
import com.oblanor.investment.webapp.info.IDCardDetectModel;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;
import com.oblanor.investment.widget.ColorPhrase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OCRIDCardActivity extends BaseActivity implements IDCardContract.View {


    @Inject
    IDCardPresenter presenter;
    @Bind(R.id.main_title_img_left)
    ImageView mainTitleImgLeft;
    @Bind(R.id.main_title_text)
    TextView mainTitleText;
    @Bind(R.id.main_title_img_right)
    ImageView mainTitleImgRight;
    @Bind(R.id.main_title_text_right)
    TextView mainTitleTextRight;
    @Bind(R.id.common_toolbar)
    RelativeLayout commonToolbar;
    @Bind(R.id.id_card_front_fl)
    FrameLayout idCardFrontFl;
    @Bind(R.id.check_id_card_front_rl)
    RelativeLayout checkIdCardFrontRl;
    @Bind(R.id.id_card_reverse_fl)
    FrameLayout idCardReverseFl;
    @Bind(R.id.check_id_card_reverse_rl)
    RelativeLayout checkIdCardReverseRl;
    @Bind(R.id.auth_tip_tv)
    TextView authTipTv;
    @Bind(R.id.real_name_tv)
    TextView realNameTv;
    @Bind(R.id.real_id_card_tv)
    TextView realIdCardTv;
    @Bind(R.id.show_id_card_rl)
    RelativeLayout showIdCardRl;
    @Bind(R.id.id_card_next_btn)
    Button idCardNextBtn;
    @Bind(R.id.id_card_front_iv)
    ImageView idCardFrontIv;
    @Bind(R.id.id_card_reverse_iv)
    ImageView idCardReverseIv;
    @Bind(R.id.pay_loan_common_help_tv)
    TextView payLoanCommonHelpTv;

    /**
     * Created once and filled field by field: a front scan sets address, id_card and name, and a
     * back scan sets expdate and signdate, so scanning the two sides separately adds up to one
     * record.
     */
    private IDCardDetectModel.EditResult editResult = new IDCardDetectModel.EditResult();
    /**
     * frontInfo and backInfo stay null until a scan returns that side, and a later scan of the
     * other side never clears them.
     */
    private IDCardDetectModel.FrontInfo frontInfo;
    private IDCardDetectModel.BackInfo backInfo;
    /**
     * compare holds the last non-null comparison; a scan without one keeps the earlier value.
     */
    private IDCardDetectModel.Compare compare;
    /**
     * One params map is reused for every recognition call. spParams from onOcrParamsLoaded stays
     * in it, and each call overwrites method, side and needServerValidate.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocridcard;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // The Dagger component is built from the application's activity component and fills the
        // @Inject presenter field.
        DaggerWebLoanComponent.builder().appComponent(BorrowApplication.getInstance().getActivityComponent()).build().injectOCRIDCardActivity(this);
    }

    @Override
    public void initToolbar() {
        commonToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.title_black));

        mainTitleText.setText("身份证照片");
        mainTitleImgLeft.setImageResource(R.mipmap.back_right_white);
    }

    @Override
    public void initData() {
        // The view is handed to the presenter before loadOcrParams. The spParams that arrive in
        // onOcrParamsLoaded are needed by later recognition calls.
        presenter.attachView(this);

        presenter.loadOcrParams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            // detachView pairs with attachView in initData.
            presenter.detachView();
        }
    }

    @Override
    public void initListeners() {
        // The help text is split on the {} separator and rendered with two colours, an inner one
        // and an outer one, from resources.
        CharSequence helpSequence = ColorPhrase.from(payLoanCommonHelpTv.getText())
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.main_light_blue))
                .outerColor(getResources().getColor(R.color.login_bottom_text_gray))
                .format();
        payLoanCommonHelpTv.setText(helpSequence);
    }

    @OnClick({R.id.id_card_front_fl, R.id.id_card_reverse_fl, R.id.id_card_next_btn, R.id.pay_loan_common_help_tv,
            R.id.main_title_img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_card_front_fl:
                recognizeIdCard(1);
                break;
            case R.id.id_card_reverse_fl:
                recognizeIdCard(2);
                break;
            case R.id.id_card_next_btn:
                // Dereferences frontInfo and backInfo. This is reached only through the next
                // button, which updateIdCardInfo enables only after both are non-null.
                // uploadImages takes the back info first and the back file last.
                File front = new File(frontInfo.image);
                File back = new File(backInfo.image);
                presenter.uploadImages(backInfo, frontInfo, compare, editResult, front, back);
                break;
            case R.id.pay_loan_common_help_tv:
                WebLoanCommonActivity.start(this, "http://help.example/app/#/html/helpInfoList.html?is=1");
                break;
            case R.id.main_title_img_left:
                // onAuthSuccess only calls finish, so the back arrow closes the screen.
                onAuthSuccess();
            default:
                break;
        }
    }

    // side: 1 = front of the card, 2 = back of the card
    private void recognizeIdCard(int side) {

        // The keys and the method value are sent to the service exactly as written. side is turned
        // into text, e.g. 2 becomes "2".
        params.put("method", "reconginzeIdCard");
        params.put("side", side + "");
        params.put("needServerValidate", "1");

        // The result arrives in a callback. Fields are updated there, so what the screen shows
        // depends on the order in which callbacks return.
        BaiduRIM.getInstance().accessRimService(this, params, new RimServiceCallback() {
            @Override
            public void onResult(int code, Map<String, Object> result) {
                // Code 0 is the success path. A null result or an empty result string returns with
                // no message and no state change.
                if (code == 0) {
                    if (result == null) {
                        return;
                    }
                    String resultJson = (String) result.get("result");
                    String sign = (String) result.get("sign");

                    if (!TextUtils.isEmpty(resultJson)) {
                        IDCardDetectModel detectModel;
                        try {
                            // A parse failure is caught and printed. If an exception occurs
                            // partway through, for example because scan is null, fields already
                            // assigned keep their new values and updateIdCardInfo is skipped.
                            detectModel = JsonUtils.fromJson(resultJson, IDCardDetectModel.class);
                            // A side is taken from the scan only when present. The edit fields for
                            // that side are copied only if edit is also present.
                            if (detectModel.scan.frontInfo != null) {
                                frontInfo = detectModel.scan.frontInfo;
                                loadIdCardImage(frontInfo.image, idCardFrontIv, true);
                                if (detectModel.edit != null) {
                                    editResult.address = detectModel.edit.address;
                                    editResult.id_card = detectModel.edit.id_card;
                                    editResult.name = detectModel.edit.name;
                                }
                            }
                            if (detectModel.scan.backInfo != null) {
                                backInfo = detectModel.scan.backInfo;
                                loadIdCardImage(backInfo.image, idCardReverseIv, false);
                                if (detectModel.edit != null) {
                                    editResult.expdate = detectModel.edit.expdate;
                                    editResult.signdate = detectModel.edit.signdate;
                                }
                            }
                            if (detectModel.compare != null) {
                                compare = detectModel.compare;
                            }
                            // Runs after every parse that gets this far, so the name, ID text and
                            // next button reflect the merged state of both sides.
                            updateIdCardInfo();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // On failure the toast joins the code and retMsg with nothing between them,
                    // e.g. code 5 and "busy" give "5busy". With a null result it shows only the
                    // number.
                    ToastUtils.showToast(code + (result == null ? "" : (String) result.get("retMsg")));
                }
            }
        });
    }

    private void loadIdCardImage(String imagePath, ImageView imageView, boolean isFront) {
        // Memory and disk caching are both turned off, so a new scan written to the same path is
        // read again instead of coming from cache. The placeholder and error images depend on the
        // side.
        Glide.with(this)
                .load(imagePath)
                .apply(new RequestOptions()
                        .placeholder(isFront ? R.mipmap.id_card_front : R.mipmap.id_card_reverse)
                        .error(!isFront ? R.mipmap.id_card_reverse : R.mipmap.id_card_front)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(imageView);
    }

    private void updateIdCardInfo() {
        // The name and ID row shows as soon as the front exists. When the front exists but the
        // back does not, the next button keeps whatever state it already had.
        if (frontInfo != null) {
            showViews(showIdCardRl);

            // If no front scan has supplied edit data, the name and id_card are still null and
            // appear as the text "null".
            String editName = "姓名    " + editResult.name;
            String editIdCard = "身份证  " + editResult.id_card;
            realNameTv.setText(editName);
            realIdCardTv.setText(editIdCard);

            if (backInfo != null) {
                idCardNextBtn.setEnabled(true);
            }

        } else {
            hideViews(showIdCardRl);
            idCardNextBtn.setEnabled(false);
        }
    }

    @Override
    public void onRetry() {
        // onFinish shows the loading dialog, and onRetry and onClose both dismiss it.
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onAuthSuccess() {
        finish();
    }

    @Override
    public void onOcrParamsLoaded(String spParams) {
        // A recognition started before this callback arrives goes out without spParams.
        Log.e("spParams", spParams);
        params.put("spParams", spParams);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // Unregistering in onStop means events posted while the activity is stopped are not
        // delivered here.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The MAIN thread mode makes finish run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginoutEvent event) {
        finish();
    }
}

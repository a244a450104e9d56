/*
 * Sends an identity-card verification as two chained requests: uploadImages posts the card photos
 * as multipart parts. When the upload succeeds, it reads the first two returned image urls and
 * hands them, with the recognition results, to submitAuthInfo, which builds a RealNameAuthInfo and
 * posts it. loadOcrParams is an independent request whose data string goes to the view. Requests
 * are registered through addDisposable, and no scheduler is set here, so callbacks run on whatever
 * thread the api observables emit on.
 */
package com.oblanor.investment.webapp.ui.idcard;

import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.oblanor.investment.webapp.bean.UploadImgBean;
import com.oblanor.investment.webapp.eventbus.UpdateUrlEvent;
import com.oblanor.investment.webapp.info.IDCardDetectModel;
import com.oblanor.investment.webapp.info.RealNameAuthInfo;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class IDCardPresenter extends RxPresenter<IDCardContract.View> implements IDCardContract.Presenter<IDCardContract.View> {
    private PayLoanApi apiService;


    @Inject
    public IDCardPresenter(PayLoanApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void uploadImages(final IDCardDetectModel.BackInfo backInfo, final IDCardDetectModel.FrontInfo frontInfo, final IDCardDetectModel.Compare compare, final IDCardDetectModel.EditResult edit, File... files) {
        // Signals the view before the upload; onClose in onComplete or onRetry in onError is the
        // matching end call.
        view.onFinish();
        Map<String, RequestBody> map = new LinkedHashMap<>();
        // Each file becomes one multipart part, in the order given (front, then back), which is
        // the order of the returned urls. The key puts the file name into the part header next to
        // the name "files". Keys depend on the file name, so files with the same name replace one
        // another in the map.
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("file/*"), file);
            map.put("files\"; filename=\"" + file.getName() + "\"", body);
        }
        addDisposable(apiService.uploadImages(map)
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleUploadResult((PayLoanHttpBean<List<UploadImgBean>>) o);
                    }


                    private void handleUploadResult(@NonNull PayLoanHttpBean<List<UploadImgBean>> uploadResult) {
                        if (uploadResult.isSuccess()) {
                            List<UploadImgBean> dataList = uploadResult.getData();
                            // Index 0 is read as the front url and index 1 as the back url, so a
                            // list with fewer than two entries throws here.
                            String frontImgUrl = dataList.get(0).getImgUrl();
                            String backImgUrl = dataList.get(1).getImgUrl();
                            // Chains straight into the second request, passing the captured
                            // recognition results through unchanged.
                            submitAuthInfo(backInfo, frontInfo, compare, edit, frontImgUrl, backImgUrl);
                        } else {
                            // A failed upload sends the server message to the view and skips the
                            // submit.
                            view.onUrlChanged(uploadResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage());
                        // An error ends the flow with onRetry; under the RxJava contract,
                        // onComplete does not follow onError.
                        view.onRetry();
                    }

                    @Override
                    public void onComplete() {
                        view.onClose();
                    }
                }));
    }

    @Override
    public void submitAuthInfo(IDCardDetectModel.BackInfo backInfo, IDCardDetectModel.FrontInfo frontInfo, IDCardDetectModel.Compare compare, IDCardDetectModel.EditResult edit, String frontImgUrl, String backImgUrl) {
        view.onFinish();
        // Front-side fields fill name, number, address, birth date and nation, back-side fields
        // fill validity and issuing data, and the upload supplies both image urls.
        RealNameAuthInfo realNameAuthInfo = new RealNameAuthInfo();
        realNameAuthInfo.setAddress(frontInfo.address);
        realNameAuthInfo.setBackImage(backImgUrl);
        realNameAuthInfo.setBirthDate(frontInfo.birth);
        // The edited result travels as one JSON string, not as separate fields.
        realNameAuthInfo.setEdit(GsonUtil.toJson(edit));
        realNameAuthInfo.setFrontImage(frontImgUrl);
        realNameAuthInfo.setIdNo(frontInfo.id_card);
        realNameAuthInfo.setExpDate(backInfo.expdate);
        // Match flag and score are sent as their String.valueOf text.
        realNameAuthInfo.setIsMatch(String.valueOf(compare.is_match));
        realNameAuthInfo.setName(frontInfo.name);
        realNameAuthInfo.setNation(frontInfo.nation);
        realNameAuthInfo.setScore(String.valueOf(compare.score));
        realNameAuthInfo.setSignDate(backInfo.signdate);
        realNameAuthInfo.setSignOrg(backInfo.sign_org);
        addDisposable(apiService.realNameAuth(realNameAuthInfo).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                handleAuthResult((PayLoanHttpBean) o);
            }

            private void handleAuthResult(@NonNull PayLoanHttpBean o) {
                // The progress signal is closed here because onComplete below is empty.
                view.onClose();
                // Code 1064 is handled the same as success: the view gets onAuthSuccess and an
                // UpdateUrlEvent is posted on the default EventBus.
                if (o.isSuccess() || o.getCode() == 1064) {
                    //认证成功
                    view.onAuthSuccess();
                    //更新刷新web页面
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUrlEvent());
                }
                // Runs for success and failure alike, so the server message always reaches the
                // view.
                view.onUrlChanged(o.getMsg());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                com.orhanobut.logger.Logger.e(e.getMessage());
                view.onRetry();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void loadOcrParams() {
        // Unlike the other two requests, no onFinish is sent before this one.
        addDisposable(apiService.getBaiduOcrParam().subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                handleOcrParamsResult((PayLoanHttpBean) o);
            }

            private void handleOcrParamsResult(@NonNull PayLoanHttpBean o) {
                // A failed result reports nothing; the view only sees onClose when the stream
                // completes.
                if (o.isSuccess()) {
                    // The data is cast to String, so a non-string payload throws
                    // ClassCastException here.
                    view.onOcrParamsLoaded((String) o.getData());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                com.orhanobut.logger.Logger.e(e.getMessage());
                view.onRetry();
            }

            @Override
            public void onComplete() {
                view.onClose();
            }
        }));
    }


}

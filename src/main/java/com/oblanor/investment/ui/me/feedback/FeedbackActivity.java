/*
 * Screen where the user types feedback and sends it through FeedbackPresenter, and can long-press
 * a QR image to save it to external storage. A text watcher keeps feedbackContent as the text
 * without spaces or newlines and shows how many characters remain, and the send button reads that
 * field. The presenter is injected in attachPresenter, attached in initData and detached in
 * onDestroy. The View callbacks map request states to a loading dialog and toasts: onFinish shows
 * the dialog, onRetry and onUrlChanged hide it, and onClose hides it and finishes the activity.
 */
package com.oblanor.investment.ui.me.feedback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AlertDialog;
import com.oblanor.investment.widget.ColorPhrase;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {

    @Bind(R.id.tv_feedback_surplus)
    TextView mTvFeedbackSurplus;
    @Bind(R.id.et_feedback_content)
    EditText mEtFeedbackContent;
    @Bind(R.id.iv_we_chat)
    ImageView mIvWeChat;
    @Bind(R.id.tv_we_chat_tip)
    TextView mTvWeChatTip;

    /**
     * Holds the latest edited text with spaces and newlines removed; an empty string means there
     * is nothing to send.
     */
    private String feedbackContent = "";
    /**
     * Matched in onRequestPermissionsResult to recognize the answer to the storage permission
     * request.
     */
    private static final int REQUEST_CODE_WRITE_STORAGE = 0x2;
    private String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/demoapp";

    @Inject
    FeedbackPresenter presenter;


    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Builds the UI component and injects presenter, which initData then uses.
        UiComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText(getString(R.string.feedback));
        titleRightText.setText(getString(R.string.send));
        titleRightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        bindFeedbackTextWatcher();

        bindWeChatLongClick();


        // Formats the tip so the text between "{}" separators gets the blue inner color and the
        // rest gets the outer color.
        CharSequence charSequence = ColorPhrase.from(getString(R.string.feedback_saoyisao))
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.textcolor_blue))
                .outerColor(getResources().getColor(R.color.black_feekback_tip)).format();
        mTvWeChatTip.setText(charSequence);
    }

    private void bindWeChatLongClick() {
        // Returning true consumes the long press, so no regular click follows it.
        mIvWeChat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showSaveQrDialog();
                return true;
            }
        });
    }

    private void showSaveQrDialog() {

        new AlertDialog(this).builder()
                .setMsg("确定保存二维码?")
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // From Android 6.0 (API 23), writing to storage needs a runtime
                        // permission, so the check runs first; older versions save directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            requestStoragePermissionAndSave();
                        } else {
                            saveQrCode();
                        }
                    }
                }).show();
    }

    private void saveQrCode() {
        // Saves the image shown in mIvWeChat as wechat.png in saveDirectory, then shows a success
        // or failure toast based on the returned flag.
        boolean result = Helper.saveBitmapToFile(this, mIvWeChat, saveDirectory, "wechat.png");
        if (result) {
            ToastUtils.showToast("保存成功");
        } else {
            ToastUtils.showToast("保存失败");
        }
    }

    /**
     * request permission for version up 6.0
     */
    private void requestStoragePermissionAndSave() {
        // If the permission is already granted, the image is saved immediately. Otherwise both
        // branches request the permission, and saving waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_WRITE_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_WRITE_STORAGE);
            }
        } else {
            saveQrCode();
        }
    }

    /**
     * tracks the feedback text and limits it to MAX_CHAR characters
     */
    private void bindFeedbackTextWatcher() {
        mEtFeedbackContent.addTextChangedListener(new TextWatcher() {
            // Captured in onTextChanged and checked in afterTextChanged to detect overflow.
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;
            public final static int MAX_CHAR = 100;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                lastText = sequence;
            }

            @Override
            public void afterTextChanged(Editable sequence) {

                // The remaining count ignores spaces and newlines; for example, "a b\nc" counts as
                // 3, so remain is 97.
                feedbackContent = sequence.toString().replaceAll(" ", "");
                feedbackContent = feedbackContent.replaceAll("\n", "");
                int remain = MAX_CHAR - feedbackContent.length();

                mTvFeedbackSurplus.setText("还可以输入" + remain + "个字");
                selectionStart = mEtFeedbackContent.getSelectionStart();
                selectionEnd = mEtFeedbackContent.getSelectionEnd();
                // The overflow test uses the raw text, including spaces. Example: typing a 101st
                // character with the cursor after it makes selectionStart 101, so the range 100 to
                // 101 is deleted and the cursor moves to the end. setText runs the watcher again
                // at 100 characters, which no longer exceeds the limit.
                if (lastText.length() > MAX_CHAR) {
                    sequence.delete(selectionStart - 1, selectionEnd);
                    mEtFeedbackContent.setText(sequence.toString());
                    mEtFeedbackContent.setSelection(sequence.length());
                }

            }
        });

    }


    @Override
    public void onRetry() {
        // Hides the loading dialog after a failed request so the user can send again.
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when injection never assigned a presenter.
        if (presenter != null)
            presenter.detachView();
    }

    @OnClick({R.id.main_title_img_left, R.id.main_title_text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_img_left:
                finish();
                break;
            case R.id.main_title_text_right:
                // Spaces and newlines are stripped again before sending. If nothing is left, a
                // prompt is shown instead of calling the presenter.
                if (!TextUtils.equals("", feedbackContent)) {
                    feedbackContent = feedbackContent.replaceAll("\n", "");
                    feedbackContent = feedbackContent.replaceAll(" ", "");
                    if (!TextUtils.equals("", feedbackContent))
                        presenter.validateAndSubmit(feedbackContent);
                    else
                        ToastUtils.showSingleToast("请输入反馈内容");
                } else {
                    ToastUtils.showSingleToast("请输入反馈内容");
                }

                break;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            // Only an actual grant saves the image; a denial or an empty result array does
            // nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                saveQrCode();
            }
        }
    }
}

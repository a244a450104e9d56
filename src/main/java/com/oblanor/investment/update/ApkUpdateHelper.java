/*
 * Turns the server's update description into a prompt for the user. A needUpdate value of 1 shows
 * a dialog and anything else shows an "already latest" toast. A forced update gets no "later"
 * button and cannot be cancelled. Confirming starts DownLoadService with the download URL under
 * the "UpdateUrl" extra.
 */
package com.oblanor.investment.update;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.oblanor.investment.bean.UpdateApkBean;
import com.oblanor.investment.service.DownLoadService;
import com.oblanor.investment.utils.DeviceUtils;
import com.oblanor.investment.widget.AlertDialog;

public class ApkUpdateHelper {

    private Context context;

    public ApkUpdateHelper(Context context) {
        this.context = context;
    }

    /**
     * 检测软件更新
     */
    public void checkUpdate(final UpdateApkBean bean) {
        String version = bean.getAppVersion();
        String descStr = bean.getDescription();
        // The dialog text is the version, a fixed label, a newline and the description.
        String updateInfo = version + " 更新内容\n" + descStr + "    ";

        bean.getAndroidVersionCode();
        DeviceUtils.getVersionCode(context);

        // Only the exact value 1 counts as true for either flag; 0 or any other value means false.
        boolean isNeedUpdate = bean.getNeedUpdate() == 1 ? true : false;
        boolean forceUpdate = bean.getForced() == 1 ? true : false;

        if (isNeedUpdate) {
            showUpdateDialog(updateInfo,bean.getUrl(),forceUpdate);
        } else {
            Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示升级提示对话框
     *
     * @param msg 版本信息
     * @param url 新版本的更新地址
     * @param forceUpdate 是否强制更新
     */
    private void showUpdateDialog(String msg, final String url, boolean forceUpdate) {

        AlertDialog dialog =new AlertDialog(context).builder()
                .setTitle("更新提示")
                .setMsg(msg).setCancelable(forceUpdate ? false : true);
        // The "later" button is offered only for optional updates, and its listener has an empty
        // body.
        if (!forceUpdate) {
            dialog.setNegativeButton("稍后更新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        dialog.setPositiveButton("立即更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download itself runs in DownLoadService; the dialog only passes on the URL.
                context.startService(new Intent(context, DownLoadService.class).putExtra("UpdateUrl", url));
            }
        });

        dialog.show();

    }

}

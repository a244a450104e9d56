/*
 * Request body with the task id used to look up a social insurance or housing fund check.
 */
package com.oblanor.investment.info;

/**
 * @describe 社保、公积金认证结果查询接口的请求参数实体类
 */
public class VerifyInfo {
    private String taskId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

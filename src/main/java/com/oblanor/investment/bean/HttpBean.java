/*
 * Generic reply: the common code and message plus a typed model.
 */
package com.oblanor.investment.bean;

/**
 * @describe 接口返回数据的实体类
 *
 * The envelope with its model. Used raw as well, then the model is whatever Gson made of it.
 */
public class HttpBean<T> extends BaseHttpBean {
    private T resultModel;

    public T getResultModel() {
        return resultModel;
    }
}

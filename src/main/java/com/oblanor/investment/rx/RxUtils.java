/*
 * Converts raw server replies into typed results for RxJava chains. parseList and parseObject
 * serialise each upstream item back to JSON and check its status with BaseHttpBean.isStatusOK. On
 * success they re-parse the resultModel into the requested class. On failure they signal the
 * ErrorBean message as a ServiceConfigurationError. justResult and justList wrap the parsed values
 * so flatMap can return them.
 */
package com.oblanor.investment.rx;

import com.oblanor.investment.bean.BaseHttpBean;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceConfigurationError;

public class RxUtils {
    /**
     * Use with compose. The source subscribes on Schedulers.io() and its results arrive on the
     * Android main thread; subscribeOn takes effect wherever it sits in the chain.
     */
    public static <T> ObservableTransformer<T, T> observeOnMain(){

        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
        };
    }

    /**
     * Emits the given value once per subscriber and then completes; an exception raised while
     * emitting goes to onError.
     */
    private static <T> Observable<T> justResult(final T result) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        });
    }

    /**
     * Same as justResult, but for a list. The list reference is emitted as given.
     */
    private static <T> Observable<List<T>> justList(final List<T> resultList) {
        return Observable.create(new ObservableOnSubscribe<List<T>>(){

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<T>> emitter) throws Exception {
                try {
                    emitter.onNext(resultList);
                    emitter.onComplete();
                } catch (Exception e){
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * A null tClass fails at the parseList call itself, not later when the stream runs.
     */
    public static <T> ObservableTransformer<Object, List<T>> parseList(final Class<T> tClass){
        if (tClass == null) {
            throw new NullPointerException("tClass cannot be null");
        }
        return new ObservableTransformer<Object, List<T>>() {
            @Override
            public ObservableSource<List<T>> apply(@NonNull Observable<Object> upstream) {
                // Any exception thrown inside apply, such as a parse failure, reaches subscribers
                // as onError.
                return upstream.flatMap(new Function<Object, ObservableSource<List<T>>>() {
                    @Override
                    public ObservableSource<List<T>> apply(@NonNull Object o) throws Exception {
                        LogUtils.e("handleResultFromString", o);
                        // The item is written back to JSON text so it can be read as BaseHttpBean
                        // for the status, HttpBean for the payload and ErrorBean for the message.
                        String json = GsonUtil.toJson(o);

                        if (GsonUtil.fromJson(json, BaseHttpBean.class).isStatusOK()){
                            //请求成功
                            HttpBean resultBean = GsonUtil.fromJson(json, HttpBean.class);
                            // A successful reply without a resultModel yields an empty list rather
                            // than an error.
                            if (resultBean.getResultModel() == null){
                                return justList(new ArrayList<T>());
                            } else {
                                // The string form of the resultModel is parsed as a JSON array of
                                // tClass and emitted as a single item.
                                return justList(GsonUtil.fromJsonList(resultBean.getResultModel().toString(), tClass));
                            }
                        } else {
                            //请求失败
                            ErrorBean errorBean = GsonUtil.fromJson(json, ErrorBean.class);
                            // The server's failure text becomes the error message, and the stream
                            // ends there.
                            return Observable.error(new ServiceConfigurationError(errorBean.message));
                        }
                    }
                });
            }
        };
    }

    /**
     * Single-object counterpart of parseList; a null cls likewise fails at the call.
     */
    public static <T> ObservableTransformer<Object, T> parseObject(final Class<T> cls){
        if (cls == null) {
            throw new NullPointerException("cls cannot be null");
        }
        return new ObservableTransformer<Object, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<Object> upstream) {
                return upstream.flatMap(new Function<Object, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull Object o) throws Exception {
                        LogUtils.e("handleResultFromString", o);

                        String json = GsonUtil.toJson(o);
                        LogUtils.v("handle", json);

                        if (GsonUtil.fromJson(json, BaseHttpBean.class).isStatusOK()){
                            //请求成功
                            HttpBean resultBean = GsonUtil.fromJson(json, HttpBean.class);
                            // A successful reply without a resultModel emits a default instance;
                            // for example, parseObject(Foo.class) emits new Foo().
                            if (resultBean.getResultModel() == null){
                                try {
                                    return justResult(cls.newInstance());
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }

                                // Reached only when cls cannot be instantiated, such as an
                                // abstract class or one without an accessible no-arg constructor.
                                return justResult(null);
                            } else {
                                // Appending "" turns the resultModel into its string form before
                                // it is parsed into cls.
                                return justResult(GsonUtil.fromJson(resultBean.getResultModel() + "", cls));
                            }
                        } else {
                            //请求失败
                            ErrorBean errorBean = GsonUtil.fromJson(json, ErrorBean.class);
                            // Same failure path as parseList.
                            return Observable.error(new ServiceConfigurationError(errorBean.message));
                        }

                    }
                });
            }
        };
    }


}

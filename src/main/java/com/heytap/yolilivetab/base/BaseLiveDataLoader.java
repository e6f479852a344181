package com.heytap.yolilivetab.base;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 通用 LiveData 数据加载器
 *
 * <p>提供数据加载流程：本地数据优先 → 远端回退</p>
 * <p>子类只需实现：数据请求、数据转换、数据保存等抽象方法</p>
 *
 * @param <T> 原始数据类型（从 requestData 获取的原始数据）
 * @param <B> 远端请求返回类型（requestRemote 返回的结果）
 * @param <O> 转换后的业务数据类型（推送给 LiveData 的最终结果）
 */
@SuppressLint("CheckResult")
public abstract class BaseLiveDataLoader<T, B extends BaseResult, O extends BaseResult<T>> {

    private static final String TAG = "a";

    /** 超时时间（秒） */
    private static final int timeoutSeconds = 5;

    /**
     * initialize runs inside this constructor, before any subclass field initializer or
     * constructor body, so it must not depend on subclass fields.
     */
    public BaseLiveDataLoader(Context context) {
        initialize(context);
    }

    /**
     * 初始化加载器，在构造时调用
     *
     * @param context 上下文
     * @option 由子类实现具体初始化逻辑
     */
    public abstract void initialize(Context context);

    /**
     * 从本地数据源获取数据
     *
     * @param param 查询参数
     * @return RxJava Single，返回原始数据类型 T
     * @option 由子类实现
     */
    public abstract Single<T> requestData(QueryParam param);

    /**
     * 将原始数据 T 包装为业务结果类型 O
     *
     * @param t 从 requestData 获取的原始数据
     * @return 包装后的结果类型 O
     * @option 由子类实现
     */
    public abstract O mapToResult(T t);

    /**
     * 将远端响应数据 B 转换为业务结果 O
     *
     * @param param 查询参数
     * @param b 远端接口返回结果
     * @return 转换后的业务数据 O
     * @option 由子类实现
     */
    public abstract O buildResult(B b, QueryParam param) throws Exception;

    /**
     * 判断是否应该调用 saveData
     *
     * @param param 查询参数
     * @return true 表示需要保存
     * @option 由子类实现
     */
    public abstract boolean shouldSave(QueryParam param);

    /**
     * 远端数据加载成功后保存数据
     *
     * @param param 查询参数
     * @option 由子类实现
     */
    public abstract void saveData(QueryParam param);

    /**
     * 判断是否应该将远端结果的原始数据交给 handleData
     *
     * @param param 查询参数
     * @return true 表示需要处理
     * @option 由子类实现
     */
    public abstract boolean shouldNotify(QueryParam param);

    /**
     * 当远端数据加载完成后的回调
     *
     * @param originalData 远端结果中的原始数据
     * @param param 查询参数
     * @option 由子类实现
     */
    public abstract void handleData(T originalData, QueryParam param);

    /**
     * 从远端网络请求数据
     *
     * @param param 查询参数
     * @return RxJava Single，返回远端响应类型 B
     * @option 由子类实现
     */
    public abstract Single<B> requestRemote(QueryParam param);

    /**
     * 加载数据并推送到 LiveData（主要方法）
     *
     * <p>流程：优先返回有内容的本地数据，若无内容则从远端加载</p>
     * <p>注意：仅在数据有内容时返回，空结果会触发远端加载</p>
     *
     * @param liveData LiveData 对象，用于推送最终结果
     * @param throwable 异常处理器
     * @param param 查询参数
     */
    public void load(final MutableLiveData<O> liveData, final Consumer<Throwable> throwable, QueryParam param) {
        // loadFromRemote(param) is evaluated while the chain is built, so requestRemote is called
        // on every load, but its Single is subscribed only when the local result has no content.
        // subscribeOn affects the whole upstream, so requestData runs on the network IO pool and
        // results arrive off the main thread, hence postValue.
        requestData(param)
                .map(this::mapToResult)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(tExploreResult -> tExploreResult.second != null && isNotEmpty(tExploreResult.second))
                .switchIfEmpty(loadFromRemote(param))
                .subscribe(liveData::postValue, throwable);
    }

    /**
     * 先推送本地数据，无内容时再加载远端数据
     *
     * <p>流程：requestData 的结果无论是否有内容都会先推送，若无内容则继续从远端加载并推送</p>
     *
     * @param liveData LiveData 对象
     * @param throwable 异常处理器
     * @param param 查询参数
     *
     * @option 适用于需要先显示本地数据，再显示远端数据的场景
     */
    public void loadAndPostEach(final MutableLiveData<O> liveData, final Consumer<Throwable> throwable, QueryParam param) {
        requestData(param)
                .map(this::mapToResult)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                // 先推送本地结果，再按是否有内容决定是否加载远端
                .filter(tExploreResult -> {
                    // The local result is posted even when empty. postValue keeps only the latest
                    // pending value, so if the remote result is posted before the main thread
                    // runs, the empty local one is never delivered.
                    boolean notEmpty = hasContent(tExploreResult);
                    liveData.postValue(tExploreResult);
                    return notEmpty;
                })
                // switchIfEmpty: 当上游为空时，继续加载远端
                .switchIfEmpty(loadFromRemote(param))
                .subscribe(liveData::postValue, throwable);
    }

    /**
     * 私有方法：本地数据优先 → 远端回退
     *
     * <p>与 load 的流程相同，但返回 Single 而不直接订阅</p>
     * <p>流程：requestData → 判断是否为空 → switchIfEmpty(远端)</p>
     *
     * @param param 查询参数
     * @return RxJava Single，返回最终业务结果 O
     *
     * @option 供 loadWithTimeout 使用
     */
    private Single<O> loadWithFallback(QueryParam param) {
        // Same chain as load: requestRemote is called on every call, and its Single is subscribed
        // only when the local result has no content.
        return requestData(param)
                .map(this::mapToResult)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                // 判空：无内容则视为空，触发远端加载
                .filter(tExploreResult -> tExploreResult.second != null && isNotEmpty(tExploreResult.second))
                // 空时：加载远端数据
                .switchIfEmpty(loadFromRemote(param));
    }

    /**
     * 带超时控制的加载方法
     *
     * <p>流程：loadWithFallback → filter过滤缓存数据 → switchIfEmpty远端 → timeout超时控制</p>
     * <p>注意：loadWithFallback 内部已处理空结果从远端加载</p>
     * <p>注意：超时后改为推送 requestData 的结果</p>
     *
     * @param liveData LiveData 对象
     * @param throwable 异常处理器
     * @param param 查询参数
     *
     * @timeout 超时时间 = {@link #timeoutSeconds} 秒
     */
    public void loadWithTimeout(final MutableLiveData<O> liveData, final Consumer<Throwable> throwable, QueryParam param) {
        // requestData and loadFromRemote are each invoked twice while this chain is built, once
        // inside loadWithFallback and once here. A result marked as from cache, whether local or
        // remote, triggers another remote request. The 5-second timeout covers the whole chain. On
        // expiry the mapped requestData result is posted without any content check, so it may be
        // empty.
        loadWithFallback(param)
                .filter(tExploreResult -> isNotFromCache(tExploreResult))
                .switchIfEmpty(loadFromRemote(param))
                .timeout(timeoutSeconds, TimeUnit.SECONDS, Schedulers.from(AppExecutors.networkIO()),
                        requestData(param).map(this::mapToResult))
                .subscribe(liveData::postValue, throwable);
    }

    /**
     * 判断结果是否不是来自缓存
     *
     * <p>用于 loadWithTimeout 中过滤掉缓存数据</p>
     *
     * @param tExploreResult 业务结果对象
     * @return true 表示不是来自缓存，false 表示来自缓存
     */
    private static boolean isNotFromCache(BaseResult tExploreResult) throws Exception {
        return !tExploreResult.isFromCache();
    }

    /**
     * 判断列表数据是否有内容（支持非 List 类型）
     *
     * <p>用于 filter 过滤：非空列表或非空单值视为有内容</p>
     *
     * @param result 通用返回对象
     * @return true 表示有内容
     */
    public static boolean isNotEmpty(Object result) {
        // Only a List is checked for emptiness; any other non-null value, including an empty Map
        // or array, counts as content.
        if (result != null && result instanceof List) {
            return !((List<?>) result).isEmpty();
        }
        return result != null;
    }

    /**
     * 判断 BaseResult 是否有内容
     *
     * <p>检查 BaseResult 的 second 字段是否为空</p>
     *
     * @param tBaseResult 基础返回对象
     * @return true 表示有内容
     */
    private static boolean hasContent(BaseResult tBaseResult) throws Exception {
        // Same test as the filters in load and loadWithFallback, since isNotEmpty already treats a
        // null second as empty.
        return isNotEmpty(tBaseResult.second);
    }

    /**
     * 私有方法：从远端加载数据
     *
     * <p>完整链路：requestRemote → 转换 → 保存 → 回调</p>
     * <p>是否保存/回调由 shouldSave/shouldNotify 控制</p>
     *
     * @param param 查询参数
     * @return RxJava Single，返回最终业务结果 O
     */
    private Single<O> loadFromRemote(QueryParam param) {
        // Save runs before handleData. An exception from buildResult, saveData or handleData ends
        // the chain as an error, so no value is posted. saveData receives only param, not the
        // result.
        return requestRemote(param)
                // 步骤1: 将远端响应 B 转换为业务结果 O
                .map(result -> convertResult(param, result))
                // 步骤2: 在网络 IO 线程池上订阅
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                // 步骤3: 判断是否需要保存
                .doOnSuccess(result -> saveIfNeeded(param, result))
                // 步骤4: 按需将原始数据 T 传给 handleData 回调
                .doOnSuccess(result -> notifyIfNeeded(param, result));
    }

    // ==================== 职责拆分方法 ====================

    /**
     * 将远端响应转换为业务结果
     *
     * @param param 查询参数
     * @param result 远端接口返回结果
     * @return 转换后的业务对象
     * @throws Exception 转换异常
     */
    private O convertResult(QueryParam param, B result) throws Exception {
        return buildResult(result, param);
    }

    /**
     * 需要时保存数据
     *
     * @param param 查询参数
     * @param result 业务结果
     * @throws Exception 保存异常
     */
    private void saveIfNeeded(QueryParam param, O result) throws Exception {
        if (shouldSave(param)) {
            saveData(param);
        }
    }

    /**
     * 需要时将结果的原始数据交给 handleData
     *
     * @param param 查询参数
     * @param result 业务结果
     * @throws Exception 回调异常
     */
    private void notifyIfNeeded(QueryParam param, O result) throws Exception {
        if (shouldNotify(param)) {
            handleData(result.second, param);
        }
    }

    /**
     * 仅从远端加载数据（跳过本地数据）
     *
     * <p>直接调用 loadFromRemote，不检查本地数据</p>
     *
     * @param liveData LiveData 对象
     * @param throwable 异常处理器
     * @param param 查询参数
     */
    public void loadOnly(final MutableLiveData<O> liveData, final Consumer<Throwable> throwable, QueryParam param) {
        loadFromRemote(param)
                .subscribe(liveData::postValue, throwable);
    }
}

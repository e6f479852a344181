/*
 * Abstract gift service contract covering gift configuration load and query, free-gift updates,
 * adding, removing and restoring panel configs, sending gifts, and gift UI control. Callers plug
 * in a combo broadcast filter, a paid broadcast filter and a last-gift listener, each through its
 * own setter that takes a single callback object. The filters' boolean results decide whether a
 * broadcast is blocked, as their own comments state for false. Sent protocols arrive at
 * onSendGifts as a list of any GiftProtocol subclass, each of which can convert itself through
 * GiftTranslateApi.
 */
package com.yy.mobile.liveapi.gift;

import android.app.Activity;

import com.yy.mobile.liveapi.events.EventHolder;
import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.gift.GiftConfigType;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class IGiftServiceApi extends BaseApi {
    /**
     * 当前支持的礼物图标状态
     */
    public enum GiftIconState {
        /**
         * Constants are used as written; in declaration order, gift has ordinal 0 and
         * arenagiftbule has ordinal 4.
         */
        gift, pkgift, pkfirstcharge, arenagiftred, arenagiftbule
    }

    /**
     * 初始化礼物的配置相关信息
     *
     * @param configJson 礼物相关配置
     */
    public abstract void initGiftConfig(String configJson);

    /**
     * 查询礼物相关信息
     * 如果想查询特定的礼物种类,用{@linkplain #queryGiftConfig(Map, String) }
     */
    public abstract void queryGiftConfig();

    /**
     * Query variant with business parameters and an app id; the no-argument form's comment points
     * here for querying a specific gift kind.
     */
    public abstract void queryGiftConfig(Map<String, String> businessParam, String appId);

    /**
     * 查询礼物配置
     * @param configType 礼物配置类型
     */
    public abstract List<ExternalGiftConfig> getGiftConfigsByType(GiftConfigType configType);

    /**
     * 免费礼物的查询
     */
    public abstract void updateFreeGifts();

    /**
     * 免费礼物的查询
     *
     * @param params sdk内部参数
     */
    public abstract void updateFreeGifts(Map<String, String> params);

    /**
     * 查询本地免费礼物数据
     */
    public abstract List<ExternalFreeGiftConfig> queryFreeGifts();

    /**
     * 缓存面板跟免费礼物的更新,如果礼物的配置数据已经被更新，则使用{@linkplain #updateGiftConfig(ExternalGiftConfig, GiftConfigType)}
     *
     * @param freeGiftConfig 免费礼物数据
     */
    public abstract void updateFreeGiftsInPanel(@Nullable List<ExternalFreeGiftConfig> freeGiftConfig);


    /**
     * 刷新礼物列表中的某项
     *
     * @param config 礼物数据
     */
    public abstract boolean updateGiftConfig(ExternalGiftConfig config, GiftConfigType type);


    /**
     * 增加礼物配置
     *
     * @param giftConfig    礼物数据
     */
    public abstract void addGiftConfig(List<? extends ExternalGiftConfig> giftConfig);

    /**
     * 同 {@linkplain #addGiftConfig(List) }
     */
    public abstract void addGiftConfig(List<? extends ExternalGiftConfig> giftConfig, boolean isRecover);

    /**
     * 移除相应礼物.
     */
    public abstract boolean removeGiftConfig(String giftId);

    /**
     * 仅移除某类礼物
     */
    public abstract void removeGiftConfig(GiftConfigType giftConfig, int packageId);

    /**
     * 恢复最后的礼物配置
     */
    public abstract void restoreLastGiftConfigs();


    /**
     * 配置礼物界面的注册表
     */
    public abstract void registerLiveComponetProxy(EventHolder register, List<Integer> types);

    /**
     * 注销
     */
    public abstract void unregisterLiveComponetProxy();

    /**
     * 设置连击事件广播过滤器
     */
    public abstract void setGiftComboFloatEffectsBcFilter(ComboFloatEffectFilter filter);


    /**
     * Registers a LastGiftListener, whose onSendLastGift returns a boolean to the implementation.
     */
    public abstract void setGiftInterceptor(LastGiftListener listener);

    /**
     * 设置广播拦截器
     */
    public abstract void setGiftPaidBroadcastFilter(PaidBroadcastFilter filter);

    /**
     * 发送礼物
     */
    public abstract void sendGift(int eventId, long toId, int type, int giftId, Map<String, String> bc);

    /**
     * Unlike sendGift, which takes a long toId and an int giftId, this takes an int toId plus a
     * long ticket and an int markId.
     */
    public abstract void sendFreeGift(int toId, long ticket, int markId, Map<String, String> bc);

    /**
     * 处理送出的礼物
     */
    public abstract void onSendGifts(List<? extends GiftProtocol> data);


    /**
     * 发送上次的礼物
     */
    public abstract void sendBaseLastGift(Map<String, String> params);

    /**
     * 获取付费礼物列表
     */
    public abstract List<ExternalPaidGiftConfig> getPaidGiftList();

    /**
     * 获取付费礼物列表
     */
    public abstract List<ExternalPaidGiftConfig> getPaidGiftList(String clientString);

    /**
     * 关闭礼物确认对话框
     */
    public abstract void hideGiftConfirmUI();

    /**
     * 销毁gift面板
     */
    public abstract void detroyGiftUIClientController();


    /**
     * 切换礼物图标状态
     */
    public abstract void changeGiftIconState(GiftIconState giftIconState);


    /**
     * Takes an act id, an int, rather than a gift id.
     */
    public abstract boolean isArGift(int actId);

    /**
     * 初始化礼物界面控制器
     */
    public abstract void initGiftUIClientController(Activity activity);
}

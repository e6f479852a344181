package com.garvato.core.cavalier;

import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.CoreService;

/**
 * 骑士系统接口
 */
public interface CavalierManager extends CoreService {

	/**
	 * 查询用户骑士信息
	 */
	void queryCavalierInfo(final long uid);

    /**
     * 查询其他用户骑士信息
     */
    public void queryCavalierOtherInfo(final long uid);

    /**
     * 设备信息上报
     */
    public void reportDeviceId();

    /**
     * 每次启动应用发送
     */
    public void onAppStar();

     /**
     * 获取昵称智能联想
     */
    public void queryNickGuid();

    /**
     * 获取下一个新手任务ID
     */
    public int getNextNewGuidTaskId();

    /**
     * 获取图标红点状态
     */
    public boolean getIconRedDotState();

    /**
     * 设置图标红点状态
     */
    public void setIconRedDotState(boolean status);

    public boolean isWeakAppStarStateEffect();
    public void setAppStarStateEffect(boolean effect);

    /**
     * Same signature as CavalierTaskApi.getDateStr, so a class implementing both interfaces
     * provides one method for both.
     */
    public String getDateStr();

    public CavalierInfo getCavalierInfoByUid(long uid);

    //登陆时输入昵称的前几个缓存
    public void clearLoginNickCount();
    public void clearNickCount();
    public int getNickCount();

    public int getAwardCount();

    public int getLoginNickCount();

    /**
     * 上报任务
     *
     * @param uid 用户id
     * @param taskId 任务ID
     * @param value 定制任务的数值
     */
    public abstract void reportTask(long uid,int taskId, int value);

    /**
     * 上报定制任务类型
     *
     * @param reportName  定制任务名 例如 ("taskType":"sqfwsb" )
     */
    public abstract void reportTaskRegister(String reportName); 

    /**
     * 充值上报
     *
     * @param uid  用户id
     * @param nick 用户昵称
     * @param money 充值花费的钱数
     * @return ChannelMessage 要上报的消息体
     */
    public abstract ChannelMessage setRechargeChannelMessage(long uid,String nick,int goodIndex,long orderId,int money);

    /**
     * 上报发消息任务
     */
    public void reportSendMessageTask();

    /**
     * 查询任务奖励列表
     */
    public void queryTaskRewardList();

    /**
     * Takes the uid whose tasks are queried, unlike queryTaskRewardList above, which takes no
     * argument.
     */
    public void queryTaskList(long uid);



    public void queryTaskProgress(long uid);
}

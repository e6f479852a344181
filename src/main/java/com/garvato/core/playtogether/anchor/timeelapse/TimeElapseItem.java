package com.garvato.core.playtogether.anchor.timeelapse;

/**
 * 计时工具的参考元素
 * 使用该工具，需要实现此对象
 */
public interface TimeElapseItem {
    /**
     * 唯一定位到data的id。
     */
    long getId();

    /**
     * 返回倒数时间的剩余时间。
     */
    int getRemainTime();

    /**
     * 时间上的流逝，
     * 如果是task倒计时，就去掉；
     * 如果是计时，就加上。
     */
    void timeElapse(int bySecond);

    /**
     * 返回ViewType。 与onCreateViewHolder方法配套使用。
     */
    int viewType();
}

package tv.athena.klog.api;

import tv.athena.core.axis.AxisPointBuilder;
import tv.athena.klog.hide.LogService;

/**
 * Found by AxisCenter as ILogService's canonical name plus "$$AxisBinder".
 */
public class ILogService$$AxisBinder implements AxisPointBuilder<ILogService> {

    @Override
    public ILogService buildAxisPoint(Class<ILogService> clazz) {
        return new LogService();
    }
}

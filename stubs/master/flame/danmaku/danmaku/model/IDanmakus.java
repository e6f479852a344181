// Stand-in for DanmakuFlameMaster's IDanmakus (com.github.ctiao:DanmakuFlameMaster, not served): a
// set of danmaku in time order.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    void clear();

    boolean isEmpty();

    Collection<BaseDanmaku> getCollection();
}

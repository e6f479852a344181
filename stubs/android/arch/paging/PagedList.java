// Stand-in for android.arch.paging:runtime's PagedList (the old artifact is not served): a list of
// loaded items in which pages not yet loaded read as null placeholders.
package android.arch.paging;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class PagedList<T> extends AbstractList<T> {
    private final List<T> items = new ArrayList<>();

    public PagedList(List<T> loaded) {
        if (loaded != null) {
            items.addAll(loaded);
        }
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}

/*
 * Collects named cleanup tasks and runs them in reverse push order when flushed, skipping any
 * whose name was added as a filter. Filters last for one flush only, since flush clears them at
 * the end. The same flush empties the stack.
 */
package com.yy.yylivekit.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import com.yy.yylivekit.log.YLKLog;
import com.bratevik.utils.CollectionUtils;

import junit.framework.Assert;

public class CleanupManager {

    private static final String TAG = "Cleanup";

    private final Stack<Cleaning> cleanings = new Stack<Cleaning>();
    /**
     * Names to skip on the next flush; a null task name is matched as the empty string.
     */
    private final Set<String> filters = new HashSet<String>();
    private final String groupName;

    public CleanupManager(String groupName) {
        this.groupName = groupName;
    }

    public interface FlushListener {
        void onFlushOperation(String name);
    }

    private class Cleaning {
        private final String name;
        private final Runnable runnable;

        Cleaning(String name, Runnable runnable) {
            this.name = name;
            this.runnable = runnable;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Cleaning cleaning = (Cleaning) o;

            return name.equals(cleaning.name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    public void push(String name, Runnable runnable) {
        // junit Assert throws on a null runnable, so a null task fails at push time rather than
        // during flush.
        Assert.assertNotNull(runnable);
        this.cleanings.push(new Cleaning(name, runnable));
    }

    public void addFilter(String key) {
        this.filters.add(key);
    }

    public void flush(FlushListener flushOperation) {
        YLKLog.i(TAG, "flush() called with: cleanings = [" + CollectionUtils.size(this.cleanings) + "]");
        while (!cleanings.isEmpty()) {
            // Popping gives last-pushed-first order: push A then B, and flush runs B then A.
            final Cleaning cleaning = cleanings.pop();
            String cleaningName = cleaning.name;
            if(cleaning.name == null){
                cleaningName = "";
            }

            YLKLog.i("YLK", groupName+" | "+cleaningName);
            if (!filters.contains(cleaningName)) {
                cleaning.runnable.run();

                if (flushOperation != null) {
                    // Receives the name as pushed, so a null name arrives as null even though
                    // filtering used the empty string.
                    flushOperation.onFlushOperation(cleaning.name);
                }
            }
        }
        filters.clear();
    }
}

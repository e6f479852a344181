/*
 * Filters log calls by a numeric threshold and forwards the remaining ones to one abstract sink.
 * Each level method compares outputLevel with its own bound (V 1, D 2, I 3, W 4, E 5) and returns
 * early when the threshold is higher. Otherwise it passes a level prefix, a tag and an optional
 * throwable to the private log, which adds the time and the caller's thread name before calling
 * the subclass's log. The overloads that take an object mark turn it into a tag first. outputLevel
 * is mutable state shared by all calls and changed through setOutputLevel.
 */
package com.yy.mobile.util.log.logger;

public abstract class AbstractLogger implements Logger2 {
    /**
     * Example: at 3, v and d return early while i, w and e pass; at 6 or more every call is
     * dropped.
     */
    protected int outputLevel = 1;//GeneralLogger的输出等级（默认VERBOSE）

    @Override
    public void v(String tag, String message, Object... args) {
        if(outputLevel > 1){
            return;
        }
        log("V/:" , tag, null, message, args);
    }

    @Override
    public void d(String tag, String message, Object... args) {
        if(outputLevel   > 2){
            return;
        }
        log("D/:" , tag, null,  message, args);
    }

    @Override
    public void i(String tag, String message, Object... args) {
        if(outputLevel > 3){
            return;
        }
        log("I/:" , tag, null,  message, args);
    }

    @Override
    public void w(String tag, String message, Object... args) {
        if(outputLevel  > 4){
            return;
        }
        log("W/:" , tag, null,  message, args);
    }

    @Override
    public void e(String tag, String message, Object... args) {
        if(outputLevel   > 5){
            return;
        }

        log("E/:" , tag, null,  message, args);
    }

    @Override
    public void e(String tag, Throwable throwable, String message, Object... args) {
        if(outputLevel   > 5){
            return;
        }
        log("E/:" , tag, throwable,  message, args);
    }

    @Override
    public void v(Object mark, String message, Object... args){
        if(outputLevel > 1){
            return;
        }
        log("V/:" , tag(mark), null, message, args);
    }
    @Override
    public void d(Object mark, String message, Object... args){
        if(outputLevel  > 2){
            return;
        }
        log("D/:", tag(mark), null, message, args);
    }
    @Override
    public void i(Object mark, String message, Object... args) {
        if(outputLevel   > 3){
            return;
        }
        log("I/:" , tag(mark), null, message, args);
    }

    @Override
    public void w(Object mark, String message, Object... args) {
        if(outputLevel    > 4){
            return;
        }
        log("W/:" , tag(mark), null , message, args);
    }

    @Override
    public void e(Object mark, String message, Object... args) {
        if(outputLevel > 5){
            return;
        }
        log("E/:" , tag(mark), null , message, args);
    }
    @Override
    public void e(Object mark, Throwable throwable, String message, Object... args) {
        if(outputLevel  > 5){
            return;
        }
        log("E/:" , tag(mark), throwable, message, args);
    }

    /**
     * Null gives an empty tag, a String is used as is, and any other object yields its class's
     * simple name, which is empty for anonymous classes.
     */
    private static String tag(Object mark){
        if(mark == null){
            return "";
        }
        return mark instanceof String ? (String)mark : mark.getClass().getSimpleName();
    }

    /**
     * Time and thread name are taken here, on the caller's thread, so they stay correct when a
     * subclass prints later on another thread.
     */
    private void log(String level,String tag, Throwable throwable, String message, Object... args) {
        log(level, System.currentTimeMillis(), LogUtils.getCurrentThreadName(), tag, throwable, message, args);
    }

    public void setOutputLevel(int level) {
        this.outputLevel = level;
    }

    public abstract void log(String level,
                         long time,
                         String threadName,
                         String tag,
                         Throwable throwable,
                         String message,
                         Object... args);
}

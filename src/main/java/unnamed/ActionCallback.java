/*
 * Callback contract with a single no-argument, no-result method that implementations define.
 */
package unnamed;

public interface ActionCallback {
    void invoke();
}

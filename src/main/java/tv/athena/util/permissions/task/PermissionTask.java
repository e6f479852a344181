/*
 * Contract for a permission task that implementations can run via execute or stop via cancel.
 */
package tv.athena.util.permissions.task;

public interface PermissionTask {

    void execute();

    void cancel();

}

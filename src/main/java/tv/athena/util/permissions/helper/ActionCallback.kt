/*
 * Single-method callback through which a value of type T is passed to onAction.
 */
package tv.athena.util.permissions.helper

interface ActionCallback<T> {
    fun onAction(data: T)
}

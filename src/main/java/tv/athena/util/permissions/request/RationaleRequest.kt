package tv.athena.util.permissions.request

/**
 * What a rationale shown to the user can do with the pending request: go on asking or give up.
 */
interface RationaleRequest {
    fun execute()

    fun cancel()
}

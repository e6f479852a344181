package com.yy.mobile.ui.mobilelive.smallvideo.queue

/**
 * Loading while the repo waits for more videos; Ready once sliding may go on.
 */
enum class QueueRepoState {
    Loading,
    Ready
}

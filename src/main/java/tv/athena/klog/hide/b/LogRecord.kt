package tv.athena.klog.hide.b

import tv.athena.klog.api.IKLogFlush

class LogRecord {

    var flushCallback: IKLogFlush? = null

    //Record 状态机指令
    var what: Int = 0

    //------------------------------------------------------------------------
    //data 普通日志内容
    var line: Int = 0
    var tid: Long = 0L
    var pid: Int = 0
    var level: Int = 0
    var tag: String = ""
    var fileName: String = ""
    var funcName: String = ""
    var msg: String = ""
    var mid: Long = 0L

    //-------------------------------------------------------
    //other 初始化参数

    var namePrefix = ""

    var logDir = ""

    //压缩加密使用参数
    var publicKey = ""

    var mmapDir: String = ""

    //--------------------------------------------------------
    var use = false

    var size = 0

    //引用计数
    private val refCount = 1

    var next: LogRecord? = null

    private val MAX_POOL_SIZE = 50

    companion object {

        /**
         * Singly linked free list shared by all records and guarded by the class lock; poolSize
         * tracks its length, capped at MAX_POOL_SIZE (50).
         */
        private var poolHead: LogRecord? = null
        private var poolSize = 0

        // Takes a record from the shared pool, or creates one when the pool is empty
        fun obtain(): LogRecord {
            synchronized(LogRecord::class.java) {
                if (poolHead != null) {
                    // Pop the head; clearing next stops the handed-out record from still linking
                    // to the rest of the pool.
                    val record = poolHead!!
                    poolHead = record.next
                    record.next = null
                    poolSize--
                    return record
                }
            }
            // Pool is empty, so allocate outside the lock.
            return LogRecord()
        }
    }

    // Clears all fields and returns this record to the shared pool if it is not full
    fun recycleUnchecked() {
        level = 0
        tag = ""
        fileName = ""
        funcName = ""
        msg = ""
        line = 0
        pid = 0
        tid = 0L
        mid = 0L
        use = false
        size = 0
        namePrefix = ""
        logDir = ""
        publicKey = ""
        mmapDir = ""
        flushCallback = null
        // Fields are cleared before locking; only the list link and count need the lock. A full
        // pool does not keep this record.
        synchronized(LogRecord::class.java) {
            if (poolSize < MAX_POOL_SIZE) {
                next = poolHead
                poolHead = this
                poolSize++
            }
        }
    }
}

/*
 * Publish/subscribe message bus. Subscribing finds an observer's @MessageBinding methods, loads
 * one "$$SlyBinder" per declaring class and indexes each binder under the message classes its
 * messages() lists. Sending looks binders up by the posted message's exact class and runs each
 * one's handlerMessage inline, on the main looper or on a private background HandlerThread,
 * optionally delayed, as its MessageOptions say. mSlyCenter remembers which binders belong to
 * which observer so unsubscribing can remove them. The event index is guarded by a fair read-write
 * lock, so posts share it while registration changes are exclusive.
 */
package tv.athena.core.sly

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import tv.athena.annotation.MessageBinding

object SlyBridge: Handler.Callback {

    private val TAG = "SlyBridge"

    private val mMainHandler: Handler
    private val mIoThread: HandlerThread = HandlerThread("SlyBridgeIOThread")
    /**
     * Handler on the dedicated IO thread, used for subscribers whose options are neither sync nor
     * mainThread.
     */
    private var mIoHandler: Handler
    /**
     * The inner HashMap is not thread-safe, so it is only read under mLock's read lock and changed
     * under its write lock.
     */
    private val mMessageCenter: ConcurrentHashMap<Class<*>, HashMap<MessageSubscriber, MessageOptions>> = ConcurrentHashMap()
    /**
     * An entry here is what makes a second subscribe for the same observer return false.
     */
    private val mSlyCenter: ConcurrentHashMap<Any, ArrayList<MessageSubscriber>> = ConcurrentHashMap()
    /**
     * Fair mode hands the lock out roughly in arrival order, so a steady stream of posts cannot
     * starve registration.
     */
    private val mLock: ReentrantReadWriteLock = ReentrantReadWriteLock(true)

    init {
        mMainHandler = Handler(Looper.getMainLooper(), this)
        // The thread must be started before its looper is read; getLooper returns null for a
        // thread that is not alive.
        mIoThread.start()
        mIoHandler = Handler(mIoThread.looper, this)
    }

    /**
     *  发送消息
     */
    fun sendMessage(message: SlyMessage) {
        mLock.readLock().lock()
        try {
        // Lookup uses the runtime class of the message, so a binder registered for a superclass is
        // not reached. Example: if LoginMsg extends BaseMsg, posting a LoginMsg reaches nothing
        // that listens for BaseMsg.
        mMessageCenter[message::class.java]?.forEach { (t, u) ->
            val sync = u.sync
            val mainThread = u.mainThread
            val delay = u.delay
            val msg = Message()
            msg.obj = message
            // sync takes priority over mainThread: with sync=true the handler runs on the caller's
            // thread before sendMessage returns, while the read lock is still held.
            if (sync) { // 同步调用
                t.handlerMessage(msg)
            }else if (mainThread) { // UI线程调用
                // Message.obtain with a Runnable sets it as the callback, so the Handler runs the
                // Runnable instead of handleMessage; the subscriber gets the separate msg whose
                // obj is the posted message.
                val mainThreadMsg = Message.obtain(mMainHandler, Runnable {
                    t.handlerMessage(msg)
                })
                // delay is in milliseconds; zero or negative posts at once.
                if (delay > 0) {
                    mMainHandler.sendMessageDelayed(mainThreadMsg, delay)
                }else {
                    mMainHandler.sendMessage(mainThreadMsg)
                }
            }else { // 子线程调用
                // Used when both flags are false; all such handlers share the single
                // SlyBridgeIOThread, so they run one at a time.
                val threadMsg = Message.obtain(mIoHandler, Runnable {
                    t.handlerMessage(msg)
                })
                if (delay > 0) {
                    mIoHandler.sendMessageDelayed(threadMsg, delay)
                }else {
                    mIoHandler.sendMessage(threadMsg)
                }
            }
        }
        } finally {
            mLock.readLock().unlock()
        }
    }

    /**
     *  将订阅者注册到消息中心
     */
    private fun register(subscriber: MessageSubscriber) {
        // messages() is read before the lock is taken; each entry adds this binder under its event
        // class.
        val threadMode = subscriber.messages()
        mLock.writeLock().lock()
        threadMode.forEach {
            // Creates the per-event map on first use. The binder is the map key, so a second
            // options entry for the same event replaces the first.
            val subscribers = mMessageCenter[it.event] ?: HashMap()
            subscribers[subscriber] = it
            mMessageCenter[it.event] = subscribers
        }
        mLock.writeLock().unlock()
    }

    /**
     *  将对应的订阅者从消息中心解除
     */
    private fun unregister(subscriber: MessageSubscriber) {
        // unregister calls messages() again, so a binder must list the same events each time for
        // removal to be complete. Maps left empty stay in the index and simply yield no
        // deliveries.
        val threadMode = subscriber.messages()
        mLock.writeLock().lock()
        threadMode.forEach {
            mMessageCenter[it.event]?.remove(subscriber)
        }
        mLock.writeLock().unlock()
    }

    private fun existMessageBinding(observer: Any): Boolean {
        val methods = observer.javaClass.methods
        var binding = false
        methods.forEach {
            val annotation = it.getAnnotation(MessageBinding::class.java)
            if (annotation != null) {
                binding =  true
                return@forEach
            }
        }
        return binding
    }

    /**
     *  发现自觉可以注册消息
     */
    fun subscribe(observer: Any): Boolean {
        // Observers are keyed by equals and hashCode, so two equal objects count as one
        // subscription.
        val subscribers = mSlyCenter[observer]
        if (subscribers != null) { // 不可重复对一个对象进行注册
            return false
        }
        if (!existMessageBinding(observer)) { // 没有绑定消息，注册，注销，不做操作
            return false
        }
        val methods = observer.javaClass.methods
        val bindingMethods = ArrayList<Method>()
        methods.forEach {
            val annotation = it.getAnnotation(MessageBinding::class.java)
            if (annotation != null) {
                bindingMethods.add(it)
            }
        }
        val declareClassMap = ArrayList<String>()
        bindingMethods.forEach {
            declareClassMap.add(it.declaringClass.name)
        }
        // One binder per declaring class, however many annotated methods it has. Example: if Child
        // extends Parent and both declare annotated methods, Parent$$SlyBinder and
        // Child$$SlyBinder are both created for the same observer.
        val bindingDeclareClass = declareClassMap.toHashSet()
        bindingDeclareClass.forEach {
            try {
                val clazz = Class.forName("${it}\$\$SlyBinder")
                // The binder needs a constructor taking (declaring class, SlyBridge); it is built
                // with the observer and this singleton, and setting it accessible allows a
                // non-public constructor.
                val constructor = clazz.getDeclaredConstructor(Class.forName(it), this.javaClass)
                constructor.isAccessible = true
                val instance = constructor.newInstance(observer, this)
                if (instance is MessageSubscriber) {
                    synchronized(observer) {
                        var subscribers = mSlyCenter[observer]
                        if (subscribers == null) {
                            subscribers = ArrayList()
                        }
                        subscribers.add(instance)
                        mSlyCenter[observer] = subscribers
                    }
                    // 注册消息
                    register(instance)
                }else {
                    // A binder that is not a MessageSubscriber rolls back every binder already
                    // registered for this observer.
                    unSubscribe(observer)
                    return false
                }
            }catch (e: Exception) {
                Log.e(TAG, "$observer subscribe sly fail, the reason is ${e.message}")
                unSubscribe(observer)
                return false
            }
        }
        return true
    }

    /**
     *  解除绑定消息
     */
    fun unSubscribe(observer: Any): Boolean {
        // Returns false when the observer was never subscribed or has already been removed.
        val subscribers = mSlyCenter[observer]
        if (subscribers == null) {
            return false
        }
        // After the entry leaves mSlyCenter, each of its binders is dropped from every event it
        // listens to and the list is emptied.
        mSlyCenter.remove(observer)?.apply {
            synchronized(observer) {
                this.forEach {
                    unregister(it)
                }
                this.clear()
            }
        }
        return true
    }

    /**
     * Posts from sendMessage carry a Runnable, which the Handler runs instead of this method; any
     * other message is simply reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        return true
    }

    /**
     * Contract for the $$SlyBinder classes: handlerMessage receives an Android Message whose obj
     * is the SlyMessage, and messages() lists the events and options the binder wants.
     */
    interface MessageSubscriber {
        fun handlerMessage(message: Message)
        fun messages(): ArrayList<MessageOptions>
    }

    /**
     * Per-event delivery settings; by default a handler runs on the main thread with no delay.
     */
    class MessageOptions(var event: Class<*>, var mainThread: Boolean = true, var sync: Boolean = false, var delay: Long = 0)
}

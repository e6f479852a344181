/*
 * Runs Runnables on a shared, static, fixed-size priority thread pool, optionally after a delay,
 * and can also post work to the Android main thread or to its idle queue. Every public execute
 * overload ends in the four-argument one. That method fills a recycled or new PooledTask and
 * either submits it at once or parks a wrapper on the main-thread handler until the delay passes.
 * Each task is recorded in delayedTasks or runningTasks under the caller's Runnable, so removeTask
 * can cancel it at any stage. AsyncQueueExecutor adds serial execution on top by dispatching one
 * SequencedTask at a time through instance(). The pool, the main handler and the idle-task map are
 * static, so every instance shares them.
 */
package com.yy.mobile.perf.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;
import android.util.Log;

import com.yy.mobile.perf.log.PerfLog;
import com.yy.mobile.perf.monitor.PerfUtils;
import com.yy.mobile.util.taskexecutor.HandlEx;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 任务执行器的实现。可以执行有优先级的任务。
 */
public class PerfTaskExecutor implements QueueCapableExecutor {

	/** 优先级 - None级别 */
	public static final int PRIORITY_NONE = 0;

	/**
	 * 优先级 - 低级别(thread priority) <br>
	 * 线程优先级Low
	 */
	public static final int PRIORITY_LOW = 14;

	/**
	 * 优先级 - 中级别(THREAD PRIORITY)<br>
	 * 线程优先级Medium
	 */
	public static final int PRIORITY_MEDIUM = 5;

	/** 优先级 - 高级别(THREAD PRIORITY) */
	public static final int PRIORITY_HIGH = 5;

	public static final int THREAD_PRIORITY_BACKGROUND = Process.THREAD_PRIORITY_BACKGROUND;

	/**
	 * 线程池初始大小
	 */
	private static final int POOL_SIZE = 8;

	/** ExecutorService的对象 */
	private static FifoPriorityThreadPoolExecutor threadPool = new FifoPriorityThreadPoolExecutor(
			POOL_SIZE, FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG);

	/**
	 * 主线程
	 */
	private static Thread mainThread = null;

	/**
	 * 当前进程的Process的id
	 */
	private static int pid = -1;

	/**
	 * 实现此执行器的一个对象
	 */
	private static volatile QueueCapableExecutor taskExecutor;
	
	/**
	 * main thread handler
	 */
	private static volatile HandlEx mainThreadHandler;

	/**
	 * Return a instance of QueueCapableExecutor
	 * 
	 * @return QueueCapableExecutor
	 */
	public static QueueCapableExecutor instance() {
		// Double-checked locking; taskExecutor is volatile, so a thread that sees it non-null also
		// sees a fully built object.
		if (taskExecutor == null) {
			synchronized (PerfTaskExecutor.class) {
				if (taskExecutor == null)
					taskExecutor = new PerfTaskExecutor();
			}
		}
		return taskExecutor;
	}

	/**
	 * Replaces the singleton; if the current one is a PerfTaskExecutor, its static pool is shut
	 * down first.
	 */
	public static void setTaskExecutor(QueueCapableExecutor executor) {
		if (taskExecutor != null) {
			synchronized (PerfTaskExecutor.class) {
				if (taskExecutor instanceof PerfTaskExecutor) {
					((PerfTaskExecutor)taskExecutor).destroy();
				}
			}
		}
		taskExecutor = executor;
	}

	private PerfTaskExecutor() {
		PerfLog.debug("", "");
	}

	/**
	 * The simplest one to execute a task with default priority.
	 */
	public void execute(Runnable task) {
		execute(task, 0 /* no delay */);
	}

	@Override
	public void execute(final Runnable task, long delayMillis) {
		execute(task, null, delayMillis, Process.THREAD_PRIORITY_BACKGROUND);
	}

	@Override
	public void execute(final Runnable task, long delayMillis, int priority) {
		execute(task, null, delayMillis, priority);
	}

	@Override
	public void execute(final Runnable task, final Runnable callback, long delayMillis) {
		execute(task, callback, delayMillis, Process.THREAD_PRIORITY_BACKGROUND);
	}

	@Override
	public void execute(final Runnable task, final Runnable callback, long delayMillis, int priority) {
		if (task == null)
			return;

		// Only two priorities survive: a negative value becomes THREAD_PRIORITY_BACKGROUND (10)
		// and a positive one becomes PRIORITY_NONE (0), so PRIORITY_LOW (14) ends up as 0 and 0
		// stays 0.
		if (delayMillis < 0) {
			delayMillis = 0;
		}

		if (priority < 0) {
			priority = Process.THREAD_PRIORITY_BACKGROUND;
		} else if (priority > 0) {
			priority = PRIORITY_NONE;
		}

		// Takes a free PooledTask from the static pool and builds a new one only when the pool is
		// empty; both kinds behave the same because run reads the inherited fields.
		PooledTask pooledTask = PooledTask.obtain();
		if (pooledTask == null) {
			pooledTask = new PooledTask() {

				// Inside this anonymous subclass, task, callback and priority resolve to the
				// inherited PooledTask fields rather than the method parameters, so a recycled
				// instance runs whatever was assigned to it just before submission.
				public void run() {
					try {
						// A non-background priority applies to the pool thread for this task only;
						// the finally block restores background, so the next task on that thread
						// starts from the default.
						if (priority != Process.THREAD_PRIORITY_BACKGROUND) {
							Process.setThreadPriority(priority);
						}

						// The task leaves runningTasks before it runs, so once it has started
						// removeTask can no longer pull it out of the pool.
						synchronized (runningTasks) {
							runningTasks.remove(task);
						}
						task.run();
						if (callback != null) {
							getMainThreadHandler().post(callback);
						}
					} catch (final Throwable t) {
						synchronized (runningTasks) {
							runningTasks.remove(task);
						}
                        PerfLog.error("PerfTaskExecutor execute error one:", t, "");
						// In debuggable builds the failure is rethrown on the main thread,
						// crashing the app with the original stack trace; otherwise it is only
						// logged.
						if (PerfUtils.isApkDebugable()) {
							getMainThreadHandler().post(new Runnable() {
								@Override
								public void run() {
									throw new RuntimeException(getStackTraceString(t), t);
								}
							});
						}
					} finally {
						try {
							if (priority != Process.THREAD_PRIORITY_BACKGROUND) {
								Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
							}
						} catch (Throwable t) {}
						// Returns this object to the free list after every run, success or
						// failure; reset clears the fields first, so the finished Runnable is not
						// kept alive.
						this.recycle();
					}
				}

			};
		}
		pooledTask.task = task;
		pooledTask.callback = callback;
		pooledTask.priority = priority;

		// A positive delay is timed on the main-thread handler, and the task enters the pool only
		// when the wrapper fires; with a delay of 500, a removeTask call within those 500 ms
		// cancels it through delayedTasks.
		if (delayMillis > 0) {
			final PooledTask queued = pooledTask;
			Runnable postToThreadPool = new Runnable() {
				@Override
				public void run() {
					synchronized (delayedTasks) {
						delayedTasks.remove(task);
					}
					execute(queued);
				}
			};

			synchronized (delayedTasks) {
				// The key is the caller's Runnable, so submitting the same Runnable twice
				// overwrites the earlier entry and removeTask cancels only the latest wrapper.
				delayedTasks.put(task, postToThreadPool);
			}
			postToMainThread(postToThreadPool, delayMillis);
		} else {
			execute(pooledTask);
		}
	}

	/**
	 * Puts the task in runningTasks before handing it to the pool, so removeTask can find it while
	 * it is still queued; a shut-down pool receives nothing.
	 */
	private void execute(final PooledTask pooledTask) {
		if(pooledTask == null || pooledTask.task == null)
			return;

	    try {
	        if(!threadPool.isShutdown()) {
	            synchronized (runningTasks) {
	                runningTasks.put(pooledTask.task, pooledTask);
	            }
	            threadPool.execute(pooledTask);
	        }
	    } catch (final Throwable t) {
	        if (PerfUtils.isApkDebugable()) {
	            getMainThreadHandler().post(new Runnable() {
	                @Override
	                public void run() {
	                    throw new RuntimeException(getStackTraceString(t), t);
	                }
	            });
	        }
            PerfLog.error("PerfTaskExecutor execute error two:", t, "");
	    }
	}
	
	private final HashMap<Runnable, Runnable> delayedTasks = new HashMap<Runnable, Runnable>();
	private final HashMap<Runnable, Runnable> runningTasks = new HashMap<Runnable, Runnable>();
	/**
	 * Static, unlike the two maps above, because the static IdleHandlerTask removes its own entry
	 * after it runs.
	 */
	private static final HashMap<Runnable, IdleHandlerTask> idleTasks = new HashMap<Runnable, IdleHandlerTask>();

	@Override
	public void removeTask(Runnable task) {
		if (task == null) {
			return;
		}
				
		Runnable delayedTask = null;
		synchronized (delayedTasks) {
			delayedTask = delayedTasks.remove(task);
		}
		if(delayedTask != null) {
			getMainThreadHandler().removeCallbacks(delayedTask);
		}
		
		Runnable runningTask = null;
		synchronized (runningTasks) {
			runningTask = runningTasks.remove(task);
		}
		removeRunnableFromMainThread(task);
		if(runningTask != null) {
			try{
				if (threadPool != null) {
					threadPool.remove(runningTask);
				}
			} catch(Throwable throwable) {}
		}
	}

	/**
	 * 创建一个AsyncQueueExecutor
	 */
	@Override
	public QueueExecutor createAQueueExcuter() {
		return new AsyncQueueExecutor();
	}

	/**
	 * Post a task to main thread.
	 */
	public void postToMainThread(Runnable task, long delayMills) {
		if (task == null)
			return;
		getMainThreadHandler().postDelayed(task, delayMills);
	}

	/**
	 * Post to idle runnable in main thread
	 * 
	 * @param task
	 */
	public void postIdleRunnableToMainThread(Runnable task) {
		// Runs the task once, when the main looper next goes idle or after 10 seconds if it does
		// not; post throws Error if the main MessageQueue could not be read.
		IdleHandlerTask idleTask = new IdleHandlerTask(task);
		synchronized(idleTasks) {
			idleTasks.put(task, idleTask);
		}
		idleTask.post();
	}
	
	public void removeRunnableFromMainThread(Runnable task) {
		if (task == null) {
			return;
		}
		getMainThreadHandler().removeCallbacks(task);
		IdleHandlerTask idleTask = null;
		synchronized (idleTasks) {
			idleTask = idleTasks.remove(task);
		}
		if(idleTask != null) {
			idleTask.stop();
		}
	}

	/**
	 * 判断是否是主线程
	 */
	public boolean isMainThread() {
		Thread currentThread = Thread.currentThread();
		// The main thread is looked up once and cached, so later calls only compare references.
		if (mainThread == null) {
			Looper mainLooper = Looper.getMainLooper();
			if (mainLooper != null) {
				mainThread = mainLooper.getThread();
			}
		}

		if (mainThread == currentThread) {
			return true;
		}
		return false;
	}

	/**
	 * 关闭线程池
	 */
	public synchronized void destroy() {
		if (threadPool != null) {
			try{
				threadPool.shutdown();
			} catch (Throwable throwable) {
				PerfLog.error("PerfTaskExecutor", "Empty Catch on destroy", throwable);
			}
			threadPool = null;
		}
	}

	/**
	 * 获取当前进程的pid
	 * 
	 * @return 当前进程的pid
	 */
	public static int getPid() {
		if (pid == -1) {
			pid = Process.myPid();
		}
		return pid;
	}

	private static String getStackTraceString(Throwable throwable) {
		return Log.getStackTraceString(throwable);
	}

	/**
	 * Built lazily on first use; callbacks, delay wrappers and debug rethrows in this class all
	 * reach the main looper through it.
	 */
	private static HandlEx getMainThreadHandler() {
		if (mainThreadHandler == null) {
			mainThreadHandler = new HandlEx("MainThreadHandler + 8", Looper.getMainLooper());
		}
		return mainThreadHandler;
	}
	
	/**
	 * Runs one Runnable on the main thread through two racing paths, an idle-handler callback and
	 * a 10-second delayed post; whichever fires first cancels the other.
	 */
	private static class IdleHandlerTask implements MessageQueue.IdleHandler {

		/**
		 * Read by reflection from the main Looper's private queue field; null if that read fails,
		 * which makes post throw.
		 */
		private static final MessageQueue messageQueue = (MessageQueue) ReflectionHelper.getFieldValue(Looper.getMainLooper(), "mQueue");

		private static final Handler mHandler = new HandlEx("IdleHandler", Looper.getMainLooper());

		private Runnable mRunnable;
		
		private final Runnable idleRunnable = new Runnable() {
			
			@Override
			public void run() {
				if (messageQueue != null) {
					messageQueue.removeIdleHandler(IdleHandlerTask.this);
				}
				mRunnable.run();
				synchronized(idleTasks) {
					idleTasks.remove(mRunnable);
				}
			}
		};
		
		public IdleHandlerTask(Runnable r) {
			mRunnable = r;
		}

		@Override
		public boolean queueIdle() {
			mHandler.removeCallbacks(idleRunnable);
			mRunnable.run();
			synchronized(idleTasks) {
				idleTasks.remove(mRunnable);
			}
			// Returning false unregisters this idle handler after a single call.
			return false;
		}
		
		public void post() {
			
			if (messageQueue != null) {
				mHandler.postDelayed(idleRunnable, 10*1000);
				messageQueue.addIdleHandler(this);
			}
			
			else {
				throw new Error("CustomIdelHandler main thread queue is null!");
			}
		}
		
		public void stop() {

			if (messageQueue != null) {
				messageQueue.removeIdleHandler(this);
				mHandler.removeCallbacks(idleRunnable);
			}
		}
		
	}
	
	/**
	 * Pooled task. To reduce the object numbers created.
	 */
	private static abstract class PooledTask implements
			Prioritized, Comparable<Prioritized>, Runnable {

		@Override
		public int getPriority() {
			return priority;
		}

		/**
		 * Equal priorities give equal hashes, but equals is not overridden, so map lookups still
		 * match by identity.
		 */
		@Override
		public int hashCode() {
			return priority;
		}

		/**
		 * Larger priority values compare as smaller: with this at 0 and another at 10 the result
		 * is 10, so ascending order puts the other task first.
		 */
		@Override
		public int compareTo(Prioritized another) {
			return another.getPriority() - this.priority;
		}

		int priority;
		Runnable task;
		Runnable callback;

		private void reset() {
			task = null;
			callback = null;
			priority = THREAD_PRIORITY_BACKGROUND;
		}

		// --------------- simple pool -----------------
		// one static lock shared by all pooled tasks
		private static final Object poolLock = new Object();
		/**
		 * A singly linked free list threaded through nextInPool and capped at 100; once it is
		 * full, recycle leaves the object to garbage collection.
		 */
		private static PooledTask poolHead;
		private static int poolSize = 0;
		private PooledTask nextInPool;

		/**
		 * Pops the head of the free list, or returns null when it is empty so the caller builds a
		 * new task.
		 */
		public static PooledTask obtain() {
			synchronized (poolLock) {
				if (poolHead != null) {
					PooledTask next = poolHead;
					poolHead = poolHead.nextInPool;
					next.nextInPool = null;
					poolSize--;
					return next;
				}
				return null;
			}
		}

		void recycle() {
			reset();
			synchronized (poolLock) {
				if (poolSize < 100) {
					nextInPool = poolHead;
					poolHead = this;
					poolSize++;
				}
			}
		}
	}
	
	private static abstract class SequencedTask extends PooledTask {
		/**
		 * dispatched marks the head task once it is handed to instance(); started is set by run or
		 * by removeTask, whichever comes first, and stops the other.
		 */
		long delayMillis;
		boolean dispatched;
		boolean started;
	}
	
	/**
	 * Asynchronous Queue Executor
	 */
	private static class AsyncQueueExecutor implements QueueExecutor {
		private ArrayList<Runnable> mTasks = new ArrayList<Runnable>();
		private HashMap<Runnable, SequencedTask> sequencedTasks = new HashMap<Runnable, SequencedTask>();
		private boolean mRunning = false;

		/**
		 * 执行下一个任务
		 */
		private void executeNext() {
			// Dispatches the head only when nothing is in flight; the submission itself happens
			// outside the lock.
			SequencedTask task = null;
			synchronized (this) {
				if (mRunning) {
					return;
				}
				if (!mRunning && mTasks.size() > 0) {
					task = sequencedTasks.get(mTasks.get(0));
					if (task != null) {
						task.dispatched = true;
					}
					mRunning = true;
				}
			}

			if (task != null) {
				PerfTaskExecutor.instance().execute(task, null, task.delayMillis, task.priority);
			}
		}

		@Override
		public void execute(Runnable task, long delayMillis) {
			execute(task, delayMillis, Process.THREAD_PRIORITY_BACKGROUND);
		}

		@Override
		public void execute(Runnable task, long delayMillis, int priority) {
			execute(task, null, delayMillis, priority);
		}

		@Override
		public void execute(Runnable task, Runnable callback, long delayMillis) {
			execute(task, callback, delayMillis, Process.THREAD_PRIORITY_BACKGROUND);
		}

		@Override
		public void execute(final Runnable task, final Runnable callback, final long delayMillis, int priority) {
			if (task == null)
				return;

			SequencedTask seqTask = new SequencedTask() {
				@Override
				public void run() {
					// The started check turns this run into a no-op when removeTask has already
					// claimed the dispatched task.
					synchronized (AsyncQueueExecutor.this) {
						if (started) {
							return;
						}
						started = true;
					}
					// If the task throws, the queue still advances, but the callback is skipped
					// and the exception reaches the pool wrapper's catch.
					try {
						task.run();
					} finally {
						synchronized (AsyncQueueExecutor.this) {
							mTasks.remove(task);
							sequencedTasks.remove(task);
						}
						// 上一个任务执行完毕
						mRunning = false;
						executeNext();
					}
					if (callback != null) {
						PerfTaskExecutor.getMainThreadHandler().post(callback);
					}
				}
			};
			seqTask.task = task;
			seqTask.callback = callback;
			seqTask.delayMillis = delayMillis;
			seqTask.priority = priority;

			// Resubmitting a Runnable moves it to the tail and replaces its wrapper.
			synchronized (this) {
				mTasks.remove(task);
				mTasks.add(task);
				sequencedTasks.put(task, seqTask);
			}
			executeNext();
		}

		@Override
		public void removeTask(Runnable task) {
			if (task == null)
				return;

			SequencedTask seqTask = null;
			boolean release = false;
			synchronized (this) {
				mTasks.remove(task);
				seqTask = sequencedTasks.remove(task);
				// A dispatched but unstarted task is marked started so it can no longer run, and
				// the slot is freed for the next task; a task that has already started keeps
				// mRunning set until it ends.
				if (seqTask != null && seqTask.dispatched && !seqTask.started) {
					seqTask.started = true;
					mRunning = false;
					release = true;
				}
			}
			if (seqTask != null) {
				// The global executor knows this task by its SequencedTask, so that object is the
				// key passed here.
				PerfTaskExecutor.instance().removeTask(seqTask);
			}
			if (release) {
				executeNext();
			}
		}
	}

	/**
	 * A Runnable carrying one untyped argument, which subclasses set before submission and read in
	 * run.
	 */
	public static abstract class ArgTask implements Runnable {
		private Object arg;
		public void setArg(Object arg) {
			this.arg = arg;
		}
		public Object getArg() {
			return arg;
		}
	}
}

package com.yy.yylivekit.trigger;

import com.yy.yylivekit.log.YLKLog;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * On every ticker tick, scans all jobs and fires those that are due. A fired job is skipped until
 * its completion callback runs.
 */
public class PeriodicTrigger {

    private static final String TAG = "PeriodicTrigger";

    private final List<PeriodicJob> jobs;
    private Ticker ticker;
    private JobRunner jobRunner;

    public interface JobFilter<T extends PeriodicJob> {
        boolean satisfy(T object);
    }

    public PeriodicTrigger(Ticker ticker) {
        YLKLog.i(TAG, "PeriodicTrigger() called with: ticker = [" + ticker + "]");
        // Iterators of a synchronizedList take no lock, so every loop over jobs holds the list
        // lock explicitly.
        this.jobs = Collections.synchronizedList(new ArrayList<PeriodicJob>());
        this.ticker = ticker;
        this.jobRunner = new JobRunner(this.jobs);
    }

    public void start() {
        YLKLog.i(TAG, "PeriodicTrigger start called");
        this.ticker.start(jobRunner);
    }

    public void stop() {
        YLKLog.i(TAG, "PeriodicTrigger stop called");
        // Pending jobs are dropped, so a later start() begins with an empty list.
        if (!CollectionUtils.empty(this.jobs)) {
            this.jobs.clear();
        }
        ticker.stop();
    }

    public boolean isAliav(){
        return ticker.isAlive();
    }

    /**
     * Adds a job to the jobs queue.
     *
     * @param job the job to be scheduled.
     */
    public void addJob(PeriodicJob job) {
        // Equal timestamps make the job eligible. Unless it is invalidated, the first fire comes
        // one full interval after adding.
        job.lastTriggered = System.currentTimeMillis();
        job.lastCompleted = System.currentTimeMillis();
        job.state = PeriodicJob.State.Idle;

        synchronized (this.jobs) {
            boolean ret = this.jobs.add(job);
            YLKLog.i(TAG, "addJob called with:" + Thread.currentThread().getId() + " job = [" + job + "], ret = [" + ret + "] jobSize="+CollectionUtils.size(this.jobs));
        }
    }

    /**
     * Removes a job from the job queue.
     * Note: the job can't be found, if its Object doesn't meet PeriodicJob <code>equals</code> method.
     * So you could keep a Object of the job alive, and pass it in here to delete the job
     *
     * @param job the Object of the job to be deleted.
     */
    public void removeJob(PeriodicJob job) {
        YLKLog.i(TAG, "removeJob called with: job = [" + job + "]");
        synchronized (this.jobs) {
            // Matching uses PeriodicJob.equals, which compares creation-time ids only.
            boolean ret = this.jobs.remove(job);
            YLKLog.i(TAG, "removeJob result:"+ret+", jobList="+this.jobs);
        }
    }

    /**
     * Removes all jobs that satisfy the custom <code>JobFilter</code>.
     *
     * @param condition the custom filter condition.
     */
    public void removeWithCondition(JobFilter condition) {
        YLKLog.i(TAG, "removeWithCondition() called with: condition = [" + condition + "]");
        synchronized (this.jobs) {
            // Removal goes through the iterator under the list lock. Calling jobs.remove inside
            // this loop would throw ConcurrentModificationException.
            Iterator<PeriodicJob> iter = this.jobs.iterator();
            while (iter.hasNext()) {
                PeriodicJob job = iter.next();
                if (condition.satisfy(job)) {
                    YLKLog.i(TAG, "removeWithCondition() called with: Object = [" + job + "]");
                    iter.remove();
                }
            }
        }
    }


    /**
     * Runs on the ticker's thread and holds the list lock for the whole pass, including every
     * listener call.
     */
    class JobRunner implements Runnable {

        List<PeriodicJob> jobs;

        public JobRunner(List<PeriodicJob> jobs) {
            this.jobs = jobs;
        }

        /**
         * Fire -> Idle conditions:
         * 1. A job must be fired before any "complete" could arrive
         * 2. A completion must be responded to before the next "trigger"
         */
        @Override
        public void run() {
            synchronized (this.jobs) {
                Iterator<PeriodicJob> iterator = this.jobs.iterator();
                while (iterator.hasNext()) {
                    PeriodicJob currentJob = iterator.next();

                    // Evaluated on every tick for every job, even one already Firing.
                    Boolean canJobBeFired = currentJob.condition.shouldTrigger();

                    // The job is fired but not completed
                    // If not canbeFired({@link TriggerCondition}) just skip.
                    if (currentJob.state == PeriodicJob.State.Firing || !canJobBeFired) {
                        continue;
                    }

                    long now = System.currentTimeMillis();
                    // Blocks firing while the previous trigger is newer than its completion. Both
                    // are set to the same value on success, so this stays eligible.
                    Boolean shouldNextTriggerComeNow = (currentJob.lastCompleted <= currentJob.lastTriggered);
                    // Example: interval 5000, lastTriggered 10000, now 15000 gives 5000 >= 5000,
                    // so the interval is reached.
                    Boolean isIntervalReached = (now - currentJob.lastTriggered) >= currentJob.interval;
                    // If the last trigger hasn't completed, just skip.
                    if (!shouldNextTriggerComeNow) {
                        continue;
                    }

                    // Parameters provided: interval, autoRepeated, state.
                    // If interval is not reached, skip unless last time the job was invalidated.
                    if (!isIntervalReached && !currentJob.invalidated) {
                        continue;
                    }

                    // Set before calling the listener so later ticks skip the job until onComplete
                    // resets it.
                    currentJob.state = PeriodicJob.State.Firing;

                    // A non-repeating job is removed with iterator.remove(), so onComplete must be
                    // called synchronously inside onTrigger while this iterator still points at
                    // the job.
                    currentJob.listener.onTrigger(currentJob, new PeriodicJob.CompletionCallback() {
                        @Override
                        public void onComplete(PeriodicJob job, Boolean successful) {
                            // On failure no timestamp changes. The interval is still reached, so
                            // the job fires again on the next tick.
                            if (successful) {
                                job.invalidated = false;
                                // Uses the tick time of the fire, not the completion time. Fired
                                // at 10000 and completed at 12000 with interval 5000, the next
                                // fire is due at 15000.
                                job.lastCompleted = now;

                                if (job.autoRepeat) {
                                    job.lastTriggered = now;
                                } else {
                                    iterator.remove();
                                }
                            }
                            job.state = PeriodicJob.State.Idle;
                        }
                    });
                }
            }
        }
    }
}

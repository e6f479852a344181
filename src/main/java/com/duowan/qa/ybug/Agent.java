/*
 * Holds the one process-wide BugController behind a lock. setAgent installs a controller, and a
 * null controller maps back to NULL_AGENT. getAgent returns the installed controller only once
 * that controller reports started. Until then, and whenever nothing real is installed, callers get
 * the do-nothing NULL_AGENT, so they never need a null check.
 */
package com.duowan.qa.ybug;

import android.util.Log;

import com.duowan.qa.ybug.bugInterface.BugController;

public class Agent {
    private static final Object obj = new Object();
    public final static BugController NULL_AGENT = new NullAgentImpl();

    private static BugController agent = NULL_AGENT;

    public static void setAgent(BugController controller) {
        synchronized (obj) {
            if (controller == null)
                controller = NULL_AGENT;
            agent = controller;
        }
    }

    public static BugController getAgent() {
        synchronized (obj) {
            if (agent instanceof NullAgentImpl) {
                Log.e("AgentImpl", "Agent is not started yet, using NullAgentImpl.");
            }
            // YBugAgentImpl.init installs its agent before start runs and sets started only after
            // start returns. Any call that arrives in that window gets NULL_AGENT.
            if ((!(agent instanceof NullAgentImpl)) && (!agent.isStarted())) {
                Log.e(",AgentImpl", "Agent call failed, start not completed, using NullAgentImpl.");
                return NULL_AGENT;
            }
            return agent;
        }
    }

}

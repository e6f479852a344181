/*
 * Keeps pending GunPowder items in a deque: high-priority items go to the head and others to the
 * tail, and the head is trimmed once the deque reaches thirty entries. Each method synchronizes on
 * the instance and does nothing while the busy flag is set, and in that case poll returns null.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DanmuQueue  {
    private static final int MAX_SIZE = 30;
	private static final int TRIM_COUNT = 20;
	private AtomicBoolean busy = new AtomicBoolean(false);
	private Deque<GunPowder> queue = null;
	public DanmuQueue() {
		queue = new LinkedList<GunPowder>();
	}

	public synchronized void offer(GunPowder gunPowder) {
		if (!this.busy.get()) {
			this.busy.set(true);
			// From 30 entries, 20 are taken off the head and only the high-priority ones are kept.
			// With 35 entries, 15 remain and the kept items go back in front in reverse order.
			// With 50 or more, at least 30 remain, so everything is dropped, kept items included.
			if (queue.size() >= MAX_SIZE) {
				List<GunPowder> heights = new ArrayList<GunPowder>();
				for (int i = 0; i < TRIM_COUNT; ++i) {
					GunPowder p = queue.poll();
					if (GunPowder.PRIORITY_HIGH <= p.priority) {
						heights.add(p);
					}
				}
				if (queue.size() >= MAX_SIZE) {
					queue.clear();
				} else if (heights.size()>0) {
					for (GunPowder p : heights) {
						queue.offerFirst(p);
					}
				}
			}
			if (GunPowder.PRIORITY_HIGH <= gunPowder.priority) {
				queue.offerFirst(gunPowder);
			} else {
				queue.offer(gunPowder);
			}
			this.busy.set(false);
		}
	}
	public synchronized GunPowder poll() {
		if (!this.busy.get()) {
			this.busy.set(true);
			GunPowder gunPowder = queue.poll();
			this.busy.set(false);
			return gunPowder;
		}
		return null;
	}
	public synchronized void clear() {
		if (!this.busy.get()) {
			this.busy.set(true);
			queue.clear();
			this.busy.set(false);
		}
	}

}

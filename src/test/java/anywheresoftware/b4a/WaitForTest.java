/*
 * Checks, under Robolectric, how the runtime resumes a resumable sub. Waiter is a three-state
 * machine: state 0 registers a Wait For on one sender, state 1 logs the result and starts a 100 ms
 * Sleep, and state 2 logs whether it woke on the main looper. The test fires events from two
 * senders and moves the main looper's clock, checking the shared log after each step.
 */
package anywheresoftware.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The runtime rules the screens' Wait For and Sleep rest on. */
@RunWith(RobolectricTestRunner.class)
public class WaitForTest {
	static final List<String> log = new ArrayList<>();

	/**
	 * Loaded by loadHtSubs as the ordinary handler; any jobdone event that no Wait For takes ends
	 * up here.
	 */
	public static void _jobdone(Object job) {
		log.add("sub " + job);
	}

	/** Waits for "jobdone" from one sender, then sleeps 100 ms. */
	static class Waiter extends BA.ResumableSub {
		final Object sender;

		Waiter(Object sender) {
			this.sender = sender;
		}

		@Override
		public void resume(BA ba, Object[] result) {
			// The state field records where to continue; every return hands control back to the
			// runtime until the next resume.
			switch (state) {
				case 0:
					state = 1;
					Common.WaitFor("jobdone", ba, this, sender);
					return;
				case 1:
					log.add("resumed " + result[0]);
					state = 2;
					Common.Sleep(ba, this, 100);
					return;
				case 2:
					log.add("slept on main " + (Looper.myLooper() == Looper.getMainLooper()));
					state = -1;
			}
		}
	}

	@Test
	public void anEventResumesTheWaitForOnlyFromItsSenderAndSleepResumesLater() throws Exception {
		log.clear();
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "anywheresoftware.b4a", "anywheresoftware.b4a.WaitForTest");
		ba.loadHtSubs(WaitForTest.class);
		Object mine = "job1", other = "job2";
		// The first resume runs state 0 with no result, which only registers the wait.
		new Waiter(mine).resume(ba, null);

		// The name differs in case from the one being waited on, yet it still reaches _jobdone.
		// The sender is not the awaited one, so the Waiter stays put.
		ba.raiseEvent(other, "JobDone", other);
		assertEquals(List.of("sub job2"), log);
		ba.raiseEvent(mine, "jobdone", mine);
		assertEquals("resumed job1", log.get(1));
		assertEquals(2, log.size());

		// 50 ms is short of the 100 ms sleep, so nothing new is logged; a further 60 ms (110 in
		// all) passes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(2, log.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		assertEquals("slept on main true", log.get(2));

		// Once resumed, the Wait For is gone: the next event goes to the sub.
		assertNull(ba.raiseEvent(mine, "jobdone", mine));
		assertEquals("sub job1", log.get(3));
	}
}

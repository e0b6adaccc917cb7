// Stand-in for the B4A runtime's Timer: while enabled, raises <eventName>_tick every interval
// milliseconds on the main thread.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	private final Runnable ticker = new Runnable() {
		public void run() {
			if (!enabled)
				return;
			// The next tick is queued first, so a tick sub that disables the timer cancels it.
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent2(Timer.this, false, eventName + "_tick", false);
		}
	};

	/** The timer starts disabled. */
	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.interval = interval;
	}

	public boolean getEnabled() {
		return enabled;
	}

	/** Enabling a disabled timer starts a full interval; enabling an enabled one changes nothing. */
	public void setEnabled(boolean value) {
		if (value == enabled)
			return;
		enabled = value;
		BA.handler.removeCallbacks(ticker);
		if (value)
			BA.handler.postDelayed(ticker, interval);
	}

	/** A new interval restarts the count of an enabled timer. */
	public void setInterval(long value) {
		interval = value;
		if (enabled) {
			BA.handler.removeCallbacks(ticker);
			BA.handler.postDelayed(ticker, interval);
		}
	}
}

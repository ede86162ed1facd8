// Stand-in for the JavaFX 1.x timeline: it runs its key frames on the Swing event thread.
package javafx.animation;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javax.swing.Timer;
import javafx.lang.Duration;
public class Timeline extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$repeatCount;
	public static int VOFF$running;
	public static int VOFF$keyFrames;
	public short VFLG$repeatCount = 1;
	public float $repeatCount = 1.0F;
	public short VFLG$running = 1;
	public boolean $running = false;
	public short VFLG$keyFrames = 193;
	public Sequence<? extends KeyFrame> $keyFrames = (Sequence) TypeInfo.getTypeInfo().emptySequence;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 3;
			VOFF$repeatCount = $count - 3;
			VOFF$running = $count - 2;
			VOFF$keyFrames = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$repeatCount() {
		return $repeatCount;
	}

	public float set$repeatCount(float value) {
		if ((VFLG$repeatCount & 0x200) != 0) {
			restrictSet$(VFLG$repeatCount);
		}
		float oldValue = $repeatCount;
		int flags = VFLG$repeatCount;
		VFLG$repeatCount |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$repeatCount(97);
			$repeatCount = value;
			invalidate$repeatCount(94);
			onReplace$repeatCount(oldValue, value);
		}
		VFLG$repeatCount = (short) (VFLG$repeatCount & ~7 | 1);
		return $repeatCount;
	}

	public void invalidate$repeatCount(int phase) {
		int state = VFLG$repeatCount & 7;
		if ((state & phase) == state) {
			VFLG$repeatCount = (short) (VFLG$repeatCount & ~7 | phase >> 4);
			notifyDependents$(VOFF$repeatCount, phase & ~0x22);
		}
	}

	public void onReplace$repeatCount(float oldValue, float newValue) {
	}

	public boolean get$running() {
		return $running;
	}

	public boolean set$running(boolean value) {
		if ((VFLG$running & 0x200) != 0) {
			restrictSet$(VFLG$running);
		}
		boolean oldValue = $running;
		int flags = VFLG$running;
		VFLG$running |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$running(97);
			$running = value;
			invalidate$running(94);
			onReplace$running(oldValue, value);
		}
		VFLG$running = (short) (VFLG$running & ~7 | 1);
		return $running;
	}

	public void invalidate$running(int phase) {
		int state = VFLG$running & 7;
		if ((state & phase) == state) {
			VFLG$running = (short) (VFLG$running & ~7 | phase >> 4);
			notifyDependents$(VOFF$running, phase & ~0x22);
		}
	}

	public void onReplace$running(boolean oldValue, boolean newValue) {
	}

	public Sequence<? extends KeyFrame> get$keyFrames() {
		return $keyFrames;
	}

	public KeyFrame elem$keyFrames(int pos) {
		return (KeyFrame) $keyFrames.get(pos);
	}

	public int size$keyFrames() {
		return $keyFrames.size();
	}

	public void invalidate$keyFrames(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$keyFrames & 0x10) == 0x10) {
			notifyDependents$(VOFF$keyFrames, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$keyFrames & 0x18) == 0x18) {
				onReplace$keyFrames(startPos, endPos, newLength);
			}
		}
	}

	public void onReplace$keyFrames(int startPos, int endPos, int newLength) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -3:
			return get$repeatCount();
		case -2:
			return get$running();
		case -1:
			return get$keyFrames();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -3:
			set$repeatCount(Util.objectToFloat(value));
			return;
		case -2:
			set$running(Util.objectToBoolean(value));
			return;
		case -1:
			Sequences.set(this, VOFF$keyFrames, (Sequence) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			$keyFrames = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return size$keyFrames();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -1:
			return elem$keyFrames(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -3:
			invalidate$repeatCount(phase);
			return;
		case -2:
			invalidate$running(phase);
			return;
		case -1:
			invalidate$keyFrames(startPos, endPos, newLength, phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -3:
			return VFLG$repeatCount = (short) (VFLG$repeatCount & ~clearBits | setBits);
		case -2:
			return VFLG$running = (short) (VFLG$running & ~clearBits | setBits);
		case -1:
			return VFLG$keyFrames = (short) (VFLG$keyFrames & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	private Timer timer$;
	private int cycle$;
	public static float get$INDEFINITE() {
		return -1.0F;
	}
	// Starts at the first frame; each key frame's action runs when its time has passed.
	public void playFromStart() {
		stop();
		cycle$ = 0;
		set$running(true);
		runCycle$();
	}
	private void runCycle$() {
		long start = System.currentTimeMillis();
		timer$ = new Timer(10, e -> tick$(start));
		timer$.start();
	}
	private boolean[] done$;
	/**
	 * Only the action of each key frame runs in this stub; the JavaFX 1.x Timeline also
	 * interpolates the values its key frames hold.
	 */
	private void tick$(long start) {
		if (!get$running()) {
			return;
		}
		long now = System.currentTimeMillis() - start;
		int n = size$keyFrames();
		if (done$ == null || done$.length != n) {
			done$ = new boolean[n];
		}
		boolean all = true;
		long end = 0;
		for (int i = 0; i < n; i++) {
			KeyFrame kf = elem$keyFrames(i);
			long at = kf.get$time() == null ? 0 : (long) kf.get$time().toMillis();
			end = Math.max(end, at);
			if (!done$[i] && at <= now) {
				done$[i] = true;
				if (kf.get$action() != null) {
					kf.get$action().invoke();
				}
			}
			all &= done$[i];
		}
		if (all && now >= end) {
			timer$.stop();
			done$ = null;
			cycle$++;
			if (get$repeatCount() < 0 || cycle$ < get$repeatCount()) {
				runCycle$();
			} else {
				set$running(false);
			}
		}
	}
	public void stop() {
		if (timer$ != null) {
			timer$.stop();
			timer$ = null;
		}
		done$ = null;
		set$running(false);
	}

	public Timeline() {
		this(false);
		initialize$(true);
	}

	public Timeline(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

// Stand-in for the JavaFX 1.x key frame.
package javafx.animation;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.lang.Duration;
public class KeyFrame extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$time;
	public static int VOFF$action;
	public static int VOFF$canSkip;
	public short VFLG$time = 1;
	public Duration $time = null;
	public short VFLG$action = 1;
	public Function0<?> $action = null;
	public short VFLG$canSkip = 1;
	public boolean $canSkip = false;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 3;
			VOFF$time = $count - 3;
			VOFF$action = $count - 2;
			VOFF$canSkip = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Duration get$time() {
		return $time;
	}

	public Duration set$time(Duration value) {
		if ((VFLG$time & 0x200) != 0) {
			restrictSet$(VFLG$time);
		}
		Duration oldValue = $time;
		int flags = VFLG$time;
		VFLG$time |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$time(97);
			$time = value;
			invalidate$time(94);
			onReplace$time(oldValue, value);
		}
		VFLG$time = (short) (VFLG$time & ~7 | 1);
		return $time;
	}

	public void invalidate$time(int phase) {
		int state = VFLG$time & 7;
		if ((state & phase) == state) {
			VFLG$time = (short) (VFLG$time & ~7 | phase >> 4);
			notifyDependents$(VOFF$time, phase & ~0x22);
		}
	}

	public void onReplace$time(Duration oldValue, Duration newValue) {
	}

	public Function0<?> get$action() {
		return $action;
	}

	public Function0<?> set$action(Function0<?> value) {
		if ((VFLG$action & 0x200) != 0) {
			restrictSet$(VFLG$action);
		}
		Function0<?> oldValue = $action;
		int flags = VFLG$action;
		VFLG$action |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$action(97);
			$action = value;
			invalidate$action(94);
			onReplace$action(oldValue, value);
		}
		VFLG$action = (short) (VFLG$action & ~7 | 1);
		return $action;
	}

	public void invalidate$action(int phase) {
		int state = VFLG$action & 7;
		if ((state & phase) == state) {
			VFLG$action = (short) (VFLG$action & ~7 | phase >> 4);
			notifyDependents$(VOFF$action, phase & ~0x22);
		}
	}

	public void onReplace$action(Function0<?> oldValue, Function0<?> newValue) {
	}

	public boolean get$canSkip() {
		return $canSkip;
	}

	public boolean set$canSkip(boolean value) {
		if ((VFLG$canSkip & 0x200) != 0) {
			restrictSet$(VFLG$canSkip);
		}
		boolean oldValue = $canSkip;
		int flags = VFLG$canSkip;
		VFLG$canSkip |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$canSkip(97);
			$canSkip = value;
			invalidate$canSkip(94);
			onReplace$canSkip(oldValue, value);
		}
		VFLG$canSkip = (short) (VFLG$canSkip & ~7 | 1);
		return $canSkip;
	}

	public void invalidate$canSkip(int phase) {
		int state = VFLG$canSkip & 7;
		if ((state & phase) == state) {
			VFLG$canSkip = (short) (VFLG$canSkip & ~7 | phase >> 4);
			notifyDependents$(VOFF$canSkip, phase & ~0x22);
		}
	}

	public void onReplace$canSkip(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -3:
			return get$time();
		case -2:
			return get$action();
		case -1:
			return get$canSkip();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -3:
			set$time((Duration) value);
			return;
		case -2:
			set$action((Function0<?>) value);
			return;
		case -1:
			set$canSkip(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -3:
			invalidate$time(phase);
			return;
		case -2:
			invalidate$action(phase);
			return;
		case -1:
			invalidate$canSkip(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -3:
			return VFLG$time = (short) (VFLG$time & ~clearBits | setBits);
		case -2:
			return VFLG$action = (short) (VFLG$action & ~clearBits | setBits);
		case -1:
			return VFLG$canSkip = (short) (VFLG$canSkip & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public KeyFrame() {
		this(false);
		initialize$(true);
	}

	public KeyFrame(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

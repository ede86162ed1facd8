// Controls a window of the JavaFX 1.x interface: whether it stays on top of the others.
package com.eviware.loadui.fx;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class WindowControllerImpl extends com.sun.javafx.runtime.FXBase implements FXObject {
	/**
	 * -1 marks the var count as not yet computed; VCNT$() fills it in on its first call.
	 */
	private static int VCNT$ = -1;
	public static int VOFF$isAlwaysOnTop;
	/**
	 * Flags start at 1: the low three state bits hold 1 and the 0x10 bit is clear.
	 */
	public short VFLG$isAlwaysOnTop = 1;
	public boolean $isAlwaysOnTop = false;

	/**
	 * The count is computed once, as FXBase's count plus this class's one var, and the var takes
	 * the last slot. If FXBase reported 3, the count would be 4 and VOFF$isAlwaysOnTop would be 3.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 1;
			VOFF$isAlwaysOnTop = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public boolean get$isAlwaysOnTop() {
		return $isAlwaysOnTop;
	}

	/**
	 * A write takes effect only when the value changes or the 0x10 bit was still clear. Dependents
	 * get phase 97 before the store and 94 after it. Traced from state 1: 97 passes (1 & 97 == 1)
	 * and sets the state to 97 >> 4 = 6. Then 94 passes (6 & 94 == 6) and sets 5. The final line
	 * puts the state back to 1.
	 */
	public boolean set$isAlwaysOnTop(boolean value) {
		if ((VFLG$isAlwaysOnTop & 0x200) != 0) {
			restrictSet$(VFLG$isAlwaysOnTop);
		}
		boolean oldValue = $isAlwaysOnTop;
		int flags = VFLG$isAlwaysOnTop;
		VFLG$isAlwaysOnTop |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$isAlwaysOnTop(97);
			$isAlwaysOnTop = value;
			invalidate$isAlwaysOnTop(94);
			onReplace$isAlwaysOnTop(oldValue, value);
		}
		VFLG$isAlwaysOnTop = (short) (VFLG$isAlwaysOnTop & ~7 | 1);
		return $isAlwaysOnTop;
	}

	/**
	 * Notifies only when every current state bit is also in phase. A second 97 arriving while the
	 * state is 6 fails (6 & 97 == 0), so dependents are not told twice. Bits 0x22 are removed from
	 * the phase passed on, so 97 is sent as 65.
	 */
	public void invalidate$isAlwaysOnTop(int phase) {
		int state = VFLG$isAlwaysOnTop & 7;
		if ((state & phase) == state) {
			VFLG$isAlwaysOnTop = (short) (VFLG$isAlwaysOnTop & ~7 | phase >> 4);
			notifyDependents$(VOFF$isAlwaysOnTop, phase & ~0x22);
		}
	}

	public void onReplace$isAlwaysOnTop(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		// varNum - VCNT$ is -1 only for this class's var. This depends on the constructor's
		// VCNT$() call having filled the static field.
		switch (varNum - VCNT$) {
		case -1:
			return get$isAlwaysOnTop();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			// The boxed value is turned into a boolean by Util.objectToBoolean before it goes
			// through the normal setter.
			set$isAlwaysOnTop(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$isAlwaysOnTop(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$isAlwaysOnTop = (short) (VFLG$isAlwaysOnTop & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * Goes through the setter rather than the field, so the flip reaches dependents and onReplace.
	 */
	public void toggleAlwaysOnTop() {
		set$isAlwaysOnTop(!get$isAlwaysOnTop());
	}

	/**
	 * Construction runs in two steps: the boolean constructor fixes the var count, then
	 * initialize$(true) runs.
	 */
	public WindowControllerImpl() {
		this(false);
		initialize$(true);
	}

	public WindowControllerImpl(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

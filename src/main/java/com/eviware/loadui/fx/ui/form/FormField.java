// A field of a form of the JavaFX 1.x interface: a labelled value; onValueChanged is told each new value.
package com.eviware.loadui.fx.ui.form;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Holds the shared logic that form-field classes delegate to. Each static method takes the
 * FormField$Mixin instance and works only through its accessors, so the stored values and flag
 * shorts live in the implementing class. All five vars follow the same cycle: set$ writes through
 * setMixin$ between an invalidate$ with phase 97 and one with phase 94, then calls onReplace$.
 * invalidate$ updates the low three flag bits and notifies dependents. Only the value var has a
 * non-empty onReplace, which passes each new value to the onValueChanged function, and
 * applyDefaults$ gives label and description an empty string through the normal setter.
 */
public class FormField extends FXBase implements FXObject, FXMixin {
	/**
	 * These are the starting flags for each var, and the implementing classes shown start their
	 * own flag shorts at the same 1. The low three bits are the state that invalidate$ tests.
	 */
	public static short VFLG$onValueChanged = 1;
	public static short VFLG$value = 1;
	public static short VFLG$label = 1;
	public static short VFLG$description = 1;
	public static short VFLG$skipLabel = 1;

	public static Function1<Void, ? super Object> get$onValueChanged(FormField$Mixin mixin) {
		return mixin.getMixin$onValueChanged();
	}

	/**
	 * The flags are read before bits 0x18 are set, so the first call writes and notifies even when
	 * the new value equals the old one. A later call with an equal value only resets the low bits
	 * to 1 and returns the stored value.
	 */
	public static Function1<Void, ? super Object> set$onValueChanged(FormField$Mixin mixin, Function1<Void, ? super Object> value) {
		int varNum = mixin.getVOFF$onValueChanged();
		int flags = mixin.getFlags$(varNum);
		// When bit 0x200 is set, the runtime's restrictSet$ gets the flags before anything is read
		// or written.
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Function1<Void, ? super Object> oldValue = mixin.getMixin$onValueChanged();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			// Traced from flags 1: phase 97 passes the state test, sets the low bits to 97>>4 = 6
			// and notifies with 97 & ~0x22 = 65. Phase 94 then finds state 6, sets it to 5 and
			// notifies with 92, and the final varChangeBits$ call restores 1.
			mixin.invalidate$onValueChanged(97);
			mixin.setMixin$onValueChanged(value);
			mixin.invalidate$onValueChanged(94);
			mixin.onReplace$onValueChanged(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$onValueChanged();
	}

	public static void invalidate$onValueChanged(FormField$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$onValueChanged();
		int state = mixin.getFlags$(varNum) & 7;
		// The call goes through only when every state bit is also set in phase. With state 6, a
		// second phase 97 gives 6 & 97 = 0 and is skipped, so a repeated invalidation sends no
		// second notice.
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$onValueChanged(FormField$Mixin mixin, Function1<Void, ? super Object> oldValue, Function1<Void, ? super Object> newValue) {
	}

	public static Object get$value(FormField$Mixin mixin) {
		return mixin.getMixin$value();
	}

	public static Object set$value(FormField$Mixin mixin, Object value) {
		int varNum = mixin.getVOFF$value();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Object oldValue = mixin.getMixin$value();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$value(97);
			mixin.setMixin$value(value);
			mixin.invalidate$value(94);
			mixin.onReplace$value(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$value();
	}

	public static void invalidate$value(FormField$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$value();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	/**
	 * This runs after the new value is stored, so the callback can read it back. A null
	 * onValueChanged means no call is made, and the function is fetched twice: once for the test
	 * and once to invoke it.
	 */
	public static void onReplace$value(FormField$Mixin mixin, Object oldValue, Object newValue) {
		if (mixin.get$onValueChanged() != null) {
		mixin.get$onValueChanged().invoke(newValue);
		}
	}

	public static String get$label(FormField$Mixin mixin) {
		return mixin.getMixin$label();
	}

	public static String set$label(FormField$Mixin mixin, String value) {
		int varNum = mixin.getVOFF$label();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		String oldValue = mixin.getMixin$label();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$label(97);
			mixin.setMixin$label(value);
			mixin.invalidate$label(94);
			mixin.onReplace$label(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$label();
	}

	public static void invalidate$label(FormField$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$label();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$label(FormField$Mixin mixin, String oldValue, String newValue) {
	}

	public static String get$description(FormField$Mixin mixin) {
		return mixin.getMixin$description();
	}

	public static String set$description(FormField$Mixin mixin, String value) {
		int varNum = mixin.getVOFF$description();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		String oldValue = mixin.getMixin$description();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$description(97);
			mixin.setMixin$description(value);
			mixin.invalidate$description(94);
			mixin.onReplace$description(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$description();
	}

	public static void invalidate$description(FormField$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$description();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$description(FormField$Mixin mixin, String oldValue, String newValue) {
	}

	public static boolean get$skipLabel(FormField$Mixin mixin) {
		return mixin.getMixin$skipLabel();
	}

	public static boolean set$skipLabel(FormField$Mixin mixin, boolean value) {
		int varNum = mixin.getVOFF$skipLabel();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		boolean oldValue = mixin.getMixin$skipLabel();
		mixin.varChangeBits$(varNum, 0, 0x18);
		// Booleans are compared with != instead of Objects.equals, with the same first-call rule
		// as the other setters.
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$skipLabel(97);
			mixin.setMixin$skipLabel(value);
			mixin.invalidate$skipLabel(94);
			mixin.onReplace$skipLabel(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$skipLabel();
	}

	public static void invalidate$skipLabel(FormField$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$skipLabel();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$skipLabel(FormField$Mixin mixin, boolean oldValue, boolean newValue) {
	}

	/**
	 * When the runtime's varTestBits$ check passes, label and description are filled through their
	 * setters, so their dependents are notified and the early return skips the bit change below.
	 * Any other var only has bit 0x08 cleared and bit 0x10 set.
	 */
	public static void applyDefaults$(FormField$Mixin mixin, int varNum) {
		if (mixin.varTestBits$(varNum, 56, 8)) {
			if (varNum == mixin.getVOFF$label()) {
				set$label(mixin, "");
				return;
			}
			if (varNum == mixin.getVOFF$description()) {
				set$description(mixin, "");
				return;
			}
			mixin.varChangeBits$(varNum, 0x18, 0x10);
		}
	}

	public FormField(boolean dummy) {
		super(dummy);
	}
}

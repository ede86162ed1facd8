// A mixin of the JavaFX 1.x interface for a node that takes draggables dropped on it: accept tells which, onDrop is told of each.
package com.eviware.loadui.fx.ui.dnd;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Droppable extends FXBase implements FXObject, FXMixin {
	public static short VFLG$hovering = 1;
	public static short VFLG$accept = 1;
	public static short VFLG$onDrop = 1;

	public static boolean get$hovering(Droppable$Mixin mixin) {
		return mixin.getMixin$hovering();
	}

	/**
	 * Each call reads the flags first and then sets bits 0x18. Invalidation and onReplace$ run
	 * only when the value differs or bit 0x10 was clear in the flags read first, so the first set
	 * always notifies, even with an equal value. The stored value is read back and returned.
	 */
	public static boolean set$hovering(Droppable$Mixin mixin, boolean value) {
		int varNum = mixin.getVOFF$hovering();
		int flags = mixin.getFlags$(varNum);
		// With bit 0x200 set, restrictSet$ gets the flags before anything is stored.
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		boolean oldValue = mixin.getMixin$hovering();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			// Phase 97 runs before the store and 94 after it. From state 1, 97 moves the low three
			// bits to 97 >> 4 = 6. Then 94 matches 6 and moves them to 5, and the last
			// varChangeBits$ call resets them to 1.
			mixin.invalidate$hovering(97);
			mixin.setMixin$hovering(value);
			mixin.invalidate$hovering(94);
			mixin.onReplace$hovering(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$hovering();
	}

	/**
	 * A phase applies only when every bit of the low-three-bit state is also set in phase. State 1
	 * passes with 97 (low bits 001) but fails with 94 (low bits 110). Dependents get the phase
	 * with bits 0x22 cleared, so 97 becomes 65 and 94 becomes 92.
	 */
	public static void invalidate$hovering(Droppable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$hovering();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$hovering(Droppable$Mixin mixin, boolean oldValue, boolean newValue) {
	}

	public static Function1<? extends Boolean, ? super Draggable$Mixin> get$accept(Droppable$Mixin mixin) {
		return mixin.getMixin$accept();
	}

	/**
	 * This uses the same steps as set$hovering, but compares with Objects.equals, so two nulls
	 * count as equal.
	 */
	public static Function1<? extends Boolean, ? super Draggable$Mixin> set$accept(Droppable$Mixin mixin, Function1<? extends Boolean, ? super Draggable$Mixin> value) {
		int varNum = mixin.getVOFF$accept();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Function1<? extends Boolean, ? super Draggable$Mixin> oldValue = mixin.getMixin$accept();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$accept(97);
			mixin.setMixin$accept(value);
			mixin.invalidate$accept(94);
			mixin.onReplace$accept(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$accept();
	}

	public static void invalidate$accept(Droppable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$accept();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$accept(Droppable$Mixin mixin, Function1<? extends Boolean, ? super Draggable$Mixin> oldValue, Function1<? extends Boolean, ? super Draggable$Mixin> newValue) {
	}

	public static Function1<Void, ? super Draggable$Mixin> get$onDrop(Droppable$Mixin mixin) {
		return mixin.getMixin$onDrop();
	}

	public static Function1<Void, ? super Draggable$Mixin> set$onDrop(Droppable$Mixin mixin, Function1<Void, ? super Draggable$Mixin> value) {
		int varNum = mixin.getVOFF$onDrop();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Function1<Void, ? super Draggable$Mixin> oldValue = mixin.getMixin$onDrop();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$onDrop(97);
			mixin.setMixin$onDrop(value);
			mixin.invalidate$onDrop(94);
			mixin.onReplace$onDrop(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$onDrop();
	}

	public static void invalidate$onDrop(Droppable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$onDrop();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$onDrop(Droppable$Mixin mixin, Function1<Void, ? super Draggable$Mixin> oldValue, Function1<Void, ? super Draggable$Mixin> newValue) {
	}

	/**
	 * When varTestBits$ passes for 56 and 8, bits 0x18 are cleared and 0x10 set. A later set$ with
	 * an unchanged value then skips notifying.
	 */
	public static void applyDefaults$(Droppable$Mixin mixin, int varNum) {
		if (mixin.varTestBits$(varNum, 56, 8)) {
			mixin.varChangeBits$(varNum, 0x18, 0x10);
		}
	}

	// A draggable is taken when accept says so; without accept, none is.
	public static boolean isAcceptable$impl(Droppable$Mixin mixin, Draggable$Mixin draggable) {
		Function1<? extends Boolean, ? super Draggable$Mixin> accept = get$accept(mixin);
		if (accept == null) {
			return false;
		}
		// The draggable is the only real argument and the two trailing slots are null. A null
		// answer counts as rejection.
		Object answer = accept.invoke$(draggable, null, null);
		return answer != null && (Boolean) answer;
	}
	/**
	 * hovering is cleared through set$hovering before onDrop runs, so dependents are notified and
	 * the callback already sees hovering false. With no onDrop, a drop only clears hovering.
	 */
	public static void drop$impl(Droppable$Mixin mixin, Draggable$Mixin draggable) {
		set$hovering(mixin, false);
		if (get$onDrop(mixin) != null) {
			get$onDrop(mixin).invoke$(draggable, null, null);
		}
	}
	public Droppable(boolean dummy) {
		super(dummy);
	}
}

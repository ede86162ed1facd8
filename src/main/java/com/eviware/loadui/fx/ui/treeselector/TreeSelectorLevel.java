// A level of a CascadingTreeSelector: the selector it belongs to and the label shown over it.
package com.eviware.loadui.fx.ui.treeselector;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Holds the CascadingTreeSelector a level belongs to and its externalLabel text as two observable
 * variables, built on FXBase rather than on a scene node. Both setters notify dependents through
 * the two invalidation passes, and both replace hooks are empty.
 */
public class TreeSelectorLevel extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$selector;
	public static int VOFF$externalLabel;
	public short VFLG$selector = 1;
	public CascadingTreeSelector $selector = null;
	public short VFLG$externalLabel = 1;
	/**
	 * Starts as the empty string, not null. Assigning "" as the first value still runs the change
	 * branch, because 0x10 is clear.
	 */
	public String $externalLabel = "";

	public static int VCNT$() {
		if (VCNT$ == -1) {
			// Two slots follow FXBase's: selector takes count - 2 and externalLabel count - 1.
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 2;
			VOFF$selector = $count - 2;
			VOFF$externalLabel = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public CascadingTreeSelector get$selector() {
		return $selector;
	}

	public CascadingTreeSelector set$selector(CascadingTreeSelector value) {
		if ((VFLG$selector & 0x200) != 0) {
			restrictSet$(VFLG$selector);
		}
		CascadingTreeSelector oldValue = $selector;
		int flags = VFLG$selector;
		VFLG$selector |= 0x18;
		// Selectors compare with Objects.equals, so reassigning the same selector after the first
		// assignment stores nothing and notifies no one.
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$selector(97);
			$selector = value;
			invalidate$selector(94);
			onReplace$selector(oldValue, value);
		}
		VFLG$selector = (short) (VFLG$selector & ~7 | 1);
		return $selector;
	}

	public void invalidate$selector(int phase) {
		int state = VFLG$selector & 7;
		// The phase must include every current state bit: starting from 1, phase 97 passes and
		// leaves 6, then 94 passes and leaves 5.
		if ((state & phase) == state) {
			VFLG$selector = (short) (VFLG$selector & ~7 | phase >> 4);
			notifyDependents$(VOFF$selector, phase & ~0x22);
		}
	}

	public void onReplace$selector(CascadingTreeSelector oldValue, CascadingTreeSelector newValue) {
	}

	public String get$externalLabel() {
		return $externalLabel;
	}

	public String set$externalLabel(String value) {
		if ((VFLG$externalLabel & 0x200) != 0) {
			restrictSet$(VFLG$externalLabel);
		}
		String oldValue = $externalLabel;
		int flags = VFLG$externalLabel;
		VFLG$externalLabel |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$externalLabel(97);
			$externalLabel = value;
			invalidate$externalLabel(94);
			onReplace$externalLabel(oldValue, value);
		}
		VFLG$externalLabel = (short) (VFLG$externalLabel & ~7 | 1);
		return $externalLabel;
	}

	public void invalidate$externalLabel(int phase) {
		int state = VFLG$externalLabel & 7;
		if ((state & phase) == state) {
			VFLG$externalLabel = (short) (VFLG$externalLabel & ~7 | phase >> 4);
			notifyDependents$(VOFF$externalLabel, phase & ~0x22);
		}
	}

	public void onReplace$externalLabel(String oldValue, String newValue) {
	}

	@Override
	public Object get$(int varNum) {
		// Offsets -2 and -1 are this class's two variables; every slot number below them is passed
		// on to FXBase.
		switch (varNum - VCNT$) {
		case -2:
			return get$selector();
		case -1:
			return get$externalLabel();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			set$selector((CascadingTreeSelector) value);
			return;
		case -1:
			// A non-String argument fails the cast with ClassCastException.
			set$externalLabel((String) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$selector(phase);
			return;
		case -1:
			invalidate$externalLabel(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$selector = (short) (VFLG$selector & ~clearBits | setBits);
		case -1:
			return VFLG$externalLabel = (short) (VFLG$externalLabel & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public TreeSelectorLevel() {
		// initialize$(true) runs only after this(false) has fixed the offsets.
		this(false);
		initialize$(true);
	}

	public TreeSelectorLevel(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

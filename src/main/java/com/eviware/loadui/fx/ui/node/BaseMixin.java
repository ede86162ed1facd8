// A mixin of the JavaFX 1.x interface for BaseNodes: node is the node it is mixed into.
package com.eviware.loadui.fx.ui.node;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Static helpers for the node variable of any BaseMixin$Mixin. They reach the storage, slot number
 * and flags only through the mixin's own methods, and follow the same assign-then-invalidate
 * sequence as the classes' own setters.
 */
public class BaseMixin extends FXBase implements FXObject, FXMixin {
	public static short VFLG$node = 1;

	public static BaseNode get$node(BaseMixin$Mixin mixin) {
		return mixin.getMixin$node();
	}

	public static BaseNode set$node(BaseMixin$Mixin mixin, BaseNode value) {
		int varNum = mixin.getVOFF$node();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		BaseNode oldValue = mixin.getMixin$node();
		// Equivalent to OR-ing 0x18 into the flags; the test below still uses the flags read
		// before this change.
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$node(97);
			mixin.setMixin$node(value);
			mixin.invalidate$node(94);
			mixin.onReplace$node(oldValue, value);
		}
		// Clearing mask 7 and setting 1 returns the state bits to 1 after both invalidation
		// passes.
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$node();
	}

	public static void invalidate$node(BaseMixin$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$node();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$node(BaseMixin$Mixin mixin, BaseNode oldValue, BaseNode newValue) {
	}

	public static void applyDefaults$(BaseMixin$Mixin mixin, int varNum) {
		// The node slot defaults to the mixin itself when it is a BaseNode and to null otherwise.
		// Any other slot only has bits 0x18 replaced by 0x10.
		if (mixin.varTestBits$(varNum, 56, 8)) {
			if (varNum == mixin.getVOFF$node()) {
				set$node(mixin, mixin instanceof BaseNode ? (BaseNode) mixin : null);
				return;
			}
			mixin.varChangeBits$(varNum, 0x18, 0x10);
		}
	}

	public BaseMixin(boolean dummy) {
		super(dummy);
	}
}

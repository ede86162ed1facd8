// A mixin of the JavaFX 1.x interface for a draggable node that stays where it is dropped: onMove is told when a drag ends.
package com.eviware.loadui.fx.ui.dnd;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.input.MouseEvent;
public class Movable extends FXBase implements FXObject, FXMixin {
	public static short VFLG$onMove = 1;

	public static Function0<Void> get$onMove(Movable$Mixin mixin) {
		return mixin.getMixin$onMove();
	}

	/**
	 * Notification runs when the value differs by Objects.equals or when bit 0x10 was clear before
	 * the call. The value read back after storing is what gets returned.
	 */
	public static Function0<Void> set$onMove(Movable$Mixin mixin, Function0<Void> value) {
		int varNum = mixin.getVOFF$onMove();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Function0<Void> oldValue = mixin.getMixin$onMove();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$onMove(97);
			mixin.setMixin$onMove(value);
			mixin.invalidate$onMove(94);
			mixin.onReplace$onMove(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$onMove();
	}

	public static void invalidate$onMove(Movable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$onMove();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$onMove(Movable$Mixin mixin, Function0<Void> oldValue, Function0<Void> newValue) {
	}

	/**
	 * A passing varTestBits$(56, 8) clears bits 0x18 and sets 0x10, so a later equal set$onMove
	 * skips notifying.
	 */
	public static void applyDefaults$(Movable$Mixin mixin, int varNum) {
		if (mixin.varTestBits$(varNum, 56, 8)) {
			mixin.varChangeBits$(varNum, 0x18, 0x10);
		}
	}

	// Ends a drag: the node stays where it was dragged to, unless it reverts to where it started.
	public static void onReleased$impl(Movable$Mixin mixin, MouseEvent e) {
		// A release outside a drag leaves mouseEvent, position and dragging unchanged and skips
		// onMove.
		if (!Draggable.get$dragging(mixin)) {
			return;
		}
		Draggable.set$mouseEvent(mixin, e);
		// Reverting needs both revert true and a node; then layoutX and layoutY get startX and
		// startY back.
		if (Draggable.get$revert(mixin) && Draggable.get$Draggable$myNode(mixin) != null) {
			Draggable.get$Draggable$myNode(mixin).set$layoutX(Draggable.get$startX(mixin));
			Draggable.get$Draggable$myNode(mixin).set$layoutY(Draggable.get$startY(mixin));
		}
		// dragging is cleared before onMove runs, so the callback sees the drag as over. A null
		// onMove is skipped.
		Draggable.set$dragging(mixin, false);
		if (get$onMove(mixin) != null) {
			get$onMove(mixin).invoke();
		}
	}
	public Movable(boolean dummy) {
		super(dummy);
	}
}

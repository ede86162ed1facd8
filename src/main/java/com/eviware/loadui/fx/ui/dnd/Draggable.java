// A mixin of the JavaFX 1.x interface that lets the user drag a BaseNode by its handle: the node follows the mouse, kept inside containment.
package com.eviware.loadui.fx.ui.dnd;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import com.eviware.loadui.fx.ui.node.BaseMixin;
import com.eviware.loadui.fx.ui.node.BaseNode;
import javafx.animation.transition.TranslateTransition;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
/**
 * The shared behaviour lives in static methods that take the Draggable$Mixin. Each var's value is
 * held by the mixin, reached through getMixin$ and setMixin$, and its flags through getFlags$ and
 * varChangeBits$ at the mixin's own offset for that var.
 */
public class Draggable extends FXBase implements FXObject, FXMixin {
	/**
	 * Per-var default flags with state 1; the methods below read and change the live flags through
	 * the mixin instead.
	 */
	public static short VFLG$Draggable$myNode = 1;
	public static short VFLG$handle = 1;
	public static short VFLG$hoverCursor = 1;
	public static short VFLG$containment = 1;
	public static short VFLG$onGrab = 1;
	public static short VFLG$onRelease = 1;
	public static short VFLG$onDragging = 1;
	public static short VFLG$dragging = 1;
	public static short VFLG$revert = 1;
	public static short VFLG$useOverlay = 1;
	public static short VFLG$mouseEvent = 1;
	public static short VFLG$Draggable$revertAnim = 1;
	public static short VFLG$startX = 1;
	public static short VFLG$startY = 1;
	public static short VFLG$Draggable$startBounds = 1;
	public static short VFLG$Draggable$realParent = 1;
	public static short VFLG$Draggable$initX = 1;
	public static short VFLG$Draggable$initY = 1;
	public static short VFLG$Draggable$myScene = 1;

	public static BaseNode get$Draggable$myNode(Draggable$Mixin mixin) {
		return mixin.getMixin$Draggable$myNode();
	}

	/**
	 * Follows the same write protocol as a class var, routed through the mixin. Flags are read
	 * before 0x18 is set, so a write made while 0x10 is clear notifies even with an unchanged
	 * value. varChangeBits$(varNum, 7, 1) then puts the state bits back to 1.
	 */
	public static BaseNode set$Draggable$myNode(Draggable$Mixin mixin, BaseNode value) {
		int varNum = mixin.getVOFF$Draggable$myNode();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		// The old value is read before any store, so onReplace receives the value being replaced.
		BaseNode oldValue = mixin.getMixin$Draggable$myNode();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$Draggable$myNode(97);
			mixin.setMixin$Draggable$myNode(value);
			mixin.invalidate$Draggable$myNode(94);
			mixin.onReplace$Draggable$myNode(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$Draggable$myNode();
	}

	/**
	 * Runs only when all current state bits are in phase. From state 1, phase 97 passes and sets
	 * 97 >> 4 = 6. From 6, phase 94 passes (6 & 94 == 6) and sets 5. The phase sent on has 0x22
	 * removed.
	 */
	public static void invalidate$Draggable$myNode(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$Draggable$myNode();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$Draggable$myNode(Draggable$Mixin mixin, BaseNode oldValue, BaseNode newValue) {
	}

	public static BaseNode get$handle(Draggable$Mixin mixin) {
		return mixin.getMixin$handle();
	}

	/**
	 * handle is read only once, in postInit$. Setting a new handle later leaves the mouse handlers
	 * on the old one, because onReplace$handle does nothing.
	 */
	public static BaseNode set$handle(Draggable$Mixin mixin, BaseNode value) {
		int varNum = mixin.getVOFF$handle();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		BaseNode oldValue = mixin.getMixin$handle();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$handle(97);
			mixin.setMixin$handle(value);
			mixin.invalidate$handle(94);
			mixin.onReplace$handle(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$handle();
	}

	public static void invalidate$handle(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$handle();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$handle(Draggable$Mixin mixin, BaseNode oldValue, BaseNode newValue) {
	}

	public static Cursor get$hoverCursor(Draggable$Mixin mixin) {
		return mixin.getMixin$hoverCursor();
	}

	public static Cursor set$hoverCursor(Draggable$Mixin mixin, Cursor value) {
		int varNum = mixin.getVOFF$hoverCursor();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Cursor oldValue = mixin.getMixin$hoverCursor();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$hoverCursor(97);
			mixin.setMixin$hoverCursor(value);
			mixin.invalidate$hoverCursor(94);
			mixin.onReplace$hoverCursor(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$hoverCursor();
	}

	public static void invalidate$hoverCursor(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$hoverCursor();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$hoverCursor(Draggable$Mixin mixin, Cursor oldValue, Cursor newValue) {
	}

	public static Bounds get$containment(Draggable$Mixin mixin) {
		return mixin.getMixin$containment();
	}

	/**
	 * Bounds that onDragged$impl clamps the node's layout position to; null means no limit.
	 */
	public static Bounds set$containment(Draggable$Mixin mixin, Bounds value) {
		int varNum = mixin.getVOFF$containment();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Bounds oldValue = mixin.getMixin$containment();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$containment(97);
			mixin.setMixin$containment(value);
			mixin.invalidate$containment(94);
			mixin.onReplace$containment(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$containment();
	}

	public static void invalidate$containment(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$containment();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$containment(Draggable$Mixin mixin, Bounds oldValue, Bounds newValue) {
	}

	public static Function0<Void> get$onGrab(Draggable$Mixin mixin) {
		return mixin.getMixin$onGrab();
	}

	/**
	 * Invoked from onReplace$dragging when dragging is written as true; null means nothing is
	 * called.
	 */
	public static Function0<Void> set$onGrab(Draggable$Mixin mixin, Function0<Void> value) {
		int varNum = mixin.getVOFF$onGrab();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Function0<Void> oldValue = mixin.getMixin$onGrab();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$onGrab(97);
			mixin.setMixin$onGrab(value);
			mixin.invalidate$onGrab(94);
			mixin.onReplace$onGrab(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$onGrab();
	}

	public static void invalidate$onGrab(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$onGrab();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$onGrab(Draggable$Mixin mixin, Function0<Void> oldValue, Function0<Void> newValue) {
	}

	public static Function0<Void> get$onRelease(Draggable$Mixin mixin) {
		return mixin.getMixin$onRelease();
	}

	/**
	 * Invoked from onReplace$dragging only when dragging goes from true to false.
	 */
	public static Function0<Void> set$onRelease(Draggable$Mixin mixin, Function0<Void> value) {
		int varNum = mixin.getVOFF$onRelease();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Function0<Void> oldValue = mixin.getMixin$onRelease();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$onRelease(97);
			mixin.setMixin$onRelease(value);
			mixin.invalidate$onRelease(94);
			mixin.onReplace$onRelease(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$onRelease();
	}

	public static void invalidate$onRelease(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$onRelease();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$onRelease(Draggable$Mixin mixin, Function0<Void> oldValue, Function0<Void> newValue) {
	}

	public static Function0<Void> get$onDragging(Draggable$Mixin mixin) {
		return mixin.getMixin$onDragging();
	}

	/**
	 * Invoked at the end of each drag event, after the node has moved.
	 */
	public static Function0<Void> set$onDragging(Draggable$Mixin mixin, Function0<Void> value) {
		int varNum = mixin.getVOFF$onDragging();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Function0<Void> oldValue = mixin.getMixin$onDragging();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$onDragging(97);
			mixin.setMixin$onDragging(value);
			mixin.invalidate$onDragging(94);
			mixin.onReplace$onDragging(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$onDragging();
	}

	public static void invalidate$onDragging(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$onDragging();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$onDragging(Draggable$Mixin mixin, Function0<Void> oldValue, Function0<Void> newValue) {
	}

	public static boolean get$dragging(Draggable$Mixin mixin) {
		return mixin.getMixin$dragging();
	}

	/**
	 * onDragged$impl writes true on every drag event. The change test lets onReplace$dragging run
	 * only on a false-to-true change, or on a write made while 0x10 is clear, so onGrab fires once
	 * per gesture rather than once per event.
	 */
	public static boolean set$dragging(Draggable$Mixin mixin, boolean value) {
		int varNum = mixin.getVOFF$dragging();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		boolean oldValue = mixin.getMixin$dragging();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$dragging(97);
			mixin.setMixin$dragging(value);
			mixin.invalidate$dragging(94);
			mixin.onReplace$dragging(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$dragging();
	}

	public static void invalidate$dragging(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$dragging();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	/**
	 * A true value invokes onGrab whatever the old value was. onRelease needs a real true-to-false
	 * change, so a first write of false calls nothing. False to true calls onGrab; true to false
	 * calls onRelease.
	 */
	public static void onReplace$dragging(Draggable$Mixin mixin, boolean oldValue, boolean newValue) {
		if (newValue && mixin.get$onGrab() != null) {
		mixin.get$onGrab().invoke();
		} else if (!newValue && oldValue && mixin.get$onRelease() != null) {
		mixin.get$onRelease().invoke();
		}
	}

	public static boolean get$revert(Draggable$Mixin mixin) {
		return mixin.getMixin$revert();
	}

	public static boolean set$revert(Draggable$Mixin mixin, boolean value) {
		int varNum = mixin.getVOFF$revert();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		boolean oldValue = mixin.getMixin$revert();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$revert(97);
			mixin.setMixin$revert(value);
			mixin.invalidate$revert(94);
			mixin.onReplace$revert(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$revert();
	}

	public static void invalidate$revert(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$revert();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$revert(Draggable$Mixin mixin, boolean oldValue, boolean newValue) {
	}

	public static boolean get$useOverlay(Draggable$Mixin mixin) {
		return mixin.getMixin$useOverlay();
	}

	public static boolean set$useOverlay(Draggable$Mixin mixin, boolean value) {
		int varNum = mixin.getVOFF$useOverlay();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		boolean oldValue = mixin.getMixin$useOverlay();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$useOverlay(97);
			mixin.setMixin$useOverlay(value);
			mixin.invalidate$useOverlay(94);
			mixin.onReplace$useOverlay(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$useOverlay();
	}

	public static void invalidate$useOverlay(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$useOverlay();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$useOverlay(Draggable$Mixin mixin, boolean oldValue, boolean newValue) {
	}

	public static MouseEvent get$mouseEvent(Draggable$Mixin mixin) {
		return mixin.getMixin$mouseEvent();
	}

	/**
	 * Holds the latest press or drag event and is overwritten by each one.
	 */
	public static MouseEvent set$mouseEvent(Draggable$Mixin mixin, MouseEvent value) {
		int varNum = mixin.getVOFF$mouseEvent();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		MouseEvent oldValue = mixin.getMixin$mouseEvent();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$mouseEvent(97);
			mixin.setMixin$mouseEvent(value);
			mixin.invalidate$mouseEvent(94);
			mixin.onReplace$mouseEvent(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$mouseEvent();
	}

	public static void invalidate$mouseEvent(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$mouseEvent();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$mouseEvent(Draggable$Mixin mixin, MouseEvent oldValue, MouseEvent newValue) {
	}

	public static TranslateTransition get$Draggable$revertAnim(Draggable$Mixin mixin) {
		return mixin.getMixin$Draggable$revertAnim();
	}

	public static TranslateTransition set$Draggable$revertAnim(Draggable$Mixin mixin, TranslateTransition value) {
		int varNum = mixin.getVOFF$Draggable$revertAnim();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		TranslateTransition oldValue = mixin.getMixin$Draggable$revertAnim();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$Draggable$revertAnim(97);
			mixin.setMixin$Draggable$revertAnim(value);
			mixin.invalidate$Draggable$revertAnim(94);
			mixin.onReplace$Draggable$revertAnim(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$Draggable$revertAnim();
	}

	public static void invalidate$Draggable$revertAnim(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$Draggable$revertAnim();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$Draggable$revertAnim(Draggable$Mixin mixin, TranslateTransition oldValue, TranslateTransition newValue) {
	}

	public static float get$startX(Draggable$Mixin mixin) {
		return mixin.getMixin$startX();
	}

	/**
	 * The node's layoutX at the press; onDragged$impl adds the mouse's horizontal travel to it.
	 */
	public static float set$startX(Draggable$Mixin mixin, float value) {
		int varNum = mixin.getVOFF$startX();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		float oldValue = mixin.getMixin$startX();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$startX(97);
			mixin.setMixin$startX(value);
			mixin.invalidate$startX(94);
			mixin.onReplace$startX(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$startX();
	}

	public static void invalidate$startX(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$startX();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$startX(Draggable$Mixin mixin, float oldValue, float newValue) {
	}

	public static float get$startY(Draggable$Mixin mixin) {
		return mixin.getMixin$startY();
	}

	/**
	 * The node's layoutY at the press, used the same way as startX for the vertical axis.
	 */
	public static float set$startY(Draggable$Mixin mixin, float value) {
		int varNum = mixin.getVOFF$startY();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		float oldValue = mixin.getMixin$startY();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$startY(97);
			mixin.setMixin$startY(value);
			mixin.invalidate$startY(94);
			mixin.onReplace$startY(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$startY();
	}

	public static void invalidate$startY(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$startY();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$startY(Draggable$Mixin mixin, float oldValue, float newValue) {
	}

	public static Bounds get$Draggable$startBounds(Draggable$Mixin mixin) {
		return mixin.getMixin$Draggable$startBounds();
	}

	/**
	 * Set at the press to the node's boundsInParent, or to null when there is no node.
	 */
	public static Bounds set$Draggable$startBounds(Draggable$Mixin mixin, Bounds value) {
		int varNum = mixin.getVOFF$Draggable$startBounds();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Bounds oldValue = mixin.getMixin$Draggable$startBounds();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$Draggable$startBounds(97);
			mixin.setMixin$Draggable$startBounds(value);
			mixin.invalidate$Draggable$startBounds(94);
			mixin.onReplace$Draggable$startBounds(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$Draggable$startBounds();
	}

	public static void invalidate$Draggable$startBounds(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$Draggable$startBounds();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$Draggable$startBounds(Draggable$Mixin mixin, Bounds oldValue, Bounds newValue) {
	}

	public static Parent get$Draggable$realParent(Draggable$Mixin mixin) {
		return mixin.getMixin$Draggable$realParent();
	}

	/**
	 * Set at the press to the node's parent, or to null when there is no node.
	 */
	public static Parent set$Draggable$realParent(Draggable$Mixin mixin, Parent value) {
		int varNum = mixin.getVOFF$Draggable$realParent();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Parent oldValue = mixin.getMixin$Draggable$realParent();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$Draggable$realParent(97);
			mixin.setMixin$Draggable$realParent(value);
			mixin.invalidate$Draggable$realParent(94);
			mixin.onReplace$Draggable$realParent(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$Draggable$realParent();
	}

	public static void invalidate$Draggable$realParent(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$Draggable$realParent();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$Draggable$realParent(Draggable$Mixin mixin, Parent oldValue, Parent newValue) {
	}

	public static float get$Draggable$initX(Draggable$Mixin mixin) {
		return mixin.getMixin$Draggable$initX();
	}

	/**
	 * The mouse's sceneX at the press; each drag measures the horizontal offset from here.
	 */
	public static float set$Draggable$initX(Draggable$Mixin mixin, float value) {
		int varNum = mixin.getVOFF$Draggable$initX();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		float oldValue = mixin.getMixin$Draggable$initX();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$Draggable$initX(97);
			mixin.setMixin$Draggable$initX(value);
			mixin.invalidate$Draggable$initX(94);
			mixin.onReplace$Draggable$initX(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$Draggable$initX();
	}

	public static void invalidate$Draggable$initX(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$Draggable$initX();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$Draggable$initX(Draggable$Mixin mixin, float oldValue, float newValue) {
	}

	public static float get$Draggable$initY(Draggable$Mixin mixin) {
		return mixin.getMixin$Draggable$initY();
	}

	/**
	 * The mouse's sceneY at the press, the vertical counterpart of initX.
	 */
	public static float set$Draggable$initY(Draggable$Mixin mixin, float value) {
		int varNum = mixin.getVOFF$Draggable$initY();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		float oldValue = mixin.getMixin$Draggable$initY();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (oldValue != value || (flags & 0x10) == 0) {
			mixin.invalidate$Draggable$initY(97);
			mixin.setMixin$Draggable$initY(value);
			mixin.invalidate$Draggable$initY(94);
			mixin.onReplace$Draggable$initY(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$Draggable$initY();
	}

	public static void invalidate$Draggable$initY(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$Draggable$initY();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$Draggable$initY(Draggable$Mixin mixin, float oldValue, float newValue) {
	}

	public static Scene get$Draggable$myScene(Draggable$Mixin mixin) {
		return mixin.getMixin$Draggable$myScene();
	}

	/**
	 * Set at the press to the node's scene, or to null when there is no node.
	 */
	public static Scene set$Draggable$myScene(Draggable$Mixin mixin, Scene value) {
		int varNum = mixin.getVOFF$Draggable$myScene();
		int flags = mixin.getFlags$(varNum);
		if ((flags & 0x200) != 0) {
			mixin.restrictSet$(flags);
		}
		Scene oldValue = mixin.getMixin$Draggable$myScene();
		mixin.varChangeBits$(varNum, 0, 0x18);
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			mixin.invalidate$Draggable$myScene(97);
			mixin.setMixin$Draggable$myScene(value);
			mixin.invalidate$Draggable$myScene(94);
			mixin.onReplace$Draggable$myScene(oldValue, value);
		}
		mixin.varChangeBits$(varNum, 7, 1);
		return mixin.getMixin$Draggable$myScene();
	}

	public static void invalidate$Draggable$myScene(Draggable$Mixin mixin, int phase) {
		int varNum = mixin.getVOFF$Draggable$myScene();
		int state = mixin.getFlags$(varNum) & 7;
		if ((state & phase) == state) {
			mixin.varChangeBits$(varNum, 7, phase >> 4);
			mixin.notifyDependents$(varNum, phase & ~0x22);
		}
	}

	public static void onReplace$Draggable$myScene(Draggable$Mixin mixin, Scene oldValue, Scene newValue) {
	}

	/**
	 * When varTestBits$ accepts mask 56 (0x38) with value 8, the var's 0x08 bit is cleared and
	 * 0x10 is set, so bits 0x18 become 0x10.
	 */
	public static void applyDefaults$(Draggable$Mixin mixin, int varNum) {
		if (mixin.varTestBits$(varNum, 56, 8)) {
			mixin.varChangeBits$(varNum, 0x18, 0x10);
		}
	}

	// Hooks the press, drag and release of the handle (else the node) to the draggable.
	public static void postInit$(Draggable$Mixin mixin) {
		// The node comes from BaseMixin and is stored as myNode, which the press and drag handlers
		// read back.
		BaseNode node = BaseMixin.get$node(mixin);
		set$Draggable$myNode(mixin, node);
		// Falls back to the node itself when no handle is set. With neither, no handlers are added
		// and this code never moves the node.
		BaseNode handle = get$handle(mixin) != null ? get$handle(mixin) : node;
		if (handle != null) {
			// The numbers 0, 1 and 2 select press, drag and release in handler$.
			handle.addMouseHandler(BaseNode.get$MOUSE_PRESSED(), handler$(mixin, 0));
			handle.addMouseHandler(BaseNode.get$MOUSE_DRAGGED(), handler$(mixin, 1));
			handle.addMouseHandler(BaseNode.get$MOUSE_RELEASED(), handler$(mixin, 2));
		}
	}
	/**
	 * The returned handler keeps which and the mixin. Any which other than 0 or 1 goes to
	 * onReleased.
	 */
	private static Function1<Void, MouseEvent> handler$(Draggable$Mixin mixin, int which) {
		return new Function1<Void, MouseEvent>(mixin, which) {
			@Override
			public Void invoke$(Object e, Object arg2, Object[] args) {
				switch (which) {
				case 0 -> mixin.onPressed((MouseEvent) e);
				case 1 -> mixin.onDragged((MouseEvent) e);
				default -> mixin.onReleased((MouseEvent) e);
				}
				return null;
			}
		};
	}
	// Notes where the node and the mouse were when the user took hold of it.
	public static void onPressed$impl(Draggable$Mixin mixin, MouseEvent e) {
		BaseNode node = get$Draggable$myNode(mixin);
		set$mouseEvent(mixin, e);
		// Without a node, the start position is 0,0 and the bounds, parent and scene are stored as
		// null; the event's scene coordinates are still recorded.
		set$startX(mixin, node != null ? node.get$layoutX() : 0.0F);
		set$startY(mixin, node != null ? node.get$layoutY() : 0.0F);
		// The mouse position is taken in scene coordinates, and onDragged$impl subtracts it from
		// later scene positions, so only the travel since the press counts.
		set$Draggable$initX(mixin, e.get$sceneX());
		set$Draggable$initY(mixin, e.get$sceneY());
		set$Draggable$startBounds(mixin, node != null ? node.get$boundsInParent() : null);
		set$Draggable$realParent(mixin, node != null ? node.get$parent() : null);
		set$Draggable$myScene(mixin, node != null ? node.get$scene() : null);
	}
	// Moves the node by as much as the mouse moved, kept inside containment.
	public static void onDragged$impl(Draggable$Mixin mixin, MouseEvent e) {
		BaseNode node = get$Draggable$myNode(mixin);
		set$mouseEvent(mixin, e);
		// Set before the move, so onGrab runs ahead of the first position change.
		set$dragging(mixin, true);
		// The new position is the start plus the mouse's travel. With startX 100, a press at
		// sceneX 40 and the mouse now at sceneX 70, x = 100 + 70 - 40 = 130.
		float x = get$startX(mixin) + e.get$sceneX() - get$Draggable$initX(mixin);
		float y = get$startY(mixin) + e.get$sceneY() - get$Draggable$initY(mixin);
		Bounds c = get$containment(mixin);
		// Clamps the layout position itself to [minX, maxX] and [minY, maxY]. With minX 0 and maxX
		// 120, x = 130 becomes 120 and x = -5 becomes 0. If minX exceeded maxX, the outer max
		// would return minX.
		if (c != null) {
			x = Math.max(c.get$minX(), Math.min(x, c.get$maxX()));
			y = Math.max(c.get$minY(), Math.min(y, c.get$maxY()));
		}
		// Without a node the position is computed but nothing moves; onDragging is still invoked.
		if (node != null) {
			node.set$layoutX(x);
			node.set$layoutY(y);
		}
		if (get$onDragging(mixin) != null) {
			get$onDragging(mixin).invoke();
		}
	}
	/**
	 * Only passes the flag up; the vars themselves are held by the Draggable$Mixin object.
	 */
	public Draggable(boolean dummy) {
		super(dummy);
	}
}

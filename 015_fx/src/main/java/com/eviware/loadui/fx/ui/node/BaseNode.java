/*
 * Builds a custom scene node that shows the node in contentNode and fans each mouse and key
 * callback out to listeners registered per int event id. Its defaults install ten callbacks on the
 * inherited on-event properties. Each callback carries a function number that invoke$ maps back to
 * an event constant, and fireMouseEvent or fireKeyEvent then runs the listeners stored for that
 * constant. Listeners live in handlerMap as SeqHolder sequences that addHandler appends to and
 * removeHandler deletes from. The nested BaseNode$Script holds the slots and flags of the shared
 * constants, and the static block builds it and applies its defaults at class load.
 */
package com.eviware.loadui.fx.ui.node;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;
import com.sun.javafx.runtime.sequence.SequencesBase;

import java.util.HashMap;

import javafx.scene.CustomNode;
import javafx.scene.Node;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * Instances share the event constants and their flag words through static fields, while handlerMap
 * and contentNode belong to each instance and take the two slot numbers after CustomNode's.
 */
@Public
public class BaseNode extends CustomNode implements FXObject {
	/**
	 * Holds -1 until VCNT$() first runs, then the total slot count including CustomNode's; the
	 * get$, set$, invalidate$ and varChangeBits$ switches subtract it so the two slots here appear
	 * as -2 and -1.
	 */
	private static int VCNT$ = -1;
	/**
	 * Absolute slot of handlerMap, set to the count minus 2 by VCNT$(); it stays 0 before that
	 * first call.
	 */
	public static int VOFF$handlerMap;
	/**
	 * Absolute slot of contentNode; invalidate$contentNode passes this number to
	 * notifyDependents$.
	 */
	public static int VOFF$contentNode;
	/**
	 * 513 is 0x200 | 1, so handlerMap starts with state 1 plus the 0x200 bit that the setters in
	 * this class test before calling restrictSet$.
	 */
	private short VFLG$handlerMap = 513;
	/**
	 * The low three bits hold the state read by invalidate$contentNode; each set$contentNode call
	 * adds 0x18, and a set 0x200 bit makes that setter call restrictSet$ first.
	 */
	public short VFLG$contentNode = 1;
	/**
	 * Maps an Integer event id to the SeqHolder of its listeners; it is null until applyDefaults$
	 * creates it for slot -2, and the add, remove and fire methods all check for null.
	 */
	@Def
	@ScriptPrivate
	@SourceName("handlerMap")
	private HashMap $handlerMap;
	/**
	 * Node that create() returns as this node's content; writes go through set$contentNode so that
	 * dependents of the slot are notified.
	 */
	@PublicInitable
	@ScriptPrivate
	@SourceName("contentNode")
	public Node $contentNode;
	/**
	 * After FCNT$() runs, this holds CustomNode's function count, the base to which applyDefaults$
	 * adds 0 to 9 and which invoke$ subtracts again; -1 means it has not been read yet.
	 */
	private static int FCNT$ = -1;
	/**
	 * Event ids that serve as handlerMap keys; like the ten below, this is static and holds 0
	 * until BaseNode$Script.applyDefaults$ stores its value, 1 here, through set$MOUSE_CLICKED.
	 */
	@Static
	@Def
	@Public
	@SourceName("MOUSE_CLICKED")
	public static int $MOUSE_CLICKED;
	@Static
	@Def
	@Public
	@SourceName("MOUSE_PRESSED")
	public static int $MOUSE_PRESSED;
	@Static
	@Def
	@Public
	@SourceName("MOUSE_RELEASED")
	public static int $MOUSE_RELEASED;
	@Static
	@Def
	@Public
	@SourceName("MOUSE_DRAGGED")
	public static int $MOUSE_DRAGGED;
	@Static
	@Def
	@Public
	@SourceName("MOUSE_ENTERED")
	public static int $MOUSE_ENTERED;
	@Static
	@Def
	@Public
	@SourceName("MOUSE_EXITED")
	public static int $MOUSE_EXITED;
	@Static
	@Def
	@Public
	@SourceName("MOUSE_MOVED")
	public static int $MOUSE_MOVED;
	@Static
	@Def
	@Public
	@SourceName("MOUSE_PRIMARY_CLICKED")
	public static int $MOUSE_PRIMARY_CLICKED;
	@Static
	@Def
	@Public
	@SourceName("MOUSE_WHEEL_MOVED")
	public static int $MOUSE_WHEEL_MOVED;
	/**
	 * Key ids take 11 and 12 after the mouse ids 1 to 9; fireKeyEvent looks them up in the same
	 * map that fireMouseEvent uses.
	 */
	@Static
	@Def
	@Public
	@SourceName("KEY_PRESSED")
	public static int $KEY_PRESSED;
	@Static
	@Def
	@Public
	@SourceName("KEY_RELEASED")
	public static int $KEY_RELEASED;
	/**
	 * Single script object for the class; its flag fields and slot switches back the static
	 * constants, and the static set$ methods pass its flags to restrictSet$.
	 */
	public static BaseNode$Script $script$com$eviware$loadui$fx$ui$node$BaseNode$ = new BaseNode$Script(false);

	static {
		// Runs after the static field initializers above, so the script object exists; initialize$
		// comes before applyDefaults$, and the constants are assigned only by the set$ calls
		// inside BaseNode$Script.applyDefaults$(int).
		$script$com$eviware$loadui$fx$ui$node$BaseNode$.initialize$(false);
		$script$com$eviware$loadui$fx$ui$node$BaseNode$.applyDefaults$();
	}

	// Holds the script-level event type constants of BaseNode.
	@Static
	@Public
	public static class BaseNode$Script extends FXBase implements FXObject {
		/**
		 * The eleven slots sit after FXBase's, at -11..-1 relative to VCNT$, and they read and
		 * write the static constants of BaseNode. Their flags are static too, so all BaseNode
		 * instances share them.
		 */
		private static int VCNT$ = -1;
		/**
		 * Absolute slot numbers of the eleven constants, filled in by VCNT$() in declaration order
		 * and read nowhere before that.
		 */
		public static int VOFF$MOUSE_CLICKED;
		public static int VOFF$MOUSE_PRESSED;
		public static int VOFF$MOUSE_RELEASED;
		public static int VOFF$MOUSE_DRAGGED;
		public static int VOFF$MOUSE_ENTERED;
		public static int VOFF$MOUSE_EXITED;
		public static int VOFF$MOUSE_MOVED;
		public static int VOFF$MOUSE_PRIMARY_CLICKED;
		public static int VOFF$MOUSE_WHEEL_MOVED;
		public static int VOFF$KEY_PRESSED;
		public static int VOFF$KEY_RELEASED;
		/**
		 * Flag words for the constants start at state 1; the static set$ methods add 0x200 and
		 * 0x18, and varChangeBits$ edits them by slot.
		 */
		public static short VFLG$MOUSE_CLICKED = 1;
		public static short VFLG$MOUSE_PRESSED = 1;
		public static short VFLG$MOUSE_RELEASED = 1;
		public static short VFLG$MOUSE_DRAGGED = 1;
		public static short VFLG$MOUSE_ENTERED = 1;
		public static short VFLG$MOUSE_EXITED = 1;
		public static short VFLG$MOUSE_MOVED = 1;
		public static short VFLG$MOUSE_PRIMARY_CLICKED = 1;
		public static short VFLG$MOUSE_WHEEL_MOVED = 1;
		public static short VFLG$KEY_PRESSED = 1;
		public static short VFLG$KEY_RELEASED = 1;

		public static int VCNT$() {
			if (VCNT$ == -1) {
				// For example, as FXBase.VCNT$() returns 0, VCNT$ becomes 11, MOUSE_CLICKED
				// takes slot 0 and KEY_RELEASED slot 10. This order must match the -11..-1
				// cases in applyDefaults$, get$, invalidate$ and varChangeBits$.
				int $count = VCNT$ = FXBase.VCNT$() + 11;
				VOFF$MOUSE_CLICKED = $count - 11;
				VOFF$MOUSE_PRESSED = $count - 10;
				VOFF$MOUSE_RELEASED = $count - 9;
				VOFF$MOUSE_DRAGGED = $count - 8;
				VOFF$MOUSE_ENTERED = $count - 7;
				VOFF$MOUSE_EXITED = $count - 6;
				VOFF$MOUSE_MOVED = $count - 5;
				VOFF$MOUSE_PRIMARY_CLICKED = $count - 4;
				VOFF$MOUSE_WHEEL_MOVED = $count - 3;
				VOFF$KEY_PRESSED = $count - 2;
				VOFF$KEY_RELEASED = $count - 1;
			}
			return VCNT$;
		}

		/**
		 * Reports the same count as the static VCNT$(), so slot lookups through this object cover
		 * all eleven constants.
		 */
		public int count$() {
			return VCNT$();
		}

		/**
		 * For a slot that passes varTestBits$ with mask 56 and value 8, stores the constant's
		 * value through its static setter: 1 to 9 for the mouse ids in slot order, 11 and 12 for
		 * the two key ids; any other slot goes to FXBase.
		 */
		@Override
		public void applyDefaults$(int varNum$) {
			if (varTestBits$(varNum$, 56, 8)) {
				switch (varNum$ - VCNT$) {
				case -11: {
					BaseNode.set$MOUSE_CLICKED(1);
					return;
				}
				case -10: {
					BaseNode.set$MOUSE_PRESSED(2);
					return;
				}
				case -9: {
					BaseNode.set$MOUSE_RELEASED(3);
					return;
				}
				case -8: {
					BaseNode.set$MOUSE_DRAGGED(4);
					return;
				}
				case -7: {
					BaseNode.set$MOUSE_ENTERED(5);
					return;
				}
				case -6: {
					BaseNode.set$MOUSE_EXITED(6);
					return;
				}
				case -5: {
					BaseNode.set$MOUSE_MOVED(7);
					return;
				}
				case -4: {
					BaseNode.set$MOUSE_PRIMARY_CLICKED(8);
					return;
				}
				case -3: {
					BaseNode.set$MOUSE_WHEEL_MOVED(9);
					return;
				}
				case -2: {
					BaseNode.set$KEY_PRESSED(11);
					return;
				}
				case -1: {
					BaseNode.set$KEY_RELEASED(12);
					return;
				}
				default:
					super.applyDefaults$(varNum$);
					break;
				}
			}
		}

		/**
		 * Reads a constant by slot and returns it boxed as an Integer; for example, slot VCNT$ - 4
		 * yields MOUSE_PRIMARY_CLICKED, which is 8 once the defaults are applied.
		 */
		@Override
		public Object get$(int varNum$) {
			switch (varNum$ - VCNT$) {
			case -11:
				return BaseNode.get$MOUSE_CLICKED();
			case -10:
				return BaseNode.get$MOUSE_PRESSED();
			case -9:
				return BaseNode.get$MOUSE_RELEASED();
			case -8:
				return BaseNode.get$MOUSE_DRAGGED();
			case -7:
				return BaseNode.get$MOUSE_ENTERED();
			case -6:
				return BaseNode.get$MOUSE_EXITED();
			case -5:
				return BaseNode.get$MOUSE_MOVED();
			case -4:
				return BaseNode.get$MOUSE_PRIMARY_CLICKED();
			case -3:
				return BaseNode.get$MOUSE_WHEEL_MOVED();
			case -2:
				return BaseNode.get$KEY_PRESSED();
			case -1:
				return BaseNode.get$KEY_RELEASED();
			default:
				return super.get$(varNum$);
			}
		}

		/**
		 * The range arguments play no part for these scalar constants; only phase$ reaches the
		 * static invalidate method of the matching constant.
		 */
		@Override
		public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
			switch (varNum$ - VCNT$) {
			case -11:
				BaseNode.invalidate$MOUSE_CLICKED(phase$);
				return;
			case -10:
				BaseNode.invalidate$MOUSE_PRESSED(phase$);
				return;
			case -9:
				BaseNode.invalidate$MOUSE_RELEASED(phase$);
				return;
			case -8:
				BaseNode.invalidate$MOUSE_DRAGGED(phase$);
				return;
			case -7:
				BaseNode.invalidate$MOUSE_ENTERED(phase$);
				return;
			case -6:
				BaseNode.invalidate$MOUSE_EXITED(phase$);
				return;
			case -5:
				BaseNode.invalidate$MOUSE_MOVED(phase$);
				return;
			case -4:
				BaseNode.invalidate$MOUSE_PRIMARY_CLICKED(phase$);
				return;
			case -3:
				BaseNode.invalidate$MOUSE_WHEEL_MOVED(phase$);
				return;
			case -2:
				BaseNode.invalidate$KEY_PRESSED(phase$);
				return;
			case -1:
				BaseNode.invalidate$KEY_RELEASED(phase$);
				return;
			default:
				super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
				return;
			}
		}

		/**
		 * Clears clearBits$, then sets setBits$ on the shared static flag and returns the result;
		 * for example, flags 0x1E with clear 7 and set 1 become 0x19.
		 */
		@Override
		public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
			switch (varNum$ - VCNT$) {
			case -11:
				return VFLG$MOUSE_CLICKED = (short) (VFLG$MOUSE_CLICKED & ~clearBits$ | setBits$);
			case -10:
				return VFLG$MOUSE_PRESSED = (short) (VFLG$MOUSE_PRESSED & ~clearBits$ | setBits$);
			case -9:
				return VFLG$MOUSE_RELEASED = (short) (VFLG$MOUSE_RELEASED & ~clearBits$ | setBits$);
			case -8:
				return VFLG$MOUSE_DRAGGED = (short) (VFLG$MOUSE_DRAGGED & ~clearBits$ | setBits$);
			case -7:
				return VFLG$MOUSE_ENTERED = (short) (VFLG$MOUSE_ENTERED & ~clearBits$ | setBits$);
			case -6:
				return VFLG$MOUSE_EXITED = (short) (VFLG$MOUSE_EXITED & ~clearBits$ | setBits$);
			case -5:
				return VFLG$MOUSE_MOVED = (short) (VFLG$MOUSE_MOVED & ~clearBits$ | setBits$);
			case -4:
				return VFLG$MOUSE_PRIMARY_CLICKED = (short) (VFLG$MOUSE_PRIMARY_CLICKED & ~clearBits$ | setBits$);
			case -3:
				return VFLG$MOUSE_WHEEL_MOVED = (short) (VFLG$MOUSE_WHEEL_MOVED & ~clearBits$ | setBits$);
			case -2:
				return VFLG$KEY_PRESSED = (short) (VFLG$KEY_PRESSED & ~clearBits$ | setBits$);
			case -1:
				return VFLG$KEY_RELEASED = (short) (VFLG$KEY_RELEASED & ~clearBits$ | setBits$);
			default:
				return super.varChangeBits$(varNum$, clearBits$, setBits$);
			}
		}

		/**
		 * Calls VCNT$() so the VOFF$ offsets exist before the static block calls initialize$ on
		 * this object.
		 */
		public BaseNode$Script(boolean dummy) {
			super(dummy);
			VCNT$();
		}
	}

	// Mutable wrapper so a handler sequence can be stored in the handler map.
	@Static
	@ScriptPrivate
	public static class SeqHolder extends FXBase implements FXObject {
		/**
		 * A single slot, numbered 0 directly rather than after a parent count, so VCNT$() and
		 * count$ are fixed at 1.
		 */
		private static int VCNT$ = 1;
		public static final int VOFF$SeqHolder$seq = 0;
		/**
		 * 129 is 0x80 | 1: state 1 with bit 0x80 set from the start.
		 */
		public short VFLG$SeqHolder$seq = 129;
		@ScriptPrivate
		@SourceName("seq")
		public Sequence<? extends Object> $SeqHolder$seq = (Sequence) TypeInfo.getTypeInfo().emptySequence;

		public static int VCNT$() {
			return 1;
		}

		public int count$() {
			return 1;
		}

		@Override
		public void applyDefaults$(int varNum$) {
			if (varTestBits$(varNum$, 56, 8)) {
				switch (varNum$) {
				case 0:
					// Slot 0 keeps its initializer value; applying defaults only clears 0x08 and
					// leaves 0x10 set in its flags.
					VFLG$SeqHolder$seq = (short) (VFLG$SeqHolder$seq & ~0x18 | 0x10);
					return;
				default:
					super.applyDefaults$(varNum$);
					break;
				}
			}
		}

		@Override
		public Object get$(int varNum$) {
			switch (varNum$) {
			case 0:
				return $SeqHolder$seq;
			default:
				return super.get$(varNum$);
			}
		}

		@Override
		public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
			switch (varNum$) {
			case 0:
				return VFLG$SeqHolder$seq = (short) (VFLG$SeqHolder$seq & ~clearBits$ | setBits$);
			default:
				return super.varChangeBits$(varNum$, clearBits$, setBits$);
			}
		}

		/**
		 * Builds the initialized holder that addHandler needs by chaining to the boolean
		 * constructor and then calling initialize$(true).
		 */
		public SeqHolder() {
			this(false);
			initialize$(true);
		}

		public SeqHolder(boolean dummy) {
			super(dummy);
		}
	}

	/**
	 * Computes the slots once; if CustomNode.VCNT$() returned 40, VCNT$ becomes 42, handlerMap
	 * takes slot 40 and contentNode takes slot 41, which the switches below see as -2 and -1.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = CustomNode.VCNT$() + 2;
			VOFF$handlerMap = $count - 2;
			VOFF$contentNode = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	/**
	 * handlerMap has no setter and set$ does not route its slot, so applyDefaults$ is the only
	 * place that assigns it.
	 */
	private HashMap get$handlerMap() {
		return $handlerMap;
	}

	public Node get$contentNode() {
		return $contentNode;
	}

	/**
	 * Returns the stored node after change tracking: restrictSet$ first when 0x200 is set, then
	 * the 0x18 marks, and on a real change an invalidation with phase 97, the store, an
	 * invalidation with 94 and onReplace$contentNode.
	 */
	public Node set$contentNode(Node varNewValue$) {
		if ((VFLG$contentNode & 0x200) != 0) {
			restrictSet$(VFLG$contentNode);
		}
		Node varOldValue$ = $contentNode;
		int varFlags$ = VFLG$contentNode;
		VFLG$contentNode |= 0x18;
		// Skips the work when the same reference is set again, unless 0x10 was still clear before
		// this call, in which case the full sequence runs even for an equal value.
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			// Traced from state 1: phase 97 passes because 1 & 97 == 1, the state becomes 97 >> 4
			// = 6 and dependents get 65; phase 94 then passes because 6 & 94 == 6, the state
			// becomes 5 and dependents get 92.
			invalidate$contentNode(97);
			$contentNode = varNewValue$;
			invalidate$contentNode(94);
			onReplace$contentNode(varOldValue$, varNewValue$);
		}
		// Resets the state left by the two invalidations back to 1 while keeping the 0x18 marks.
		VFLG$contentNode = (short) (VFLG$contentNode & ~7 | 1);
		return $contentNode;
	}

	/**
	 * Acts only when every bit of the current state is also in phase$; state 0 always passes,
	 * since 0 & phase$ is 0.
	 */
	public void invalidate$contentNode(int phase$) {
		int varState$ = VFLG$contentNode & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$contentNode = (short) (VFLG$contentNode & ~7 | phase$ >> 4);
			// Removes bits 0x20 and 0x02 before notifying; for example, 97 becomes 65 and 94
			// becomes 92.
			phase$ &= ~0x22;
			notifyDependents$(VOFF$contentNode, phase$);
		}
	}

	/**
	 * Empty hook that set$contentNode runs after each effective change with the old and new node;
	 * a subclass can override it to react.
	 */
	public void onReplace$contentNode(Node varOldValue$, Node varNewValue$) {}

	/**
	 * Returns the inherited click callback, which applyDefaults$ replaces with the dispatcher for
	 * function 0.
	 */
	@Override
	public Function1<Void, ? super MouseEvent> get$onMouseClicked() {
		return $onMouseClicked;
	}

	/**
	 * Uses the same restrict, mark, two-phase invalidate and onReplace steps as set$contentNode on
	 * the inherited field; replacing the installed callback from outside stops the node's own
	 * callback from running the listeners registered for that event.
	 */
	public Function1<Void, ? super MouseEvent> set$onMouseClicked(Function1<Void, ? super MouseEvent> varNewValue$) {
		if ((VFLG$onMouseClicked & 0x200) != 0) {
			restrictSet$(VFLG$onMouseClicked);
		}
		Function1<Void, ? super MouseEvent> varOldValue$ = $onMouseClicked;
		int varFlags$ = VFLG$onMouseClicked;
		VFLG$onMouseClicked |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onMouseClicked(97);
			$onMouseClicked = varNewValue$;
			invalidate$onMouseClicked(94);
			onReplace$onMouseClicked(varOldValue$, varNewValue$);
		}
		VFLG$onMouseClicked = (short) (VFLG$onMouseClicked & ~7 | 1);
		return $onMouseClicked;
	}

	/**
	 * Inherited press callback; applyDefaults$ installs dispatcher function 1 here.
	 */
	@Override
	public Function1<Void, ? super MouseEvent> get$onMousePressed() {
		return $onMousePressed;
	}

	@Override
	public Function1<Void, ? super MouseEvent> set$onMousePressed(Function1<Void, ? super MouseEvent> varNewValue$) {
		if ((VFLG$onMousePressed & 0x200) != 0) {
			restrictSet$(VFLG$onMousePressed);
		}
		Function1<Void, ? super MouseEvent> varOldValue$ = $onMousePressed;
		int varFlags$ = VFLG$onMousePressed;
		VFLG$onMousePressed |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onMousePressed(97);
			$onMousePressed = varNewValue$;
			invalidate$onMousePressed(94);
			onReplace$onMousePressed(varOldValue$, varNewValue$);
		}
		VFLG$onMousePressed = (short) (VFLG$onMousePressed & ~7 | 1);
		return $onMousePressed;
	}

	@Override
	public Function1<Void, ? super MouseEvent> get$onMouseReleased() {
		return $onMouseReleased;
	}

	@Override
	public Function1<Void, ? super MouseEvent> set$onMouseReleased(Function1<Void, ? super MouseEvent> varNewValue$) {
		if ((VFLG$onMouseReleased & 0x200) != 0) {
			restrictSet$(VFLG$onMouseReleased);
		}
		Function1<Void, ? super MouseEvent> varOldValue$ = $onMouseReleased;
		int varFlags$ = VFLG$onMouseReleased;
		VFLG$onMouseReleased |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onMouseReleased(97);
			$onMouseReleased = varNewValue$;
			invalidate$onMouseReleased(94);
			onReplace$onMouseReleased(varOldValue$, varNewValue$);
		}
		VFLG$onMouseReleased = (short) (VFLG$onMouseReleased & ~7 | 1);
		return $onMouseReleased;
	}

	@Override
	public Function1<Void, ? super MouseEvent> get$onMouseDragged() {
		return $onMouseDragged;
	}

	/**
	 * Same update sequence for the drag callback, which receives dispatcher function 3.
	 */
	public Function1<Void, ? super MouseEvent> set$onMouseDragged(Function1<Void, ? super MouseEvent> varNewValue$) {
		if ((VFLG$onMouseDragged & 0x200) != 0) {
			restrictSet$(VFLG$onMouseDragged);
		}
		Function1<Void, ? super MouseEvent> varOldValue$ = $onMouseDragged;
		int varFlags$ = VFLG$onMouseDragged;
		VFLG$onMouseDragged |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onMouseDragged(97);
			$onMouseDragged = varNewValue$;
			invalidate$onMouseDragged(94);
			onReplace$onMouseDragged(varOldValue$, varNewValue$);
		}
		VFLG$onMouseDragged = (short) (VFLG$onMouseDragged & ~7 | 1);
		return $onMouseDragged;
	}

	@Override
	public Function1<Void, ? super MouseEvent> get$onMouseEntered() {
		return $onMouseEntered;
	}

	/**
	 * Same update sequence for the enter callback, which receives dispatcher function 4.
	 */
	public Function1<Void, ? super MouseEvent> set$onMouseEntered(Function1<Void, ? super MouseEvent> varNewValue$) {
		if ((VFLG$onMouseEntered & 0x200) != 0) {
			restrictSet$(VFLG$onMouseEntered);
		}
		Function1<Void, ? super MouseEvent> varOldValue$ = $onMouseEntered;
		int varFlags$ = VFLG$onMouseEntered;
		VFLG$onMouseEntered |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onMouseEntered(97);
			$onMouseEntered = varNewValue$;
			invalidate$onMouseEntered(94);
			onReplace$onMouseEntered(varOldValue$, varNewValue$);
		}
		VFLG$onMouseEntered = (short) (VFLG$onMouseEntered & ~7 | 1);
		return $onMouseEntered;
	}

	@Override
	public Function1<Void, ? super MouseEvent> get$onMouseExited() {
		return $onMouseExited;
	}

	/**
	 * Same update sequence for the exit callback, which receives dispatcher function 5.
	 */
	public Function1<Void, ? super MouseEvent> set$onMouseExited(Function1<Void, ? super MouseEvent> varNewValue$) {
		if ((VFLG$onMouseExited & 0x200) != 0) {
			restrictSet$(VFLG$onMouseExited);
		}
		Function1<Void, ? super MouseEvent> varOldValue$ = $onMouseExited;
		int varFlags$ = VFLG$onMouseExited;
		VFLG$onMouseExited |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onMouseExited(97);
			$onMouseExited = varNewValue$;
			invalidate$onMouseExited(94);
			onReplace$onMouseExited(varOldValue$, varNewValue$);
		}
		VFLG$onMouseExited = (short) (VFLG$onMouseExited & ~7 | 1);
		return $onMouseExited;
	}

	@Override
	public Function1<Void, ? super MouseEvent> get$onMouseMoved() {
		return $onMouseMoved;
	}

	/**
	 * Same update sequence for the move callback, which receives dispatcher function 6.
	 */
	public Function1<Void, ? super MouseEvent> set$onMouseMoved(Function1<Void, ? super MouseEvent> varNewValue$) {
		if ((VFLG$onMouseMoved & 0x200) != 0) {
			restrictSet$(VFLG$onMouseMoved);
		}
		Function1<Void, ? super MouseEvent> varOldValue$ = $onMouseMoved;
		int varFlags$ = VFLG$onMouseMoved;
		VFLG$onMouseMoved |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onMouseMoved(97);
			$onMouseMoved = varNewValue$;
			invalidate$onMouseMoved(94);
			onReplace$onMouseMoved(varOldValue$, varNewValue$);
		}
		VFLG$onMouseMoved = (short) (VFLG$onMouseMoved & ~7 | 1);
		return $onMouseMoved;
	}

	public Function1<Void, ? super MouseEvent> get$onMouseWheelMoved() {
		return $onMouseWheelMoved;
	}

	/**
	 * Same update sequence for the wheel callback, which receives dispatcher function 7.
	 */
	public Function1<Void, ? super MouseEvent> set$onMouseWheelMoved(Function1<Void, ? super MouseEvent> varNewValue$) {
		if ((VFLG$onMouseWheelMoved & 0x200) != 0) {
			restrictSet$(VFLG$onMouseWheelMoved);
		}
		Function1<Void, ? super MouseEvent> varOldValue$ = $onMouseWheelMoved;
		int varFlags$ = VFLG$onMouseWheelMoved;
		VFLG$onMouseWheelMoved |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onMouseWheelMoved(97);
			$onMouseWheelMoved = varNewValue$;
			invalidate$onMouseWheelMoved(94);
			onReplace$onMouseWheelMoved(varOldValue$, varNewValue$);
		}
		VFLG$onMouseWheelMoved = (short) (VFLG$onMouseWheelMoved & ~7 | 1);
		return $onMouseWheelMoved;
	}

	/**
	 * Key callbacks take a KeyEvent; dispatcher functions 8 and 9 go to onKeyPressed and
	 * onKeyReleased.
	 */
	public Function1<Void, ? super KeyEvent> get$onKeyPressed() {
		return $onKeyPressed;
	}

	/**
	 * Same update sequence as the mouse setters, applied to the key-press callback.
	 */
	public Function1<Void, ? super KeyEvent> set$onKeyPressed(Function1<Void, ? super KeyEvent> varNewValue$) {
		if ((VFLG$onKeyPressed & 0x200) != 0) {
			restrictSet$(VFLG$onKeyPressed);
		}
		Function1<Void, ? super KeyEvent> varOldValue$ = $onKeyPressed;
		int varFlags$ = VFLG$onKeyPressed;
		VFLG$onKeyPressed |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onKeyPressed(97);
			$onKeyPressed = varNewValue$;
			invalidate$onKeyPressed(94);
			onReplace$onKeyPressed(varOldValue$, varNewValue$);
		}
		VFLG$onKeyPressed = (short) (VFLG$onKeyPressed & ~7 | 1);
		return $onKeyPressed;
	}

	public Function1<Void, ? super KeyEvent> get$onKeyReleased() {
		return $onKeyReleased;
	}

	/**
	 * Same update sequence as the mouse setters, applied to the key-release callback.
	 */
	public Function1<Void, ? super KeyEvent> set$onKeyReleased(Function1<Void, ? super KeyEvent> varNewValue$) {
		if ((VFLG$onKeyReleased & 0x200) != 0) {
			restrictSet$(VFLG$onKeyReleased);
		}
		Function1<Void, ? super KeyEvent> varOldValue$ = $onKeyReleased;
		int varFlags$ = VFLG$onKeyReleased;
		VFLG$onKeyReleased |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$onKeyReleased(97);
			$onKeyReleased = varNewValue$;
			invalidate$onKeyReleased(94);
			onReplace$onKeyReleased(varOldValue$, varNewValue$);
		}
		VFLG$onKeyReleased = (short) (VFLG$onKeyReleased & ~7 | 1);
		return $onKeyReleased;
	}

	// Installs the default event callbacks, which dispatch to the registered handlers via invoke$.
	@Override
	public void applyDefaults$(int varNum$) {
		// Unless varTestBits$ passes for mask 56 and value 8, this method leaves the slot
		// untouched.
		if (varTestBits$(varNum$, 56, 8)) {
			switch (varNum$ - VCNT$) {
			case -2:
				// Creates a map for this instance; calling this again for the slot would replace
				// the map and drop every registered listener.
				$handlerMap = new HashMap<>();
				return;
			default:
				// The inherited callback slots are matched against Node's VOFF$ numbers; each gets
				// a Function1 bound to this node whose number, FCNT$ plus 0 to 9, is the case that
				// invoke$ takes.
				if (Node.VOFF$onKeyReleased == varNum$) {
					set$onKeyReleased(new Function1(this, FCNT$ + 9));
					return;
				}
				if (Node.VOFF$onKeyPressed == varNum$) {
					set$onKeyPressed(new Function1(this, FCNT$ + 8));
					return;
				}
				if (Node.VOFF$onMouseWheelMoved == varNum$) {
					set$onMouseWheelMoved(new Function1(this, FCNT$ + 7));
					return;
				}
				if (Node.VOFF$onMouseMoved == varNum$) {
					set$onMouseMoved(new Function1(this, FCNT$ + 6));
					return;
				}
				if (Node.VOFF$onMouseExited == varNum$) {
					set$onMouseExited(new Function1(this, FCNT$ + 5));
					return;
				}
				if (Node.VOFF$onMouseEntered == varNum$) {
					set$onMouseEntered(new Function1(this, FCNT$ + 4));
					return;
				}
				if (Node.VOFF$onMouseDragged == varNum$) {
					set$onMouseDragged(new Function1(this, FCNT$ + 3));
					return;
				}
				if (Node.VOFF$onMouseReleased == varNum$) {
					set$onMouseReleased(new Function1(this, FCNT$ + 2));
					return;
				}
				if (Node.VOFF$onMousePressed == varNum$) {
					set$onMousePressed(new Function1(this, FCNT$ + 1));
					return;
				}
				if (Node.VOFF$onMouseClicked == varNum$) {
					set$onMouseClicked(new Function1(this, FCNT$ + 0));
					return;
				}
				// Slots not matched here, including the rest of Node's, fall to CustomNode's
				// defaults.
				super.applyDefaults$(varNum$);
				break;
			}
		}
	}

	/**
	 * number$ - FCNT$ selects the event: 0 to 7 are the mouse callbacks in the order click, press,
	 * release, drag, enter, exit, move and wheel, and 8 and 9 are key press and release; each case
	 * casts arg1$ to the matching event type.
	 */
	@Override
	public Object invoke$(int number$, Object arg1$, Object arg2$, Object[] args$) {
		switch (number$ - FCNT$) {
		case 0: {
			MouseEvent e = (MouseEvent) arg1$;
			fireMouseEvent(get$MOUSE_CLICKED(), e);
			// A click fires the MOUSE_CLICKED listeners first and then, only for the primary
			// button, the MOUSE_PRIMARY_CLICKED listeners, so a primary click reaches both lists;
			// the null check keeps a null event from having its button read.
			if (Checks.equals(e != null ? e.get$button() : null, MouseButton.PRIMARY)) {
				fireMouseEvent(get$MOUSE_PRIMARY_CLICKED(), e);
			}
			break;
		}
		case 1: {
			MouseEvent e = (MouseEvent) arg1$;
			fireMouseEvent(get$MOUSE_PRESSED(), e);
			break;
		}
		case 2: {
			MouseEvent e = (MouseEvent) arg1$;
			fireMouseEvent(get$MOUSE_RELEASED(), e);
			break;
		}
		case 3: {
			MouseEvent e = (MouseEvent) arg1$;
			fireMouseEvent(get$MOUSE_DRAGGED(), e);
			break;
		}
		case 4: {
			MouseEvent e = (MouseEvent) arg1$;
			fireMouseEvent(get$MOUSE_ENTERED(), e);
			break;
		}
		case 5: {
			MouseEvent e = (MouseEvent) arg1$;
			fireMouseEvent(get$MOUSE_EXITED(), e);
			break;
		}
		case 6: {
			MouseEvent e = (MouseEvent) arg1$;
			fireMouseEvent(get$MOUSE_MOVED(), e);
			break;
		}
		case 7: {
			MouseEvent e = (MouseEvent) arg1$;
			fireMouseEvent(get$MOUSE_WHEEL_MOVED(), e);
			break;
		}
		case 8: {
			KeyEvent e = (KeyEvent) arg1$;
			fireKeyEvent(get$KEY_PRESSED(), e);
			break;
		}
		case 9: {
			KeyEvent e = (KeyEvent) arg1$;
			fireKeyEvent(get$KEY_RELEASED(), e);
			break;
		}
		default:
			return super.invoke$(number$, arg1$, arg2$, args$);
		}
		// Handled numbers return null; unknown numbers have already gone to CustomNode's invoke$.
		return null;
	}

	/**
	 * Reads CustomNode's count once into the field and reports ten more for the ten callbacks
	 * here; for example, base 30 gives field 30, dispatchers 30 to 39 and a result of 40.
	 */
	public static int FCNT$() {
		if (FCNT$ == -1) {
			FCNT$ = CustomNode.FCNT$();
		}
		return FCNT$ + 10;
	}

	/**
	 * Reads by slot relative to VCNT$; slot -2 returns the map held in the field itself.
	 */
	@Override
	public Object get$(int varNum$) {
		switch (varNum$ - VCNT$) {
		case -2:
			return get$handlerMap();
		case -1:
			return get$contentNode();
		default:
			return super.get$(varNum$);
		}
	}

	/**
	 * contentNode is the only slot writable here; the handlerMap slot falls through to
	 * CustomNode's set$.
	 */
	@Override
	public void set$(int varNum$, Object object$) {
		switch (varNum$ - VCNT$) {
		case -1: {
			set$contentNode((Node) object$);
			return;
		}
		default:
			super.set$(varNum$, object$);
			return;
		}
	}

	/**
	 * contentNode is the only slot invalidated here; handlerMap's slot, like all others, goes to
	 * CustomNode.
	 */
	@Override
	public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
		switch (varNum$ - VCNT$) {
		case -1:
			invalidate$contentNode(phase$);
			return;
		default:
			super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
			return;
		}
	}

	/**
	 * Both instance slots keep their flags in the instance's short fields, and the new flag word
	 * is returned.
	 */
	@Override
	public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
		switch (varNum$ - VCNT$) {
		case -2:
			return VFLG$handlerMap = (short) (VFLG$handlerMap & ~clearBits$ | setBits$);
		case -1:
			return VFLG$contentNode = (short) (VFLG$contentNode & ~clearBits$ | setBits$);
		default:
			return super.varChangeBits$(varNum$, clearBits$, setBits$);
		}
	}

	/**
	 * Chaining to the boolean constructor sets the counts and flags before initialize$(true) runs,
	 * and the slot switches and applyDefaults$ depend on VCNT$ and FCNT$ being set by then.
	 */
	public BaseNode() {
		this(false);
		initialize$(true);
	}

	public BaseNode(boolean dummy) {
		super(dummy);
		VCNT$();
		FCNT$();
		// For each of the ten inherited callback flags, keeps only bit 0x40 and sets state 1; for
		// example, 0x5B becomes 0x41.
		VFLG$onMouseClicked = (short) (VFLG$onMouseClicked & 0x40 | 1);
		VFLG$onMousePressed = (short) (VFLG$onMousePressed & 0x40 | 1);
		VFLG$onMouseReleased = (short) (VFLG$onMouseReleased & 0x40 | 1);
		VFLG$onMouseDragged = (short) (VFLG$onMouseDragged & 0x40 | 1);
		VFLG$onMouseEntered = (short) (VFLG$onMouseEntered & 0x40 | 1);
		VFLG$onMouseExited = (short) (VFLG$onMouseExited & 0x40 | 1);
		VFLG$onMouseMoved = (short) (VFLG$onMouseMoved & 0x40 | 1);
		VFLG$onMouseWheelMoved = (short) (VFLG$onMouseWheelMoved & 0x40 | 1);
		VFLG$onKeyPressed = (short) (VFLG$onKeyPressed & 0x40 | 1);
		VFLG$onKeyReleased = (short) (VFLG$onKeyReleased & 0x40 | 1);
	}

	/**
	 * Registers a mouse listener under any int id; nothing checks the id, and the map is shared
	 * with key listeners, so the caller must pass one of the MOUSE_ ids for the listener to
	 * receive a MouseEvent.
	 */
	@Public
	public void addMouseHandler(int event, Function1<Void, ? super MouseEvent> handler) {
		BaseNode receiver$ = this;
		addHandler(event, handler);
	}

	/**
	 * Key counterpart of addMouseHandler that stores into the same map; pass KEY_PRESSED or
	 * KEY_RELEASED.
	 */
	@Public
	public void addKeyHandler(int event, Function1<Void, ? super KeyEvent> handler) {
		BaseNode receiver$ = this;
		addHandler(event, handler);
	}

	/**
	 * Removes the listener by value from the list for the given id; an id with no list is left as
	 * it is.
	 */
	@Public
	public void removeMouseHandler(int event, Function1<Void, ? super MouseEvent> handler) {
		BaseNode receiver$ = this;
		removeHandler(event, handler);
	}

	/**
	 * Same as removeMouseHandler, for key listeners in the shared map.
	 */
	@Public
	public void removeKeyHandler(int event, Function1<Void, ? super KeyEvent> handler) {
		BaseNode receiver$ = this;
		removeHandler(event, handler);
	}

	/**
	 * A null contentNode makes this return null.
	 */
	@Protected
	public Node create() {
		BaseNode receiver$ = this;
		return get$contentNode();
	}

	@ScriptPrivate
	public void removeHandler(int event, Object handler) {
		BaseNode receiver$ = this;
		// The int id is boxed with Integer.valueOf to match the keys that addHandler stored.
		SeqHolder holder = (SeqHolder) (get$handlerMap() != null ? get$handlerMap().get(Integer.valueOf(event)) : null);
		if (holder != null && holder != null) {
			// The holder stays in the map even when its list becomes empty, so later adds reuse it
			// and fires find zero listeners.
			holder.$SeqHolder$seq = Sequences.deleteValue(holder.$SeqHolder$seq, handler);
		}
	}

	/**
	 * Appends the handler to the list for the event, creating and storing a SeqHolder the first
	 * time the id is seen; adding the same handler twice stores it twice, and it then runs twice
	 * per fire.
	 */
	@ScriptPrivate
	public void addHandler(int event, Object handler) {
		BaseNode receiver$ = this;
		if (get$handlerMap() == null || !get$handlerMap().containsKey(event)) {
			Object handlerList = new SeqHolder();
			// If handlerMap is still null, the new holder is not stored, the lookup below finds
			// nothing, and the handler is not kept.
			if (get$handlerMap() != null) {
				get$handlerMap().put(event, handlerList);
			}
		}
		// Looked up again rather than reusing handlerList, so the new-holder and existing-holder
		// paths share one insertion.
		SeqHolder holder = (SeqHolder) (get$handlerMap() != null ? get$handlerMap().get(Integer.valueOf(event)) : null);
		if (holder != null) {
			// The handler is wrapped as a sequence and inserted, and the resulting sequence
			// replaces the holder's field.
			holder.$SeqHolder$seq = Sequences.insert(holder.$SeqHolder$seq,
					SequencesBase.convertObjectToSequence(handler));
		}
	}

	/**
	 * Runs every listener stored for the event in list order; an id with no holder or an empty
	 * list runs nothing.
	 */
	@ScriptPrivate
	public void fireMouseEvent(int event, MouseEvent e) {
		BaseNode receiver$ = this;
		SeqHolder holder = (SeqHolder) (get$handlerMap() != null ? get$handlerMap().get(Integer.valueOf(event)) : null);
		if (holder != null) {
			Sequence<? extends Object> handler$seq = holder != null ? holder.$SeqHolder$seq
					: (Sequence) TypeInfo.getTypeInfo().emptySequence;
			// The size is read once, so the loop bound stays fixed even if a listener adds or
			// removes listeners during dispatch.
			int handler$limit = Sequences.size(handler$seq);
			for (int handler$ind = 0; handler$ind < handler$limit; handler$ind++) {
				Object handler = handler$seq.get(handler$ind);
				// Null entries are skipped; each listener receives e as its first argument and
				// null for the other two.
				if ((Function1) handler != null) {
					((Function1) handler).invoke$(e, null, null);
				}
			}
		}
	}

	/**
	 * Same lookup and loop as fireMouseEvent, passing a KeyEvent; invoke$ calls it for functions 8
	 * and 9.
	 */
	@ScriptPrivate
	public void fireKeyEvent(int event, KeyEvent e) {
		BaseNode receiver$ = this;
		SeqHolder holder = (SeqHolder) (get$handlerMap() != null ? get$handlerMap().get(Integer.valueOf(event)) : null);
		if (holder != null) {
			Sequence<? extends Object> handler$seq = holder != null ? holder.$SeqHolder$seq
					: (Sequence) TypeInfo.getTypeInfo().emptySequence;
			int handler$limit = Sequences.size(handler$seq);
			for (int handler$ind = 0; handler$ind < handler$limit; handler$ind++) {
				Object handler = handler$seq.get(handler$ind);
				if ((Function1) handler != null) {
					((Function1) handler).invoke$(e, null, null);
				}
			}
		}
	}

	/**
	 * The static getters read the shared constant directly; the value is 0 until the script
	 * defaults run.
	 */
	public static int get$MOUSE_CLICKED() {
		return $MOUSE_CLICKED;
	}

	/**
	 * Passes the current flags to restrictSet$ before setting 0x200, so the first call hands over
	 * flags without that bit and every later call hands them over with it; the mark, compare and
	 * two-phase invalidation follow as in set$contentNode, ending at state 1.
	 */
	public static int set$MOUSE_CLICKED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$MOUSE_CLICKED);
		BaseNode$Script.VFLG$MOUSE_CLICKED |= 0x200;
		int varOldValue$ = $MOUSE_CLICKED;
		int varFlags$ = BaseNode$Script.VFLG$MOUSE_CLICKED;
		BaseNode$Script.VFLG$MOUSE_CLICKED |= 0x18;
		// The initial flags are 1, so 0x10 is clear on the first call and the value is stored even
		// if it equals the current one.
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$MOUSE_CLICKED(97);
			$MOUSE_CLICKED = varNewValue$;
			invalidate$MOUSE_CLICKED(94);
		}
		BaseNode$Script.VFLG$MOUSE_CLICKED = (short) (BaseNode$Script.VFLG$MOUSE_CLICKED & ~7 | 1);
		return $MOUSE_CLICKED;
	}

	/**
	 * Same state test as invalidate$contentNode, moving the shared state to phase$ >> 4, but no
	 * dependents are notified from here.
	 */
	public static void invalidate$MOUSE_CLICKED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$MOUSE_CLICKED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$MOUSE_CLICKED = (short) (BaseNode$Script.VFLG$MOUSE_CLICKED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$MOUSE_PRESSED() {
		return $MOUSE_PRESSED;
	}

	/**
	 * Same steps as set$MOUSE_CLICKED for the press id, which is 2 after the defaults.
	 */
	public static int set$MOUSE_PRESSED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$MOUSE_PRESSED);
		BaseNode$Script.VFLG$MOUSE_PRESSED |= 0x200;
		int varOldValue$ = $MOUSE_PRESSED;
		int varFlags$ = BaseNode$Script.VFLG$MOUSE_PRESSED;
		BaseNode$Script.VFLG$MOUSE_PRESSED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$MOUSE_PRESSED(97);
			$MOUSE_PRESSED = varNewValue$;
			invalidate$MOUSE_PRESSED(94);
		}
		BaseNode$Script.VFLG$MOUSE_PRESSED = (short) (BaseNode$Script.VFLG$MOUSE_PRESSED & ~7 | 1);
		return $MOUSE_PRESSED;
	}

	/**
	 * Updates only the shared state bits; for example, from state 1, phase 97 gives state 6.
	 */
	public static void invalidate$MOUSE_PRESSED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$MOUSE_PRESSED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$MOUSE_PRESSED = (short) (BaseNode$Script.VFLG$MOUSE_PRESSED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$MOUSE_RELEASED() {
		return $MOUSE_RELEASED;
	}

	/**
	 * Same steps for the release id, which is 3 after the defaults.
	 */
	public static int set$MOUSE_RELEASED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$MOUSE_RELEASED);
		BaseNode$Script.VFLG$MOUSE_RELEASED |= 0x200;
		int varOldValue$ = $MOUSE_RELEASED;
		int varFlags$ = BaseNode$Script.VFLG$MOUSE_RELEASED;
		BaseNode$Script.VFLG$MOUSE_RELEASED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$MOUSE_RELEASED(97);
			$MOUSE_RELEASED = varNewValue$;
			invalidate$MOUSE_RELEASED(94);
		}
		BaseNode$Script.VFLG$MOUSE_RELEASED = (short) (BaseNode$Script.VFLG$MOUSE_RELEASED & ~7 | 1);
		return $MOUSE_RELEASED;
	}

	public static void invalidate$MOUSE_RELEASED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$MOUSE_RELEASED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$MOUSE_RELEASED = (short) (BaseNode$Script.VFLG$MOUSE_RELEASED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$MOUSE_DRAGGED() {
		return $MOUSE_DRAGGED;
	}

	/**
	 * Same steps for the drag id, which is 4 after the defaults.
	 */
	public static int set$MOUSE_DRAGGED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$MOUSE_DRAGGED);
		BaseNode$Script.VFLG$MOUSE_DRAGGED |= 0x200;
		int varOldValue$ = $MOUSE_DRAGGED;
		int varFlags$ = BaseNode$Script.VFLG$MOUSE_DRAGGED;
		BaseNode$Script.VFLG$MOUSE_DRAGGED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$MOUSE_DRAGGED(97);
			$MOUSE_DRAGGED = varNewValue$;
			invalidate$MOUSE_DRAGGED(94);
		}
		BaseNode$Script.VFLG$MOUSE_DRAGGED = (short) (BaseNode$Script.VFLG$MOUSE_DRAGGED & ~7 | 1);
		return $MOUSE_DRAGGED;
	}

	/**
	 * From state 6, phase 94 passes and leaves state 5.
	 */
	public static void invalidate$MOUSE_DRAGGED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$MOUSE_DRAGGED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$MOUSE_DRAGGED = (short) (BaseNode$Script.VFLG$MOUSE_DRAGGED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$MOUSE_ENTERED() {
		return $MOUSE_ENTERED;
	}

	/**
	 * Same steps for the enter id, which is 5 after the defaults.
	 */
	public static int set$MOUSE_ENTERED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$MOUSE_ENTERED);
		BaseNode$Script.VFLG$MOUSE_ENTERED |= 0x200;
		int varOldValue$ = $MOUSE_ENTERED;
		int varFlags$ = BaseNode$Script.VFLG$MOUSE_ENTERED;
		BaseNode$Script.VFLG$MOUSE_ENTERED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$MOUSE_ENTERED(97);
			$MOUSE_ENTERED = varNewValue$;
			invalidate$MOUSE_ENTERED(94);
		}
		BaseNode$Script.VFLG$MOUSE_ENTERED = (short) (BaseNode$Script.VFLG$MOUSE_ENTERED & ~7 | 1);
		return $MOUSE_ENTERED;
	}

	public static void invalidate$MOUSE_ENTERED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$MOUSE_ENTERED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$MOUSE_ENTERED = (short) (BaseNode$Script.VFLG$MOUSE_ENTERED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$MOUSE_EXITED() {
		return $MOUSE_EXITED;
	}

	/**
	 * Same steps for the exit id, which is 6 after the defaults.
	 */
	public static int set$MOUSE_EXITED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$MOUSE_EXITED);
		BaseNode$Script.VFLG$MOUSE_EXITED |= 0x200;
		int varOldValue$ = $MOUSE_EXITED;
		int varFlags$ = BaseNode$Script.VFLG$MOUSE_EXITED;
		BaseNode$Script.VFLG$MOUSE_EXITED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$MOUSE_EXITED(97);
			$MOUSE_EXITED = varNewValue$;
			invalidate$MOUSE_EXITED(94);
		}
		BaseNode$Script.VFLG$MOUSE_EXITED = (short) (BaseNode$Script.VFLG$MOUSE_EXITED & ~7 | 1);
		return $MOUSE_EXITED;
	}

	public static void invalidate$MOUSE_EXITED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$MOUSE_EXITED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$MOUSE_EXITED = (short) (BaseNode$Script.VFLG$MOUSE_EXITED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$MOUSE_MOVED() {
		return $MOUSE_MOVED;
	}

	/**
	 * Same steps for the move id, which is 7 after the defaults.
	 */
	public static int set$MOUSE_MOVED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$MOUSE_MOVED);
		BaseNode$Script.VFLG$MOUSE_MOVED |= 0x200;
		int varOldValue$ = $MOUSE_MOVED;
		int varFlags$ = BaseNode$Script.VFLG$MOUSE_MOVED;
		BaseNode$Script.VFLG$MOUSE_MOVED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$MOUSE_MOVED(97);
			$MOUSE_MOVED = varNewValue$;
			invalidate$MOUSE_MOVED(94);
		}
		BaseNode$Script.VFLG$MOUSE_MOVED = (short) (BaseNode$Script.VFLG$MOUSE_MOVED & ~7 | 1);
		return $MOUSE_MOVED;
	}

	public static void invalidate$MOUSE_MOVED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$MOUSE_MOVED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$MOUSE_MOVED = (short) (BaseNode$Script.VFLG$MOUSE_MOVED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$MOUSE_PRIMARY_CLICKED() {
		return $MOUSE_PRIMARY_CLICKED;
	}

	/**
	 * Same steps for the primary-click id, which is 8 after the defaults; invoke$ fires it only
	 * after MOUSE_CLICKED.
	 */
	public static int set$MOUSE_PRIMARY_CLICKED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$MOUSE_PRIMARY_CLICKED);
		BaseNode$Script.VFLG$MOUSE_PRIMARY_CLICKED |= 0x200;
		int varOldValue$ = $MOUSE_PRIMARY_CLICKED;
		int varFlags$ = BaseNode$Script.VFLG$MOUSE_PRIMARY_CLICKED;
		BaseNode$Script.VFLG$MOUSE_PRIMARY_CLICKED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$MOUSE_PRIMARY_CLICKED(97);
			$MOUSE_PRIMARY_CLICKED = varNewValue$;
			invalidate$MOUSE_PRIMARY_CLICKED(94);
		}
		BaseNode$Script.VFLG$MOUSE_PRIMARY_CLICKED = (short) (BaseNode$Script.VFLG$MOUSE_PRIMARY_CLICKED & ~7 | 1);
		return $MOUSE_PRIMARY_CLICKED;
	}

	public static void invalidate$MOUSE_PRIMARY_CLICKED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$MOUSE_PRIMARY_CLICKED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$MOUSE_PRIMARY_CLICKED = (short) (BaseNode$Script.VFLG$MOUSE_PRIMARY_CLICKED & ~7
					| phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$MOUSE_WHEEL_MOVED() {
		return $MOUSE_WHEEL_MOVED;
	}

	/**
	 * Same steps for the wheel id, which is 9 after the defaults.
	 */
	public static int set$MOUSE_WHEEL_MOVED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$MOUSE_WHEEL_MOVED);
		BaseNode$Script.VFLG$MOUSE_WHEEL_MOVED |= 0x200;
		int varOldValue$ = $MOUSE_WHEEL_MOVED;
		int varFlags$ = BaseNode$Script.VFLG$MOUSE_WHEEL_MOVED;
		BaseNode$Script.VFLG$MOUSE_WHEEL_MOVED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$MOUSE_WHEEL_MOVED(97);
			$MOUSE_WHEEL_MOVED = varNewValue$;
			invalidate$MOUSE_WHEEL_MOVED(94);
		}
		BaseNode$Script.VFLG$MOUSE_WHEEL_MOVED = (short) (BaseNode$Script.VFLG$MOUSE_WHEEL_MOVED & ~7 | 1);
		return $MOUSE_WHEEL_MOVED;
	}

	public static void invalidate$MOUSE_WHEEL_MOVED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$MOUSE_WHEEL_MOVED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$MOUSE_WHEEL_MOVED = (short) (BaseNode$Script.VFLG$MOUSE_WHEEL_MOVED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$KEY_PRESSED() {
		return $KEY_PRESSED;
	}

	/**
	 * Same steps for the key-press id, which is 11 after the defaults.
	 */
	public static int set$KEY_PRESSED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$KEY_PRESSED);
		BaseNode$Script.VFLG$KEY_PRESSED |= 0x200;
		int varOldValue$ = $KEY_PRESSED;
		int varFlags$ = BaseNode$Script.VFLG$KEY_PRESSED;
		BaseNode$Script.VFLG$KEY_PRESSED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$KEY_PRESSED(97);
			$KEY_PRESSED = varNewValue$;
			invalidate$KEY_PRESSED(94);
		}
		BaseNode$Script.VFLG$KEY_PRESSED = (short) (BaseNode$Script.VFLG$KEY_PRESSED & ~7 | 1);
		return $KEY_PRESSED;
	}

	public static void invalidate$KEY_PRESSED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$KEY_PRESSED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$KEY_PRESSED = (short) (BaseNode$Script.VFLG$KEY_PRESSED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}

	public static int get$KEY_RELEASED() {
		return $KEY_RELEASED;
	}

	/**
	 * Same steps for the key-release id, which is 12 after the defaults.
	 */
	public static int set$KEY_RELEASED(int varNewValue$) {
		BaseNode$Script script = $script$com$eviware$loadui$fx$ui$node$BaseNode$;
		script.restrictSet$(BaseNode$Script.VFLG$KEY_RELEASED);
		BaseNode$Script.VFLG$KEY_RELEASED |= 0x200;
		int varOldValue$ = $KEY_RELEASED;
		int varFlags$ = BaseNode$Script.VFLG$KEY_RELEASED;
		BaseNode$Script.VFLG$KEY_RELEASED |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$KEY_RELEASED(97);
			$KEY_RELEASED = varNewValue$;
			invalidate$KEY_RELEASED(94);
		}
		BaseNode$Script.VFLG$KEY_RELEASED = (short) (BaseNode$Script.VFLG$KEY_RELEASED & ~7 | 1);
		return $KEY_RELEASED;
	}

	/**
	 * Like the other static invalidators, this changes only the state bits of the shared flag.
	 */
	public static void invalidate$KEY_RELEASED(int phase$) {
		int varState$ = BaseNode$Script.VFLG$KEY_RELEASED & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			BaseNode$Script.VFLG$KEY_RELEASED = (short) (BaseNode$Script.VFLG$KEY_RELEASED & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
		}
	}
}

/*
 * Defines a scene node that combines the BaseMixin, Draggable and Movable behaviours on top of
 * BaseNode. It holds all 21 of their state variables itself and forwards nearly every operation to
 * those mixins' static helpers, passing itself as the instance. Each variable gets a slot number
 * after BaseNode's own numbering, computed once in VCNT$(), and the generic entry points get$,
 * set$, invalidate$, varChangeBits$ and applyDefaults$ turn a slot number into the matching typed
 * accessor or mixin call. FCNT$() and DCNT$() split function and dependency numbers into
 * consecutive ranges for BaseMixin, Draggable and Movable, and invoke$ and update$ route calls by
 * those ranges. The constructors compute all three numberings before any other work, and each
 * initialization step runs the base first, then BaseMixin, Draggable and Movable in that order.
 */
package com.eviware.loadui.fx.ui.dnd;

import com.eviware.loadui.fx.ui.node.BaseMixin;
import com.eviware.loadui.fx.ui.node.BaseMixin$Mixin;
import com.eviware.loadui.fx.ui.node.BaseNode;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Inherited;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;

import javafx.animation.transition.TranslateTransition;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;

/**
 * The class's own code is bookkeeping: pressing and dragging come from Draggable's static helpers,
 * releasing from Movable's, and node handling from BaseMixin's, each called with this object.
 */
@Public
public class MovableNode extends BaseNode implements FXObject, BaseMixin$Mixin, Draggable$Mixin, Movable$Mixin
{
	/**
	 * Total variable count, -1 until VCNT$() first runs. The switches in get$, set$, invalidate$,
	 * varChangeBits$ and applyDefaults$ read this field directly, so it must be filled in before
	 * they are called; the boolean constructor makes sure of that.
	 */
	static private int VCNT$ = -1;
	/**
	 * Slot numbers of the 21 variables held here, assigned by VCNT$(). They are static because the
	 * numbering is the same for every instance of this class.
	 */
	public static int VOFF$onMove;
	public static int VOFF$Draggable$myNode;
	public static int VOFF$handle;
	public static int VOFF$hoverCursor;
	public static int VOFF$containment;
	public static int VOFF$onGrab;
	public static int VOFF$onRelease;
	public static int VOFF$onDragging;
	public static int VOFF$dragging;
	public static int VOFF$revert;
	public static int VOFF$useOverlay;
	public static int VOFF$mouseEvent;
	public static int VOFF$Draggable$revertAnim;
	public static int VOFF$startX;
	public static int VOFF$startY;
	public static int VOFF$Draggable$startBounds;
	public static int VOFF$Draggable$realParent;
	public static int VOFF$Draggable$initX;
	public static int VOFF$Draggable$initY;
	public static int VOFF$Draggable$myScene;
	public static int VOFF$node;
	
	/**
	 * Per-instance flag words, one per variable. Each starts from the owning mixin's initial flag
	 * value with the lowest bit set. The invalidate methods read the low three bits as the
	 * variable's state, and varChangeBits$ can rewrite any bit.
	 */
	public short VFLG$onMove = (short)(Movable.VFLG$onMove | 1);
	public short VFLG$Draggable$myNode = (short)(Draggable.VFLG$Draggable$myNode | 1);
	public short VFLG$handle = (short)(Draggable.VFLG$handle | 1);
	public short VFLG$hoverCursor = (short)(Draggable.VFLG$hoverCursor | 1);
	public short VFLG$containment = (short)(Draggable.VFLG$containment | 1);
	public short VFLG$onGrab = (short)(Draggable.VFLG$onGrab | 1);
	public short VFLG$onRelease = (short)(Draggable.VFLG$onRelease | 1);
	public short VFLG$onDragging = (short)(Draggable.VFLG$onDragging | 1);
	public short VFLG$dragging = (short)(Draggable.VFLG$dragging | 1);
	public short VFLG$revert = (short)(Draggable.VFLG$revert | 1);
	public short VFLG$useOverlay = (short)(Draggable.VFLG$useOverlay | 1);
	public short VFLG$mouseEvent = (short)(Draggable.VFLG$mouseEvent | 1);
	public short VFLG$Draggable$revertAnim = (short)(Draggable.VFLG$Draggable$revertAnim | 1);
	public short VFLG$startX = (short)(Draggable.VFLG$startX | 1);
	public short VFLG$startY = (short)(Draggable.VFLG$startY | 1);
	public short VFLG$Draggable$startBounds = (short)(Draggable.VFLG$Draggable$startBounds | 1);
	public short VFLG$Draggable$realParent = (short)(Draggable.VFLG$Draggable$realParent | 1);
	public short VFLG$Draggable$initX = (short)(Draggable.VFLG$Draggable$initX | 1);
	public short VFLG$Draggable$initY = (short)(Draggable.VFLG$Draggable$initY | 1);
	public short VFLG$Draggable$myScene = (short)(Draggable.VFLG$Draggable$myScene | 1);
	/**
	 * The node variable takes its starting flags from BaseMixin rather than Draggable, in line
	 * with its delegation to BaseMixin everywhere else in the class.
	 */
	public short VFLG$node = (short)(BaseMixin.VFLG$node | 1);
	
	/**
	 * Computes the numbering lazily. The first call reserves 21 slots after BaseNode's count and
	 * hands them out in declaration order, so onMove gets the first slot and node the last.
	 * Example: if BaseNode.VCNT$() returned 100, VCNT$ becomes 121, onMove is 100, handle is 102
	 * and node is 120. Later calls return the cached count. Adding or reordering a variable means
	 * changing the 21, these offsets and every switch below together.
	 */
	public static int VCNT$()
	{
		if (VCNT$ == -1)
		{
			int $count = VCNT$ = BaseNode.VCNT$() + 21;
			VOFF$onMove = $count - 21;
			VOFF$Draggable$myNode = $count - 20;
			VOFF$handle = $count - 19;
			VOFF$hoverCursor = $count - 18;
			VOFF$containment = $count - 17;
			VOFF$onGrab = $count - 16;
			VOFF$onRelease = $count - 15;
			VOFF$onDragging = $count - 14;
			VOFF$dragging = $count - 13;
			VOFF$revert = $count - 12;
			VOFF$useOverlay = $count - 11;
			VOFF$mouseEvent = $count - 10;
			VOFF$Draggable$revertAnim = $count - 9;
			VOFF$startX = $count - 8;
			VOFF$startY = $count - 7;
			VOFF$Draggable$startBounds = $count - 6;
			VOFF$Draggable$realParent = $count - 5;
			VOFF$Draggable$initX = $count - 4;
			VOFF$Draggable$initY = $count - 3;
			VOFF$Draggable$myScene = $count - 2;
			VOFF$node = $count - 1;
		}
		return VCNT$;
	}
	
	/**
	 * Instance form of VCNT$(), so callers that hold only an FXObject can get this class's full
	 * variable count.
	 */
	public int count$() {
		return VCNT$();
	}
	
	/**
	 * Backing field for onMove, a no-argument callback. As with every variable here, the normal
	 * get and set paths go through the owning mixin's static helpers, and only getMixin$ and
	 * setMixin$ touch the field directly.
	 */
	@Public
	@SourceName("onMove")
	@Inherited
	public Function0<Void> $onMove;
	
	/**
	 * Reads through Movable rather than the field, so any handling in the mixin's getter applies
	 * to this object as well.
	 */
	public Function0<Void> get$onMove() {
		return Movable.get$onMove(this);
	}
	
	public Function0<Void> set$onMove(final Function0<Void> newVar) {
		return Movable.set$onMove(this, newVar);
	}
	
	/**
	 * Takes the low three flag bits as the variable's state and checks whether the phase contains
	 * all of them. For example, state bits 0b101 pass the test with phase 0b111 but fail it with
	 * phase 0b011. Either branch forwards the phase unchanged to Movable. Every variable below
	 * uses the same shape with its own flags and owner.
	 */
	public void invalidate$onMove(int phaseId$) {
		int varState$ = (VFLG$onMove & 7);
		if ((varState$ & phaseId$) == varState$) {
			Movable.invalidate$onMove(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Movable.invalidate$onMove(this, phaseId$);
	}
	
	/**
	 * Hands the old and new values to Movable's replace handler, with this object as the instance,
	 * whenever onMove changes.
	 */
	public void onReplace$onMove(final Function0<Void> old$Value, final Function0<Void> new$Value) {
		Movable.onReplace$onMove(this, old$Value, new$Value);
	}
	
	public Function0<Void> getMixin$onMove() {
		return $onMove;
	}
	
	/**
	 * Returns the slot that VCNT$() assigned here. Code that sees this object only through the
	 * Movable$Mixin interface uses it to address onMove.
	 */
	public int getVOFF$onMove() {
		return VOFF$onMove;
	}
	
	/**
	 * Plain store into the field, with no flag change or invalidation, that returns the stored
	 * value. Ordinary writes go through set$onMove instead.
	 */
	public Function0<Void> setMixin$onMove(final Function0<Void> newVar) {
		$onMove = newVar;
		return newVar;
	}
	
	@Def
	@ScriptPrivate
	@Inherited
	@SourceName("myNode")
	public BaseNode $Draggable$myNode;
	
	/**
	 * Like every accessor pair below, it routes through Draggable's static helper with this object
	 * rather than reading the field.
	 */
	public BaseNode get$Draggable$myNode() {
		return Draggable.get$Draggable$myNode(this);
	}
	
	public BaseNode set$Draggable$myNode(final BaseNode newVar) {
		return Draggable.set$Draggable$myNode(this, newVar);
	}
	
	public void invalidate$Draggable$myNode(int phaseId$) {
		int varState$ = (VFLG$Draggable$myNode & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$Draggable$myNode(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$Draggable$myNode(this, phaseId$);
	}
	
	public void onReplace$Draggable$myNode(final BaseNode old$Value, final BaseNode new$Value) {
		Draggable.onReplace$Draggable$myNode(this, old$Value, new$Value);
	}
	
	public BaseNode getMixin$Draggable$myNode() {
		return $Draggable$myNode;
	}
	
	public int getVOFF$Draggable$myNode() {
		return VOFF$Draggable$myNode;
	}
	
	public BaseNode setMixin$Draggable$myNode(final BaseNode newVar) {
		$Draggable$myNode = newVar;
		return newVar;
	}
	
	/**
	 * Public BaseNode variable named handle. Its storage lives here, but it is read and written
	 * only through Draggable's helpers.
	 */
	@Public
	@SourceName("handle")
	@Inherited
	public BaseNode $handle;
	
	public BaseNode get$handle() {
		return Draggable.get$handle(this);
	}
	
	public BaseNode set$handle(final BaseNode newVar) {
		return Draggable.set$handle(this, newVar);
	}
	
	public void invalidate$handle(int phaseId$) {
		int varState$ = (VFLG$handle & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$handle(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$handle(this, phaseId$);
	}
	
	public void onReplace$handle(final BaseNode old$Value, final BaseNode new$Value) {
		Draggable.onReplace$handle(this, old$Value, new$Value);
	}
	
	public BaseNode getMixin$handle() {
		return $handle;
	}
	
	public int getVOFF$handle() {
		return VOFF$handle;
	}
	
	public BaseNode setMixin$handle(final BaseNode newVar) {
		$handle = newVar;
		return newVar;
	}
	
	/**
	 * Public Cursor variable held for Draggable; its slot is four after onMove.
	 */
	@Public
	@SourceName("hoverCursor")
	@Inherited
	public Cursor $hoverCursor;
	
	public Cursor get$hoverCursor() {
		return Draggable.get$hoverCursor(this);
	}
	
	public Cursor set$hoverCursor(final Cursor newVar) {
		return Draggable.set$hoverCursor(this, newVar);
	}
	
	public void invalidate$hoverCursor(int phaseId$) {
		int varState$ = (VFLG$hoverCursor & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$hoverCursor(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$hoverCursor(this, phaseId$);
	}
	
	public void onReplace$hoverCursor(final Cursor old$Value, final Cursor new$Value) {
		Draggable.onReplace$hoverCursor(this, old$Value, new$Value);
	}
	
	public Cursor getMixin$hoverCursor() {
		return $hoverCursor;
	}
	
	public int getVOFF$hoverCursor() {
		return VOFF$hoverCursor;
	}
	
	public Cursor setMixin$hoverCursor(final Cursor newVar) {
		$hoverCursor = newVar;
		return newVar;
	}
	
	/**
	 * Public Bounds variable held for Draggable; set$ casts incoming objects to Bounds.
	 */
	@Public
	@SourceName("containment")
	@Inherited
	public Bounds $containment;
	
	public Bounds get$containment() {
		return Draggable.get$containment(this);
	}
	
	public Bounds set$containment(final Bounds newVar) {
		return Draggable.set$containment(this, newVar);
	}
	
	public void invalidate$containment(int phaseId$) {
		int varState$ = (VFLG$containment & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$containment(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$containment(this, phaseId$);
	}
	
	public void onReplace$containment(final Bounds old$Value, final Bounds new$Value) {
		Draggable.onReplace$containment(this, old$Value, new$Value);
	}
	
	public Bounds getMixin$containment() {
		return $containment;
	}
	
	public int getVOFF$containment() {
		return VOFF$containment;
	}
	
	public Bounds setMixin$containment(final Bounds newVar) {
		$containment = newVar;
		return newVar;
	}
	
	/**
	 * The first of three public no-argument callbacks stored for Draggable: onGrab, onRelease and
	 * onDragging.
	 */
	@Public
	@SourceName("onGrab")
	@Inherited
	public Function0<Void> $onGrab;
	
	public Function0<Void> get$onGrab() {
		return Draggable.get$onGrab(this);
	}
	
	public Function0<Void> set$onGrab(final Function0<Void> newVar) {
		return Draggable.set$onGrab(this, newVar);
	}
	
	public void invalidate$onGrab(int phaseId$) {
		int varState$ = (VFLG$onGrab & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$onGrab(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$onGrab(this, phaseId$);
	}
	
	public void onReplace$onGrab(final Function0<Void> old$Value, final Function0<Void> new$Value) {
		Draggable.onReplace$onGrab(this, old$Value, new$Value);
	}
	
	public Function0<Void> getMixin$onGrab() {
		return $onGrab;
	}
	
	public int getVOFF$onGrab() {
		return VOFF$onGrab;
	}
	
	public Function0<Void> setMixin$onGrab(final Function0<Void> newVar) {
		$onGrab = newVar;
		return newVar;
	}
	
	/**
	 * Second Draggable callback; its invalidation and replacement go through Draggable's helpers
	 * in the same way as onGrab.
	 */
	@Public
	@SourceName("onRelease")
	@Inherited
	public Function0<Void> $onRelease;
	
	public Function0<Void> get$onRelease() {
		return Draggable.get$onRelease(this);
	}
	
	public Function0<Void> set$onRelease(final Function0<Void> newVar) {
		return Draggable.set$onRelease(this, newVar);
	}
	
	public void invalidate$onRelease(int phaseId$) {
		int varState$ = (VFLG$onRelease & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$onRelease(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$onRelease(this, phaseId$);
	}
	
	public void onReplace$onRelease(final Function0<Void> old$Value, final Function0<Void> new$Value) {
		Draggable.onReplace$onRelease(this, old$Value, new$Value);
	}
	
	public Function0<Void> getMixin$onRelease() {
		return $onRelease;
	}
	
	public int getVOFF$onRelease() {
		return VOFF$onRelease;
	}
	
	public Function0<Void> setMixin$onRelease(final Function0<Void> newVar) {
		$onRelease = newVar;
		return newVar;
	}
	
	/**
	 * Third Draggable callback, in the slot just before dragging.
	 */
	@Public
	@SourceName("onDragging")
	@Inherited
	public Function0<Void> $onDragging;
	
	public Function0<Void> get$onDragging() {
		return Draggable.get$onDragging(this);
	}
	
	public Function0<Void> set$onDragging(final Function0<Void> newVar) {
		return Draggable.set$onDragging(this, newVar);
	}
	
	public void invalidate$onDragging(int phaseId$) {
		int varState$ = (VFLG$onDragging & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$onDragging(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$onDragging(this, phaseId$);
	}
	
	public void onReplace$onDragging(final Function0<Void> old$Value, final Function0<Void> new$Value) {
		Draggable.onReplace$onDragging(this, old$Value, new$Value);
	}
	
	public Function0<Void> getMixin$onDragging() {
		return $onDragging;
	}
	
	public int getVOFF$onDragging() {
		return VOFF$onDragging;
	}
	
	public Function0<Void> setMixin$onDragging(final Function0<Void> newVar) {
		$onDragging = newVar;
		return newVar;
	}
	
	/**
	 * Boolean annotated public-readable and script-private. set$ still has a case for it, so a
	 * write by slot number goes through Util.objectToBoolean and then set$dragging.
	 */
	@PublicReadable
	@ScriptPrivate
	@Inherited
	@SourceName("dragging")
	public boolean $dragging;
	
	public boolean get$dragging() {
		return Draggable.get$dragging(this);
	}
	
	public boolean set$dragging(final boolean newVar) {
		return Draggable.set$dragging(this, newVar);
	}
	
	public void invalidate$dragging(int phaseId$) {
		int varState$ = (VFLG$dragging & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$dragging(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$dragging(this, phaseId$);
	}
	
	public void onReplace$dragging(final boolean old$Value, final boolean new$Value) {
		Draggable.onReplace$dragging(this, old$Value, new$Value);
	}
	
	public boolean getMixin$dragging() {
		return $dragging;
	}
	
	public int getVOFF$dragging() {
		return VOFF$dragging;
	}
	
	public boolean setMixin$dragging(final boolean newVar) {
		$dragging = newVar;
		return newVar;
	}
	
	/**
	 * Public boolean held for Draggable, converted with Util.objectToBoolean when it is set by
	 * slot.
	 */
	@Public
	@SourceName("revert")
	@Inherited
	public boolean $revert;
	
	public boolean get$revert() {
		return Draggable.get$revert(this);
	}
	
	public boolean set$revert(final boolean newVar) {
		return Draggable.set$revert(this, newVar);
	}
	
	public void invalidate$revert(int phaseId$) {
		int varState$ = (VFLG$revert & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$revert(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$revert(this, phaseId$);
	}
	
	public void onReplace$revert(final boolean old$Value, final boolean new$Value) {
		Draggable.onReplace$revert(this, old$Value, new$Value);
	}
	
	public boolean getMixin$revert() {
		return $revert;
	}
	
	public int getVOFF$revert() {
		return VOFF$revert;
	}
	
	public boolean setMixin$revert(final boolean newVar) {
		$revert = newVar;
		return newVar;
	}
	
	/**
	 * Public boolean held for Draggable; its slot is eleven below the total count.
	 */
	@Public
	@SourceName("useOverlay")
	@Inherited
	public boolean $useOverlay;
	
	public boolean get$useOverlay() {
		return Draggable.get$useOverlay(this);
	}
	
	public boolean set$useOverlay(final boolean newVar) {
		return Draggable.set$useOverlay(this, newVar);
	}
	
	public void invalidate$useOverlay(int phaseId$) {
		int varState$ = (VFLG$useOverlay & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$useOverlay(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$useOverlay(this, phaseId$);
	}
	
	public void onReplace$useOverlay(final boolean old$Value, final boolean new$Value) {
		Draggable.onReplace$useOverlay(this, old$Value, new$Value);
	}
	
	public boolean getMixin$useOverlay() {
		return $useOverlay;
	}
	
	public int getVOFF$useOverlay() {
		return VOFF$useOverlay;
	}
	
	public boolean setMixin$useOverlay(final boolean newVar) {
		$useOverlay = newVar;
		return newVar;
	}
	
	/**
	 * MouseEvent variable annotated public-readable and protected, held for Draggable.
	 */
	@PublicReadable
	@Protected
	@Inherited
	@SourceName("mouseEvent")
	public MouseEvent $mouseEvent;
	
	public MouseEvent get$mouseEvent() {
		return Draggable.get$mouseEvent(this);
	}
	
	public MouseEvent set$mouseEvent(final MouseEvent newVar) {
		return Draggable.set$mouseEvent(this, newVar);
	}
	
	public void invalidate$mouseEvent(int phaseId$) {
		int varState$ = (VFLG$mouseEvent & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$mouseEvent(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$mouseEvent(this, phaseId$);
	}
	
	public void onReplace$mouseEvent(final MouseEvent old$Value, final MouseEvent new$Value) {
		Draggable.onReplace$mouseEvent(this, old$Value, new$Value);
	}
	
	public MouseEvent getMixin$mouseEvent() {
		return $mouseEvent;
	}
	
	public int getVOFF$mouseEvent() {
		return VOFF$mouseEvent;
	}
	
	public MouseEvent setMixin$mouseEvent(final MouseEvent newVar) {
		$mouseEvent = newVar;
		return newVar;
	}
	
	@Def
	@ScriptPrivate
	@Inherited
	@SourceName("revertAnim")
	public TranslateTransition $Draggable$revertAnim;
	
	public TranslateTransition get$Draggable$revertAnim() {
		return Draggable.get$Draggable$revertAnim(this);
	}
	
	public TranslateTransition set$Draggable$revertAnim(final TranslateTransition newVar) {
		return Draggable.set$Draggable$revertAnim(this, newVar);
	}
	
	public void invalidate$Draggable$revertAnim(int phaseId$) {
		int varState$ = (VFLG$Draggable$revertAnim & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$Draggable$revertAnim(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$Draggable$revertAnim(this, phaseId$);
	}
	
	public void onReplace$Draggable$revertAnim(final TranslateTransition old$Value, final TranslateTransition new$Value) {
		Draggable.onReplace$Draggable$revertAnim(this, old$Value, new$Value);
	}
	
	public TranslateTransition getMixin$Draggable$revertAnim() {
		return $Draggable$revertAnim;
	}
	
	public int getVOFF$Draggable$revertAnim() {
		return VOFF$Draggable$revertAnim;
	}
	
	public TranslateTransition setMixin$Draggable$revertAnim(final TranslateTransition newVar) {
		$Draggable$revertAnim = newVar;
		return newVar;
	}
	
	/**
	 * Protected float. Writes by slot unbox it with Util.objectToFloat, and get$ returns it boxed
	 * as a Float.
	 */
	@Protected
	@Inherited
	@SourceName("startX")
	public float $startX;
	
	public float get$startX() {
		return Draggable.get$startX(this);
	}
	
	public float set$startX(final float newVar) {
		return Draggable.set$startX(this, newVar);
	}
	
	public void invalidate$startX(int phaseId$) {
		int varState$ = (VFLG$startX & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$startX(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$startX(this, phaseId$);
	}
	
	public void onReplace$startX(final float old$Value, final float new$Value) {
		Draggable.onReplace$startX(this, old$Value, new$Value);
	}
	
	public float getMixin$startX() {
		return $startX;
	}
	
	public int getVOFF$startX() {
		return VOFF$startX;
	}
	
	public float setMixin$startX(final float newVar) {
		$startX = newVar;
		return newVar;
	}
	
	/**
	 * Protected float paired with startX, in the next slot.
	 */
	@Protected
	@Inherited
	@SourceName("startY")
	public float $startY;
	
	public float get$startY() {
		return Draggable.get$startY(this);
	}
	
	public float set$startY(final float newVar) {
		return Draggable.set$startY(this, newVar);
	}
	
	public void invalidate$startY(int phaseId$) {
		int varState$ = (VFLG$startY & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$startY(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$startY(this, phaseId$);
	}
	
	public void onReplace$startY(final float old$Value, final float new$Value) {
		Draggable.onReplace$startY(this, old$Value, new$Value);
	}
	
	public float getMixin$startY() {
		return $startY;
	}
	
	public int getVOFF$startY() {
		return VOFF$startY;
	}
	
	public float setMixin$startY(final float newVar) {
		$startY = newVar;
		return newVar;
	}
	
	/**
	 * Script-private Bounds held for Draggable.
	 */
	@ScriptPrivate
	@Inherited
	@SourceName("startBounds")
	public Bounds $Draggable$startBounds;
	
	public Bounds get$Draggable$startBounds() {
		return Draggable.get$Draggable$startBounds(this);
	}
	
	public Bounds set$Draggable$startBounds(final Bounds newVar) {
		return Draggable.set$Draggable$startBounds(this, newVar);
	}
	
	public void invalidate$Draggable$startBounds(int phaseId$) {
		int varState$ = (VFLG$Draggable$startBounds & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$Draggable$startBounds(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$Draggable$startBounds(this, phaseId$);
	}
	
	public void onReplace$Draggable$startBounds(final Bounds old$Value, final Bounds new$Value) {
		Draggable.onReplace$Draggable$startBounds(this, old$Value, new$Value);
	}
	
	public Bounds getMixin$Draggable$startBounds() {
		return $Draggable$startBounds;
	}
	
	public int getVOFF$Draggable$startBounds() {
		return VOFF$Draggable$startBounds;
	}
	
	public Bounds setMixin$Draggable$startBounds(final Bounds newVar) {
		$Draggable$startBounds = newVar;
		return newVar;
	}
	
	/**
	 * Script-private Parent held for Draggable; set$ casts to Parent.
	 */
	@ScriptPrivate
	@Inherited
	@SourceName("realParent")
	public Parent $Draggable$realParent;
	
	public Parent get$Draggable$realParent() {
		return Draggable.get$Draggable$realParent(this);
	}
	
	public Parent set$Draggable$realParent(final Parent newVar) {
		return Draggable.set$Draggable$realParent(this, newVar);
	}
	
	public void invalidate$Draggable$realParent(int phaseId$) {
		int varState$ = (VFLG$Draggable$realParent & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$Draggable$realParent(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$Draggable$realParent(this, phaseId$);
	}
	
	public void onReplace$Draggable$realParent(final Parent old$Value, final Parent new$Value) {
		Draggable.onReplace$Draggable$realParent(this, old$Value, new$Value);
	}
	
	public Parent getMixin$Draggable$realParent() {
		return $Draggable$realParent;
	}
	
	public int getVOFF$Draggable$realParent() {
		return VOFF$Draggable$realParent;
	}
	
	public Parent setMixin$Draggable$realParent(final Parent newVar) {
		$Draggable$realParent = newVar;
		return newVar;
	}
	
	/**
	 * Script-private float held for Draggable, with initY in the slot right after it.
	 */
	@ScriptPrivate
	@Inherited
	@SourceName("initX")
	public float $Draggable$initX;
	
	public float get$Draggable$initX() {
		return Draggable.get$Draggable$initX(this);
	}
	
	public float set$Draggable$initX(final float newVar) {
		return Draggable.set$Draggable$initX(this, newVar);
	}
	
	public void invalidate$Draggable$initX(int phaseId$) {
		int varState$ = (VFLG$Draggable$initX & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$Draggable$initX(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$Draggable$initX(this, phaseId$);
	}
	
	public void onReplace$Draggable$initX(final float old$Value, final float new$Value) {
		Draggable.onReplace$Draggable$initX(this, old$Value, new$Value);
	}
	
	public float getMixin$Draggable$initX() {
		return $Draggable$initX;
	}
	
	public int getVOFF$Draggable$initX() {
		return VOFF$Draggable$initX;
	}
	
	public float setMixin$Draggable$initX(final float newVar) {
		$Draggable$initX = newVar;
		return newVar;
	}
	
	/**
	 * Script-private float held for Draggable, unboxed by Util.objectToFloat when it is set by
	 * slot.
	 */
	@ScriptPrivate
	@Inherited
	@SourceName("initY")
	public float $Draggable$initY;
	
	public float get$Draggable$initY() {
		return Draggable.get$Draggable$initY(this);
	}
	
	public float set$Draggable$initY(final float newVar) {
		return Draggable.set$Draggable$initY(this, newVar);
	}
	
	public void invalidate$Draggable$initY(int phaseId$) {
		int varState$ = (VFLG$Draggable$initY & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$Draggable$initY(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$Draggable$initY(this, phaseId$);
	}
	
	public void onReplace$Draggable$initY(final float old$Value, final float new$Value) {
		Draggable.onReplace$Draggable$initY(this, old$Value, new$Value);
	}
	
	public float getMixin$Draggable$initY() {
		return $Draggable$initY;
	}
	
	public int getVOFF$Draggable$initY() {
		return VOFF$Draggable$initY;
	}
	
	public float setMixin$Draggable$initY(final float newVar) {
		$Draggable$initY = newVar;
		return newVar;
	}
	
	/**
	 * Script-private Scene held for Draggable; it has the last slot before node.
	 */
	@ScriptPrivate
	@Inherited
	@SourceName("myScene")
	public Scene $Draggable$myScene;
	
	public Scene get$Draggable$myScene() {
		return Draggable.get$Draggable$myScene(this);
	}
	
	public Scene set$Draggable$myScene(final Scene newVar) {
		return Draggable.set$Draggable$myScene(this, newVar);
	}
	
	public void invalidate$Draggable$myScene(int phaseId$) {
		int varState$ = (VFLG$Draggable$myScene & 7);
		if ((varState$ & phaseId$) == varState$) {
			Draggable.invalidate$Draggable$myScene(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			Draggable.invalidate$Draggable$myScene(this, phaseId$);
	}
	
	public void onReplace$Draggable$myScene(final Scene old$Value, final Scene new$Value) {
		Draggable.onReplace$Draggable$myScene(this, old$Value, new$Value);
	}
	
	public Scene getMixin$Draggable$myScene() {
		return $Draggable$myScene;
	}
	
	public int getVOFF$Draggable$myScene() {
		return VOFF$Draggable$myScene;
	}
	
	public Scene setMixin$Draggable$myScene(final Scene newVar) {
		$Draggable$myScene = newVar;
		return newVar;
	}
	
	@Def
	@Public
	@Inherited
	@SourceName("node")
	public BaseNode $node;
	
	public BaseNode get$node() {
		return BaseMixin.get$node(this);
	}
	
	public BaseNode set$node(final BaseNode newVar) {
		return BaseMixin.set$node(this, newVar);
	}
	
	public void invalidate$node(int phaseId$) {
		int varState$ = (VFLG$node & 7);
		if ((varState$ & phaseId$) == varState$) {
			BaseMixin.invalidate$node(this, phaseId$);
			phaseId$ &= ~0x22;
		}
		else
			BaseMixin.invalidate$node(this, phaseId$);
	}
	
	public void onReplace$node(final BaseNode old$Value, final BaseNode new$Value) {
		BaseMixin.onReplace$node(this, old$Value, new$Value);
	}
	
	public BaseNode getMixin$node() {
		return $node;
	}
	
	public int getVOFF$node() {
		return VOFF$node;
	}
	
	public BaseNode setMixin$node(final BaseNode newVar) {
		$node = newVar;
		return newVar;
	}
	
	/**
	 * Applies a variable's default only when varTestBits$ accepts its flags; otherwise it returns
	 * at once. The offset from VCNT$ picks the owner: -21 is onMove for Movable, -20 through -2
	 * are Draggable's variables, -1 is node for BaseMixin, and anything lower belongs to BaseNode.
	 * Example: with VCNT$ = 121, slot 110 gives -11, which is useOverlay and goes to Draggable.
	 */
	public void applyDefaults$(final int varNum$) {
		if (!(varTestBits$(varNum$, 56, 8)))
			return ;
		
		switch (varNum$ - VCNT$) {
			case (-21):
				Movable.applyDefaults$(this, varNum$);
				return ;
			
			case (-20):
			case (-19):
			case (-18):
			case (-17):
			case (-16):
			case (-15):
			case (-14):
			case (-13):
			case (-12):
			case (-11):
			case (-10):
			case (-9):
			case (-8):
			case (-7):
			case (-6):
			case (-5):
			case (-4):
			case (-3):
			case (-2):
				Draggable.applyDefaults$(this, varNum$);
				return ;
			
			case (-1):
				BaseMixin.applyDefaults$(this, varNum$);
				return ;
			
			default: 
				super.applyDefaults$(varNum$);
				return ;
		}
	}
	
	/**
	 * Routes a function number to the mixin whose range contains it. It tests the highest range
	 * start first, so each check only needs a lower bound. Example: if BaseNode had 10 functions,
	 * BaseMixin 2 and Draggable 5, then BaseMixin owns 10 and 11, Draggable 12 to 16 and Movable
	 * 17 onward; function 14 fails the Movable test and passes the Draggable one. Numbers below
	 * BaseMixin's start go to BaseNode.
	 */
	public Object invoke$(final int funcNum$, final Object arg1$object, final Object arg2$object, final Object[] restArgs$object) {
		if (funcNum$ >= FCNT$com$eviware$loadui$fx$ui$dnd$Movable)
			return Movable.invoke$(this, funcNum$, arg1$object, arg2$object, restArgs$object);
		
		if (funcNum$ >= FCNT$com$eviware$loadui$fx$ui$dnd$Draggable)
			return Draggable.invoke$(this, funcNum$, arg1$object, arg2$object, restArgs$object);
		
		if (funcNum$ >= FCNT$com$eviware$loadui$fx$ui$node$BaseMixin)
			return BaseMixin.invoke$(this, funcNum$, arg1$object, arg2$object, restArgs$object);
		
		return super.invoke$(funcNum$, arg1$object, arg2$object, restArgs$object);
	}
	
	/**
	 * Initializes the base variables first, then each mixin in the order BaseMixin, Draggable,
	 * Movable. userInit$ and postInit$ keep the same order, so each mixin's step always runs after
	 * those of the mixins before it.
	 */
	public void initVars$() {
		super.initVars$();
		BaseMixin.initVars$(this);
		Draggable.initVars$(this);
		Movable.initVars$(this);
	}
	
	/**
	 * -1 until DCNT$() lays out the dependency numbering.
	 */
	static private int DCNT$ = -1;
	/**
	 * Lays out dependency numbers the same way as function numbers. BaseMixin starts right after
	 * BaseNode's count, Draggable after BaseMixin's, and Movable after Draggable's; the total adds
	 * Movable's count and nothing for this class. The static range starts are written only on the
	 * first call.
	 */
	static public int DCNT$()
	{
		if (DCNT$ == -1)
		{
			DCNT$com$eviware$loadui$fx$ui$node$BaseMixin = BaseNode.DCNT$();
			DCNT$com$eviware$loadui$fx$ui$dnd$Draggable = DCNT$com$eviware$loadui$fx$ui$node$BaseMixin + BaseMixin.DCNT$();
			DCNT$com$eviware$loadui$fx$ui$dnd$Movable = DCNT$com$eviware$loadui$fx$ui$dnd$Draggable + Draggable.DCNT$();
			DCNT$ = DCNT$com$eviware$loadui$fx$ui$dnd$Movable + Movable.DCNT$() + 0;
		}
		return DCNT$;
	}
	
	static private int FCNT$ = -1;
	/**
	 * The range starts stored here are the thresholds that invoke$ compares against. The total is
	 * the Movable start plus Movable's own function count.
	 */
	static public int FCNT$()
	{
		if (FCNT$ == -1)
		{
			FCNT$com$eviware$loadui$fx$ui$node$BaseMixin = BaseNode.FCNT$();
			FCNT$com$eviware$loadui$fx$ui$dnd$Draggable = FCNT$com$eviware$loadui$fx$ui$node$BaseMixin + BaseMixin.FCNT$();
			FCNT$com$eviware$loadui$fx$ui$dnd$Movable = FCNT$com$eviware$loadui$fx$ui$dnd$Draggable + Draggable.FCNT$();
			FCNT$ = FCNT$com$eviware$loadui$fx$ui$dnd$Movable + Movable.FCNT$();
		}
		return FCNT$ + 0;
	}
	
	/**
	 * Start of BaseMixin's dependency range. The instance method next to it returns the same
	 * static value so it can be read through an object.
	 */
	public static int DCNT$com$eviware$loadui$fx$ui$node$BaseMixin;
	public int DCNT$com$eviware$loadui$fx$ui$node$BaseMixin()
	{
		return DCNT$com$eviware$loadui$fx$ui$node$BaseMixin;
	}
	
	/**
	 * Start of Draggable's dependency range, equal to BaseMixin's start plus BaseMixin's
	 * dependency count.
	 */
	public static int DCNT$com$eviware$loadui$fx$ui$dnd$Draggable;
	public int DCNT$com$eviware$loadui$fx$ui$dnd$Draggable()
	{
		return DCNT$com$eviware$loadui$fx$ui$dnd$Draggable;
	}
	
	/**
	 * Start of Movable's dependency range; update$ tests it first.
	 */
	public static int DCNT$com$eviware$loadui$fx$ui$dnd$Movable;
	public int DCNT$com$eviware$loadui$fx$ui$dnd$Movable()
	{
		return DCNT$com$eviware$loadui$fx$ui$dnd$Movable;
	}
	
	/**
	 * Start of BaseMixin's function range, equal to BaseNode's function count.
	 */
	public static int FCNT$com$eviware$loadui$fx$ui$node$BaseMixin;
	public int FCNT$com$eviware$loadui$fx$ui$node$BaseMixin()
	{
		return FCNT$com$eviware$loadui$fx$ui$node$BaseMixin;
	}
	
	/**
	 * Start of Draggable's function range.
	 */
	public static int FCNT$com$eviware$loadui$fx$ui$dnd$Draggable;
	public int FCNT$com$eviware$loadui$fx$ui$dnd$Draggable()
	{
		return FCNT$com$eviware$loadui$fx$ui$dnd$Draggable;
	}
	
	/**
	 * Start of Movable's function range; invoke$ tests it first.
	 */
	public static int FCNT$com$eviware$loadui$fx$ui$dnd$Movable;
	public int FCNT$com$eviware$loadui$fx$ui$dnd$Movable()
	{
		return FCNT$com$eviware$loadui$fx$ui$dnd$Movable;
	}
	
	/**
	 * Sends a dependency notification to the mixin that owns its number, testing the DCNT$ range
	 * starts from highest to lowest, and falls back to BaseNode below BaseMixin's start. All
	 * arguments are passed through unchanged, and the owner's result is returned.
	 */
	public boolean update$(final FXObject instance$, final int depNum$, final int startPos$, final int endPos$, final int newLength$, final int phase$)  {
		if (depNum$ >= DCNT$com$eviware$loadui$fx$ui$dnd$Movable)
			return Movable.update$(this, instance$, depNum$, startPos$, endPos$, newLength$, phase$);
		
		if (depNum$ >= DCNT$com$eviware$loadui$fx$ui$dnd$Draggable)
			return Draggable.update$(this, instance$, depNum$, startPos$, endPos$, newLength$, phase$);
		
		if (depNum$ >= DCNT$com$eviware$loadui$fx$ui$node$BaseMixin)
			return BaseMixin.update$(this, instance$, depNum$, startPos$, endPos$, newLength$, phase$);
		
		return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
	}
	
	/**
	 * Reads a variable by slot number through its typed getter, so mixin getters run just as they
	 * do for a direct call. Boolean and float values come back boxed. Example: with VCNT$ = 121,
	 * slot 113 gives -8 and returns startX as a Float.
	 */
	public Object get$(final int varNum)
	{
		switch (varNum - VCNT$)
		{
			case -21:
			return get$onMove();
			case -20:
			return get$Draggable$myNode();
			case -19:
			return get$handle();
			case -18:
			return get$hoverCursor();
			case -17:
			return get$containment();
			case -16:
			return get$onGrab();
			case -15:
			return get$onRelease();
			case -14:
			return get$onDragging();
			case -13:
			return get$dragging();
			case -12:
			return get$revert();
			case -11:
			return get$useOverlay();
			case -10:
			return get$mouseEvent();
			case -9:
			return get$Draggable$revertAnim();
			case -8:
			return get$startX();
			case -7:
			return get$startY();
			case -6:
			return get$Draggable$startBounds();
			case -5:
			return get$Draggable$realParent();
			case -4:
			return get$Draggable$initX();
			case -3:
			return get$Draggable$initY();
			case -2:
			return get$Draggable$myScene();
			case -1:
			return get$node();
			
			default:
			return super.get$(varNum);
		}
	}
	
	/**
	 * Writes a variable by slot number through its typed setter. Reference values are cast, and
	 * booleans and floats are converted with Util.objectToBoolean or Util.objectToFloat. Slots
	 * -20, -9 and -1 (myNode, revertAnim and node) have no case and fall to super.set$ like any
	 * BaseNode slot. A value of the wrong reference type fails at the cast with a
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void set$(final int varNum, final Object arg$object)  {
		switch (varNum - VCNT$)
		{
			case -21:
			set$onMove((Function0<Void>) arg$object);
			return ;
			case -19:
			set$handle((BaseNode) arg$object);
			return ;
			case -18:
			set$hoverCursor((Cursor) arg$object);
			return ;
			case -17:
			set$containment((Bounds) arg$object);
			return ;
			case -16:
			set$onGrab((Function0<Void>) arg$object);
			return ;
			case -15:
			set$onRelease((Function0<Void>) arg$object);
			return ;
			case -14:
			set$onDragging((Function0<Void>) arg$object);
			return ;
			case -13:
			set$dragging(Util.objectToBoolean(arg$object));
			return ;
			case -12:
			set$revert(Util.objectToBoolean(arg$object));
			return ;
			case -11:
			set$useOverlay(Util.objectToBoolean(arg$object));
			return ;
			case -10:
			set$mouseEvent((MouseEvent) arg$object);
			return ;
			case -8:
			set$startX(Util.objectToFloat(arg$object));
			return ;
			case -7:
			set$startY(Util.objectToFloat(arg$object));
			return ;
			case -6:
			set$Draggable$startBounds((Bounds) arg$object);
			return ;
			case -5:
			set$Draggable$realParent((Parent) arg$object);
			return ;
			case -4:
			set$Draggable$initX(Util.objectToFloat(arg$object));
			return ;
			case -3:
			set$Draggable$initY(Util.objectToFloat(arg$object));
			return ;
			case -2:
			set$Draggable$myScene((Scene) arg$object);
			return ;
			default:
			super.set$(varNum, arg$object);
			return ;
		}
	}
	
	/**
	 * Dispatches an invalidation by slot to the matching per-variable method, which receives only
	 * the phase. The start, end and length arguments are forwarded only in the default branch, to
	 * BaseNode.
	 */
	public void invalidate$(final int varNum, final int startPos, final int endPos, final int newLength, final int phaseId$) {
		switch (varNum - VCNT$)
		{
			case -21:
			invalidate$onMove(phaseId$);
			return ;
			case -20:
			invalidate$Draggable$myNode(phaseId$);
			return ;
			case -19:
			invalidate$handle(phaseId$);
			return ;
			case -18:
			invalidate$hoverCursor(phaseId$);
			return ;
			case -17:
			invalidate$containment(phaseId$);
			return ;
			case -16:
			invalidate$onGrab(phaseId$);
			return ;
			case -15:
			invalidate$onRelease(phaseId$);
			return ;
			case -14:
			invalidate$onDragging(phaseId$);
			return ;
			case -13:
			invalidate$dragging(phaseId$);
			return ;
			case -12:
			invalidate$revert(phaseId$);
			return ;
			case -11:
			invalidate$useOverlay(phaseId$);
			return ;
			case -10:
			invalidate$mouseEvent(phaseId$);
			return ;
			case -9:
			invalidate$Draggable$revertAnim(phaseId$);
			return ;
			case -8:
			invalidate$startX(phaseId$);
			return ;
			case -7:
			invalidate$startY(phaseId$);
			return ;
			case -6:
			invalidate$Draggable$startBounds(phaseId$);
			return ;
			case -5:
			invalidate$Draggable$realParent(phaseId$);
			return ;
			case -4:
			invalidate$Draggable$initX(phaseId$);
			return ;
			case -3:
			invalidate$Draggable$initY(phaseId$);
			return ;
			case -2:
			invalidate$Draggable$myScene(phaseId$);
			return ;
			case -1:
			invalidate$node(phaseId$);
			return ;
			default:
			super.invalidate$(varNum, startPos, endPos, newLength, phaseId$);
			return ;
		}
	}
	
	/**
	 * Clears the bits in clear, then sets those in set, stores the result truncated to a short in
	 * the variable's flag word and returns it. Example: flags 0b0101 with clear 0b0001 and set
	 * 0b1000 give 0b1100. Because clearing happens first, a bit named in both arguments ends up
	 * set.
	 */
	public int varChangeBits$(final int varNum, final int clear, final int set)
	{
		switch (varNum - VCNT$)
		{
			case -21:
			return VFLG$onMove = (short)((VFLG$onMove & ~clear) | set);
			case -20:
			return VFLG$Draggable$myNode = (short)((VFLG$Draggable$myNode & ~clear) | set);
			case -19:
			return VFLG$handle = (short)((VFLG$handle & ~clear) | set);
			case -18:
			return VFLG$hoverCursor = (short)((VFLG$hoverCursor & ~clear) | set);
			case -17:
			return VFLG$containment = (short)((VFLG$containment & ~clear) | set);
			case -16:
			return VFLG$onGrab = (short)((VFLG$onGrab & ~clear) | set);
			case -15:
			return VFLG$onRelease = (short)((VFLG$onRelease & ~clear) | set);
			case -14:
			return VFLG$onDragging = (short)((VFLG$onDragging & ~clear) | set);
			case -13:
			return VFLG$dragging = (short)((VFLG$dragging & ~clear) | set);
			case -12:
			return VFLG$revert = (short)((VFLG$revert & ~clear) | set);
			case -11:
			return VFLG$useOverlay = (short)((VFLG$useOverlay & ~clear) | set);
			case -10:
			return VFLG$mouseEvent = (short)((VFLG$mouseEvent & ~clear) | set);
			case -9:
			return VFLG$Draggable$revertAnim = (short)((VFLG$Draggable$revertAnim & ~clear) | set);
			case -8:
			return VFLG$startX = (short)((VFLG$startX & ~clear) | set);
			case -7:
			return VFLG$startY = (short)((VFLG$startY & ~clear) | set);
			case -6:
			return VFLG$Draggable$startBounds = (short)((VFLG$Draggable$startBounds & ~clear) | set);
			case -5:
			return VFLG$Draggable$realParent = (short)((VFLG$Draggable$realParent & ~clear) | set);
			case -4:
			return VFLG$Draggable$initX = (short)((VFLG$Draggable$initX & ~clear) | set);
			case -3:
			return VFLG$Draggable$initY = (short)((VFLG$Draggable$initY & ~clear) | set);
			case -2:
			return VFLG$Draggable$myScene = (short)((VFLG$Draggable$myScene & ~clear) | set);
			case -1:
			return VFLG$node = (short)((VFLG$node & ~clear) | set);
			
			default:
			return super.varChangeBits$(varNum, clear, set);
		}
	}
	
	/**
	 * Runs the boolean constructor first so the slot, dependency and function numbering exists,
	 * and only then calls initialize$(true).
	 */
	public MovableNode() {
		this(false);
		initialize$(true);
	}
	
	/**
	 * Release handling comes from Movable, while press and drag handling go to Draggable. All
	 * three handlers pass the event along with this object.
	 */
	@Inherited
	public void onReleased(final MouseEvent e) {
		Movable.onReleased$impl(this, e);
	}
	
	/**
	 * Press handling from Draggable, called with this object and the event.
	 */
	@Inherited
	public void onPressed(final MouseEvent e) {
		Draggable.onPressed$impl(this, e);
	}
	
	/**
	 * Drag handling from Draggable, called with this object and the event.
	 */
	@Inherited
	public void onDragged(final MouseEvent e) {
		Draggable.onDragged$impl(this, e);
	}
	
	/**
	 * Passes the flag to the superclass, then forces VCNT$(), DCNT$() and FCNT$(). This sets every
	 * slot offset and range start before the switches and routers above read those static fields.
	 */
	public MovableNode(final boolean dummy)
	{
		super(dummy);
		VCNT$();
		DCNT$();
		FCNT$();
	}
	
	/**
	 * Runs the base step first, then BaseMixin, Draggable and Movable, the same order as
	 * initVars$.
	 */
	public void userInit$()
	{
		super.userInit$();
		BaseMixin.userInit$(this);
		Draggable.userInit$(this);
		Movable.userInit$(this);
	}
	
	/**
	 * Same order again: the base post-initialization, then each mixin's, with Movable last.
	 */
	public void postInit$()
	{
		super.postInit$();
		BaseMixin.postInit$(this);
		Draggable.postInit$(this);
		Movable.postInit$(this);
	}
}

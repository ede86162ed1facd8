/*
 * A BaseNode that also carries the BaseMixin and Droppable mixins. It stores their four variables
 * (hovering, accept, onDrop, node) as fields and forwards accessors, defaults, invalidation and
 * the drop operations to the Droppable and BaseMixin companions. Variables, dependencies and
 * functions are each numbered in one index space, starting after BaseNode's own entries, and the
 * generic get$, set$, invoke$ and update$ entry points dispatch by where an index falls. The
 * boolean constructor computes these counts first, and every init phase runs the superclass, then
 * BaseMixin, then Droppable.
 */
package com.eviware.loadui.fx.ui.dnd;

import com.eviware.loadui.fx.ui.node.BaseMixin;
import com.eviware.loadui.fx.ui.node.BaseMixin$Mixin;
import com.eviware.loadui.fx.ui.node.BaseNode;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Inherited;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;

@Public
public class DroppableNode extends BaseNode implements FXObject, BaseMixin$Mixin, Droppable$Mixin {

	public static int VOFF$hovering;

	public static int VOFF$accept;

	public static int VOFF$onDrop;

	public static int VOFF$node;

	/**
	 * Each per-instance flag word starts from the companion's default flags with the lowest bit
	 * forced on. varChangeBits$ later rewrites it, and invalidate$ reads its low three bits.
	 */
	public short VFLG$hovering = (short) (Droppable.VFLG$hovering | 1);

	public short VFLG$accept = (short) (Droppable.VFLG$accept | 1);

	public short VFLG$onDrop = (short) (Droppable.VFLG$onDrop | 1);

	public short VFLG$node = (short) (BaseMixin.VFLG$node | 1);

	/**
	 * Computes the count once, appending four slots after BaseNode's. For example, if
	 * BaseNode.VCNT$() returned 20, VCNT$ becomes 24, and hovering, accept, onDrop and node get
	 * offsets 20, 21, 22 and 23.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			VCNT$ = (BaseNode.VCNT$() + 4);
			VOFF$hovering = (VCNT$ - 4);
			VOFF$accept = (VCNT$ - 3);
			VOFF$onDrop = (VCNT$ - 2);
			VOFF$node = (VCNT$ - 1);
		}
		return VCNT$;
	}

	/**
	 * -1 marks "not yet computed". get$, set$, invalidate$ and varChangeBits$ read this field
	 * directly, so VCNT$() must have run first, which the boolean constructor ensures.
	 */
	private static int VCNT$ = -1;

	public int count$() {
		return VCNT$();
	}

	@PublicReadable
	@ScriptPrivate
	@Inherited
	@SourceName("hovering")
	public boolean $hovering;

	public boolean get$hovering() {
		return Droppable.get$hovering(this);
	}

	public boolean set$hovering(boolean value) {
		return Droppable.set$hovering(this, value);
	}

	/**
	 * The state is the low three bits of the flag word, and trigger is true when flags covers
	 * every state bit (state 0b010 with flags 0b110, for example). Both branches forward the same
	 * flags to Droppable.
	 */
	public void invalidate$hovering(int flags) {
		int VOFF = VFLG$hovering;
		int state = (VOFF & 7);
		boolean trigger = ((state & flags) == state);
		if (trigger) {
			Droppable.invalidate$hovering(this, flags);
			flags = (flags & (~34));
		} else {
			Droppable.invalidate$hovering(this, flags);
		}
	}

	public void onReplace$hovering(boolean old$value, boolean new$value) {
		Droppable.onReplace$hovering(this, old$value, new$value);
	}

	public boolean getMixin$hovering() {
		return $hovering;
	}

	public int getVOFF$hovering() {
		return VOFF$hovering;
	}

	/**
	 * Writes the raw field with no invalidation or onReplace$ call and returns the value it
	 * stored.
	 */
	public boolean setMixin$hovering(boolean value) {
		$hovering = value;
		return value;
	}

	@Public
	@Inherited
	@SourceName("accept")
	public Function1<? extends Boolean, ? super Draggable$Mixin> $accept;

	public Function1<? extends Boolean, ? super Draggable$Mixin> get$accept() {
		return Droppable.get$accept(this);
	}

	public Function1<? extends Boolean, ? super Draggable$Mixin> set$accept(
			Function1<? extends Boolean, ? super Draggable$Mixin> value) {
		return Droppable.set$accept(this, value);
	}

	public void invalidate$accept(int flags) {
		int VOFF = VFLG$accept;
		int state = (VOFF & 7);
		boolean trigger = ((state & flags) == state);
		if (trigger) {
			Droppable.invalidate$accept(this, flags);
			flags = (flags & (~34));
		} else {
			Droppable.invalidate$accept(this, flags);
		}
	}

	public void onReplace$accept(
			Function1<? extends Boolean, ? super Draggable$Mixin> old$value,
			Function1<? extends Boolean, ? super Draggable$Mixin> new$value) {
		Droppable.onReplace$accept(this, old$value, new$value);
	}

	public Function1<? extends Boolean, ? super Draggable$Mixin> getMixin$accept() {
		return $accept;
	}

	public int getVOFF$accept() {
		return VOFF$accept;
	}

	public Function1<? extends Boolean, ? super Draggable$Mixin> setMixin$accept(
			Function1<? extends Boolean, ? super Draggable$Mixin> value) {
		$accept = value;
		return value;
	}

	@Public
	@Inherited
	@SourceName("onDrop")
	public Function1<Void, ? super Draggable$Mixin> $onDrop;

	public Function1<Void, ? super Draggable$Mixin> get$onDrop() {
		return Droppable.get$onDrop(this);
	}

	public Function1<Void, ? super Draggable$Mixin> set$onDrop(
			Function1<Void, ? super Draggable$Mixin> value) {
		return Droppable.set$onDrop(this, value);
	}

	public void invalidate$onDrop(int flags) {
		int VOFF = VFLG$onDrop;
		int state = (VOFF & 7);
		boolean trigger = ((state & flags) == state);
		if (trigger) {
			Droppable.invalidate$onDrop(this, flags);
			flags = (flags & (~34));
		} else {
			Droppable.invalidate$onDrop(this, flags);
		}
	}

	public void onReplace$onDrop(Function1<Void, ? super Draggable$Mixin> old$value,
			Function1<Void, ? super Draggable$Mixin> new$value) {
		Droppable.onReplace$onDrop(this, old$value, new$value);
	}

	public Function1<Void, ? super Draggable$Mixin> getMixin$onDrop() {
		return $onDrop;
	}

	public int getVOFF$onDrop() {
		return VOFF$onDrop;
	}

	public Function1<Void, ? super Draggable$Mixin> setMixin$onDrop(Function1<Void, ? super Draggable$Mixin> value) {
		$onDrop = value;
		return value;
	}

	@Def
	@Public
	@Inherited
	@SourceName("node")
	public BaseNode $node;

	public BaseNode get$node() {
		return BaseMixin.get$node(this);
	}

	public BaseNode set$node(BaseNode value) {
		return BaseMixin.set$node(this, value);
	}

	public void invalidate$node(int flags) {
		int VOFF = VFLG$node;
		int state = (VOFF & 7);
		boolean trigger = ((state & flags) == state);
		if (trigger) {
			BaseMixin.invalidate$node(this, flags);
			flags = (flags & (~34));
		} else {
			BaseMixin.invalidate$node(this, flags);
		}
	}

	public void onReplace$node(BaseNode old$value, BaseNode new$value) {
		BaseMixin.onReplace$node(this, old$value, new$value);
	}

	public BaseNode getMixin$node() {
		return $node;
	}

	public int getVOFF$node() {
		return VOFF$node;
	}

	public BaseNode setMixin$node(BaseNode value) {
		$node = value;
		return value;
	}

	/**
	 * A slot's default is applied only when varTestBits$ passes. Offsets -4 to -2 relative to
	 * VCNT$ go to Droppable, -1 goes to BaseMixin, and anything lower goes to super.
	 */
	public void applyDefaults$(int varNum) {
		if (varTestBits$(varNum, 56, 8)) {
			switch ((varNum - VCNT$)) {
			case -4:
				Droppable.applyDefaults$(this, varNum);
				return;
			case -3:
				Droppable.applyDefaults$(this, varNum);
				return;
			case -2:
				Droppable.applyDefaults$(this, varNum);
				return;
			case -1:
				BaseMixin.applyDefaults$(this, varNum);
				return;
			default:
				super.applyDefaults$(varNum);
			}
		}
	}

	/**
	 * Checks run from the highest base down. With BaseNode.FCNT$() = 10 and BaseMixin.FCNT$() = 3,
	 * BaseMixin owns 10 to 12 and Droppable starts at 13, so funcNum 12 goes to BaseMixin and 9
	 * goes to super.
	 */
	public Object invoke$(int funcNum, Object obj, Object arg1, Object[] arg) {
		if (funcNum >= FCNT$com$eviware$loadui$fx$ui$dnd$Droppable) {
			return Droppable.invoke$(this, funcNum, obj, arg1, arg);
		} else if (funcNum >= FCNT$com$eviware$loadui$fx$ui$node$BaseMixin) {
			return BaseMixin.invoke$(this, funcNum, obj, arg1, arg);
		} else {
			return super.invoke$(funcNum, obj, arg1, arg);
		}
	}

	/**
	 * Superclass variables are initialized first, then BaseMixin's, then Droppable's; userInit$
	 * and postInit$ keep the same order.
	 */
	public void initVars$() {
		super.initVars$();
		BaseMixin.initVars$(this);
		Droppable.initVars$(this);
	}

	public static int DCNT$com$eviware$loadui$fx$ui$node$BaseMixin;

	public static int DCNT$com$eviware$loadui$fx$ui$dnd$Droppable;

	/**
	 * Lays dependency numbers out as BaseNode's, then BaseMixin's, then Droppable's, with none
	 * added by this class itself.
	 */
	public static int DCNT$() {
		if (DCNT$ == -1) {
			DCNT$com$eviware$loadui$fx$ui$node$BaseMixin = BaseNode.DCNT$();
			DCNT$com$eviware$loadui$fx$ui$dnd$Droppable = (DCNT$com$eviware$loadui$fx$ui$node$BaseMixin
					+ BaseMixin.DCNT$());
			DCNT$ = ((DCNT$com$eviware$loadui$fx$ui$dnd$Droppable + Droppable.DCNT$()) + 0);
		}
		return DCNT$;
	}

	private static int DCNT$ = -1;

	public int DCNT$com$eviware$loadui$fx$ui$node$BaseMixin() {
		return DCNT$com$eviware$loadui$fx$ui$node$BaseMixin;
	}

	public int DCNT$com$eviware$loadui$fx$ui$dnd$Droppable() {
		return DCNT$com$eviware$loadui$fx$ui$dnd$Droppable;
	}

	public static int FCNT$com$eviware$loadui$fx$ui$node$BaseMixin;

	public static int FCNT$com$eviware$loadui$fx$ui$dnd$Droppable;

	/**
	 * Uses the same lazy layout as DCNT$() for function numbers; invoke$ relies on the two base
	 * fields this sets.
	 */
	public static int FCNT$() {
		if (FCNT$ == -1) {
			FCNT$com$eviware$loadui$fx$ui$node$BaseMixin = BaseNode.FCNT$();
			FCNT$com$eviware$loadui$fx$ui$dnd$Droppable = (FCNT$com$eviware$loadui$fx$ui$node$BaseMixin
					+ BaseMixin.FCNT$());
			FCNT$ = (FCNT$com$eviware$loadui$fx$ui$dnd$Droppable + Droppable.FCNT$());
		}
		return FCNT$ + 0;
	}

	private static int FCNT$ = -1;

	public int FCNT$com$eviware$loadui$fx$ui$node$BaseMixin() {
		return FCNT$com$eviware$loadui$fx$ui$node$BaseMixin;
	}

	public int FCNT$com$eviware$loadui$fx$ui$dnd$Droppable() {
		return FCNT$com$eviware$loadui$fx$ui$dnd$Droppable;
	}

	/**
	 * Routes a dependency update by the same ranges invoke$ uses: Droppable's range first, then
	 * BaseMixin's, else super.
	 */
	public boolean update$(FXObject instance, int depNum, int startPos, int endPos, int newLength, int phase) {
		if (depNum >= DCNT$com$eviware$loadui$fx$ui$dnd$Droppable) {
			return Droppable.update$(this, instance, depNum, startPos, endPos, newLength, phase);
		} else if (depNum >= DCNT$com$eviware$loadui$fx$ui$node$BaseMixin) {
			return BaseMixin.update$(this, instance, depNum, startPos, endPos, newLength, phase);
		} else {
			return super.update$(instance, depNum, startPos, endPos, newLength, phase);
		}
	}

	public Object get$(int varNum) {
		switch ((varNum - VCNT$)) {
		case -4:
			return get$hovering();
		case -3:
			return get$accept();
		case -2:
			return get$onDrop();
		case -1:
			return get$node();
		}
		return super.get$(varNum);
	}

	/**
	 * Unboxes hovering with Util.objectToBoolean and casts the function values, so an argument of
	 * the wrong type fails with ClassCastException.
	 */
	public void set$(int varNum, Object arg) {
		switch ((varNum - VCNT$)) {
		case -4:
			set$hovering(Util.objectToBoolean(arg));
			return;
		case -3:
			set$accept((Function1<? extends Boolean, ? super Draggable$Mixin>) arg);
			return;
		case -2:
			set$onDrop((Function1<Void, ? super Draggable$Mixin>) arg);
			return;
		default:
			super.set$(varNum, arg);
		}
	}

	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch ((varNum - VCNT$)) {
		case -4:
			invalidate$hovering(phase);
			return;
		case -3:
			invalidate$accept(phase);
			return;
		case -2:
			invalidate$onDrop(phase);
			return;
		case -1:
			invalidate$node(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	/**
	 * Clears the phase bits, ORs in changeBits, stores the result as a short and returns it. For
	 * example, flags 0b1001 with phase 0b0001 and changeBits 0b0100 give 0b1100.
	 */
	public int varChangeBits$(int varNum, int phase, int changeBits) {
		switch ((varNum - VCNT$)) {
		case -4:
			return VFLG$hovering = (short) ((VFLG$hovering & (~phase))
					| changeBits);
		case -3:
			return VFLG$accept = (short) ((VFLG$accept & (~phase))
					| changeBits);
		case -2:
			return VFLG$onDrop = (short) ((VFLG$onDrop & (~phase))
					| changeBits);
		case -1:
			return VFLG$node = (short) ((VFLG$node & (~phase))
					| changeBits);
		}
		return super.varChangeBits$(varNum, phase, changeBits);
	}

	public DroppableNode() {
		this(false);
		initialize$(true);
	}

	/**
	 * Both drop-target operations delegate to Droppable's implementation methods, with this node
	 * as the receiver.
	 */
	@Inherited
	public boolean isAcceptable(Draggable$Mixin draggable) {
		return Droppable.isAcceptable$impl(this, draggable);
	}

	@Inherited
	public void drop(Draggable$Mixin draggable) {
		Droppable.drop$impl(this, draggable);
	}

	/**
	 * After super, fills the static offsets and bases that dispatch reads, before the no-arg
	 * constructor reaches initialize$.
	 */
	public DroppableNode(final boolean arg$Dummy$) {
		super(arg$Dummy$);
		VCNT$();
		DCNT$();
		FCNT$();
	}

	public void userInit$() {
		super.userInit$();
		BaseMixin.userInit$(this);
		Droppable.userInit$(this);
	}

	public void postInit$() {
		super.postInit$();
		BaseMixin.postInit$(this);
		Droppable.postInit$(this);
	}

}

/*
 * Declares the drop-target side of drag and drop. It has a hovering flag, an accept predicate and
 * an onDrop callback, each with the same seven-method accessor set as the other mixins, plus
 * isAcceptable and drop, which both take the Draggable$Mixin being dropped.
 */
package com.eviware.loadui.fx.ui.dnd;

import com.eviware.loadui.fx.ui.node.BaseMixin$Mixin;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXMixin;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;

@Public
public interface Droppable$Mixin extends FXObject, FXMixin, BaseMixin$Mixin {

	boolean get$hovering();

	boolean set$hovering(boolean value);

	void invalidate$hovering(int flags);

	boolean getMixin$hovering();

	void onReplace$hovering(boolean old$value, boolean new$value);

	int getVOFF$hovering();

	boolean setMixin$hovering(boolean value);

	/**
	 * accept is a one-argument function from a Draggable$Mixin to Boolean; onDrop takes the same
	 * argument and returns Void.
	 */
	Function1<? extends Boolean, ? super Draggable$Mixin> get$accept();

	Function1<? extends Boolean, ? super Draggable$Mixin> set$accept(
			Function1<? extends Boolean, ? super Draggable$Mixin> value);

	void invalidate$accept(int flags);

	Function1<? extends Boolean, ? super Draggable$Mixin> getMixin$accept();

	void onReplace$accept(
			Function1<? extends Boolean, ? super Draggable$Mixin> old$value,
			Function1<? extends Boolean, ? super Draggable$Mixin> new$value);

	int getVOFF$accept();

	Function1<? extends Boolean, ? super Draggable$Mixin> setMixin$accept(
			Function1<? extends Boolean, ? super Draggable$Mixin> value);

	Function1<Void, ? super Draggable$Mixin> get$onDrop();

	Function1<Void, ? super Draggable$Mixin> set$onDrop(
			Function1<Void, ? super Draggable$Mixin> value);

	void invalidate$onDrop(int flags);

	Function1<Void, ? super Draggable$Mixin> getMixin$onDrop();

	void onReplace$onDrop(
			Function1<Void, ? super Draggable$Mixin> old$value,
			Function1<Void, ? super Draggable$Mixin> new$value);

	int getVOFF$onDrop();

	Function1<Void, ? super Draggable$Mixin> setMixin$onDrop(
			Function1<Void, ? super Draggable$Mixin> value);

	int DCNT$com$eviware$loadui$fx$ui$dnd$Droppable();

	int FCNT$com$eviware$loadui$fx$ui$dnd$Droppable();

	/**
	 * Package-level entry points; DroppableNode forwards both of them to Droppable's
	 * isAcceptable$impl and drop$impl.
	 */
	@com.sun.javafx.runtime.annotation.Package
	boolean isAcceptable(Draggable$Mixin draggable);

	@com.sun.javafx.runtime.annotation.Package
	void drop(Draggable$Mixin draggable);

}

/*
 * Declares the state and entry points a draggable mixin exposes: the node and handle it works on,
 * a hover cursor and containment bounds, three no-argument callbacks, three boolean flags, the
 * last mouse event, a TranslateTransition, start and initial coordinates, start bounds, the real
 * parent and the scene, plus three mouse-event handlers. Every variable comes with the same
 * seven-method set. An implementer keeps the raw value in a field reached through
 * getMixin$/setMixin$, while get$, set$, invalidate$ and onReplace$ form the change-tracked path.
 * The DCNT and FCNT accessors report where this mixin's dependency and function numbers begin in
 * an implementer's numbering.
 */
package com.eviware.loadui.fx.ui.dnd;

import com.eviware.loadui.fx.ui.node.BaseMixin$Mixin;
import com.eviware.loadui.fx.ui.node.BaseNode;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXMixin;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;

import javafx.animation.transition.TranslateTransition;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;

/**
 * Extending BaseMixin$Mixin means an implementer must also supply BaseMixin's variables, as
 * DroppableNode does with its node variable alongside Droppable's.
 */
@Public
public interface Draggable$Mixin extends FXObject, FXMixin, BaseMixin$Mixin {

	/**
	 * The myNode group shows the per-variable contract. get$/set$ are the tracked accessors and
	 * invalidate$ takes phase flags. onReplace$ receives the old and new values, and getVOFF$
	 * returns the variable's slot in the implementer's numbering. getMixin$/setMixin$ read and
	 * write the raw field, with setMixin$ returning what it stored, as DroppableNode does for its
	 * own variables.
	 */
	BaseNode get$Draggable$myNode();

	BaseNode set$Draggable$myNode(BaseNode value);

	void invalidate$Draggable$myNode(int flags);

	BaseNode getMixin$Draggable$myNode();

	void onReplace$Draggable$myNode(BaseNode old$value, BaseNode new$value);

	int getVOFF$Draggable$myNode();

	BaseNode setMixin$Draggable$myNode(BaseNode value);

	BaseNode get$handle();

	BaseNode set$handle(BaseNode value);

	void invalidate$handle(int flags);

	BaseNode getMixin$handle();

	void onReplace$handle(BaseNode old$value, BaseNode new$value);

	int getVOFF$handle();

	BaseNode setMixin$handle(BaseNode value);

	Cursor get$hoverCursor();

	Cursor set$hoverCursor(Cursor value);

	void invalidate$hoverCursor(int flags);

	Cursor getMixin$hoverCursor();

	void onReplace$hoverCursor(Cursor old$value, Cursor new$value);

	int getVOFF$hoverCursor();

	Cursor setMixin$hoverCursor(Cursor value);

	Bounds get$containment();

	Bounds set$containment(Bounds value);

	void invalidate$containment(int flags);

	Bounds getMixin$containment();

	void onReplace$containment(Bounds old$value, Bounds new$value);

	int getVOFF$containment();

	Bounds setMixin$containment(Bounds value);

	/**
	 * onGrab, onRelease and onDragging each hold a no-argument callback typed Function0<Void>,
	 * with the same seven-method contract as the other variables.
	 */
	Function0<Void> get$onGrab();

	Function0<Void> set$onGrab(Function0<Void> value);

	void invalidate$onGrab(int flags);

	Function0<Void> getMixin$onGrab();

	void onReplace$onGrab(Function0<Void> old$value, Function0<Void> new$value);

	int getVOFF$onGrab();

	Function0<Void> setMixin$onGrab(Function0<Void> value);

	Function0<Void> get$onRelease();

	Function0<Void> set$onRelease(Function0<Void> value);

	void invalidate$onRelease(int flags);

	Function0<Void> getMixin$onRelease();

	void onReplace$onRelease(Function0<Void> old$value, Function0<Void> new$value);

	int getVOFF$onRelease();

	Function0<Void> setMixin$onRelease(Function0<Void> value);

	Function0<Void> get$onDragging();

	Function0<Void> set$onDragging(Function0<Void> value);

	void invalidate$onDragging(int flags);

	Function0<Void> getMixin$onDragging();

	void onReplace$onDragging(Function0<Void> old$value, Function0<Void> new$value);

	int getVOFF$onDragging();

	Function0<Void> setMixin$onDragging(Function0<Void> value);

	/**
	 * dragging, revert and useOverlay are primitive booleans, so their raw getters and setters
	 * pass unboxed values.
	 */
	boolean get$dragging();

	boolean set$dragging(boolean value);

	void invalidate$dragging(int flags);

	boolean getMixin$dragging();

	void onReplace$dragging(boolean old$value, boolean new$value);

	int getVOFF$dragging();

	boolean setMixin$dragging(boolean value);

	boolean get$revert();

	boolean set$revert(boolean value);

	void invalidate$revert(int flags);

	boolean getMixin$revert();

	void onReplace$revert(boolean old$value, boolean new$value);

	int getVOFF$revert();

	boolean setMixin$revert(boolean value);

	boolean get$useOverlay();

	boolean set$useOverlay(boolean value);

	void invalidate$useOverlay(int flags);

	boolean getMixin$useOverlay();

	void onReplace$useOverlay(boolean old$value, boolean new$value);

	int getVOFF$useOverlay();

	boolean setMixin$useOverlay(boolean value);

	/**
	 * Holds a MouseEvent, the same type that onPressed, onDragged and onReleased receive.
	 */
	MouseEvent get$mouseEvent();

	MouseEvent set$mouseEvent(MouseEvent value);

	void invalidate$mouseEvent(int flags);

	MouseEvent getMixin$mouseEvent();

	void onReplace$mouseEvent(MouseEvent old$value, MouseEvent new$value);

	int getVOFF$mouseEvent();

	MouseEvent setMixin$mouseEvent(MouseEvent value);

	TranslateTransition get$Draggable$revertAnim();

	TranslateTransition set$Draggable$revertAnim(TranslateTransition value);

	void invalidate$Draggable$revertAnim(int flags);

	TranslateTransition getMixin$Draggable$revertAnim();

	void onReplace$Draggable$revertAnim(TranslateTransition old$value,
			TranslateTransition new$value);

	int getVOFF$Draggable$revertAnim();

	TranslateTransition setMixin$Draggable$revertAnim(TranslateTransition value);

	/**
	 * startX/startY and initX/initY are two separate float coordinate pairs; only the init pair
	 * carries the Draggable-qualified names.
	 */
	float get$startX();

	float set$startX(float value);

	void invalidate$startX(int flags);

	float getMixin$startX();

	void onReplace$startX(float old$value, float new$value);

	int getVOFF$startX();

	float setMixin$startX(float value);

	float get$startY();

	float set$startY(float value);

	void invalidate$startY(int flags);

	float getMixin$startY();

	void onReplace$startY(float old$value, float new$value);

	int getVOFF$startY();

	float setMixin$startY(float value);

	Bounds get$Draggable$startBounds();

	Bounds set$Draggable$startBounds(Bounds value);

	void invalidate$Draggable$startBounds(int flags);

	Bounds getMixin$Draggable$startBounds();

	void onReplace$Draggable$startBounds(Bounds old$value, Bounds new$value);

	int getVOFF$Draggable$startBounds();

	Bounds setMixin$Draggable$startBounds(Bounds value);

	Parent get$Draggable$realParent();

	Parent set$Draggable$realParent(Parent value);

	void invalidate$Draggable$realParent(int flags);

	Parent getMixin$Draggable$realParent();

	void onReplace$Draggable$realParent(Parent old$value, Parent new$value);

	int getVOFF$Draggable$realParent();

	Parent setMixin$Draggable$realParent(Parent value);

	float get$Draggable$initX();

	float set$Draggable$initX(float value);

	void invalidate$Draggable$initX(int flags);

	float getMixin$Draggable$initX();

	void onReplace$Draggable$initX(float old$value, float new$value);

	int getVOFF$Draggable$initX();

	float setMixin$Draggable$initX(float value);

	float get$Draggable$initY();

	float set$Draggable$initY(float value);

	void invalidate$Draggable$initY(int flags);

	float getMixin$Draggable$initY();

	void onReplace$Draggable$initY(float old$value, float new$value);

	int getVOFF$Draggable$initY();

	float setMixin$Draggable$initY(float value);

	Scene get$Draggable$myScene();

	Scene set$Draggable$myScene(Scene value);

	void invalidate$Draggable$myScene(int flags);

	Scene getMixin$Draggable$myScene();

	void onReplace$Draggable$myScene(Scene old$value, Scene new$value);

	int getVOFF$Draggable$myScene();

	Scene setMixin$Draggable$myScene(Scene value);

	/**
	 * These return the first dependency and function numbers this mixin owns inside an
	 * implementer; DroppableNode's Droppable bases show how such numbers are derived from the
	 * superclass counts.
	 */
	int DCNT$com$eviware$loadui$fx$ui$dnd$Draggable();

	int FCNT$com$eviware$loadui$fx$ui$dnd$Draggable();

	/**
	 * onPressed and onDragged are ScriptPrivate while onReleased is Protected, so of the three
	 * handlers only the release handler has subclass-level visibility.
	 */
	@ScriptPrivate
	void onPressed(MouseEvent evt);

	@ScriptPrivate
	void onDragged(MouseEvent evt);

	@Protected
	void onReleased(MouseEvent evt);

}

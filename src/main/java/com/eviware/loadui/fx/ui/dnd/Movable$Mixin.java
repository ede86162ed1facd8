// A mixin of the JavaFX 1.x interface for a draggable node that stays where it is dropped: onMove is told when a drag ends (the interface of the mixin).
package com.eviware.loadui.fx.ui.dnd;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.input.MouseEvent;
/**
 * Adds onMove to Draggable$Mixin. It follows the same get, set, invalidate, onReplace and raw
 * getMixin/setMixin pattern, and getVOFF gives its slot.
 */
public interface Movable$Mixin extends FXObject, FXMixin, com.eviware.loadui.fx.ui.dnd.Draggable$Mixin {
	Function0<Void> get$onMove();
	Function0<Void> set$onMove(Function0<Void> value);
	void invalidate$onMove(int phase);
	void onReplace$onMove(Function0<Void> oldValue, Function0<Void> newValue);
	Function0<Void> getMixin$onMove();
	Function0<Void> setMixin$onMove(Function0<Void> value);
	int getVOFF$onMove();

}

// An item of a form of the JavaFX 1.x interface: it gives the form its fields (the interface of the mixin).
package com.eviware.loadui.fx.ui.form;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * These are the accessors the static FormItem helpers call on a class that implements this
 * interface. getVOFF$fields gives the slot number used with getFlags$ and notifyDependents$.
 */
public interface FormItem$Mixin extends FXObject, FXMixin {
	Sequence<? extends FormField$Mixin> get$fields();
	FormField$Mixin elem$fields(int pos);
	int size$fields();
	void invalidate$fields(int startPos, int endPos, int newLength, int phase);
	void onReplace$fields(int startPos, int endPos, int newLength);
	Sequence<? extends FormField$Mixin> getMixin$fields();
	Sequence<? extends FormField$Mixin> setMixin$fields(Sequence<? extends FormField$Mixin> value);
	int getVOFF$fields();

}

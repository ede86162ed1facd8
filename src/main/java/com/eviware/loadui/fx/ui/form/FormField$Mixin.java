// A field of a form of the JavaFX 1.x interface: a labelled value; onValueChanged is told each new value (the interface of the mixin).
package com.eviware.loadui.fx.ui.form;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Being a FormItem$Mixin, a field is also a form item. Each property has the same seven members as
 * onMove in Movable$Mixin. Movable.set$onMove shows how getMixin$, invalidate$, setMixin$ and
 * onReplace$ combine when a value is stored.
 */
public interface FormField$Mixin extends FXObject, FXMixin, FormItem$Mixin {
	Function1<Void, ? super Object> get$onValueChanged();
	Function1<Void, ? super Object> set$onValueChanged(Function1<Void, ? super Object> value);
	void invalidate$onValueChanged(int phase);
	void onReplace$onValueChanged(Function1<Void, ? super Object> oldValue, Function1<Void, ? super Object> newValue);
	Function1<Void, ? super Object> getMixin$onValueChanged();
	Function1<Void, ? super Object> setMixin$onValueChanged(Function1<Void, ? super Object> value);
	int getVOFF$onValueChanged();

	/**
	 * The value is typed as Object, so the interface puts no type on a field's value.
	 */
	Object get$value();
	Object set$value(Object value);
	void invalidate$value(int phase);
	void onReplace$value(Object oldValue, Object newValue);
	Object getMixin$value();
	Object setMixin$value(Object value);
	int getVOFF$value();

	/**
	 * Form shows this text in a Label placed before the field, unless the text is empty or
	 * skipLabel is true.
	 */
	String get$label();
	String set$label(String value);
	void invalidate$label(int phase);
	void onReplace$label(String oldValue, String newValue);
	String getMixin$label();
	String setMixin$label(String value);
	int getVOFF$label();

	String get$description();
	String set$description(String value);
	void invalidate$description(int phase);
	void onReplace$description(String oldValue, String newValue);
	String getMixin$description();
	String setMixin$description(String value);
	int getVOFF$description();

	/**
	 * When true, Form adds no Label for this field, whatever label holds.
	 */
	boolean get$skipLabel();
	boolean set$skipLabel(boolean value);
	void invalidate$skipLabel(int phase);
	void onReplace$skipLabel(boolean oldValue, boolean newValue);
	boolean getMixin$skipLabel();
	boolean setMixin$skipLabel(boolean value);
	int getVOFF$skipLabel();

}

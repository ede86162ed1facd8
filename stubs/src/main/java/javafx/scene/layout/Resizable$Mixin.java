// Stand-in for the JavaFX 1.x Resizable mixin: a node whose width and height its container sets (the interface of the mixin).
package javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public interface Resizable$Mixin extends FXObject, FXMixin {
	float get$width();
	float set$width(float value);
	void invalidate$width(int phase);
	void onReplace$width(float oldValue, float newValue);
	float getMixin$width();
	float setMixin$width(float value);
	int getVOFF$width();

	float get$height();
	float set$height(float value);
	void invalidate$height(int phase);
	void onReplace$height(float oldValue, float newValue);
	float getMixin$height();
	float setMixin$height(float value);
	int getVOFF$height();

	float getPrefWidth(float height);
	float getPrefHeight(float width);
	float getMinWidth();
	float getMinHeight();
	float getMaxWidth();
	float getMaxHeight();
	Priority getHGrow();
	Priority getVGrow();
	Priority getHShrink();
	Priority getVShrink();
	boolean getHFill();
	boolean getVFill();
}

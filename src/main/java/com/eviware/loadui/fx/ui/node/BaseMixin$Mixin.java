// A mixin of the JavaFX 1.x interface for BaseNodes: node is the node it is mixed into (the interface of the mixin).
package com.eviware.loadui.fx.ui.node;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * BaseMixin's static methods reach node only through these members, with getVOFF$node as its slot
 * number in the implementing class.
 */
public interface BaseMixin$Mixin extends FXObject, FXMixin {
	BaseNode get$node();
	BaseNode set$node(BaseNode value);
	void invalidate$node(int phase);
	void onReplace$node(BaseNode oldValue, BaseNode newValue);
	BaseNode getMixin$node();
	BaseNode setMixin$node(BaseNode value);
	int getVOFF$node();

}

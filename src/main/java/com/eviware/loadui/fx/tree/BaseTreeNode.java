// A node of a tree of the JavaFX 1.x interface.
package com.eviware.loadui.fx.tree;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class BaseTreeNode extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			// Adds no vars, so its count equals FXBase's and it has no slots of its own.
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	// Plain tree nodes start unselected.
	public boolean isSelectedByDefault() {
		return false;
	}

	public BaseTreeNode() {
		this(false);
		initialize$(true);
	}

	public BaseTreeNode(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

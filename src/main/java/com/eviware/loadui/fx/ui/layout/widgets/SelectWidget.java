// A widget of a component's property layout for a property whose value is picked from a list.
package com.eviware.loadui.fx.ui.layout.widgets;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Adds no vars of its own, so its slot count equals FormFieldWidget's.
 */
public class SelectWidget extends com.eviware.loadui.fx.ui.layout.widgets.FormFieldWidget implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.eviware.loadui.fx.ui.layout.widgets.FormFieldWidget.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	/**
	 * Runs initialize$ once; the boolean constructor only chains.
	 */
	public SelectWidget() {
		this(false);
		initialize$(true);
	}

	public SelectWidget(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

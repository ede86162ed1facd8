// Stand-in for the JavaFX 1.x CSS-styled region.
package com.sun.javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.layout.Container;
public class Region extends javafx.scene.layout.Container implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.layout.Container.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Region() {
		this(false);
		initialize$(true);
	}

	public Region(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

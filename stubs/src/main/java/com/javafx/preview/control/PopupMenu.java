// Stand-in for the JavaFX 1.x preview popup menu.
package com.javafx.preview.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.control.Control;
/**
 * Unlike the library's PopupMenu, which holds its menu items, this stub declares no variables of
 * its own.
 */
public class PopupMenu extends javafx.scene.control.Control implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.Control.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public PopupMenu() {
		this(false);
		initialize$(true);
	}

	public PopupMenu(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

// Stand-in for the JavaFX 1.x base of layout hints.
package javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class LayoutInfoBase extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public LayoutInfoBase() {
		this(false);
		initialize$(true);
	}

	public LayoutInfoBase(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

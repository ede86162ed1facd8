// Stand-in for the JavaFX 1.x mouse cursor.
package javafx.scene;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Carries no cursor kind and adds no own variables.
 */
public class Cursor extends com.sun.javafx.runtime.FXBase implements FXObject {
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

	public Cursor() {
		this(false);
		initialize$(true);
	}

	public Cursor(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

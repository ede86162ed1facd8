// Stand-in for the JavaFX 1.x separator.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Separator extends javafx.scene.control.Control implements FXObject {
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

	public Separator() {
		this(false);
		initialize$(true);
	}

	public Separator(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

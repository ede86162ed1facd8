// Stand-in for the JavaFX 1.x button.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Button extends javafx.scene.control.ButtonBase implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.ButtonBase.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Button() {
		this(false);
		initialize$(true);
	}

	public Button(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

// Stand-in for the JavaFX 1.x password box: a text box whose text is not shown.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class PasswordBox extends javafx.scene.control.TextBox implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.TextBox.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public PasswordBox() {
		this(false);
		initialize$(true);
	}

	public PasswordBox(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

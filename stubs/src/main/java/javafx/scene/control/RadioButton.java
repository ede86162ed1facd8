// Stand-in for the JavaFX 1.x radio button.
package javafx.scene.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class RadioButton extends javafx.scene.control.ToggleButton implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.ToggleButton.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public RadioButton() {
		this(false);
		initialize$(true);
	}

	public RadioButton(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

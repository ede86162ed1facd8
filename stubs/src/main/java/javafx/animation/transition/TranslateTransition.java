// Stand-in for the JavaFX 1.x translate transition.
package javafx.animation.transition;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Adds no vars, so playing it moves no node, unlike the JavaFX 1.x TranslateTransition.
 */
public class TranslateTransition extends javafx.animation.transition.Transition implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.animation.transition.Transition.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public TranslateTransition() {
		this(false);
		initialize$(true);
	}

	public TranslateTransition(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

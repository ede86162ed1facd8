// Stand-in for the JavaFX 1.x transition.
package javafx.animation.transition;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.animation.Timeline;
public abstract class Transition extends javafx.animation.Timeline implements FXObject {
	private static int VCNT$ = -1;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.animation.Timeline.VCNT$() + 0;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Transition(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

// Stand-in for the JavaFX 1.x transform.
package javafx.scene.transform;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public abstract class Transform extends com.sun.javafx.runtime.FXBase implements FXObject {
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

	public Transform(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

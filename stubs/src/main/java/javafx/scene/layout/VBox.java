// Stand-in for the JavaFX 1.x vertical box.
package javafx.scene.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class VBox extends javafx.scene.layout.Container implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$spacing;
	public short VFLG$spacing = 1;
	public float $spacing = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.layout.Container.VCNT$() + 1;
			VOFF$spacing = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$spacing() {
		return $spacing;
	}

	public float set$spacing(float value) {
		if ((VFLG$spacing & 0x200) != 0) {
			restrictSet$(VFLG$spacing);
		}
		float oldValue = $spacing;
		int flags = VFLG$spacing;
		VFLG$spacing |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$spacing(97);
			$spacing = value;
			invalidate$spacing(94);
			onReplace$spacing(oldValue, value);
		}
		VFLG$spacing = (short) (VFLG$spacing & ~7 | 1);
		return $spacing;
	}

	public void invalidate$spacing(int phase) {
		int state = VFLG$spacing & 7;
		if ((state & phase) == state) {
			VFLG$spacing = (short) (VFLG$spacing & ~7 | phase >> 4);
			notifyDependents$(VOFF$spacing, phase & ~0x22);
		}
	}

	public void onReplace$spacing(float oldValue, float newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$spacing();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$spacing(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$spacing(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$spacing = (short) (VFLG$spacing & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public VBox() {
		this(false);
		initialize$(true);
	}

	public VBox(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

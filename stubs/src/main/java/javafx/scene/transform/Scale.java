// Stand-in for the JavaFX 1.x scale transform.
package javafx.scene.transform;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Scale extends javafx.scene.transform.Transform implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$y;
	public short VFLG$y = 1;
	public float $y = 1.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.transform.Transform.VCNT$() + 1;
			VOFF$y = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$y() {
		return $y;
	}

	public float set$y(float value) {
		if ((VFLG$y & 0x200) != 0) {
			restrictSet$(VFLG$y);
		}
		float oldValue = $y;
		int flags = VFLG$y;
		VFLG$y |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$y(97);
			$y = value;
			invalidate$y(94);
			onReplace$y(oldValue, value);
		}
		VFLG$y = (short) (VFLG$y & ~7 | 1);
		return $y;
	}

	public void invalidate$y(int phase) {
		int state = VFLG$y & 7;
		if ((state & phase) == state) {
			VFLG$y = (short) (VFLG$y & ~7 | phase >> 4);
			notifyDependents$(VOFF$y, phase & ~0x22);
		}
	}

	public void onReplace$y(float oldValue, float newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$y();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$y(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$y(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$y = (short) (VFLG$y & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public Scale() {
		this(false);
		initialize$(true);
	}

	public Scale(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

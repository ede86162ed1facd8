// Stand-in for the JavaFX 1.x bounds of a node.
package javafx.geometry;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class Bounds extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$minX;
	public static int VOFF$minY;
	public static int VOFF$width;
	public static int VOFF$height;
	public short VFLG$minX = 1;
	public float $minX = 0.0F;
	public short VFLG$minY = 1;
	public float $minY = 0.0F;
	public short VFLG$width = 1;
	public float $width = 0.0F;
	public short VFLG$height = 1;
	public float $height = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 4;
			VOFF$minX = $count - 4;
			VOFF$minY = $count - 3;
			VOFF$width = $count - 2;
			VOFF$height = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$minX() {
		return $minX;
	}

	public float set$minX(float value) {
		if ((VFLG$minX & 0x200) != 0) {
			restrictSet$(VFLG$minX);
		}
		float oldValue = $minX;
		int flags = VFLG$minX;
		VFLG$minX |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$minX(97);
			$minX = value;
			invalidate$minX(94);
			onReplace$minX(oldValue, value);
		}
		VFLG$minX = (short) (VFLG$minX & ~7 | 1);
		return $minX;
	}

	public void invalidate$minX(int phase) {
		int state = VFLG$minX & 7;
		if ((state & phase) == state) {
			VFLG$minX = (short) (VFLG$minX & ~7 | phase >> 4);
			notifyDependents$(VOFF$minX, phase & ~0x22);
		}
	}

	public void onReplace$minX(float oldValue, float newValue) {
	}

	public float get$minY() {
		return $minY;
	}

	public float set$minY(float value) {
		if ((VFLG$minY & 0x200) != 0) {
			restrictSet$(VFLG$minY);
		}
		float oldValue = $minY;
		int flags = VFLG$minY;
		VFLG$minY |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$minY(97);
			$minY = value;
			invalidate$minY(94);
			onReplace$minY(oldValue, value);
		}
		VFLG$minY = (short) (VFLG$minY & ~7 | 1);
		return $minY;
	}

	public void invalidate$minY(int phase) {
		int state = VFLG$minY & 7;
		if ((state & phase) == state) {
			VFLG$minY = (short) (VFLG$minY & ~7 | phase >> 4);
			notifyDependents$(VOFF$minY, phase & ~0x22);
		}
	}

	public void onReplace$minY(float oldValue, float newValue) {
	}

	public float get$width() {
		return $width;
	}

	public float set$width(float value) {
		if ((VFLG$width & 0x200) != 0) {
			restrictSet$(VFLG$width);
		}
		float oldValue = $width;
		int flags = VFLG$width;
		VFLG$width |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$width(97);
			$width = value;
			invalidate$width(94);
			onReplace$width(oldValue, value);
		}
		VFLG$width = (short) (VFLG$width & ~7 | 1);
		return $width;
	}

	public void invalidate$width(int phase) {
		int state = VFLG$width & 7;
		if ((state & phase) == state) {
			VFLG$width = (short) (VFLG$width & ~7 | phase >> 4);
			notifyDependents$(VOFF$width, phase & ~0x22);
		}
	}

	public void onReplace$width(float oldValue, float newValue) {
	}

	public float get$height() {
		return $height;
	}

	public float set$height(float value) {
		if ((VFLG$height & 0x200) != 0) {
			restrictSet$(VFLG$height);
		}
		float oldValue = $height;
		int flags = VFLG$height;
		VFLG$height |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$height(97);
			$height = value;
			invalidate$height(94);
			onReplace$height(oldValue, value);
		}
		VFLG$height = (short) (VFLG$height & ~7 | 1);
		return $height;
	}

	public void invalidate$height(int phase) {
		int state = VFLG$height & 7;
		if ((state & phase) == state) {
			VFLG$height = (short) (VFLG$height & ~7 | phase >> 4);
			notifyDependents$(VOFF$height, phase & ~0x22);
		}
	}

	public void onReplace$height(float oldValue, float newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -4:
			return get$minX();
		case -3:
			return get$minY();
		case -2:
			return get$width();
		case -1:
			return get$height();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -4:
			set$minX(Util.objectToFloat(value));
			return;
		case -3:
			set$minY(Util.objectToFloat(value));
			return;
		case -2:
			set$width(Util.objectToFloat(value));
			return;
		case -1:
			set$height(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -4:
			invalidate$minX(phase);
			return;
		case -3:
			invalidate$minY(phase);
			return;
		case -2:
			invalidate$width(phase);
			return;
		case -1:
			invalidate$height(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -4:
			return VFLG$minX = (short) (VFLG$minX & ~clearBits | setBits);
		case -3:
			return VFLG$minY = (short) (VFLG$minY & ~clearBits | setBits);
		case -2:
			return VFLG$width = (short) (VFLG$width & ~clearBits | setBits);
		case -1:
			return VFLG$height = (short) (VFLG$height & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public float get$maxX() {
		return get$minX() + get$width();
	}
	public float get$maxY() {
		return get$minY() + get$height();
	}
	public static Bounds of(float x, float y, float width, float height) {
		Bounds b = new Bounds(true);
		b.set$minX(x);
		b.set$minY(y);
		b.set$width(width);
		b.set$height(height);
		b.initialize$(true);
		return b;
	}

	public Bounds() {
		this(false);
		initialize$(true);
	}

	public Bounds(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

// Stand-in for the JavaFX 1.x rectangle: its layout bounds follow x, y, width and height.
package javafx.scene.shape;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.geometry.Bounds;
/**
 * The arcWidth and arcHeight variables, which JavaFX 1.x Rectangle uses for rounded corners, are
 * absent here, and the four setters do nothing beyond flagging the variable and notifying
 * dependents.
 */
public class Rectangle extends javafx.scene.shape.Shape implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$x;
	public static int VOFF$y;
	public static int VOFF$width;
	public static int VOFF$height;
	public short VFLG$x = 1;
	public float $x = 0.0F;
	public short VFLG$y = 1;
	public float $y = 0.0F;
	public short VFLG$width = 1;
	public float $width = 0.0F;
	public short VFLG$height = 1;
	public float $height = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.shape.Shape.VCNT$() + 4;
			VOFF$x = $count - 4;
			VOFF$y = $count - 3;
			VOFF$width = $count - 2;
			VOFF$height = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$x() {
		return $x;
	}

	public float set$x(float value) {
		if ((VFLG$x & 0x200) != 0) {
			restrictSet$(VFLG$x);
		}
		float oldValue = $x;
		int flags = VFLG$x;
		VFLG$x |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$x(97);
			$x = value;
			invalidate$x(94);
			onReplace$x(oldValue, value);
		}
		VFLG$x = (short) (VFLG$x & ~7 | 1);
		return $x;
	}

	public void invalidate$x(int phase) {
		int state = VFLG$x & 7;
		if ((state & phase) == state) {
			VFLG$x = (short) (VFLG$x & ~7 | phase >> 4);
			notifyDependents$(VOFF$x, phase & ~0x22);
		}
	}

	public void onReplace$x(float oldValue, float newValue) {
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
			return get$x();
		case -3:
			return get$y();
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
			set$x(Util.objectToFloat(value));
			return;
		case -3:
			set$y(Util.objectToFloat(value));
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
			invalidate$x(phase);
			return;
		case -3:
			invalidate$y(phase);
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
			return VFLG$x = (short) (VFLG$x & ~clearBits | setBits);
		case -3:
			return VFLG$y = (short) (VFLG$y & ~clearBits | setBits);
		case -2:
			return VFLG$width = (short) (VFLG$width & ~clearBits | setBits);
		case -1:
			return VFLG$height = (short) (VFLG$height & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	@Override
	public Bounds get$layoutBounds() {
		return Bounds.of(get$x(), get$y(), get$width(), get$height());
	}

	public Rectangle() {
		this(false);
		initialize$(true);
	}

	public Rectangle(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

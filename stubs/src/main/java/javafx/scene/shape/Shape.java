// Stand-in for the JavaFX 1.x shape.
package javafx.scene.shape;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.Node;
import javafx.scene.paint.Paint;
/**
 * Only fill, stroke and strokeWidth exist here, with empty onReplace hooks; JavaFX 1.x Shape also
 * has smooth, strokeDashArray, strokeLineCap, strokeLineJoin and strokeMiterLimit, and its paints
 * change what is drawn.
 */
public abstract class Shape extends javafx.scene.Node implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$fill;
	public static int VOFF$stroke;
	public static int VOFF$strokeWidth;
	public short VFLG$fill = 1;
	public Paint $fill = null;
	public short VFLG$stroke = 1;
	public Paint $stroke = null;
	public short VFLG$strokeWidth = 1;
	public float $strokeWidth = 1.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.Node.VCNT$() + 3;
			VOFF$fill = $count - 3;
			VOFF$stroke = $count - 2;
			VOFF$strokeWidth = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Paint get$fill() {
		return $fill;
	}

	public Paint set$fill(Paint value) {
		if ((VFLG$fill & 0x200) != 0) {
			restrictSet$(VFLG$fill);
		}
		Paint oldValue = $fill;
		int flags = VFLG$fill;
		VFLG$fill |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$fill(97);
			$fill = value;
			invalidate$fill(94);
			onReplace$fill(oldValue, value);
		}
		VFLG$fill = (short) (VFLG$fill & ~7 | 1);
		return $fill;
	}

	public void invalidate$fill(int phase) {
		int state = VFLG$fill & 7;
		if ((state & phase) == state) {
			VFLG$fill = (short) (VFLG$fill & ~7 | phase >> 4);
			notifyDependents$(VOFF$fill, phase & ~0x22);
		}
	}

	public void onReplace$fill(Paint oldValue, Paint newValue) {
	}

	public Paint get$stroke() {
		return $stroke;
	}

	public Paint set$stroke(Paint value) {
		if ((VFLG$stroke & 0x200) != 0) {
			restrictSet$(VFLG$stroke);
		}
		Paint oldValue = $stroke;
		int flags = VFLG$stroke;
		VFLG$stroke |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$stroke(97);
			$stroke = value;
			invalidate$stroke(94);
			onReplace$stroke(oldValue, value);
		}
		VFLG$stroke = (short) (VFLG$stroke & ~7 | 1);
		return $stroke;
	}

	public void invalidate$stroke(int phase) {
		int state = VFLG$stroke & 7;
		if ((state & phase) == state) {
			VFLG$stroke = (short) (VFLG$stroke & ~7 | phase >> 4);
			notifyDependents$(VOFF$stroke, phase & ~0x22);
		}
	}

	public void onReplace$stroke(Paint oldValue, Paint newValue) {
	}

	public float get$strokeWidth() {
		return $strokeWidth;
	}

	public float set$strokeWidth(float value) {
		if ((VFLG$strokeWidth & 0x200) != 0) {
			restrictSet$(VFLG$strokeWidth);
		}
		float oldValue = $strokeWidth;
		int flags = VFLG$strokeWidth;
		VFLG$strokeWidth |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$strokeWidth(97);
			$strokeWidth = value;
			invalidate$strokeWidth(94);
			onReplace$strokeWidth(oldValue, value);
		}
		VFLG$strokeWidth = (short) (VFLG$strokeWidth & ~7 | 1);
		return $strokeWidth;
	}

	public void invalidate$strokeWidth(int phase) {
		int state = VFLG$strokeWidth & 7;
		if ((state & phase) == state) {
			VFLG$strokeWidth = (short) (VFLG$strokeWidth & ~7 | phase >> 4);
			notifyDependents$(VOFF$strokeWidth, phase & ~0x22);
		}
	}

	public void onReplace$strokeWidth(float oldValue, float newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -3:
			return get$fill();
		case -2:
			return get$stroke();
		case -1:
			return get$strokeWidth();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -3:
			set$fill((Paint) value);
			return;
		case -2:
			set$stroke((Paint) value);
			return;
		case -1:
			set$strokeWidth(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -3:
			invalidate$fill(phase);
			return;
		case -2:
			invalidate$stroke(phase);
			return;
		case -1:
			invalidate$strokeWidth(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -3:
			return VFLG$fill = (short) (VFLG$fill & ~clearBits | setBits);
		case -2:
			return VFLG$stroke = (short) (VFLG$stroke & ~clearBits | setBits);
		case -1:
			return VFLG$strokeWidth = (short) (VFLG$strokeWidth & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public Shape(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

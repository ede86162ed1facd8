// Stand-in for the JavaFX 1.x SVG path.
package javafx.scene.shape;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * content is stored exactly as given and never parsed, so it gives no outline; JavaFX parses the
 * SVG path data into the shape's geometry.
 */
public class SVGPath extends javafx.scene.shape.Shape implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$content;
	public short VFLG$content = 1;
	public String $content = "";

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.shape.Shape.VCNT$() + 1;
			VOFF$content = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public String get$content() {
		return $content;
	}

	public String set$content(String value) {
		if ((VFLG$content & 0x200) != 0) {
			restrictSet$(VFLG$content);
		}
		String oldValue = $content;
		int flags = VFLG$content;
		VFLG$content |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$content(97);
			$content = value;
			invalidate$content(94);
			onReplace$content(oldValue, value);
		}
		VFLG$content = (short) (VFLG$content & ~7 | 1);
		return $content;
	}

	public void invalidate$content(int phase) {
		int state = VFLG$content & 7;
		if ((state & phase) == state) {
			VFLG$content = (short) (VFLG$content & ~7 | phase >> 4);
			notifyDependents$(VOFF$content, phase & ~0x22);
		}
	}

	public void onReplace$content(String oldValue, String newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$content();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$content((String) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$content(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$content = (short) (VFLG$content & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public SVGPath() {
		this(false);
		initialize$(true);
	}

	public SVGPath(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

// Stand-in for the JavaFX 1.x text node.
package javafx.scene.text;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.shape.Shape;
public class Text extends javafx.scene.shape.Shape implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$content;
	public static int VOFF$font;
	public static int VOFF$x;
	public static int VOFF$y;
	public static int VOFF$textOrigin;
	public static int VOFF$textAlignment;
	public static int VOFF$wrappingWidth;
	public short VFLG$content = 1;
	public String $content = "";
	public short VFLG$font = 1;
	public Font $font = null;
	public short VFLG$x = 1;
	public float $x = 0.0F;
	public short VFLG$y = 1;
	public float $y = 0.0F;
	public short VFLG$textOrigin = 1;
	public TextOrigin $textOrigin = TextOrigin.BASELINE;
	public short VFLG$textAlignment = 1;
	public TextAlignment $textAlignment = TextAlignment.LEFT;
	public short VFLG$wrappingWidth = 1;
	public float $wrappingWidth = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.shape.Shape.VCNT$() + 7;
			VOFF$content = $count - 7;
			VOFF$font = $count - 6;
			VOFF$x = $count - 5;
			VOFF$y = $count - 4;
			VOFF$textOrigin = $count - 3;
			VOFF$textAlignment = $count - 2;
			VOFF$wrappingWidth = $count - 1;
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

	public Font get$font() {
		return $font;
	}

	public Font set$font(Font value) {
		if ((VFLG$font & 0x200) != 0) {
			restrictSet$(VFLG$font);
		}
		Font oldValue = $font;
		int flags = VFLG$font;
		VFLG$font |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$font(97);
			$font = value;
			invalidate$font(94);
			onReplace$font(oldValue, value);
		}
		VFLG$font = (short) (VFLG$font & ~7 | 1);
		return $font;
	}

	public void invalidate$font(int phase) {
		int state = VFLG$font & 7;
		if ((state & phase) == state) {
			VFLG$font = (short) (VFLG$font & ~7 | phase >> 4);
			notifyDependents$(VOFF$font, phase & ~0x22);
		}
	}

	public void onReplace$font(Font oldValue, Font newValue) {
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

	public TextOrigin get$textOrigin() {
		return $textOrigin;
	}

	public TextOrigin set$textOrigin(TextOrigin value) {
		if ((VFLG$textOrigin & 0x200) != 0) {
			restrictSet$(VFLG$textOrigin);
		}
		TextOrigin oldValue = $textOrigin;
		int flags = VFLG$textOrigin;
		VFLG$textOrigin |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$textOrigin(97);
			$textOrigin = value;
			invalidate$textOrigin(94);
			onReplace$textOrigin(oldValue, value);
		}
		VFLG$textOrigin = (short) (VFLG$textOrigin & ~7 | 1);
		return $textOrigin;
	}

	public void invalidate$textOrigin(int phase) {
		int state = VFLG$textOrigin & 7;
		if ((state & phase) == state) {
			VFLG$textOrigin = (short) (VFLG$textOrigin & ~7 | phase >> 4);
			notifyDependents$(VOFF$textOrigin, phase & ~0x22);
		}
	}

	public void onReplace$textOrigin(TextOrigin oldValue, TextOrigin newValue) {
	}

	public TextAlignment get$textAlignment() {
		return $textAlignment;
	}

	public TextAlignment set$textAlignment(TextAlignment value) {
		if ((VFLG$textAlignment & 0x200) != 0) {
			restrictSet$(VFLG$textAlignment);
		}
		TextAlignment oldValue = $textAlignment;
		int flags = VFLG$textAlignment;
		VFLG$textAlignment |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$textAlignment(97);
			$textAlignment = value;
			invalidate$textAlignment(94);
			onReplace$textAlignment(oldValue, value);
		}
		VFLG$textAlignment = (short) (VFLG$textAlignment & ~7 | 1);
		return $textAlignment;
	}

	public void invalidate$textAlignment(int phase) {
		int state = VFLG$textAlignment & 7;
		if ((state & phase) == state) {
			VFLG$textAlignment = (short) (VFLG$textAlignment & ~7 | phase >> 4);
			notifyDependents$(VOFF$textAlignment, phase & ~0x22);
		}
	}

	public void onReplace$textAlignment(TextAlignment oldValue, TextAlignment newValue) {
	}

	public float get$wrappingWidth() {
		return $wrappingWidth;
	}

	public float set$wrappingWidth(float value) {
		if ((VFLG$wrappingWidth & 0x200) != 0) {
			restrictSet$(VFLG$wrappingWidth);
		}
		float oldValue = $wrappingWidth;
		int flags = VFLG$wrappingWidth;
		VFLG$wrappingWidth |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$wrappingWidth(97);
			$wrappingWidth = value;
			invalidate$wrappingWidth(94);
			onReplace$wrappingWidth(oldValue, value);
		}
		VFLG$wrappingWidth = (short) (VFLG$wrappingWidth & ~7 | 1);
		return $wrappingWidth;
	}

	public void invalidate$wrappingWidth(int phase) {
		int state = VFLG$wrappingWidth & 7;
		if ((state & phase) == state) {
			VFLG$wrappingWidth = (short) (VFLG$wrappingWidth & ~7 | phase >> 4);
			notifyDependents$(VOFF$wrappingWidth, phase & ~0x22);
		}
	}

	public void onReplace$wrappingWidth(float oldValue, float newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -7:
			return get$content();
		case -6:
			return get$font();
		case -5:
			return get$x();
		case -4:
			return get$y();
		case -3:
			return get$textOrigin();
		case -2:
			return get$textAlignment();
		case -1:
			return get$wrappingWidth();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -7:
			set$content((String) value);
			return;
		case -6:
			set$font((Font) value);
			return;
		case -5:
			set$x(Util.objectToFloat(value));
			return;
		case -4:
			set$y(Util.objectToFloat(value));
			return;
		case -3:
			set$textOrigin((TextOrigin) value);
			return;
		case -2:
			set$textAlignment((TextAlignment) value);
			return;
		case -1:
			set$wrappingWidth(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -7:
			invalidate$content(phase);
			return;
		case -6:
			invalidate$font(phase);
			return;
		case -5:
			invalidate$x(phase);
			return;
		case -4:
			invalidate$y(phase);
			return;
		case -3:
			invalidate$textOrigin(phase);
			return;
		case -2:
			invalidate$textAlignment(phase);
			return;
		case -1:
			invalidate$wrappingWidth(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -7:
			return VFLG$content = (short) (VFLG$content & ~clearBits | setBits);
		case -6:
			return VFLG$font = (short) (VFLG$font & ~clearBits | setBits);
		case -5:
			return VFLG$x = (short) (VFLG$x & ~clearBits | setBits);
		case -4:
			return VFLG$y = (short) (VFLG$y & ~clearBits | setBits);
		case -3:
			return VFLG$textOrigin = (short) (VFLG$textOrigin & ~clearBits | setBits);
		case -2:
			return VFLG$textAlignment = (short) (VFLG$textAlignment & ~clearBits | setBits);
		case -1:
			return VFLG$wrappingWidth = (short) (VFLG$wrappingWidth & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public Text() {
		this(false);
		initialize$(true);
	}

	public Text(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

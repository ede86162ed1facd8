// Stand-in for the JavaFX 1.x colour: red, green, blue and opacity from 0 to 1.
package javafx.scene.paint;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import java.util.Locale;
public class Color extends javafx.scene.paint.Paint implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$red;
	public static int VOFF$green;
	public static int VOFF$blue;
	public static int VOFF$opacity;
	public short VFLG$red = 1;
	public float $red = 0.0F;
	public short VFLG$green = 1;
	public float $green = 0.0F;
	public short VFLG$blue = 1;
	public float $blue = 0.0F;
	public short VFLG$opacity = 1;
	public float $opacity = 1.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.paint.Paint.VCNT$() + 4;
			VOFF$red = $count - 4;
			VOFF$green = $count - 3;
			VOFF$blue = $count - 2;
			VOFF$opacity = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public float get$red() {
		return $red;
	}

	public float set$red(float value) {
		if ((VFLG$red & 0x200) != 0) {
			restrictSet$(VFLG$red);
		}
		float oldValue = $red;
		int flags = VFLG$red;
		VFLG$red |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$red(97);
			$red = value;
			invalidate$red(94);
			onReplace$red(oldValue, value);
		}
		VFLG$red = (short) (VFLG$red & ~7 | 1);
		return $red;
	}

	public void invalidate$red(int phase) {
		int state = VFLG$red & 7;
		if ((state & phase) == state) {
			VFLG$red = (short) (VFLG$red & ~7 | phase >> 4);
			notifyDependents$(VOFF$red, phase & ~0x22);
		}
	}

	public void onReplace$red(float oldValue, float newValue) {
	}

	public float get$green() {
		return $green;
	}

	public float set$green(float value) {
		if ((VFLG$green & 0x200) != 0) {
			restrictSet$(VFLG$green);
		}
		float oldValue = $green;
		int flags = VFLG$green;
		VFLG$green |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$green(97);
			$green = value;
			invalidate$green(94);
			onReplace$green(oldValue, value);
		}
		VFLG$green = (short) (VFLG$green & ~7 | 1);
		return $green;
	}

	public void invalidate$green(int phase) {
		int state = VFLG$green & 7;
		if ((state & phase) == state) {
			VFLG$green = (short) (VFLG$green & ~7 | phase >> 4);
			notifyDependents$(VOFF$green, phase & ~0x22);
		}
	}

	public void onReplace$green(float oldValue, float newValue) {
	}

	public float get$blue() {
		return $blue;
	}

	public float set$blue(float value) {
		if ((VFLG$blue & 0x200) != 0) {
			restrictSet$(VFLG$blue);
		}
		float oldValue = $blue;
		int flags = VFLG$blue;
		VFLG$blue |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$blue(97);
			$blue = value;
			invalidate$blue(94);
			onReplace$blue(oldValue, value);
		}
		VFLG$blue = (short) (VFLG$blue & ~7 | 1);
		return $blue;
	}

	public void invalidate$blue(int phase) {
		int state = VFLG$blue & 7;
		if ((state & phase) == state) {
			VFLG$blue = (short) (VFLG$blue & ~7 | phase >> 4);
			notifyDependents$(VOFF$blue, phase & ~0x22);
		}
	}

	public void onReplace$blue(float oldValue, float newValue) {
	}

	public float get$opacity() {
		return $opacity;
	}

	public float set$opacity(float value) {
		if ((VFLG$opacity & 0x200) != 0) {
			restrictSet$(VFLG$opacity);
		}
		float oldValue = $opacity;
		int flags = VFLG$opacity;
		VFLG$opacity |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$opacity(97);
			$opacity = value;
			invalidate$opacity(94);
			onReplace$opacity(oldValue, value);
		}
		VFLG$opacity = (short) (VFLG$opacity & ~7 | 1);
		return $opacity;
	}

	public void invalidate$opacity(int phase) {
		int state = VFLG$opacity & 7;
		if ((state & phase) == state) {
			VFLG$opacity = (short) (VFLG$opacity & ~7 | phase >> 4);
			notifyDependents$(VOFF$opacity, phase & ~0x22);
		}
	}

	public void onReplace$opacity(float oldValue, float newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -4:
			return get$red();
		case -3:
			return get$green();
		case -2:
			return get$blue();
		case -1:
			return get$opacity();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -4:
			set$red(Util.objectToFloat(value));
			return;
		case -3:
			set$green(Util.objectToFloat(value));
			return;
		case -2:
			set$blue(Util.objectToFloat(value));
			return;
		case -1:
			set$opacity(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -4:
			invalidate$red(phase);
			return;
		case -3:
			invalidate$green(phase);
			return;
		case -2:
			invalidate$blue(phase);
			return;
		case -1:
			invalidate$opacity(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -4:
			return VFLG$red = (short) (VFLG$red & ~clearBits | setBits);
		case -3:
			return VFLG$green = (short) (VFLG$green & ~clearBits | setBits);
		case -2:
			return VFLG$blue = (short) (VFLG$blue & ~clearBits | setBits);
		case -1:
			return VFLG$opacity = (short) (VFLG$opacity & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	// The script-level vars of Color; only TRANSPARENT is named by callers.
	public static class Color$Script extends FXBase implements FXObject {
		public static final int VOFF$TRANSPARENT = 0;
		public Color$Script(boolean dummy) {
			super(dummy);
		}
	}
	public static final Color$Script $script$javafx$scene$paint$Color$ = new Color$Script(false);
	public static Color color(float red, float green, float blue, float opacity) {
		Color c = new Color(true);
		c.initVars$();
		c.set$red(red);
		c.set$green(green);
		c.set$blue(blue);
		c.set$opacity(opacity);
		c.initialize$(true);
		return c;
	}
	public static Color rgb(int red, int green, int blue) {
		return rgb(red, green, blue, 1.0F);
	}
	public static Color rgb(int red, int green, int blue, float opacity) {
		return color(red / 255.0F, green / 255.0F, blue / 255.0F, opacity);
	}
	public static Color web(String color) {
		return web(color, 1.0F);
	}
	// A colour given as "#rrggbb", "#rgb" or "rrggbb"; anything else is an error.
	public static Color web(String color, float opacity) {
		String hex = color.startsWith("#") ? color.substring(1) : color.startsWith("0x") ? color.substring(2) : color;
		if (hex.length() == 3) {
			hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
		}
		if (hex.length() != 6) {
			throw new IllegalArgumentException("Invalid color specification: " + color);
		}
		int rgb = Integer.parseInt(hex, 16);
		return rgb(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, opacity);
	}
	/**
	 * Each colour getter here builds a new Color on every call, so two reads compare equal but are
	 * not the same object; in the library each named colour is one shared instance.
	 */
	public static Color get$BLACK() {
		return rgb(0, 0, 0);
	}
	public static Color get$GRAY() {
		return rgb(128, 128, 128);
	}
	public static Color get$GREEN() {
		return rgb(0, 128, 0);
	}
	public static Color get$LIGHTBLUE() {
		return rgb(173, 216, 230);
	}
	public static Color get$LIGHTGRAY() {
		return rgb(211, 211, 211);
	}
	public static Color get$RED() {
		return rgb(255, 0, 0);
	}
	public static Color get$TRANSPARENT() {
		return rgb(0, 0, 0, 0.0F);
	}
	public static Color get$WHITE() {
		return rgb(255, 255, 255);
	}
	@Override
	public boolean equals(Object o) {
		return o instanceof Color c && c.get$red() == get$red() && c.get$green() == get$green() && c.get$blue() == get$blue()
				&& c.get$opacity() == get$opacity();
	}
	@Override
	public int hashCode() {
		return Float.hashCode(get$red()) * 31 * 31 * 31 + Float.hashCode(get$green()) * 31 * 31 + Float.hashCode(get$blue()) * 31
				+ Float.hashCode(get$opacity());
	}
	@Override
	public String toString() {
		return String.format(Locale.ROOT, "Color[red=%s,green=%s,blue=%s,opacity=%s]", get$red(), get$green(), get$blue(), get$opacity());
	}

	public Color() {
		this(false);
		initialize$(true);
	}

	public Color(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

// Stand-in for the JavaFX 1.x image view.
package javafx.scene.image;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.Node;
/**
 * Of the public JavaFX 1.x image view's values, this stub keeps only the image; x, y, fit width
 * and height, preserve ratio, smooth and viewport are absent.
 */
public class ImageView extends javafx.scene.Node implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$image;
	public short VFLG$image = 1;
	public Image $image = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.Node.VCNT$() + 1;
			VOFF$image = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Image get$image() {
		return $image;
	}

	public Image set$image(Image value) {
		if ((VFLG$image & 0x200) != 0) {
			restrictSet$(VFLG$image);
		}
		Image oldValue = $image;
		int flags = VFLG$image;
		VFLG$image |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$image(97);
			$image = value;
			invalidate$image(94);
			onReplace$image(oldValue, value);
		}
		VFLG$image = (short) (VFLG$image & ~7 | 1);
		return $image;
	}

	public void invalidate$image(int phase) {
		int state = VFLG$image & 7;
		if ((state & phase) == state) {
			VFLG$image = (short) (VFLG$image & ~7 | phase >> 4);
			notifyDependents$(VOFF$image, phase & ~0x22);
		}
	}

	public void onReplace$image(Image oldValue, Image newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$image();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$image((Image) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$image(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$image = (short) (VFLG$image & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public ImageView() {
		this(false);
		initialize$(true);
	}

	public ImageView(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

/*
 * Draws a node made of straight lines that radiate from (centerX, centerY), each running from
 * innerRadius to outerRadius, and places them in a private Group. Each public variable is stored
 * in a $-prefixed field with its own flag short. Its setter invalidates, stores, invalidates
 * again, then calls an onReplace hook. That hook rebuilds every line through drawLines, but only
 * after create() has set the initialized field. The generic get$, set$, invalidate$ and
 * varChangeBits$ methods dispatch on a variable number measured from VCNT$, and this class's nine
 * variables fill the last nine slots. Angles go to cos and sin, and the default spacing of 2π
 * divided by the line count means they are in radians.
 */
package com.eviware.loadui.fx.ui.resources;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.lang.Builtins;
import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Line;
import javafx.scene.shape.Shape;

/**
 * Draws a number of lines radiating from a center point, each running from the
 * inner radius to the outer radius.
 */
@Public
public class RadialLines extends CustomNode implements FXObject {
	/**
	 * Holds -1 until VCNT$() first runs; after that it is the total variable count, including the
	 * parent's slots.
	 */
	private static int VCNT$ = -1;

	public static int VOFF$centerX;

	public static int VOFF$centerY;

	public static int VOFF$innerRadius;

	public static int VOFF$outerRadius;

	public static int VOFF$lines;

	public static int VOFF$fill;

	public static int VOFF$angle;

	public static int VOFF$startAngle;

	public static int VOFF$group;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			// The count is computed once, and each local offset is taken back from the end. For
			// example, if CustomNode.VCNT$() returned 100, the count would be 109, centerX would
			// be 100 and group 108, so varNum - VCNT$ runs from -9 to -1.
			int count = VCNT$ = CustomNode.VCNT$() + 9;
			RadialLines.VOFF$centerX = count - 9;
			RadialLines.VOFF$centerY = count - 8;
			RadialLines.VOFF$innerRadius = count - 7;
			RadialLines.VOFF$outerRadius = count - 6;
			RadialLines.VOFF$lines = count - 5;
			RadialLines.VOFF$fill = count - 4;
			RadialLines.VOFF$angle = count - 3;
			RadialLines.VOFF$startAngle = count - 2;
			RadialLines.VOFF$group = count - 1;
		}
		return VCNT$;
	}

	/**
	 * Instance form of the static count, so callers that hold only an object can ask for its size.
	 */
	public int count$() {
		return RadialLines.VCNT$();
	}

	/**
	 * Stays false until create() runs, so onReplace hooks fired by defaults during construction do
	 * not draw lines into a group that is not shown yet.
	 */
	@ScriptPrivate
	@SourceName("initialized")
	private boolean $initialized = false;

	/**
	 * Flag word for centerX. It is read and rewritten by set$centerX, invalidate$centerX and
	 * varChangeBits$.
	 */
	public short VFLG$centerX = 65;

	@Public
	@SourceName("centerX")
	public float $centerX;

	public float get$centerX() {
		return $centerX;
	}

	public float set$centerX(float value) {
		// When bit 512 is set in the flags, restrictSet$ is called before anything is assigned.
		if ((VFLG$centerX & 512) != 0)
			restrictSet$(VFLG$centerX);
		float oldValue = this.$centerX;
		// The flags are captured before bits 24 are OR-ed in, so the test below sees the state
		// from before this call.
		int oldFlags = VFLG$centerX;
		VFLG$centerX |= 24;
		// The update runs when the value differs, or when bit 16 was clear in the old flags. So
		// the first set$centerX(0.0F) from applyDefaults$ still runs onReplace even though the
		// field already holds 0.0.
		if ((oldValue != value) || ((oldFlags & 16) == 0)) {
			// Dependents are notified with phase 97 before the store and with phase 94 after it.
			this.invalidate$centerX(97);
			this.$centerX = value;
			this.invalidate$centerX(94);
			this.onReplace$centerX(oldValue, value);
		}
		// Whatever the invalidation passes left, the low three bits end at 1.
		VFLG$centerX = (short) (VFLG$centerX & ~7 | 1);
		return this.$centerX;
	}

	/**
	 * Proceeds only when every low-3 bit currently set is also set in phase. Trace after a set:
	 * the bits are 1, and 97 includes 1, so the low bits become 97>>4=6. Then 94&6 is 6, so they
	 * become 94>>4=5. The phase after masking with ~0x22 is 65 and then 92, and only 92 has bit 8,
	 * so only the second pass may call the getter.
	 */
	public void invalidate$centerX(int phase) {
		int invalidateFlags = VFLG$centerX & 7;
		if ((invalidateFlags & phase) == invalidateFlags) {
			VFLG$centerX = (short) (VFLG$centerX & ~7 | phase >> 4);
			phase &= ~0x22;
			notifyDependents$(VOFF$centerX, phase);
			if ((phase & 8) == 8) {
				if ((VFLG$centerX & 64) == 64)
					this.get$centerX();
			}
		}
	}

	/**
	 * Redraws the whole set of lines. There is no per-variable update.
	 */
	public void onReplace$centerX(float oldValue, float newValue) {
		if ($initialized) {
			this.drawLines();
		}
	}

	/**
	 * centerY uses the same flag and setter steps as centerX. It offsets every start and end Y in
	 * getPointY.
	 */
	public short VFLG$centerY = 65;

	@Public
	@SourceName("centerY")
	public float $centerY;

	public float get$centerY() {
		return $centerY;
	}

	public float set$centerY(float value) {
		if ((VFLG$centerY & 512) != 0)
			restrictSet$(VFLG$centerY);
		float oldValue = this.$centerY;
		int oldFlags = VFLG$centerY;
		VFLG$centerY |= 24;
		if ((oldValue != value) || ((oldFlags & 16) == 0)) {
			this.invalidate$centerY(97);
			this.$centerY = value;
			this.invalidate$centerY(94);
			this.onReplace$centerY(oldValue, value);
		}
		VFLG$centerY = (short) (VFLG$centerY & ~7 | 1);
		return this.$centerY;
	}

	public void invalidate$centerY(int phase) {
		int invalidateFlags = VFLG$centerY & 7;
		if ((invalidateFlags & phase) == invalidateFlags) {
			VFLG$centerY = (short) (VFLG$centerY & ~7 | phase >> 4);
			phase &= ~0x22;
			notifyDependents$(VOFF$centerY, phase);
			if ((phase & 8) == 8) {
				if ((VFLG$centerY & 64) == 64)
					this.get$centerY();
			}
		}
	}

	public void onReplace$centerY(float oldValue, float newValue) {
		if ($initialized) {
			this.drawLines();
		}
	}

	/**
	 * The start point of each line lies at this distance from the center. It defaults to 0, so the
	 * lines begin at the center.
	 */
	public short VFLG$innerRadius = 65;

	@Public
	@SourceName("innerRadius")
	public float $innerRadius;

	public float get$innerRadius() {
		return $innerRadius;
	}

	public float set$innerRadius(float value) {
		if ((VFLG$innerRadius & 512) != 0)
			restrictSet$(VFLG$innerRadius);
		float oldValue = this.$innerRadius;
		int oldFlags = VFLG$innerRadius;
		VFLG$innerRadius |= 24;
		if ((oldValue != value) || ((oldFlags & 16) == 0)) {
			this.invalidate$innerRadius(97);
			this.$innerRadius = value;
			this.invalidate$innerRadius(94);
			this.onReplace$innerRadius(oldValue, value);
		}
		VFLG$innerRadius = (short) (VFLG$innerRadius & ~7 | 1);
		return this.$innerRadius;
	}

	public void invalidate$innerRadius(int phase) {
		int invalidateFlags = VFLG$innerRadius & 7;
		if ((invalidateFlags & phase) == invalidateFlags) {
			VFLG$innerRadius = (short) (VFLG$innerRadius & ~7 | phase >> 4);
			phase &= ~0x22;
			notifyDependents$(VOFF$innerRadius, phase);
			if ((phase & 8) == 8) {
				if ((VFLG$innerRadius & 64) == 64)
					this.get$innerRadius();
			}
		}
	}

	public void onReplace$innerRadius(float oldValue, float newValue) {
		if ($initialized) {
			this.drawLines();
		}
	}

	/**
	 * The end point of each line lies at this distance; its default is 1.0.
	 */
	public short VFLG$outerRadius = 65;

	@Public
	@SourceName("outerRadius")
	public float $outerRadius;

	public float get$outerRadius() {
		return $outerRadius;
	}

	public float set$outerRadius(float value) {
		if ((VFLG$outerRadius & 512) != 0)
			restrictSet$(VFLG$outerRadius);
		float oldValue = this.$outerRadius;
		int oldFlags = VFLG$outerRadius;
		VFLG$outerRadius |= 24;
		if ((oldValue != value) || ((oldFlags & 16) == 0)) {
			this.invalidate$outerRadius(97);
			this.$outerRadius = value;
			this.invalidate$outerRadius(94);
			this.onReplace$outerRadius(oldValue, value);
		}
		VFLG$outerRadius = (short) (VFLG$outerRadius & ~7 | 1);
		return this.$outerRadius;
	}

	public void invalidate$outerRadius(int phase) {
		int invalidateFlags = VFLG$outerRadius & 7;
		if ((invalidateFlags & phase) == invalidateFlags) {
			VFLG$outerRadius = (short) (VFLG$outerRadius & ~7 | phase >> 4);
			phase &= ~0x22;
			notifyDependents$(VOFF$outerRadius, phase);
			if ((phase & 8) == 8) {
				if ((VFLG$outerRadius & 64) == 64)
					this.get$outerRadius();
			}
		}
	}

	public void onReplace$outerRadius(float oldValue, float newValue) {
		if ($initialized) {
			this.drawLines();
		}
	}

	/**
	 * Number of lines drawn, default 5. drawLines draws nothing for values below 1.
	 */
	public short VFLG$lines = 65;

	@Public
	@SourceName("lines")
	public int $lines;

	public int get$lines() {
		return $lines;
	}

	public int set$lines(int value) {
		if ((VFLG$lines & 512) != 0)
			restrictSet$(VFLG$lines);
		int oldValue = this.$lines;
		int oldFlags = VFLG$lines;
		VFLG$lines |= 24;
		// The int comparison is exact, so setting the same count again after the first set does
		// not redraw.
		if ((oldValue != value) || ((oldFlags & 16) == 0)) {
			this.invalidate$lines(97);
			this.$lines = value;
			this.invalidate$lines(94);
			this.onReplace$lines(oldValue, value);
		}
		VFLG$lines = (short) (VFLG$lines & ~7 | 1);
		return this.$lines;
	}

	public void invalidate$lines(int phase) {
		int invalidateFlags = VFLG$lines & 7;
		if ((invalidateFlags & phase) == invalidateFlags) {
			VFLG$lines = (short) (VFLG$lines & ~7 | phase >> 4);
			phase &= ~0x22;
			notifyDependents$(VOFF$lines, phase);
			if ((phase & 8) == 8) {
				if ((VFLG$lines & 64) == 64)
					this.get$lines();
			}
		}
	}

	public void onReplace$lines(int oldValue, int newValue) {
		if ($initialized) {
			this.drawLines();
		}
	}

	/**
	 * Paint used as the stroke of every line; its default is Color BLACK.
	 */
	public short VFLG$fill = 65;

	@Public
	@SourceName("fill")
	public Paint $fill;

	public Paint get$fill() {
		return $fill;
	}

	public Paint set$fill(Paint value) {
		if ((VFLG$fill & 512) != 0)
			restrictSet$(VFLG$fill);
		Paint oldValue = this.$fill;
		int oldFlags = VFLG$fill;
		VFLG$fill |= 24;
		// Paints are compared by reference, so assigning a different but equal Paint object still
		// redraws.
		if ((oldValue != value) || ((oldFlags & 16) == 0)) {
			this.invalidate$fill(97);
			this.$fill = value;
			this.invalidate$fill(94);
			this.onReplace$fill(oldValue, value);
		}
		VFLG$fill = (short) (VFLG$fill & ~7 | 1);
		return this.$fill;
	}

	public void invalidate$fill(int phase) {
		int invalidateFlags = VFLG$fill & 7;
		if ((invalidateFlags & phase) == invalidateFlags) {
			VFLG$fill = (short) (VFLG$fill & ~7 | phase >> 4);
			phase &= ~0x22;
			notifyDependents$(VOFF$fill, phase);
			if ((phase & 8) == 8) {
				if ((VFLG$fill & 64) == 64)
					this.get$fill();
			}
		}
	}

	public void onReplace$fill(Paint oldValue, Paint newValue) {
		if ($initialized) {
			this.drawLines();
		}
	}

	/**
	 * Step between neighbouring lines, in radians. There is no default, and drawLines checks
	 * whether it was ever initialized to decide between this value and an even spread.
	 */
	public short VFLG$angle = 65;

	@Public
	@SourceName("angle")
	public float $angle;

	public float get$angle() {
		return $angle;
	}

	public float set$angle(float value) {
		if ((VFLG$angle & 512) != 0)
			restrictSet$(VFLG$angle);
		float oldValue = this.$angle;
		int oldFlags = VFLG$angle;
		VFLG$angle |= 24;
		if ((oldValue != value) || ((oldFlags & 16) == 0)) {
			this.invalidate$angle(97);
			this.$angle = value;
			this.invalidate$angle(94);
			this.onReplace$angle(oldValue, value);
		}
		VFLG$angle = (short) (VFLG$angle & ~7 | 1);
		return this.$angle;
	}

	public void invalidate$angle(int phase) {
		int invalidateFlags = VFLG$angle & 7;
		if ((invalidateFlags & phase) == invalidateFlags) {
			VFLG$angle = (short) (VFLG$angle & ~7 | phase >> 4);
			phase &= ~0x22;
			notifyDependents$(VOFF$angle, phase);
			if ((phase & 8) == 8) {
				if ((VFLG$angle & 64) == 64)
					this.get$angle();
			}
		}
	}

	public void onReplace$angle(float oldValue, float newValue) {
		if ($initialized) {
			this.drawLines();
		}
	}

	/**
	 * Rotation added to every line's angle in getPointX and getPointY; its default is 0.
	 */
	public short VFLG$startAngle = 65;

	@Public
	@SourceName("startAngle")
	public float $startAngle;

	public float get$startAngle() {
		return $startAngle;
	}

	public float set$startAngle(float value) {
		if ((VFLG$startAngle & 512) != 0)
			restrictSet$(VFLG$startAngle);
		float oldValue = this.$startAngle;
		int oldFlags = VFLG$startAngle;
		VFLG$startAngle |= 24;
		if ((oldValue != value) || ((oldFlags & 16) == 0)) {
			this.invalidate$startAngle(97);
			this.$startAngle = value;
			this.invalidate$startAngle(94);
			this.onReplace$startAngle(oldValue, value);
		}
		VFLG$startAngle = (short) (VFLG$startAngle & ~7 | 1);
		return this.$startAngle;
	}

	public void invalidate$startAngle(int phase) {
		int invalidateFlags = VFLG$startAngle & 7;
		if ((invalidateFlags & phase) == invalidateFlags) {
			VFLG$startAngle = (short) (VFLG$startAngle & ~7 | phase >> 4);
			phase &= ~0x22;
			notifyDependents$(VOFF$startAngle, phase);
			if ((phase & 8) == 8) {
				if ((VFLG$startAngle & 64) == 64)
					this.get$startAngle();
			}
		}
	}

	public void onReplace$startAngle(float oldValue, float newValue) {
		if ($initialized) {
			this.drawLines();
		}
	}

	/**
	 * Flag word for the private group. It starts from a different value than the public variables.
	 */
	private short VFLG$group = 513;

	@Def
	@ScriptPrivate
	@SourceName("group")
	private Group $group;

	/**
	 * Returns null until applyDefaults$ has created the group; drawLines checks for that.
	 */
	private Group get$group() {
		return $group;
	}

	@Override
	public Object get$(int varNum) {
		// Subtracts the static VCNT$ directly, so the count must already be computed; the
		// constructor calls VCNT$() for that. Numbers outside -9..-1 belong to CustomNode.
		switch (varNum - VCNT$) {
		case -9:
			return get$centerX();

		case -8:
			return get$centerY();

		case -7:
			return get$innerRadius();

		case -6:
			return get$outerRadius();

		case -5:
			return get$lines();

		case -4:
			return get$fill();

		case -3:
			return get$angle();

		case -2:
			return get$startAngle();

		case -1:
			return get$group();

		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void applyDefaults$(int varNum) {
		// Defaults apply only when varTestBits$ passes for mask 56 against 8. Numbers outside this
		// class's range go to the parent.
		if (varTestBits$(varNum, 56, 8)) {
			switch (varNum - VCNT$) {
			case -9:
				this.set$centerX(0.0F);
				return;

			case -8:
				this.set$centerY(0.0F);
				return;

			case -7:
				this.set$innerRadius(0.0F);
				return;

			case -6:
				this.set$outerRadius(1.0F);
				return;

			case -5:
				this.set$lines(5);
				return;

			case -4:
				this.set$fill(Color.get$BLACK());
				return;

			case -3:
				// angle has no default value; only mark it as initialized
				VFLG$angle = (short) (VFLG$angle & ~0x18 | 16);
				// The hook still runs, as it does after every other default, but before create()
				// it has no effect.
				this.onReplace$angle($angle, $angle);
				return;

			case -2:
				this.set$startAngle(0.0F);
				return;

			case -1:
				// Assigned directly rather than through a setter, so nothing is notified.
				// drawLines later replaces its content.
				$group = new Group();
				return;

			default:
				super.applyDefaults$(varNum);
				break;
			}
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		// Boxed numbers are converted with Util. A fill value that is not a Paint fails the cast
		// with ClassCastException.
		switch (varNum - VCNT$) {
		case -9:
			this.set$centerX(Util.objectToFloat(value));
			return;

		case -8:
			this.set$centerY(Util.objectToFloat(value));
			return;

		case -7:
			this.set$innerRadius(Util.objectToFloat(value));
			return;

		case -6:
			this.set$outerRadius(Util.objectToFloat(value));
			return;

		case -5:
			this.set$lines(Util.objectToInt(value));
			return;

		case -4:
			this.set$fill((Paint) value);
			return;

		case -3:
			this.set$angle(Util.objectToFloat(value));
			return;

		case -2:
			this.set$startAngle(Util.objectToFloat(value));
			return;

		default:
			super.set$(varNum, value);
			return;
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		// The sequence range arguments are ignored for these scalar variables; only the phase is
		// passed on.
		switch (varNum - VCNT$) {
		case -9:
			this.invalidate$centerX(phase);
			return;

		case -8:
			this.invalidate$centerY(phase);
			return;

		case -7:
			this.invalidate$innerRadius(phase);
			return;

		case -6:
			this.invalidate$outerRadius(phase);
			return;

		case -5:
			this.invalidate$lines(phase);
			return;

		case -4:
			this.invalidate$fill(phase);
			return;

		case -3:
			this.invalidate$angle(phase);
			return;

		case -2:
			this.invalidate$startAngle(phase);
			return;

		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
			return;
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		// Clears the bits first, then sets them, and returns the new flags. For example, clearBits
		// -1 with setBits 8 leaves exactly 8, as drawLines uses on each Line.
		switch (varNum - VCNT$) {
		case -9:
			return this.VFLG$centerX = (short) ((this.VFLG$centerX & ~clearBits) | setBits);

		case -8:
			return this.VFLG$centerY = (short) ((this.VFLG$centerY & ~clearBits) | setBits);

		case -7:
			return this.VFLG$innerRadius = (short) ((this.VFLG$innerRadius & ~clearBits) | setBits);

		case -6:
			return this.VFLG$outerRadius = (short) ((this.VFLG$outerRadius & ~clearBits) | setBits);

		case -5:
			return this.VFLG$lines = (short) ((this.VFLG$lines & ~clearBits) | setBits);

		case -4:
			return this.VFLG$fill = (short) ((this.VFLG$fill & ~clearBits) | setBits);

		case -3:
			return this.VFLG$angle = (short) ((this.VFLG$angle & ~clearBits) | setBits);

		case -2:
			return this.VFLG$startAngle = (short) ((this.VFLG$startAngle & ~clearBits) | setBits);

		case -1:
			return this.VFLG$group = (short) ((this.VFLG$group & ~clearBits) | setBits);

		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public RadialLines() {
		// Constructs without initializing, then initialize$(true) runs the default and
		// initialization sequence.
		this(false);
		initialize$(true);
	}

	public RadialLines(boolean dummy) {
		super(dummy);
		// Fills the static offsets before any dispatch method subtracts VCNT$.
		VCNT$();
	}

	@Override
	@Protected
	public Node create() {
		// The flag is set before the first draw, so every later setter change redraws. The
		// returned group is this node's content.
		$initialized = true;
		drawLines();
		return get$group();
	}

	@ScriptPrivate
	public void drawLines() {
		// Returns without touching the group when the count is zero or negative.
		if (get$lines() < 1) {
			return;
		}

		// an explicitly set angle wins, otherwise the lines are spread evenly around the circle
		double angleStep = Builtins.isInitialized(this, RadialLines.VOFF$angle) ? get$angle()
				: 2.0 * javafx.util.Math.get$PI() / get$lines();
		// A new sequence is built on each call, and it replaces the group's content as a whole.
		ObjectArraySequence<Line> lineSequence = new ObjectArraySequence<Line>(TypeInfo.getTypeInfo());

		// Example: with 4 lines and angle unset, the step is π/2, so the lines sit at 0, π/2, π
		// and 3π/2 plus startAngle. With angle set to 0.1, five lines cover only 0 to 0.4.
		int lineCount = get$lines();
		for (int n = 0; n < lineCount; n++) {
			// Each Line goes through the steps in this order: construct without initializing,
			// initVars$, set flags, assign or default every variable, then complete$.
			Line line = new Line(true);
			line.initVars$();
			// The five variables this loop assigns explicitly get their flags reset to exactly 8
			// before the loop.
			line.varChangeBits$(Line.VOFF$startX, -1, 8);
			line.varChangeBits$(Line.VOFF$startY, -1, 8);
			line.varChangeBits$(Line.VOFF$endX, -1, 8);
			line.varChangeBits$(Line.VOFF$endY, -1, 8);
			line.varChangeBits$(Shape.VOFF$stroke, -1, 8);
			int varCount = line.count$();
			// The map turns a Line variable number into 1 to 5 for the five variables set here.
			// All other variables fall to the default case and get Line's own defaults.
			short[] map = RadialLines.GETMAP$javafx$scene$shape$Line();
			for (int varNum = 0; varNum < varCount; varNum++) {
				// Bit 8 is set on every variable before it is assigned or defaulted.
				line.varChangeBits$(varNum, 0, 8);
				switch (map[varNum]) {
				case 1:
					// Example: innerRadius 10, center (0,0), startAngle 0, n=1 and step π/2 give a
					// start of about (0, 10).
					line.set$startX((float) getPointX(get$innerRadius(), (float) (n * angleStep)));
					break;

				case 2:
					line.set$startY((float) getPointY(get$innerRadius(), (float) (n * angleStep)));
					break;

				case 3:
					line.set$endX((float) getPointX(get$outerRadius(), (float) (n * angleStep)));
					break;

				case 4:
					line.set$endY((float) getPointY(get$outerRadius(), (float) (n * angleStep)));
					break;

				case 5:
					// A Line has no area, so the fill variable is applied as its stroke.
					line.set$stroke(get$fill());
					break;

				default:
					line.applyDefaults$(varNum);
					break;
				}
			}
			// Ends the Line's initialization only after all its variables have values.
			line.complete$();
			lineSequence.add(line);
		}

		Sequence<? extends Node> content = lineSequence;
		// The group is null before its default is applied; in that case the new lines are built
		// but not attached.
		if (get$group() != null) {
			Sequences.set(get$group(), Group.VOFF$content, content);
		}
	}

	@ScriptPrivate
	public double getPointX(float radius, float angle) {
		// Computes center plus radius times the cosine of startAngle plus angle. The callers pass
		// n * angleStep cast to float, so large n loses precision.
		return get$centerX() + radius * javafx.util.Math.cos(get$startAngle() + angle);
	}

	@ScriptPrivate
	public double getPointY(float radius, float angle) {
		// Same as getPointX, but uses sine and centerY to give the Y coordinate.
		return get$centerY() + radius * javafx.util.Math.sin(get$startAngle() + angle);
	}

	static short[] MAP$javafx$scene$shape$Line;

	/**
	 * Built once and cached in the static field. The switch in drawLines reads startX as 1 through
	 * stroke as 5, matching the order listed here.
	 */
	public static short[] GETMAP$javafx$scene$shape$Line() {
		return MAP$javafx$scene$shape$Line != null ? MAP$javafx$scene$shape$Line
				: (MAP$javafx$scene$shape$Line = FXBase.makeInitMap$(Line.VCNT$(), new int[]{
				Line.VOFF$startX, Line.VOFF$startY, Line.VOFF$endX, Line.VOFF$endY, Line.VOFF$stroke}));
	}

}

// The main window of the JavaFX 1.x interface; the last one made is the script's instance.
package com.eviware.loadui.fx;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class MainWindow extends com.sun.javafx.runtime.FXBase implements FXObject {
	/**
	 * Holds -1 until VCNT$() runs, then the superclass count plus two, with wc and workspace in
	 * the last two slots.
	 */
	private static int VCNT$ = -1;
	public static int VOFF$wc;
	public static int VOFF$workspace;
	public short VFLG$wc = 1;
	/**
	 * Each window makes its own controller when it is constructed.
	 */
	public WindowControllerImpl $wc = new WindowControllerImpl();
	public short VFLG$workspace = 1;
	public com.eviware.loadui.api.model.WorkspaceItem $workspace = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 2;
			VOFF$wc = $count - 2;
			VOFF$workspace = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public WindowControllerImpl get$wc() {
		return $wc;
	}

	public WindowControllerImpl set$wc(WindowControllerImpl value) {
		// When bit 0x200 is set, restrictSet$ is called before the value is touched.
		if ((VFLG$wc & 0x200) != 0) {
			restrictSet$(VFLG$wc);
		}
		WindowControllerImpl oldValue = $wc;
		int flags = VFLG$wc;
		VFLG$wc |= 0x18;
		// Stores and notifies only when the value differs by Objects.equals or when bit 0x10 was
		// clear before the call, so the first set always notifies. The low bits end at 1 either
		// way.
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$wc(97);
			$wc = value;
			invalidate$wc(94);
			onReplace$wc(oldValue, value);
		}
		VFLG$wc = (short) (VFLG$wc & ~7 | 1);
		return $wc;
	}

	public void invalidate$wc(int phase) {
		int state = VFLG$wc & 7;
		// Phases 97 and 94 move the low bits from 1 to 6 and then to 5, each time only if the
		// current bits lie within the phase.
		if ((state & phase) == state) {
			VFLG$wc = (short) (VFLG$wc & ~7 | phase >> 4);
			notifyDependents$(VOFF$wc, phase & ~0x22);
		}
	}

	public void onReplace$wc(WindowControllerImpl oldValue, WindowControllerImpl newValue) {
	}

	public com.eviware.loadui.api.model.WorkspaceItem get$workspace() {
		return $workspace;
	}

	public com.eviware.loadui.api.model.WorkspaceItem set$workspace(com.eviware.loadui.api.model.WorkspaceItem value) {
		if ((VFLG$workspace & 0x200) != 0) {
			restrictSet$(VFLG$workspace);
		}
		com.eviware.loadui.api.model.WorkspaceItem oldValue = $workspace;
		int flags = VFLG$workspace;
		VFLG$workspace |= 0x18;
		// Same rule as set$wc: the first set notifies even with an equal value, later equal values
		// do not.
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$workspace(97);
			$workspace = value;
			invalidate$workspace(94);
			onReplace$workspace(oldValue, value);
		}
		VFLG$workspace = (short) (VFLG$workspace & ~7 | 1);
		return $workspace;
	}

	public void invalidate$workspace(int phase) {
		int state = VFLG$workspace & 7;
		if ((state & phase) == state) {
			VFLG$workspace = (short) (VFLG$workspace & ~7 | phase >> 4);
			notifyDependents$(VOFF$workspace, phase & ~0x22);
		}
	}

	public void onReplace$workspace(com.eviware.loadui.api.model.WorkspaceItem oldValue, com.eviware.loadui.api.model.WorkspaceItem newValue) {
	}

	@Override
	public Object get$(int varNum) {
		// Dispatch is relative to VCNT$: VCNT$ - 2 is wc, VCNT$ - 1 is workspace, and anything
		// else goes to the superclass.
		switch (varNum - VCNT$) {
		case -2:
			return get$wc();
		case -1:
			return get$workspace();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			set$wc((WindowControllerImpl) value);
			return;
		case -1:
			set$workspace((com.eviware.loadui.api.model.WorkspaceItem) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$wc(phase);
			return;
		case -1:
			invalidate$workspace(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$wc = (short) (VFLG$wc & ~clearBits | setBits);
		case -1:
			return VFLG$workspace = (short) (VFLG$workspace & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	// The script-level vars of MainWindow.
	public static class MainWindow$Script extends FXBase implements FXObject {
		/**
		 * Slot 0 of the script object, used only to notify dependents of instance.
		 */
		public static final int VOFF$instance = 0;
		public MainWindow$Script(boolean dummy) {
			super(dummy);
		}
	}
	/**
	 * Created when the class loads, before any window exists.
	 */
	public static final MainWindow$Script $script$com$eviware$loadui$fx$MainWindow$ = new MainWindow$Script(false);
	private static MainWindow $instance;
	public static MainWindow get$instance() {
		return $instance;
	}
	public static MainWindow set$instance(MainWindow value) {
		// Compares by reference, unlike the per-window setters, and notifies with 97 before the
		// store and 94 after it. Setting the same window again does nothing.
		if (value != $instance) {
			$script$com$eviware$loadui$fx$MainWindow$.notifyDependents$(MainWindow$Script.VOFF$instance, 97);
			$instance = value;
			$script$com$eviware$loadui$fx$MainWindow$.notifyDependents$(MainWindow$Script.VOFF$instance, 94);
		}
		return $instance;
	}
	@Override
	public void postInit$() {
		super.postInit$();
		// Runs after the superclass's post-init, so instance changes only once the window has
		// finished its own initialization.
		set$instance(this);
	}

	public MainWindow() {
		this(false);
		// The boolean constructor only fixes the var count; initialize$ then runs the
		// initialization, which ends in postInit$.
		initialize$(true);
	}

	public MainWindow(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}

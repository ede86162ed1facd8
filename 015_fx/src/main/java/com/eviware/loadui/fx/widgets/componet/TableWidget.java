/*
 * Shows an LTableModel in a scrollable Swing table inside a JavaFX VBox, with a row of Reset,
 * Clear, Save, Follow and an enable-in-distributed-mode checkbox underneath, and enables, disables
 * or hides those controls from the workspace mode and the application state. Each script variable
 * has a value field, a VFLG$ flag short and a VOFF$ slot number. Lazy getters compute the derived
 * values, and invalidate$ methods pass changes down two chains: stateName to appState,
 * currentState and inTestCase, and the checkbox to distModeCbUnselected, both ending in the
 * disable and visible values the controls bind to. distributedMode is recomputed from the
 * workspace when defaults are applied and again after a local-mode property event. userInit$
 * builds the whole UI from the model and must run after the model is set; button actions, click
 * handlers and the event callback come back through invoke$ by function number.
 */
package com.eviware.loadui.fx.widgets.componet;

import com.eviware.loadui.api.events.BaseEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.model.WorkspaceItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.ui.table.LTableModel;
import com.eviware.loadui.fx.AppState;
import com.eviware.loadui.fx.FxUtils;
import com.eviware.loadui.fx.MainWindow;
import com.eviware.loadui.fx.ui.dialogs.Dialog;
import com.eviware.loadui.fx.ui.form.Form;
import com.eviware.loadui.fx.ui.form.FormItem$Mixin;
import com.eviware.loadui.fx.ui.form.fields.FileInputField;
import com.eviware.loadui.fx.ui.form.fields.LabelField;
import com.eviware.loadui.util.table.LTable;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.EventObject;

import javafx.ext.swing.SwingComponent;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Container;
import javafx.scene.layout.HBox;
import javafx.scene.layout.LayoutInfo;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

@Public
public class TableWidget extends VBox implements FXObject, EventHandler, TableModelListener {
	/**
	 * Total slot count for this class and its VBox ancestors; stays -1 until VCNT$() first
	 * computes it, and every VOFF$ offset below is valid only after that call.
	 */
	private static int VCNT$ = -1;
	public static int VOFF$TableWidget$table;
	public static int VOFF$TableWidget$saveFile;
	public static int VOFF$model;
	public static int VOFF$enabledInDistModeCb;
	public static int VOFF$mainWindow;
	public static int VOFF$workspace;
	public static int VOFF$distributedMode;
	public static int VOFF$stateName;
	public static int VOFF$appState;
	public static int VOFF$currentState;
	public static int VOFF$testCasePrefix;
	public static int VOFF$inTestCase;
	public static int VOFF$distModeCbUnselected;
	public static int VOFF$componentDisabled;
	public static int VOFF$TableWidget$scrollPane;
	public static int VOFF$TableWidget$panel;
	public static int VOFF$TableWidget$node;
	public static int VOFF$TableWidget$$disable$ol$0;
	public static int VOFF$TableWidget$$disable$ol$1;
	public static int VOFF$TableWidget$$disable$ol$2;
	public static int VOFF$TableWidget$$disable$ol$3;
	public static int VOFF$TableWidget$$disable$ol$4;
	public static int VOFF$TableWidget$$visible$ol$5;
	/**
	 * One flag short per slot. The getters, setters and invalidate$ methods test and rewrite its
	 * bits, and varChangeBits$ lets the runtime change them by slot number. The starting values
	 * differ by kind of variable and are read only through bit tests.
	 */
	public short VFLG$TableWidget$table = 1;
	public short VFLG$TableWidget$saveFile = 1;
	public short VFLG$model = 1;
	private short VFLG$enabledInDistModeCb = 1;
	private short VFLG$mainWindow = 781;
	private short VFLG$workspace = 833;
	private short VFLG$distributedMode = 1;
	private short VFLG$stateName = 781;
	private short VFLG$appState = 781;
	private short VFLG$currentState = 781;
	private short VFLG$testCasePrefix = 781;
	private short VFLG$inTestCase = 769;
	private short VFLG$distModeCbUnselected = 781;
	private short VFLG$componentDisabled = 769;
	public short VFLG$TableWidget$scrollPane = 33;
	public short VFLG$TableWidget$panel = 33;
	public short VFLG$TableWidget$node = 545;
	public short VFLG$TableWidget$$disable$ol$0 = 781;
	public short VFLG$TableWidget$$disable$ol$1 = 781;
	public short VFLG$TableWidget$$disable$ol$2 = 781;
	public short VFLG$TableWidget$$disable$ol$3 = 781;
	public short VFLG$TableWidget$$disable$ol$4 = 781;
	public short VFLG$TableWidget$$visible$ol$5 = 781;

	/**
	 * Swing table that renders the model. userInit$ creates it from the model, the scroll pane
	 * default wraps it, and the save dialog's OK handler asks it to write itself to the chosen
	 * file.
	 */
	@ScriptPrivate
	@SourceName("table")
	public LTable $TableWidget$table;

	/**
	 * File field of the most recently built save dialog. SaveDialog stores it here while building
	 * the dialog so that its OK handler, which runs later, can read the chosen file; each Save
	 * click replaces it with the new dialog's field.
	 */
	@ScriptPrivate
	@SourceName("saveFile")
	public FileInputField $TableWidget$saveFile;

	/**
	 * Model shown by the table. It has to be in place before userInit$ runs, because that is where
	 * this widget registers as its listener and builds the table from it. Every call this class
	 * makes on the model is guarded by a null check and skipped when it is null.
	 */
	@Public
	@SourceName("model")
	public LTableModel $model;

	/**
	 * Follow checkbox, assigned directly in userInit$. Function 3 copies its selection into the
	 * model after a click, and tableChanged copies the model's follow flag back into it on every
	 * model change.
	 */
	@ScriptPrivate
	@SourceName("cb")
	private CheckBox $cb;

	/**
	 * Enable-in-distributed-mode checkbox. It is stored through set$enabledInDistModeCb so that
	 * onReplace moves the dependency on its selected value, which distModeCbUnselected reads.
	 */
	@ScriptPrivate
	@SourceName("enabledInDistModeCb")
	private CheckBox $enabledInDistModeCb;

	/**
	 * Bound to MainWindow's instance. The getter re-reads it after the MainWindow script variable
	 * changes, and replacing it moves the dependency on the window's workspace.
	 */
	@ScriptPrivate
	@SourceName("_$Ej")
	private MainWindow $mainWindow;

	/**
	 * Workspace of the main window, or null when there is no main window. Storing a new one moves
	 * this widget's BaseEvent listener, and distributedMode is derived from it.
	 */
	@Def
	@ScriptPrivate
	@SourceName("workspace")
	private WorkspaceItem $workspace;

	/**
	 * True when there is no workspace or the workspace is not in local mode. It is set in
	 * applyDefaults$ and again by function 5 after a local-mode property event; changes invalidate
	 * componentDisabled and the fifth disable value.
	 */
	@ScriptPrivate
	@SourceName("distributedMode")
	private boolean $distributedMode;

	/**
	 * Fixed to MAIN by its getter; get$appState looks up the AppState by this name.
	 */
	@ScriptPrivate
	@SourceName("_$Fj")
	private String $stateName = "";

	/**
	 * AppState found by name for stateName. Replacing it moves the dependency on its state
	 * variable, so a change of that state invalidates currentState.
	 */
	@ScriptPrivate
	@SourceName("_$Gj")
	private AppState $appState;

	/**
	 * State string of appState, or empty when appState is null; inTestCase tests it for the
	 * test-case prefix.
	 */
	@ScriptPrivate
	@SourceName("_$Hj")
	private String $currentState = "";

	/**
	 * Fixed to testcase. by its getter; inTestCase checks whether currentState begins with it.
	 */
	@ScriptPrivate
	@SourceName("_$Ij")
	private String $testCasePrefix = "";

	/**
	 * Cached result of the prefix test on currentState; read by componentDisabled, the fifth
	 * disable value and the visible value.
	 */
	@Def
	@ScriptPrivate
	@SourceName("inTestCase")
	private boolean $inTestCase;

	/**
	 * True when the enable checkbox is missing or not selected, so before userInit$ stores the
	 * checkbox it counts as unselected.
	 */
	@ScriptPrivate
	@SourceName("_$Jj")
	private boolean $distModeCbUnselected;

	/**
	 * True only when distributedMode, inTestCase and distModeCbUnselected all hold; the first four
	 * disable values copy it. Example: distributed mode, a state of testcase.run and the checkbox
	 * unticked give true, disabling Reset, Clear, Save and Follow; ticking the checkbox makes it
	 * false and enables them again.
	 */
	@Def
	@ScriptPrivate
	@SourceName("componentDisabled")
	private boolean $componentDisabled;

	/**
	 * Scroll pane around the table, created by applyDefaults$ once userInit$ has made the table.
	 */
	@ScriptPrivate
	@SourceName("scrollPane")
	public JScrollPane $TableWidget$scrollPane;

	/**
	 * BorderLayout panel holding the scroll pane in its center, sized to 600 by 250 in userInit$.
	 */
	@ScriptPrivate
	@SourceName("panel")
	public JPanel $TableWidget$panel;

	/**
	 * JavaFX wrapper around panel, placed as the first child of this VBox.
	 */
	@Def
	@ScriptPrivate
	@SourceName("node")
	public SwingComponent $TableWidget$node;

	/**
	 * First of four copies of componentDisabled, one each for Reset, Clear, Save and Follow in
	 * that order; each control's disable getter reads its own copy.
	 */
	@ScriptPrivate
	@SourceName("$disable$ol$0")
	public boolean $TableWidget$$disable$ol$0;

	@ScriptPrivate
	@SourceName("$disable$ol$1")
	public boolean $TableWidget$$disable$ol$1;

	@ScriptPrivate
	@SourceName("$disable$ol$2")
	public boolean $TableWidget$$disable$ol$2;

	@ScriptPrivate
	@SourceName("$disable$ol$3")
	public boolean $TableWidget$$disable$ol$3;

	/**
	 * Disables the enable checkbox unless both distributedMode and inTestCase hold, so in local
	 * mode it is always true and the checkbox cannot be used.
	 */
	@ScriptPrivate
	@SourceName("$disable$ol$4")
	public boolean $TableWidget$$disable$ol$4;

	/**
	 * Shows the enable checkbox only while inTestCase is true.
	 */
	@ScriptPrivate
	@SourceName("$visible$ol$5")
	public boolean $TableWidget$$visible$ol$5;

	/**
	 * Dependency-number count for this class; stays -1 until DCNT$() places the four DEP$ numbers
	 * after VBox's.
	 */
	private static int DCNT$ = -1;
	public static int DEP$MainWindow$_$instance;
	public static int DEP$appState$_$state;
	public static int DEP$enabledInDistModeCb$_$selected;
	public static int DEP$mainWindow$_$workspace;
	/**
	 * Base function number, equal to VBox's function count once FCNT$() has run; this class's six
	 * functions are numbered from it and invoke$ subtracts it to get 0 to 5.
	 */
	private static int FCNT$ = -1;

	/**
	 * Init maps used by the object-literal loops in userInit$ and SaveDialog. The GETMAP$ methods
	 * build the library-type maps on first call; the maps for the local control classes are filled
	 * by those classes' static initializers.
	 */
	static short[] MAP$javafx$scene$layout$LayoutInfo;
	static short[] MAP$ResetButton;
	static short[] MAP$ClearButton;
	static short[] MAP$SaveButton;
	static short[] MAP$com$eviware$loadui$fx$ui$form$fields$FileInputField;
	static short[] MAP$com$eviware$loadui$fx$ui$dialogs$Dialog;
	static short[] MAP$FollowCheckBox;
	static short[] MAP$EnabledInDistModeCheckBox;
	static short[] MAP$javafx$scene$layout$HBox;

	/**
	 * Lays this class's 23 slots directly after VBox's in declaration order and fixes every VOFF$
	 * offset once. Example: with 100 VBox slots the count is 123, table gets 100, model 102 and
	 * visible$ol$5 122. get$, set$, invalidate$ and varChangeBits$ switch on varNum$ minus this
	 * count, so table is case -23 and visible$ol$5 case -1; moving a slot here means renumbering
	 * the cases in all four.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			int count = VCNT$ = VBox.VCNT$() + 23;
			VOFF$TableWidget$table = count - 23;
			VOFF$TableWidget$saveFile = count - 22;
			VOFF$model = count - 21;
			VOFF$enabledInDistModeCb = count - 20;
			VOFF$mainWindow = count - 19;
			VOFF$workspace = count - 18;
			VOFF$distributedMode = count - 17;
			VOFF$stateName = count - 16;
			VOFF$appState = count - 15;
			VOFF$currentState = count - 14;
			VOFF$testCasePrefix = count - 13;
			VOFF$inTestCase = count - 12;
			VOFF$distModeCbUnselected = count - 11;
			VOFF$componentDisabled = count - 10;
			VOFF$TableWidget$scrollPane = count - 9;
			VOFF$TableWidget$panel = count - 8;
			VOFF$TableWidget$node = count - 7;
			VOFF$TableWidget$$disable$ol$0 = count - 6;
			VOFF$TableWidget$$disable$ol$1 = count - 5;
			VOFF$TableWidget$$disable$ol$2 = count - 4;
			VOFF$TableWidget$$disable$ol$3 = count - 3;
			VOFF$TableWidget$$disable$ol$4 = count - 2;
			VOFF$TableWidget$$visible$ol$5 = count - 1;
		}
		return VCNT$;
	}

	/**
	 * Instance form of VCNT$(), so the slot count can be asked for through an object reference, as
	 * the object-literal loops do for the objects they build.
	 */
	@Override
	public int count$() {
		return VCNT$();
	}

	public LTableModel get$model() {
		return $model;
	}

	/**
	 * Stores a new model and notifies dependents. restrictSet$ is consulted only when the 0x200
	 * flag bit is set. The invalidate passes and onReplace run only when the object differs or the
	 * 0x10 bit was clear before the call; the call itself sets that bit, so setting the same model
	 * twice does the work once. On the way out the low three flag bits are reset to 1.
	 */
	public LTableModel set$model(LTableModel varNewValue$) {
		if ((VFLG$model & 0x200) != 0)
			restrictSet$(VFLG$model);
		LTableModel varOldValue$ = $model;
		int varFlags$ = VFLG$model;
		VFLG$model |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$model(97);
			$model = varNewValue$;
			invalidate$model(94);
			onReplace$model(varOldValue$, varNewValue$);
		}
		VFLG$model = (short) (VFLG$model & ~7 | 1);
		return $model;
	}

	/**
	 * Propagates only when the current low three flag bits are all contained in phase$. It then
	 * stores phase$ shifted right by four as the new low bits, strips 0x22 from phase$ and
	 * notifies the slot's dependents. Example from set$model: low bits 1 and phase 97 pass,
	 * leaving low bits 6; phase 94 then passes too (6 & 94 is 6), leaving 5; the setter finally
	 * resets them to 1.
	 */
	public void invalidate$model(int phase$) {
		int varState$ = VFLG$model & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$model = (short) (VFLG$model & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$model, phase$);
		}
	}

	/**
	 * Does nothing, so the table and the listener registration stay as userInit$ made them from
	 * the model present at that time.
	 */
	public void onReplace$model(LTableModel varOldValue$, LTableModel varNewValue$) {
	}

	private CheckBox get$enabledInDistModeCb() {
		return $enabledInDistModeCb;
	}

	/**
	 * Same store-and-notify pattern as set$model, without the restrictSet$ check; onReplace then
	 * moves the dependency on the checkbox's selected value.
	 */
	private CheckBox set$enabledInDistModeCb(CheckBox varNewValue$) {
		CheckBox varOldValue$ = $enabledInDistModeCb;
		int varFlags$ = VFLG$enabledInDistModeCb;
		VFLG$enabledInDistModeCb |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$enabledInDistModeCb(97);
			$enabledInDistModeCb = varNewValue$;
			invalidate$enabledInDistModeCb(94);
			onReplace$enabledInDistModeCb(varOldValue$, varNewValue$);
		}
		VFLG$enabledInDistModeCb = (short) (VFLG$enabledInDistModeCb & ~7 | 1);
		return $enabledInDistModeCb;
	}

	/**
	 * Besides its own dependents it invalidates distModeCbUnselected, the one value computed from
	 * this checkbox.
	 */
	private void invalidate$enabledInDistModeCb(int phase$) {
		int varState$ = VFLG$enabledInDistModeCb & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$enabledInDistModeCb = (short) (VFLG$enabledInDistModeCb & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$enabledInDistModeCb, phase$);
			invalidate$distModeCbUnselected(phase$);
		}
	}

	/**
	 * Moves the dependency on the selected variable from the old checkbox to the new one, so
	 * ticking the current checkbox reaches update$ case -1 and invalidates distModeCbUnselected,
	 * while the old checkbox no longer does.
	 */
	private void onReplace$enabledInDistModeCb(CheckBox varOldValue$, CheckBox varNewValue$) {
		int selectedOffset = CheckBox.VOFF$selected;
		FXBase.switchDependence$(this, varOldValue$, selectedOffset, varNewValue$, selectedOffset,
				DEP$enabledInDistModeCb$_$selected);
	}

	/**
	 * Lazy getter; the other computed getters follow the same steps. When both 0x18 bits are clear
	 * it only sets 0x400 and returns the stored value. When the bits under 0x104 equal 260 it
	 * reads MainWindow.get$instance(); if the low bits then match 4 under mask 5 it returns that
	 * value and restores the old flags without storing it. Otherwise it stores the value, sets the
	 * low bits by the 0x19 pattern and runs onReplace when the object changed or the 0x10 bit was
	 * clear.
	 */
	private MainWindow get$mainWindow() {
		if ((VFLG$mainWindow & 0x18) == 0) {
			VFLG$mainWindow |= 0x400;
		} else if ((VFLG$mainWindow & 0x104) == 260) {
			int varFlags$ = VFLG$mainWindow;
			VFLG$mainWindow = (short) (VFLG$mainWindow & ~0x18 | 0);
			MainWindow varNewValue$ = MainWindow.get$instance();
			VFLG$mainWindow |= 0x200;
			if ((VFLG$mainWindow & 5) == 4) {
				VFLG$mainWindow = (short) varFlags$;
				return varNewValue$;
			}
			MainWindow varOldValue$ = $mainWindow;
			VFLG$mainWindow = (short) (VFLG$mainWindow & ~7 | 0x19);
			if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
				$mainWindow = varNewValue$;
				onReplace$mainWindow(varOldValue$, varNewValue$);
			}
		}
		return $mainWindow;
	}

	/**
	 * Also invalidates workspace, which is read through mainWindow.
	 */
	private void invalidate$mainWindow(int phase$) {
		int varState$ = VFLG$mainWindow & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$mainWindow = (short) (VFLG$mainWindow & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$mainWindow, phase$);
			invalidate$workspace(phase$);
		}
	}

	/**
	 * Switches the dependency on MainWindow's workspace variable from the old window to the new
	 * one, so update$ case -3 invalidates workspace only when the current window's workspace
	 * changes.
	 */
	private void onReplace$mainWindow(MainWindow varOldValue$, MainWindow varNewValue$) {
		int workspaceOffset = MainWindow.VOFF$workspace;
		FXBase.switchDependence$(this, varOldValue$, workspaceOffset, varNewValue$, workspaceOffset,
				DEP$mainWindow$_$workspace);
	}

	/**
	 * Same lazy pattern as get$mainWindow, computing the main window's workspace or null when
	 * there is no main window; storing a different object calls onReplace$workspace, which moves
	 * the event listener.
	 */
	private WorkspaceItem get$workspace() {
		if ((VFLG$workspace & 0x18) == 0) {
			VFLG$workspace |= 0x400;
		} else if ((VFLG$workspace & 0x104) == 260) {
			int varFlags$ = VFLG$workspace;
			VFLG$workspace = (short) (VFLG$workspace & ~0x18 | 0);
			WorkspaceItem varNewValue$ = get$mainWindow() != null ? get$mainWindow().get$workspace() : null;
			VFLG$workspace |= 0x200;
			if ((VFLG$workspace & 5) == 4) {
				VFLG$workspace = (short) varFlags$;
				return varNewValue$;
			}
			WorkspaceItem varOldValue$ = $workspace;
			VFLG$workspace = (short) (VFLG$workspace & ~7 | 0x19);
			if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
				$workspace = varNewValue$;
				onReplace$workspace(varOldValue$, varNewValue$);
			}
		}
		return $workspace;
	}

	/**
	 * Returns early when the phase has the 8 bit and mainWindow's low bits match 4 under mask 5.
	 * Unlike the other invalidators it notifies no dependents; when the phase has the 8 bit and
	 * the 0x40 flag bit is set it reads the workspace at once, so onReplace$workspace moves the
	 * listener without waiting for some other reader.
	 */
	private void invalidate$workspace(int phase$) {
		int varState$ = VFLG$workspace & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$mainWindow & 5) == 4)
				return;
			VFLG$workspace = (short) (VFLG$workspace & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			if ((phase$ & 8) == 8 && (VFLG$workspace & 0x40) == 64)
				get$workspace();
		}
	}

	// Moves the event listener from the previous workspace to the current one.
	private void onReplace$workspace(WorkspaceItem oldVal, WorkspaceItem varNewValue$) {
		// Detaching from the old workspace first means events from a workspace this widget no
		// longer shows stop reaching handleEvent.
		if (oldVal != null)
			oldVal.removeEventListener(BaseEvent.class, this);
		if (get$workspace() != null)
			get$workspace().addEventListener(BaseEvent.class, this);
	}

	private boolean get$distributedMode() {
		return $distributedMode;
	}

	/**
	 * Same store-and-notify pattern as set$model, without the restrictSet$ check and without an
	 * onReplace hook.
	 */
	private boolean set$distributedMode(boolean varNewValue$) {
		boolean varOldValue$ = $distributedMode;
		int varFlags$ = VFLG$distributedMode;
		VFLG$distributedMode |= 0x18;
		if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
			invalidate$distributedMode(97);
			$distributedMode = varNewValue$;
			invalidate$distributedMode(94);
		}
		VFLG$distributedMode = (short) (VFLG$distributedMode & ~7 | 1);
		return $distributedMode;
	}

	/**
	 * Passes invalidation to componentDisabled and the fifth disable value, the two values
	 * computed from distributedMode.
	 */
	private void invalidate$distributedMode(int phase$) {
		int varState$ = VFLG$distributedMode & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$distributedMode = (short) (VFLG$distributedMode & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$distributedMode, phase$);
			invalidate$componentDisabled(phase$);
			invalidate$TableWidget$$disable$ol$4(phase$);
		}
	}

	/**
	 * Lazy getter that yields the constant MAIN, under the same flag steps as get$mainWindow.
	 */
	private String get$stateName() {
		if ((VFLG$stateName & 0x18) == 0) {
			VFLG$stateName |= 0x400;
		} else if ((VFLG$stateName & 0x104) == 260) {
			int varFlags$ = VFLG$stateName;
			VFLG$stateName = (short) (VFLG$stateName & ~0x18 | 0);
			String varNewValue$ = "MAIN";
			VFLG$stateName |= 0x200;
			if ((VFLG$stateName & 5) == 4) {
				VFLG$stateName = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$stateName = (short) (VFLG$stateName & ~7 | 0x19);
			$stateName = varNewValue$;
		}
		return $stateName;
	}

	/**
	 * Passes invalidation on to appState, which is looked up from this name.
	 */
	private void invalidate$stateName(int phase$) {
		int varState$ = VFLG$stateName & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$stateName = (short) (VFLG$stateName & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$stateName, phase$);
			invalidate$appState(phase$);
		}
	}

	/**
	 * When the stored name and the freshly read one are the same String object and the 0x10 bit
	 * was set, the existing AppState is kept; otherwise AppState.byName looks it up. The old name
	 * is read from the field before get$stateName() can refresh it. A RuntimeException is handed
	 * to ErrorHandler.bindException and leaves appState null.
	 */
	private AppState get$appState() {
		if ((VFLG$appState & 0x18) == 0) {
			VFLG$appState |= 0x400;
		} else if ((VFLG$appState & 0x104) == 260) {
			int varFlags$ = VFLG$appState;
			VFLG$appState = (short) (VFLG$appState & ~0x18 | 0);
			AppState varNewValue$;
			try {
				String oldStateName = $stateName;
				String newStateName = get$stateName();
				varNewValue$ = oldStateName == newStateName && (varFlags$ & 0x10) != 0 ? $appState
						: AppState.byName(newStateName);
			} catch (RuntimeException ex) {
				ErrorHandler.bindException(ex);
				varNewValue$ = null;
			}
			VFLG$appState |= 0x200;
			if ((VFLG$appState & 5) == 4) {
				VFLG$appState = (short) varFlags$;
				return varNewValue$;
			}
			AppState varOldValue$ = $appState;
			VFLG$appState = (short) (VFLG$appState & ~7 | 0x19);
			if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
				$appState = varNewValue$;
				onReplace$appState(varOldValue$, varNewValue$);
			}
		}
		return $appState;
	}

	/**
	 * Skips when the phase has the 8 bit and stateName's low bits match 4 under mask 5; otherwise
	 * notifies and passes invalidation to currentState.
	 */
	private void invalidate$appState(int phase$) {
		int varState$ = VFLG$appState & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$stateName & 5) == 4)
				return;
			VFLG$appState = (short) (VFLG$appState & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$appState, phase$);
			invalidate$currentState(phase$);
		}
	}

	/**
	 * Moves the dependency on AppState's state variable to the new AppState, so update$ case -2
	 * invalidates currentState when the current AppState changes state.
	 */
	private void onReplace$appState(AppState varOldValue$, AppState varNewValue$) {
		int stateOffset = AppState.VOFF$state;
		FXBase.switchDependence$(this, varOldValue$, stateOffset, varNewValue$, stateOffset, DEP$appState$_$state);
	}

	/**
	 * Same lazy pattern; yields appState's state string, or an empty string when appState is null,
	 * which makes inTestCase false.
	 */
	private String get$currentState() {
		if ((VFLG$currentState & 0x18) == 0) {
			VFLG$currentState |= 0x400;
		} else if ((VFLG$currentState & 0x104) == 260) {
			int varFlags$ = VFLG$currentState;
			VFLG$currentState = (short) (VFLG$currentState & ~0x18 | 0);
			String varNewValue$ = get$appState() != null ? get$appState().get$state() : "";
			VFLG$currentState |= 0x200;
			if ((VFLG$currentState & 5) == 4) {
				VFLG$currentState = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$currentState = (short) (VFLG$currentState & ~7 | 0x19);
			$currentState = varNewValue$;
		}
		return $currentState;
	}

	/**
	 * Passes invalidation to inTestCase, the only value read from currentState.
	 */
	private void invalidate$currentState(int phase$) {
		int varState$ = VFLG$currentState & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$appState & 5) == 4)
				return;
			VFLG$currentState = (short) (VFLG$currentState & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$currentState, phase$);
			invalidate$inTestCase(phase$);
		}
	}

	/**
	 * Lazy getter that yields the constant prefix testcase., under the same flag steps as
	 * get$mainWindow.
	 */
	private String get$testCasePrefix() {
		if ((VFLG$testCasePrefix & 0x18) == 0) {
			VFLG$testCasePrefix |= 0x400;
		} else if ((VFLG$testCasePrefix & 0x104) == 260) {
			int varFlags$ = VFLG$testCasePrefix;
			VFLG$testCasePrefix = (short) (VFLG$testCasePrefix & ~0x18 | 0);
			String varNewValue$ = "testcase.";
			VFLG$testCasePrefix |= 0x200;
			if ((VFLG$testCasePrefix & 5) == 4) {
				VFLG$testCasePrefix = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$testCasePrefix = (short) (VFLG$testCasePrefix & ~7 | 0x19);
			$testCasePrefix = varNewValue$;
		}
		return $testCasePrefix;
	}

	/**
	 * Passes invalidation to inTestCase, the only value read from the prefix.
	 */
	private void invalidate$testCasePrefix(int phase$) {
		int varState$ = VFLG$testCasePrefix & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$testCasePrefix = (short) (VFLG$testCasePrefix & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$testCasePrefix, phase$);
			invalidate$inTestCase(phase$);
		}
	}

	// True while the application state is one of the test case states.
	private boolean get$inTestCase() {
		// Same lazy pattern as get$mainWindow. Example: a state of testcase.run starts with the
		// prefix and gives true, a state of running gives false, a null state gives false, and any
		// RuntimeException is handed to ErrorHandler and gives false.
		if ((VFLG$inTestCase & 0x18) == 0) {
			VFLG$inTestCase |= 0x400;
		} else if ((VFLG$inTestCase & 0x104) == 260) {
			int varFlags$ = VFLG$inTestCase;
			VFLG$inTestCase = (short) (VFLG$inTestCase & ~0x18 | 0);
			boolean varNewValue$;
			try {
				varNewValue$ = get$currentState() != null ? get$currentState().startsWith(get$testCasePrefix())
						: false;
			} catch (RuntimeException ex) {
				ErrorHandler.bindException(ex);
				varNewValue$ = false;
			}
			VFLG$inTestCase |= 0x200;
			if ((VFLG$inTestCase & 5) == 4) {
				VFLG$inTestCase = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$inTestCase = (short) (VFLG$inTestCase & ~7 | 0x19);
			$inTestCase = varNewValue$;
		}
		return $inTestCase;
	}

	/**
	 * Skips when the phase has the 8 bit and either currentState or testCasePrefix has low bits
	 * matching 4 under mask 5. Otherwise it invalidates all three values read from inTestCase:
	 * componentDisabled, the fifth disable value and the visible value.
	 */
	private void invalidate$inTestCase(int phase$) {
		int varState$ = VFLG$inTestCase & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && ((VFLG$currentState & 5) == 4 || (VFLG$testCasePrefix & 5) == 4))
				return;
			VFLG$inTestCase = (short) (VFLG$inTestCase & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$inTestCase, phase$);
			invalidate$componentDisabled(phase$);
			invalidate$TableWidget$$disable$ol$4(phase$);
			invalidate$TableWidget$$visible$ol$5(phase$);
		}
	}

	/**
	 * Same lazy pattern; the null check means a missing checkbox counts as unselected instead of
	 * failing.
	 */
	private boolean get$distModeCbUnselected() {
		if ((VFLG$distModeCbUnselected & 0x18) == 0) {
			VFLG$distModeCbUnselected |= 0x400;
		} else if ((VFLG$distModeCbUnselected & 0x104) == 260) {
			int varFlags$ = VFLG$distModeCbUnselected;
			VFLG$distModeCbUnselected = (short) (VFLG$distModeCbUnselected & ~0x18 | 0);
			boolean varNewValue$ = get$enabledInDistModeCb() == null || !get$enabledInDistModeCb().get$selected();
			VFLG$distModeCbUnselected |= 0x200;
			if ((VFLG$distModeCbUnselected & 5) == 4) {
				VFLG$distModeCbUnselected = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$distModeCbUnselected = (short) (VFLG$distModeCbUnselected & ~7 | 0x19);
			$distModeCbUnselected = varNewValue$;
		}
		return $distModeCbUnselected;
	}

	/**
	 * Skips under the same 8-bit test against the checkbox slot; otherwise passes invalidation to
	 * componentDisabled.
	 */
	private void invalidate$distModeCbUnselected(int phase$) {
		int varState$ = VFLG$distModeCbUnselected & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$enabledInDistModeCb & 5) == 4)
				return;
			VFLG$distModeCbUnselected = (short) (VFLG$distModeCbUnselected & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$distModeCbUnselected, phase$);
			invalidate$componentDisabled(phase$);
		}
	}

	/**
	 * Same lazy pattern. The && chain short-circuits left to right, so when distributedMode is
	 * false neither inTestCase nor the checkbox is read in that pass.
	 */
	private boolean get$componentDisabled() {
		if ((VFLG$componentDisabled & 0x18) == 0) {
			VFLG$componentDisabled |= 0x400;
		} else if ((VFLG$componentDisabled & 0x104) == 260) {
			int varFlags$ = VFLG$componentDisabled;
			VFLG$componentDisabled = (short) (VFLG$componentDisabled & ~0x18 | 0);
			boolean varNewValue$ = get$distributedMode() && get$inTestCase() && get$distModeCbUnselected();
			VFLG$componentDisabled |= 0x200;
			if ((VFLG$componentDisabled & 5) == 4) {
				VFLG$componentDisabled = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$componentDisabled = (short) (VFLG$componentDisabled & ~7 | 0x19);
			$componentDisabled = varNewValue$;
		}
		return $componentDisabled;
	}

	/**
	 * Skips when the phase has the 8 bit and any of its three sources matches the 4-under-mask-5
	 * test; otherwise invalidates all four control copies so Reset, Clear, Save and Follow re-read
	 * it.
	 */
	private void invalidate$componentDisabled(int phase$) {
		int varState$ = VFLG$componentDisabled & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8
					&& ((VFLG$distributedMode & 5) == 4 || (VFLG$inTestCase & 5) == 4 || (VFLG$distModeCbUnselected & 5) == 4))
				return;
			VFLG$componentDisabled = (short) (VFLG$componentDisabled & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$componentDisabled, phase$);
			invalidate$TableWidget$$disable$ol$0(phase$);
			invalidate$TableWidget$$disable$ol$1(phase$);
			invalidate$TableWidget$$disable$ol$2(phase$);
			invalidate$TableWidget$$disable$ol$3(phase$);
		}
	}

	/**
	 * Plain getters for scrollPane, panel and node: these are created once by applyDefaults$
	 * during userInit$ and are not recomputed.
	 */
	public JScrollPane get$TableWidget$scrollPane() {
		return $TableWidget$scrollPane;
	}

	public JPanel get$TableWidget$panel() {
		return $TableWidget$panel;
	}

	public SwingComponent get$TableWidget$node() {
		return $TableWidget$node;
	}

	/**
	 * Copy of componentDisabled read by ResetButton.get$disable; the copies for Clear, Save and
	 * Follow below work the same way.
	 */
	public boolean get$TableWidget$$disable$ol$0() {
		if ((VFLG$TableWidget$$disable$ol$0 & 0x18) == 0) {
			VFLG$TableWidget$$disable$ol$0 |= 0x400;
		} else if ((VFLG$TableWidget$$disable$ol$0 & 0x104) == 260) {
			int varFlags$ = VFLG$TableWidget$$disable$ol$0;
			VFLG$TableWidget$$disable$ol$0 = (short) (VFLG$TableWidget$$disable$ol$0 & ~0x18 | 0);
			boolean varNewValue$ = get$componentDisabled();
			VFLG$TableWidget$$disable$ol$0 |= 0x200;
			if ((VFLG$TableWidget$$disable$ol$0 & 5) == 4) {
				VFLG$TableWidget$$disable$ol$0 = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$TableWidget$$disable$ol$0 = (short) (VFLG$TableWidget$$disable$ol$0 & ~7 | 0x19);
			$TableWidget$$disable$ol$0 = varNewValue$;
		}
		return $TableWidget$$disable$ol$0;
	}

	/**
	 * Each copy only notifies its dependents, which reach the bound control through that control's
	 * update$.
	 */
	public void invalidate$TableWidget$$disable$ol$0(int phase$) {
		int varState$ = VFLG$TableWidget$$disable$ol$0 & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$componentDisabled & 5) == 4)
				return;
			VFLG$TableWidget$$disable$ol$0 = (short) (VFLG$TableWidget$$disable$ol$0 & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$TableWidget$$disable$ol$0, phase$);
		}
	}

	/**
	 * Copy of componentDisabled read by ClearButton.get$disable.
	 */
	public boolean get$TableWidget$$disable$ol$1() {
		if ((VFLG$TableWidget$$disable$ol$1 & 0x18) == 0) {
			VFLG$TableWidget$$disable$ol$1 |= 0x400;
		} else if ((VFLG$TableWidget$$disable$ol$1 & 0x104) == 260) {
			int varFlags$ = VFLG$TableWidget$$disable$ol$1;
			VFLG$TableWidget$$disable$ol$1 = (short) (VFLG$TableWidget$$disable$ol$1 & ~0x18 | 0);
			boolean varNewValue$ = get$componentDisabled();
			VFLG$TableWidget$$disable$ol$1 |= 0x200;
			if ((VFLG$TableWidget$$disable$ol$1 & 5) == 4) {
				VFLG$TableWidget$$disable$ol$1 = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$TableWidget$$disable$ol$1 = (short) (VFLG$TableWidget$$disable$ol$1 & ~7 | 0x19);
			$TableWidget$$disable$ol$1 = varNewValue$;
		}
		return $TableWidget$$disable$ol$1;
	}

	public void invalidate$TableWidget$$disable$ol$1(int phase$) {
		int varState$ = VFLG$TableWidget$$disable$ol$1 & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$componentDisabled & 5) == 4)
				return;
			VFLG$TableWidget$$disable$ol$1 = (short) (VFLG$TableWidget$$disable$ol$1 & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$TableWidget$$disable$ol$1, phase$);
		}
	}

	/**
	 * Copy of componentDisabled read by SaveButton.get$disable.
	 */
	public boolean get$TableWidget$$disable$ol$2() {
		if ((VFLG$TableWidget$$disable$ol$2 & 0x18) == 0) {
			VFLG$TableWidget$$disable$ol$2 |= 0x400;
		} else if ((VFLG$TableWidget$$disable$ol$2 & 0x104) == 260) {
			int varFlags$ = VFLG$TableWidget$$disable$ol$2;
			VFLG$TableWidget$$disable$ol$2 = (short) (VFLG$TableWidget$$disable$ol$2 & ~0x18 | 0);
			boolean varNewValue$ = get$componentDisabled();
			VFLG$TableWidget$$disable$ol$2 |= 0x200;
			if ((VFLG$TableWidget$$disable$ol$2 & 5) == 4) {
				VFLG$TableWidget$$disable$ol$2 = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$TableWidget$$disable$ol$2 = (short) (VFLG$TableWidget$$disable$ol$2 & ~7 | 0x19);
			$TableWidget$$disable$ol$2 = varNewValue$;
		}
		return $TableWidget$$disable$ol$2;
	}

	public void invalidate$TableWidget$$disable$ol$2(int phase$) {
		int varState$ = VFLG$TableWidget$$disable$ol$2 & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$componentDisabled & 5) == 4)
				return;
			VFLG$TableWidget$$disable$ol$2 = (short) (VFLG$TableWidget$$disable$ol$2 & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$TableWidget$$disable$ol$2, phase$);
		}
	}

	/**
	 * Copy of componentDisabled read by FollowCheckBox.get$disable.
	 */
	public boolean get$TableWidget$$disable$ol$3() {
		if ((VFLG$TableWidget$$disable$ol$3 & 0x18) == 0) {
			VFLG$TableWidget$$disable$ol$3 |= 0x400;
		} else if ((VFLG$TableWidget$$disable$ol$3 & 0x104) == 260) {
			int varFlags$ = VFLG$TableWidget$$disable$ol$3;
			VFLG$TableWidget$$disable$ol$3 = (short) (VFLG$TableWidget$$disable$ol$3 & ~0x18 | 0);
			boolean varNewValue$ = get$componentDisabled();
			VFLG$TableWidget$$disable$ol$3 |= 0x200;
			if ((VFLG$TableWidget$$disable$ol$3 & 5) == 4) {
				VFLG$TableWidget$$disable$ol$3 = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$TableWidget$$disable$ol$3 = (short) (VFLG$TableWidget$$disable$ol$3 & ~7 | 0x19);
			$TableWidget$$disable$ol$3 = varNewValue$;
		}
		return $TableWidget$$disable$ol$3;
	}

	public void invalidate$TableWidget$$disable$ol$3(int phase$) {
		int varState$ = VFLG$TableWidget$$disable$ol$3 & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$componentDisabled & 5) == 4)
				return;
			VFLG$TableWidget$$disable$ol$3 = (short) (VFLG$TableWidget$$disable$ol$3 & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$TableWidget$$disable$ol$3, phase$);
		}
	}

	/**
	 * Example: local mode makes distributedMode false, so this is true and the enable checkbox is
	 * disabled; distributed mode in a state beginning with testcase. gives false and the checkbox
	 * can be used.
	 */
	public boolean get$TableWidget$$disable$ol$4() {
		if ((VFLG$TableWidget$$disable$ol$4 & 0x18) == 0) {
			VFLG$TableWidget$$disable$ol$4 |= 0x400;
		} else if ((VFLG$TableWidget$$disable$ol$4 & 0x104) == 260) {
			int varFlags$ = VFLG$TableWidget$$disable$ol$4;
			VFLG$TableWidget$$disable$ol$4 = (short) (VFLG$TableWidget$$disable$ol$4 & ~0x18 | 0);
			boolean varNewValue$ = !get$distributedMode() || !get$inTestCase();
			VFLG$TableWidget$$disable$ol$4 |= 0x200;
			if ((VFLG$TableWidget$$disable$ol$4 & 5) == 4) {
				VFLG$TableWidget$$disable$ol$4 = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$TableWidget$$disable$ol$4 = (short) (VFLG$TableWidget$$disable$ol$4 & ~7 | 0x19);
			$TableWidget$$disable$ol$4 = varNewValue$;
		}
		return $TableWidget$$disable$ol$4;
	}

	/**
	 * Skips when the phase has the 8 bit and either distributedMode or inTestCase matches the
	 * 4-under-mask-5 test; otherwise notifies the checkbox bound to it.
	 */
	public void invalidate$TableWidget$$disable$ol$4(int phase$) {
		int varState$ = VFLG$TableWidget$$disable$ol$4 & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && ((VFLG$distributedMode & 5) == 4 || (VFLG$inTestCase & 5) == 4))
				return;
			VFLG$TableWidget$$disable$ol$4 = (short) (VFLG$TableWidget$$disable$ol$4 & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$TableWidget$$disable$ol$4, phase$);
		}
	}

	/**
	 * Same lazy pattern, copying inTestCase for the enable checkbox's visible value.
	 */
	public boolean get$TableWidget$$visible$ol$5() {
		if ((VFLG$TableWidget$$visible$ol$5 & 0x18) == 0) {
			VFLG$TableWidget$$visible$ol$5 |= 0x400;
		} else if ((VFLG$TableWidget$$visible$ol$5 & 0x104) == 260) {
			int varFlags$ = VFLG$TableWidget$$visible$ol$5;
			VFLG$TableWidget$$visible$ol$5 = (short) (VFLG$TableWidget$$visible$ol$5 & ~0x18 | 0);
			boolean varNewValue$ = get$inTestCase();
			VFLG$TableWidget$$visible$ol$5 |= 0x200;
			if ((VFLG$TableWidget$$visible$ol$5 & 5) == 4) {
				VFLG$TableWidget$$visible$ol$5 = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$TableWidget$$visible$ol$5 = (short) (VFLG$TableWidget$$visible$ol$5 & ~7 | 0x19);
			$TableWidget$$visible$ol$5 = varNewValue$;
		}
		return $TableWidget$$visible$ol$5;
	}

	/**
	 * Skips under the 8-bit test against inTestCase; otherwise notifies the checkbox bound to it.
	 */
	public void invalidate$TableWidget$$visible$ol$5(int phase$) {
		int varState$ = VFLG$TableWidget$$visible$ol$5 & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$inTestCase & 5) == 4)
				return;
			VFLG$TableWidget$$visible$ol$5 = (short) (VFLG$TableWidget$$visible$ol$5 & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$TableWidget$$visible$ol$5, phase$);
		}
	}

	/**
	 * Applies a slot's initial value only when varTestBits$ passes for 56 and 8. table and
	 * saveFile only have their flags adjusted, as they are assigned elsewhere; workspace,
	 * inTestCase and componentDisabled are invalidated in two passes and read at once when either
	 * 0x440 bit is set; distributedMode is computed from the workspace; scrollPane, panel and node
	 * are created. Other slots go to VBox.
	 */
	@Override
	public void applyDefaults$(int varNum$) {
		if (varTestBits$(varNum$, 56, 8)) {
			switch (varNum$ - VCNT$) {
				case -23:
					VFLG$TableWidget$table = (short) (VFLG$TableWidget$table & ~0x18 | 0x10);
					return;
				case -22:
					VFLG$TableWidget$saveFile = (short) (VFLG$TableWidget$saveFile & ~0x18 | 0x10);
					return;
				case -18:
					invalidate$workspace(65);
					invalidate$workspace(92);
					if ((VFLG$workspace & 0x440) != 0)
						get$workspace();
					return;
				case -17:
					// No workspace counts as distributed mode, as does a workspace that is not in
					// local mode; function 5 repeats this rule.
					set$distributedMode(get$workspace() == null || !get$workspace().isLocalMode());
					return;
				case -12:
					invalidate$inTestCase(65);
					invalidate$inTestCase(92);
					if ((VFLG$inTestCase & 0x440) != 0)
						get$inTestCase();
					return;
				case -10:
					invalidate$componentDisabled(65);
					invalidate$componentDisabled(92);
					if ((VFLG$componentDisabled & 0x440) != 0)
						get$componentDisabled();
					return;
				case -9:
					// Wraps whatever table exists at this moment, so userInit$ must create the
					// table before applying this default or the pane would hold no table.
					$TableWidget$scrollPane = new JScrollPane($TableWidget$table);
					return;
				case -8:
					$TableWidget$panel = new JPanel(new BorderLayout());
					return;
				case -7:
					// Reads panel through its getter, so the panel default has to be applied
					// first; userInit$ keeps the order table, scrollPane, panel, node.
					$TableWidget$node = SwingComponent.wrap(get$TableWidget$panel());
					return;
				default:
					super.applyDefaults$(varNum$);
					break;
			}
		}
	}

	/**
	 * Dispatches this class's six function numbers relative to FCNT$: 0 resets and 1 clears the
	 * model, 2 builds and shows a save dialog, 3 and 4 copy a checkbox's selection into the model
	 * after a click, and 5 recomputes distributedMode. Each case returns null; other numbers go to
	 * VBox.
	 */
	@Override
	public Object invoke$(int number$, Object arg1$, Object arg2$, Object[] args$) {
		switch (number$ - FCNT$) {
			case 0:
				if (get$model() != null)
					get$model().reset();
				break;
			case 1:
				if (get$model() != null)
					get$model().clear();
				break;
			// Builds a local SaveDialog on each Save click. Its doit() fills its one dialog slot
			// and returns the dialog, and its own invoke$ case 0 serves as the dialog's OK action.
			case 2: {
				@com.sun.javafx.runtime.annotation.Package
				final class SaveDialog extends FXBase implements FXObject {
					/**
					 * Slot and function numbers start at 0 and both counts are the constant 1, so
					 * get$, varChangeBits$ and invoke$ switch on the raw number.
					 */
					private static int VCNT$ = 1;
					public static final int VOFF$SaveDialog$dialog = 0;
					public short VFLG$SaveDialog$dialog = 545;

					@Def
					@ScriptPrivate
					@SourceName("dialog")
					public Dialog $SaveDialog$dialog;

					private static int FCNT$ = 0;

					public static int VCNT$() {
						return 1;
					}

					public int count$() {
						return 1;
					}

					public Dialog get$SaveDialog$dialog() {
						return $SaveDialog$dialog;
					}

					/**
					 * Builds the dialog for slot 0: a label and a FileInputField in a Form, which
					 * becomes the dialog's content together with a title, button texts and an OK
					 * handler. Each object literal marks the slots it will set, loops over all
					 * slots assigning those and applying defaults to the rest, and ends with
					 * complete$; objects are completed inside out, label and field first, then
					 * form, then dialog.
					 */
					@Override
					public void applyDefaults$(int varNum$) {
						if (varTestBits$(varNum$, 56, 8)) {
							switch (varNum$) {
								case 0: {
									Dialog dialog = new Dialog(true);
									dialog.initVars$();
									ObjectArraySequence<Node> dialogContent = new ObjectArraySequence(1,
											TypeInfo.getTypeInfo());
									Form form = new Form(true);
									form.initVars$();
									ObjectArraySequence<FormItem$Mixin> formItems = new ObjectArraySequence(2,
											TypeInfo.getTypeInfo());
									LabelField label = new LabelField(true);
									label.initVars$();
									// Marks the label's value slot so the loop assigns the prompt
									// text there instead of applying the default.
									label.varChangeBits$(label.getVOFF$value(), -1, 8);

									int labelCount = label.count$();
									int labelOff = label.getVOFF$value();
									for (int i = 0; i < labelCount; i++) {
										label.varChangeBits$(i, 0, 8);
										if (i == labelOff)
											label.set$value("Choose where to save table log:");
										else
											label.applyDefaults$(i);
									}
									label.complete$();
									formItems.add(label);

									FileInputField fileField = new FileInputField(true);
									fileField.initVars$();
									// The loop's switch relies on the map giving 1 for the id slot
									// and 2 for the description slot, the order GETMAP lists them
									// in; any other slot gets its default.
									fileField.varChangeBits$(Node.VOFF$id, -1, 8);
									fileField.varChangeBits$(fileField.getVOFF$description(), -1, 8);

									int fileFieldCount = fileField.count$();
									short[] fileFieldMap = TableWidget
											.GETMAP$com$eviware$loadui$fx$ui$form$fields$FileInputField();
									for (int i = 0; i < fileFieldCount; i++) {
										fileField.varChangeBits$(i, 0, 8);
										switch (fileFieldMap[i]) {
											case 1:
												fileField.set$id("saveLog");
												break;
											case 2:
												fileField.set$description("Save TableLog");
												break;
											default:
												fileField.applyDefaults$(i);
												break;
										}
									}

									fileField.complete$();
									// Published to the outer widget before the dialog is finished
									// so the OK handler can find the field later; a second Save
									// click replaces it with the new dialog's field.
									TableWidget.this.$TableWidget$saveFile = fileField;
									formItems.add(fileField);

									// formContent is a sequence, so its slot is marked with 136
									// rather than 8 and filled with Sequences.set inside the loop.
									form.varChangeBits$(Form.VOFF$formContent, -1, 136);
									int formCount = form.count$();
									int formOff = Form.VOFF$formContent;
									for (int i = 0; i < formCount; i++) {
										form.varChangeBits$(i, 0, 8);
										if (i == formOff)
											Sequences.set(form, Form.VOFF$formContent, formItems);
										else
											form.applyDefaults$(i);
									}
									form.complete$();
									dialogContent.add(form);

									dialog.varChangeBits$(Dialog.VOFF$title, -1, 8);
									dialog.varChangeBits$(Dialog.VOFF$content, -1, 136);
									dialog.varChangeBits$(Dialog.VOFF$okText, -1, 8);
									dialog.varChangeBits$(Dialog.VOFF$cancelText, -1, 8);
									dialog.varChangeBits$(Dialog.VOFF$onOk, -1, 8);

									int dialogCount = dialog.count$();
									short[] dialogFieldMap = TableWidget.GETMAP$com$eviware$loadui$fx$ui$dialogs$Dialog();
									for (int i = 0; i < dialogCount; i++) {
										dialog.varChangeBits$(i, 0, 8);
										switch (dialogFieldMap[i]) {
											case 1:
												dialog.set$title("Save Table!");
												break;
											case 2:
												Sequences.set(dialog, Dialog.VOFF$content, dialogContent);
												break;
											case 3:
												dialog.set$okText("Ok");
												break;
											case 4:
												dialog.set$cancelText("Cancel");
												break;
											case 5:
												// The OK handler is function 0 of this SaveDialog,
												// which lands in its own invoke$, not the widget's.
												dialog.set$onOk(new Function0(this, FCNT$ + 0));
												break;
											default:
												dialog.applyDefaults$(i);
												break;
										}
									}
									dialog.complete$();
									$SaveDialog$dialog = dialog;
									return;
								}
								default:
									super.applyDefaults$(varNum$);
									break;
							}
						}
					}

					@Override
					public Object invoke$(int number$, Object arg1$, Object arg2$, Object[] args$) {
						// OK action. It reads the chosen file through the outer saveFile field;
						// with no field or no file chosen the path is empty.
						switch (number$) {
							case 0: {
								File selected = (File) (TableWidget.this.$TableWidget$saveFile != null
										? TableWidget.this.$TableWidget$saveFile.get$value() : null);
								String sf = selected != null ? selected.getAbsolutePath() : "";
								// Files without a .txt or .csv extension are saved as .csv.
								if ((sf == null || !sf.endsWith(".txt")) && (sf == null || !sf.endsWith(".csv")))
									sf = String.format("%s.csv", sf);
								// Example: a chosen path of log becomes log.csv, while report.txt
								// and data.csv keep their names; the test is case sensitive, so
								// DATA.CSV becomes DATA.CSV.csv.
								File file = new File(sf);
								// The table writes itself to the file; without a table the write
								// is skipped, and the dialog is closed either way.
								if (TableWidget.this.$TableWidget$table != null)
									TableWidget.this.$TableWidget$table.save(file);
								if (get$SaveDialog$dialog() != null)
									get$SaveDialog$dialog().close();
								return null;
							}
							default:
								return super.invoke$(number$, arg1$, arg2$, args$);
						}
					}

					public static int FCNT$() {
						return 1;
					}

					@Override
					public Object get$(int varNum$) {
						switch (varNum$) {
							case 0:
								return get$SaveDialog$dialog();
							default:
								return super.get$(varNum$);
						}
					}

					@Override
					public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
						switch (varNum$) {
							case 0:
								return VFLG$SaveDialog$dialog = (short) (VFLG$SaveDialog$dialog & ~clearBits$ | setBits$);
							default:
								return super.varChangeBits$(varNum$, clearBits$, setBits$);
						}
					}

					public SaveDialog() {
						this(false);
						initialize$(false);
					}

					public SaveDialog(boolean dummy) {
						super(dummy);
					}

					/**
					 * Leaves exactly 8 among the 0x38 bits of the dialog slot, matching the 56 and
					 * 8 that applyDefaults$ passes to varTestBits$, so the dialog is built before
					 * it is returned.
					 */
					@ScriptPrivate
					public Dialog doit() {
						SaveDialog receiver = this;
						VFLG$SaveDialog$dialog = (short) (VFLG$SaveDialog$dialog & ~0x38 | 8);
						applyDefaults$(0);
						return get$SaveDialog$dialog();
					}
				}
				// A new SaveDialog and dialog are built on every Save click.
				new SaveDialog().doit();
				break;
			}
			case 3: {
				MouseEvent e = (MouseEvent) arg1$;
				// Reads the Follow checkbox after the click has changed it and copies that
				// selection into the model.
				boolean followSelected = $cb != null ? $cb.get$selected() : false;
				if (get$model() != null)
					get$model().setFollow(followSelected);
				break;
			}
			case 4: {
				MouseEvent e = (MouseEvent) arg1$;
				boolean enabledInDistModeSelected = get$enabledInDistModeCb() != null
						? get$enabledInDistModeCb().get$selected() : false;
				if (get$model() != null)
					get$model().setEnabledInDistMode(enabledInDistModeSelected);
				break;
			}
			case 5:
				// Same rule as the distributedMode default; handleEvent schedules this on the FX
				// thread after a local-mode property event.
				set$distributedMode(get$workspace() == null || !get$workspace().isLocalMode());
				break;
			default:
				return super.invoke$(number$, arg1$, arg2$, args$);
		}
		return null;
	}

	/**
	 * Registers a dependency on MainWindow's script-level instance variable, so update$ case -4
	 * invalidates mainWindow whenever the main window instance changes.
	 */
	@Override
	public void initVars$() {
		super.initVars$();
		FXBase.addDependent$(MainWindow.$script$com$eviware$loadui$fx$MainWindow$,
				MainWindow.MainWindow$Script.VOFF$instance, this, DEP$MainWindow$_$instance);
	}

	/**
	 * Places four dependency numbers after VBox's: MainWindow instance, mainWindow's workspace,
	 * appState's state and the checkbox's selected value. Example: with 10 VBox numbers the count
	 * is 14 and they get 10, 11, 12 and 13, matched in update$ as cases -4 to -1.
	 */
	public static int DCNT$() {
		if (DCNT$ == -1) {
			int count = DCNT$ = VBox.DCNT$() + 4;
			DEP$MainWindow$_$instance = count - 4;
			DEP$appState$_$state = count - 2;
			DEP$enabledInDistModeCb$_$selected = count - 1;
			DEP$mainWindow$_$workspace = count - 3;
		}
		return DCNT$;
	}

	/**
	 * Caches VBox's count as the base and returns base plus the six functions this class adds;
	 * invoke$ subtracts the base, not the total. Example: a base of 4 gives a total of 10 and
	 * function numbers 4 to 9.
	 */
	public static int FCNT$() {
		if (FCNT$ == -1)
			FCNT$ = VBox.FCNT$();
		return FCNT$ + 6;
	}

	/**
	 * Routes a change notice by dependency number, acting only when it comes from the object
	 * currently held; a notice from a main window or AppState that has since been replaced returns
	 * false. Each case invalidates the value read from that source, and the invalidation chains
	 * carry it on to the controls.
	 */
	@Override
	public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
		switch (depNum$ - DCNT$) {
			case -4:
				if (instance$ == MainWindow.$script$com$eviware$loadui$fx$MainWindow$) {
					invalidate$mainWindow(phase$);
					return true;
				}
				break;
			case -3:
				if (instance$ == $mainWindow) {
					invalidate$workspace(phase$);
					return true;
				}
				break;
			case -2:
				if (instance$ == $appState) {
					invalidate$currentState(phase$);
					return true;
				}
				break;
			case -1:
				if (instance$ == $enabledInDistModeCb) {
					invalidate$distModeCbUnselected(phase$);
					return true;
				}
				break;
			default:
				return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
		}
		return false;
	}

	/**
	 * Reads a slot by number for the runtime. Computed values go through their getters, so a read
	 * can recompute them, while table and saveFile return their fields directly.
	 */
	@Override
	public Object get$(int varNum$) {
		switch (varNum$ - VCNT$) {
			case -23:
				return $TableWidget$table;
			case -22:
				return $TableWidget$saveFile;
			case -21:
				return get$model();
			case -20:
				return get$enabledInDistModeCb();
			case -19:
				return get$mainWindow();
			case -18:
				return get$workspace();
			case -17:
				return get$distributedMode();
			case -16:
				return get$stateName();
			case -15:
				return get$appState();
			case -14:
				return get$currentState();
			case -13:
				return get$testCasePrefix();
			case -12:
				return get$inTestCase();
			case -11:
				return get$distModeCbUnselected();
			case -10:
				return get$componentDisabled();
			case -9:
				return get$TableWidget$scrollPane();
			case -8:
				return get$TableWidget$panel();
			case -7:
				return get$TableWidget$node();
			case -6:
				return get$TableWidget$$disable$ol$0();
			case -5:
				return get$TableWidget$$disable$ol$1();
			case -4:
				return get$TableWidget$$disable$ol$2();
			case -3:
				return get$TableWidget$$disable$ol$3();
			case -2:
				return get$TableWidget$$disable$ol$4();
			case -1:
				return get$TableWidget$$visible$ol$5();
			default:
				return super.get$(varNum$);
		}
	}

	/**
	 * Writes a slot by number. model, the checkbox and distributedMode go through setters that
	 * notify; the other listed slots are stored straight into their fields without invalidation;
	 * table, saveFile, workspace, inTestCase, componentDisabled, scrollPane, panel and node are
	 * not handled here and fall through to VBox.
	 */
	@Override
	public void set$(int varNum$, Object object$) {
		switch (varNum$ - VCNT$) {
			case -21:
				set$model((LTableModel) object$);
				return;
			case -20:
				set$enabledInDistModeCb((CheckBox) object$);
				return;
			case -19:
				$mainWindow = (MainWindow) object$;
				return;
			case -17:
				set$distributedMode(Util.objectToBoolean(object$));
				return;
			case -16:
				$stateName = (String) object$;
				return;
			case -15:
				$appState = (AppState) object$;
				return;
			case -14:
				$currentState = (String) object$;
				return;
			case -13:
				$testCasePrefix = (String) object$;
				return;
			case -11:
				$distModeCbUnselected = Util.objectToBoolean(object$);
				return;
			case -6:
				$TableWidget$$disable$ol$0 = Util.objectToBoolean(object$);
				return;
			case -5:
				$TableWidget$$disable$ol$1 = Util.objectToBoolean(object$);
				return;
			case -4:
				$TableWidget$$disable$ol$2 = Util.objectToBoolean(object$);
				return;
			case -3:
				$TableWidget$$disable$ol$3 = Util.objectToBoolean(object$);
				return;
			case -2:
				$TableWidget$$disable$ol$4 = Util.objectToBoolean(object$);
				return;
			case -1:
				$TableWidget$$visible$ol$5 = Util.objectToBoolean(object$);
				return;
			default:
				super.set$(varNum$, object$);
				return;
		}
	}

	/**
	 * Maps a slot number to its invalidator; table, saveFile, scrollPane, panel and node have none
	 * here and go to VBox.
	 */
	@Override
	public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
		switch (varNum$ - VCNT$) {
			case -21:
				invalidate$model(phase$);
				return;
			case -20:
				invalidate$enabledInDistModeCb(phase$);
				return;
			case -19:
				invalidate$mainWindow(phase$);
				return;
			case -18:
				invalidate$workspace(phase$);
				return;
			case -17:
				invalidate$distributedMode(phase$);
				return;
			case -16:
				invalidate$stateName(phase$);
				return;
			case -15:
				invalidate$appState(phase$);
				return;
			case -14:
				invalidate$currentState(phase$);
				return;
			case -13:
				invalidate$testCasePrefix(phase$);
				return;
			case -12:
				invalidate$inTestCase(phase$);
				return;
			case -11:
				invalidate$distModeCbUnselected(phase$);
				return;
			case -10:
				invalidate$componentDisabled(phase$);
				return;
			case -6:
				invalidate$TableWidget$$disable$ol$0(phase$);
				return;
			case -5:
				invalidate$TableWidget$$disable$ol$1(phase$);
				return;
			case -4:
				invalidate$TableWidget$$disable$ol$2(phase$);
				return;
			case -3:
				invalidate$TableWidget$$disable$ol$3(phase$);
				return;
			case -2:
				invalidate$TableWidget$$disable$ol$4(phase$);
				return;
			case -1:
				invalidate$TableWidget$$visible$ol$5(phase$);
				return;
			default:
				super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
				return;
		}
	}

	/**
	 * Clears then sets bits in the numbered slot's flag short and returns the new flags; the
	 * object literals call it with -1 and 8 on slots they are about to assign.
	 */
	@Override
	public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
		switch (varNum$ - VCNT$) {
			case -23:
				return VFLG$TableWidget$table = (short) (VFLG$TableWidget$table & ~clearBits$ | setBits$);
			case -22:
				return VFLG$TableWidget$saveFile = (short) (VFLG$TableWidget$saveFile & ~clearBits$ | setBits$);
			case -21:
				return VFLG$model = (short) (VFLG$model & ~clearBits$ | setBits$);
			case -20:
				return VFLG$enabledInDistModeCb = (short) (VFLG$enabledInDistModeCb & ~clearBits$ | setBits$);
			case -19:
				return VFLG$mainWindow = (short) (VFLG$mainWindow & ~clearBits$ | setBits$);
			case -18:
				return VFLG$workspace = (short) (VFLG$workspace & ~clearBits$ | setBits$);
			case -17:
				return VFLG$distributedMode = (short) (VFLG$distributedMode & ~clearBits$ | setBits$);
			case -16:
				return VFLG$stateName = (short) (VFLG$stateName & ~clearBits$ | setBits$);
			case -15:
				return VFLG$appState = (short) (VFLG$appState & ~clearBits$ | setBits$);
			case -14:
				return VFLG$currentState = (short) (VFLG$currentState & ~clearBits$ | setBits$);
			case -13:
				return VFLG$testCasePrefix = (short) (VFLG$testCasePrefix & ~clearBits$ | setBits$);
			case -12:
				return VFLG$inTestCase = (short) (VFLG$inTestCase & ~clearBits$ | setBits$);
			case -11:
				return VFLG$distModeCbUnselected = (short) (VFLG$distModeCbUnselected & ~clearBits$ | setBits$);
			case -10:
				return VFLG$componentDisabled = (short) (VFLG$componentDisabled & ~clearBits$ | setBits$);
			case -9:
				return VFLG$TableWidget$scrollPane = (short) (VFLG$TableWidget$scrollPane & ~clearBits$ | setBits$);
			case -8:
				return VFLG$TableWidget$panel = (short) (VFLG$TableWidget$panel & ~clearBits$ | setBits$);
			case -7:
				return VFLG$TableWidget$node = (short) (VFLG$TableWidget$node & ~clearBits$ | setBits$);
			case -6:
				return VFLG$TableWidget$$disable$ol$0 = (short) (VFLG$TableWidget$$disable$ol$0 & ~clearBits$ | setBits$);
			case -5:
				return VFLG$TableWidget$$disable$ol$1 = (short) (VFLG$TableWidget$$disable$ol$1 & ~clearBits$ | setBits$);
			case -4:
				return VFLG$TableWidget$$disable$ol$2 = (short) (VFLG$TableWidget$$disable$ol$2 & ~clearBits$ | setBits$);
			case -3:
				return VFLG$TableWidget$$disable$ol$3 = (short) (VFLG$TableWidget$$disable$ol$3 & ~clearBits$ | setBits$);
			case -2:
				return VFLG$TableWidget$$disable$ol$4 = (short) (VFLG$TableWidget$$disable$ol$4 & ~clearBits$ | setBits$);
			case -1:
				return VFLG$TableWidget$$visible$ol$5 = (short) (VFLG$TableWidget$$visible$ol$5 & ~clearBits$ | setBits$);
			default:
				return super.varChangeBits$(varNum$, clearBits$, setBits$);
		}
	}

	/**
	 * Full construction: the bare constructor computes the counts, then initialize$ runs the
	 * runtime's initialization.
	 */
	public TableWidget() {
		this(false);
		initialize$(true);
	}

	/**
	 * Computing the slot, dependency and function counts first guarantees every VOFF$, DEP$ and
	 * FCNT$ value is set before any slot is touched.
	 */
	public TableWidget(boolean dummy) {
		super(dummy);
		VCNT$();
		DCNT$();
		FCNT$();
	}

	/**
	 * Builds the UI once the model is set: registers as the model's listener, creates and
	 * configures the table, then the scroll pane, panel and Swing node, each wrapping the one
	 * before. It then assembles the row of five controls, sets this VBox's content to the node and
	 * the row, and copies the model's follow and enabled flags into the checkboxes and the table's
	 * autoscroll.
	 */
	@Override
	public void userInit$() {
		super.userInit$();
		if (get$model() != null)
			get$model().addTableModelListener(this);

		// The table is created before the scroll pane default below, which wraps whatever table
		// exists at that point.
		$TableWidget$table = new LTable(get$model());
		if ($TableWidget$table != null)
			$TableWidget$table.setAutoCreateColumnsFromModel(true);
		if ($TableWidget$table != null)
			$TableWidget$table.setVisibleRowCount(5);
		if ($TableWidget$table != null)
			$TableWidget$table.setHorizontalScrollEnabled(true);
		if ($TableWidget$table != null)
			$TableWidget$table.setSortable(true);
		if ($TableWidget$table != null)
			$TableWidget$table.setEditable(false);

		// Sets the slot's flags to pass applyDefaults$'s bit test, then creates the pane around
		// the table just made; panel and node below follow the same two steps.
		VFLG$TableWidget$scrollPane = (short) (VFLG$TableWidget$scrollPane & ~0x38 | 8);
		applyDefaults$(VOFF$TableWidget$scrollPane);

		if (get$TableWidget$scrollPane() != null)
			get$TableWidget$scrollPane().setHorizontalScrollBarPolicy(32);
		if (get$TableWidget$scrollPane() != null)
			get$TableWidget$scrollPane().setVerticalScrollBarPolicy(22);
		if (get$TableWidget$scrollPane() != null)
			get$TableWidget$scrollPane().setWheelScrollingEnabled(true);

		// The panel must exist before the node default, which wraps it.
		VFLG$TableWidget$panel = (short) (VFLG$TableWidget$panel & ~0x38 | 8);
		applyDefaults$(VOFF$TableWidget$panel);

		if (get$TableWidget$panel() != null)
			get$TableWidget$panel().add(get$TableWidget$scrollPane(), "Center");

		// Size, maximum size and preferred size are all 600 by 250, each with its own Dimension
		// object.
		Dimension size = new Dimension(600, 250);
		if (get$TableWidget$panel() != null)
			get$TableWidget$panel().setSize(size);

		Dimension maxSize = new Dimension(600, 250);
		if (get$TableWidget$panel() != null)
			get$TableWidget$panel().setMaximumSize(maxSize);

		Dimension prefSize = new Dimension(600, 250);
		if (get$TableWidget$panel() != null)
			get$TableWidget$panel().setPreferredSize(prefSize);

		// The node wraps the finished panel, and blocksMouse is switched on for it.
		VFLG$TableWidget$node = (short) (VFLG$TableWidget$node & ~0x38 | 8);
		applyDefaults$(VOFF$TableWidget$node);

		if (get$TableWidget$node() != null)
			get$TableWidget$node().set$blocksMouse(true);

		// Root content holds two children: the Swing node on top and the control row below it.
		ObjectArraySequence<Node> rootContent = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
		rootContent.add(get$TableWidget$node());

		HBox hbox = new HBox(true);
		hbox.initVars$();

		// The row fills and grows horizontally but neither fills nor grows vertically.
		LayoutInfo hboxLayout = new LayoutInfo(true);
		hboxLayout.initVars$();

		hboxLayout.varChangeBits$(LayoutInfo.VOFF$vfill, -1, 8);
		hboxLayout.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
		hboxLayout.varChangeBits$(LayoutInfo.VOFF$vgrow, -1, 8);
		hboxLayout.varChangeBits$(LayoutInfo.VOFF$hgrow, -1, 8);

		int hboxLayoutCount = hboxLayout.count$();
		short[] hboxLayoutMap = GETMAP$javafx$scene$layout$LayoutInfo();
		for (int i = 0; i < hboxLayoutCount; i++) {
			hboxLayout.varChangeBits$(i, 0, 8);
			switch (hboxLayoutMap[i]) {
				case 1:
					hboxLayout.set$vfill(false);
					break;
				case 2:
					hboxLayout.set$hfill(true);
					break;
				case 3:
					hboxLayout.set$vgrow(Priority.NEVER);
					break;
				case 4:
					hboxLayout.set$hgrow(Priority.ALWAYS);
					break;
				default:
					hboxLayout.applyDefaults$(i);
					break;
			}
		}
		hboxLayout.complete$();

		// The row holds five controls in order: Reset, Clear, Save, Follow and the
		// distributed-mode checkbox.
		ObjectArraySequence<Node> buttonContent = new ObjectArraySequence(5, TypeInfo.getTypeInfo());
		// Each disable or visible value gets its default before the control bound to it is built,
		// but only when its 0x18 flag bits equal 8.
		if ((VFLG$TableWidget$$disable$ol$0 & 0x18) == 8)
			applyDefaults$(VOFF$TableWidget$$disable$ol$0);
		// Button whose disable value is bound to the widget's first disable copy: get$disable
		// reads it, initVars$ registers for its changes, and update$ case -1 invalidates disable
		// when the notice comes from this widget. ClearButton, SaveButton and FollowCheckBox
		// repeat this with the next three copies.
		@ScriptPrivate
		final class ResetButton extends Button implements FXObject {
			private static int DCNT$ = -1;
			public static int DEP$$_$$disable$ol$0;

			static {
				// The static initializer fills the outer MAP$ResetButton, so GETMAP$ResetButton
				// returns null until this class is initialized; creating the button below triggers
				// that before the map is read.
				TableWidget.MAP$ResetButton = FXBase.makeInitMap$(VCNT$(),
						new int[] { VOFF$layoutInfo, VOFF$text, VOFF$action });
			}

			/**
			 * Same lazy pattern as the widget's getters, reading the bound disable copy; an
			 * exception is handed to ErrorHandler and leaves the button enabled.
			 */
			public boolean get$disable() {
				if ((VFLG$disable & 0x18) == 0) {
					VFLG$disable |= 0x400;
				} else if ((VFLG$disable & 0x104) == 260) {
					int varFlags$ = VFLG$disable;
					VFLG$disable = (short) (VFLG$disable & ~0x18 | 0);
					boolean varNewValue$;
					try {
						varNewValue$ = TableWidget.this.get$TableWidget$$disable$ol$0();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						varNewValue$ = false;
					}
					VFLG$disable |= 0x200;
					if ((VFLG$disable & 5) == 4) {
						VFLG$disable = (short) varFlags$;
						return varNewValue$;
					}
					boolean varOldValue$ = $disable;
					VFLG$disable = (short) (VFLG$disable & ~7 | 0x19);
					if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
						$disable = varNewValue$;
						onReplace$disable(varOldValue$, varNewValue$);
					}
				}
				return $disable;
			}

			@Override
			public boolean set$disable(boolean varNewValue$) {
				restrictSet$(VFLG$disable);
				VFLG$disable |= 0x200;
				boolean varOldValue$ = $disable;
				int varFlags$ = VFLG$disable;
				VFLG$disable |= 0x18;
				if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
					invalidate$disable(97);
					$disable = varNewValue$;
					invalidate$disable(94);
					onReplace$disable(varOldValue$, varNewValue$);
				}
				VFLG$disable = (short) (VFLG$disable & ~7 | 1);
				return $disable;
			}

			/**
			 * For the disable slot it invalidates rather than assigning a constant, so the first
			 * read pulls the bound value from the widget.
			 */
			@Override
			public void applyDefaults$(int varNum$) {
				if (varTestBits$(varNum$, 56, 8)) {
					if (Node.VOFF$disable == varNum$) {
						invalidate$disable(65);
						invalidate$disable(92);
						if ((VFLG$disable & 0x440) != 0)
							get$disable();
						return;
					}
					super.applyDefaults$(varNum$);
				}
			}

			/**
			 * Registers on the widget's first disable copy with this class's dependency number,
			 * which update$ then recognises.
			 */
			@Override
			public void initVars$() {
				super.initVars$();
				FXBase.addDependent$(TableWidget.this, TableWidget.VOFF$TableWidget$$disable$ol$0, this,
						DEP$$_$$disable$ol$0);
			}

			public static int DCNT$() {
				if (DCNT$ == -1) {
					int count = DCNT$ = Button.DCNT$() + 1;
					DEP$$_$$disable$ol$0 = count - 1;
				}
				return DCNT$;
			}

			/**
			 * A notice with this dependency number from any object other than this widget returns
			 * false.
			 */
			@Override
			public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
					int phase$) {
				switch (depNum$ - DCNT$) {
					case -1:
						if (instance$ == TableWidget.this) {
							invalidate$disable(phase$);
							return true;
						}
						return false;
					default:
						return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
				}
			}

			public ResetButton() {
				this(false);
				initialize$(false);
			}

			public ResetButton(boolean dummy) {
				super(dummy);
				DCNT$();
				VFLG$disable = (short) (VFLG$disable & 0x40 | 0x301);
			}
		}
		ResetButton resetButton = new ResetButton(true);
		resetButton.initVars$();

		// Each button's layout neither fills nor grows horizontally, so the buttons keep their
		// natural width and the enable checkbox takes the spare room.
		LayoutInfo resetLayout = new LayoutInfo(true);
		resetLayout.initVars$();
		resetLayout.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
		resetLayout.varChangeBits$(LayoutInfo.VOFF$hgrow, -1, 8);

		int resetLayoutCount = resetLayout.count$();
		short[] resetLayoutMap = GETMAP$javafx$scene$layout$LayoutInfo();
		for (int i = 0; i < resetLayoutCount; i++) {
			resetLayout.varChangeBits$(i, 0, 8);
			switch (resetLayoutMap[i]) {
				case 2:
					resetLayout.set$hfill(false);
					break;
				case 4:
					resetLayout.set$hgrow(Priority.NEVER);
					break;
				default:
					resetLayout.applyDefaults$(i);
					break;
			}
		}
		resetLayout.complete$();

		// Marks the three slots the loop will assign; the button map gives 1, 2 and 3 for
		// layoutInfo, text and action.
		resetButton.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
		resetButton.varChangeBits$(resetButton.getVOFF$text(), -1, 8);
		resetButton.varChangeBits$(Button.VOFF$action, -1, 8);

		int resetButtonCount = resetButton.count$();
		short[] resetButtonFieldMap = GETMAP$ResetButton();
		for (int i = 0; i < resetButtonCount; i++) {
			resetButton.varChangeBits$(i, 0, 8);
			switch (resetButtonFieldMap[i]) {
				case 1:
					resetButton.set$layoutInfo(resetLayout);
					break;
				case 2:
					resetButton.set$text("Reset");
					break;
				case 3:
					// Actions 0, 1 and 2 relative to FCNT$ are Reset, Clear and Save in invoke$.
					resetButton.set$action(new Function0(this, FCNT$ + 0));
					break;
				default:
					resetButton.applyDefaults$(i);
					break;
			}
		}
		resetButton.complete$();
		buttonContent.add(resetButton);

		if ((VFLG$TableWidget$$disable$ol$1 & 0x18) == 8)
			applyDefaults$(VOFF$TableWidget$$disable$ol$1);
		// Same as ResetButton, bound to the second disable copy and filling MAP$ClearButton.
		@ScriptPrivate
		final class ClearButton extends Button implements FXObject {
			private static int DCNT$ = -1;
			public static int DEP$$_$$disable$ol$1;

			static {
				// Filled before the button map is read, because the button is created above that
				// read.
				TableWidget.MAP$ClearButton = FXBase.makeInitMap$(VCNT$(),
						new int[] { VOFF$layoutInfo, VOFF$text, VOFF$action });
			}

			public boolean get$disable() {
				if ((VFLG$disable & 0x18) == 0) {
					VFLG$disable |= 0x400;
				} else if ((VFLG$disable & 0x104) == 260) {
					int varFlags$ = VFLG$disable;
					VFLG$disable = (short) (VFLG$disable & ~0x18 | 0);
					boolean varNewValue$;
					try {
						varNewValue$ = TableWidget.this.get$TableWidget$$disable$ol$1();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						varNewValue$ = false;
					}
					VFLG$disable |= 0x200;
					if ((VFLG$disable & 5) == 4) {
						VFLG$disable = (short) varFlags$;
						return varNewValue$;
					}
					boolean varOldValue$ = $disable;
					VFLG$disable = (short) (VFLG$disable & ~7 | 0x19);
					if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
						$disable = varNewValue$;
						onReplace$disable(varOldValue$, varNewValue$);
					}
				}
				return $disable;
			}

			@Override
			public boolean set$disable(boolean varNewValue$) {
				restrictSet$(VFLG$disable);
				VFLG$disable |= 0x200;
				boolean varOldValue$ = $disable;
				int varFlags$ = VFLG$disable;
				VFLG$disable |= 0x18;
				if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
					invalidate$disable(97);
					$disable = varNewValue$;
					invalidate$disable(94);
					onReplace$disable(varOldValue$, varNewValue$);
				}
				VFLG$disable = (short) (VFLG$disable & ~7 | 1);
				return $disable;
			}

			@Override
			public void applyDefaults$(int varNum$) {
				if (varTestBits$(varNum$, 56, 8)) {
					if (Node.VOFF$disable == varNum$) {
						invalidate$disable(65);
						invalidate$disable(92);
						if ((VFLG$disable & 0x440) != 0)
							get$disable();
						return;
					}
					super.applyDefaults$(varNum$);
				}
			}

			@Override
			public void initVars$() {
				super.initVars$();
				FXBase.addDependent$(TableWidget.this, TableWidget.VOFF$TableWidget$$disable$ol$1, this,
						DEP$$_$$disable$ol$1);
			}

			public static int DCNT$() {
				if (DCNT$ == -1) {
					int count = DCNT$ = Button.DCNT$() + 1;
					DEP$$_$$disable$ol$1 = count - 1;
				}
				return DCNT$;
			}

			@Override
			public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
					int phase$) {
				switch (depNum$ - DCNT$) {
					case -1:
						if (instance$ == TableWidget.this) {
							invalidate$disable(phase$);
							return true;
						}
						return false;
					default:
						return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
				}
			}

			public ClearButton() {
				this(false);
				initialize$(false);
			}

			public ClearButton(boolean dummy) {
				super(dummy);
				DCNT$();
				VFLG$disable = (short) (VFLG$disable & 0x40 | 0x301);
			}
		}
		ClearButton clearButton = new ClearButton(true);
		clearButton.initVars$();

		LayoutInfo clearLayout = new LayoutInfo(true);
		clearLayout.initVars$();
		clearLayout.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
		clearLayout.varChangeBits$(LayoutInfo.VOFF$hgrow, -1, 8);

		int clearLayoutCount = clearLayout.count$();
		short[] clearLayoutMap = GETMAP$javafx$scene$layout$LayoutInfo();
		for (int i = 0; i < clearLayoutCount; i++) {
			clearLayout.varChangeBits$(i, 0, 8);
			switch (clearLayoutMap[i]) {
				case 2:
					clearLayout.set$hfill(false);
					break;
				case 4:
					clearLayout.set$hgrow(Priority.NEVER);
					break;
				default:
					clearLayout.applyDefaults$(i);
					break;
			}
		}
		clearLayout.complete$();

		clearButton.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
		clearButton.varChangeBits$(clearButton.getVOFF$text(), -1, 8);
		clearButton.varChangeBits$(Button.VOFF$action, -1, 8);

		int clearButtonCount = clearButton.count$();
		short[] clearButtonFieldMap = GETMAP$ClearButton();
		for (int i = 0; i < clearButtonCount; i++) {
			clearButton.varChangeBits$(i, 0, 8);
			switch (clearButtonFieldMap[i]) {
				case 1:
					clearButton.set$layoutInfo(clearLayout);
					break;
				case 2:
					clearButton.set$text("Clear");
					break;
				case 3:
					clearButton.set$action(new Function0(this, FCNT$ + 1));
					break;
				default:
					clearButton.applyDefaults$(i);
					break;
			}
		}
		clearButton.complete$();
		buttonContent.add(clearButton);

		if ((VFLG$TableWidget$$disable$ol$2 & 0x18) == 8)
			applyDefaults$(VOFF$TableWidget$$disable$ol$2);
		// Same as ResetButton, bound to the third disable copy and filling MAP$SaveButton.
		@ScriptPrivate
		final class SaveButton extends Button implements FXObject {
			private static int DCNT$ = -1;
			public static int DEP$$_$$disable$ol$2;

			static {
				TableWidget.MAP$SaveButton = FXBase.makeInitMap$(VCNT$(),
						new int[] { VOFF$layoutInfo, VOFF$text, VOFF$action });
			}

			public boolean get$disable() {
				if ((VFLG$disable & 0x18) == 0) {
					VFLG$disable |= 0x400;
				} else if ((VFLG$disable & 0x104) == 260) {
					int varFlags$ = VFLG$disable;
					VFLG$disable = (short) (VFLG$disable & ~0x18 | 0);
					boolean varNewValue$;
					try {
						varNewValue$ = TableWidget.this.get$TableWidget$$disable$ol$2();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						varNewValue$ = false;
					}
					VFLG$disable |= 0x200;
					if ((VFLG$disable & 5) == 4) {
						VFLG$disable = (short) varFlags$;
						return varNewValue$;
					}
					boolean varOldValue$ = $disable;
					VFLG$disable = (short) (VFLG$disable & ~7 | 0x19);
					if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
						$disable = varNewValue$;
						onReplace$disable(varOldValue$, varNewValue$);
					}
				}
				return $disable;
			}

			@Override
			public boolean set$disable(boolean varNewValue$) {
				restrictSet$(VFLG$disable);
				VFLG$disable |= 0x200;
				boolean varOldValue$ = $disable;
				int varFlags$ = VFLG$disable;
				VFLG$disable |= 0x18;
				if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
					invalidate$disable(97);
					$disable = varNewValue$;
					invalidate$disable(94);
					onReplace$disable(varOldValue$, varNewValue$);
				}
				VFLG$disable = (short) (VFLG$disable & ~7 | 1);
				return $disable;
			}

			@Override
			public void applyDefaults$(int varNum$) {
				if (varTestBits$(varNum$, 56, 8)) {
					if (Node.VOFF$disable == varNum$) {
						invalidate$disable(65);
						invalidate$disable(92);
						if ((VFLG$disable & 0x440) != 0)
							get$disable();
						return;
					}
					super.applyDefaults$(varNum$);
				}
			}

			@Override
			public void initVars$() {
				super.initVars$();
				FXBase.addDependent$(TableWidget.this, TableWidget.VOFF$TableWidget$$disable$ol$2, this,
						DEP$$_$$disable$ol$2);
			}

			public static int DCNT$() {
				if (DCNT$ == -1) {
					int count = DCNT$ = Button.DCNT$() + 1;
					DEP$$_$$disable$ol$2 = count - 1;
				}
				return DCNT$;
			}

			@Override
			public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
					int phase$) {
				switch (depNum$ - DCNT$) {
					case -1:
						if (instance$ == TableWidget.this) {
							invalidate$disable(phase$);
							return true;
						}
						return false;
					default:
						return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
				}
			}

			public SaveButton() {
				this(false);
				initialize$(false);
			}

			public SaveButton(boolean dummy) {
				super(dummy);
				DCNT$();
				VFLG$disable = (short) (VFLG$disable & 0x40 | 0x301);
			}
		}
		SaveButton saveButton = new SaveButton(true);
		saveButton.initVars$();

		LayoutInfo saveLayout = new LayoutInfo(true);
		saveLayout.initVars$();
		saveLayout.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
		saveLayout.varChangeBits$(LayoutInfo.VOFF$hgrow, -1, 8);

		int saveLayoutCount = saveLayout.count$();
		short[] saveLayoutMap = GETMAP$javafx$scene$layout$LayoutInfo();
		for (int i = 0; i < saveLayoutCount; i++) {
			saveLayout.varChangeBits$(i, 0, 8);
			switch (saveLayoutMap[i]) {
				case 2:
					saveLayout.set$hfill(false);
					break;
				case 4:
					saveLayout.set$hgrow(Priority.NEVER);
					break;
				default:
					saveLayout.applyDefaults$(i);
					break;
			}
		}
		saveLayout.complete$();

		saveButton.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
		saveButton.varChangeBits$(saveButton.getVOFF$text(), -1, 8);
		saveButton.varChangeBits$(Button.VOFF$action, -1, 8);

		int saveButtonCount = saveButton.count$();
		short[] saveButtonFieldMap = GETMAP$SaveButton();
		for (int i = 0; i < saveButtonCount; i++) {
			saveButton.varChangeBits$(i, 0, 8);
			switch (saveButtonFieldMap[i]) {
				case 1:
					saveButton.set$layoutInfo(saveLayout);
					break;
				case 2:
					saveButton.set$text("Save");
					break;
				case 3:
					// Function 2 builds a new save dialog on every click.
					saveButton.set$action(new Function0(this, FCNT$ + 2));
					break;
				default:
					saveButton.applyDefaults$(i);
					break;
			}
		}
		saveButton.complete$();
		buttonContent.add(saveButton);

		if ((VFLG$TableWidget$$disable$ol$3 & 0x18) == 8)
			applyDefaults$(VOFF$TableWidget$$disable$ol$3);
		// Checkbox bound to the fourth disable copy like the buttons above, but it reacts through
		// onMouseClicked, function 3, instead of an action.
		@ScriptPrivate
		final class FollowCheckBox extends CheckBox implements FXObject {
			private static int DCNT$ = -1;
			public static int DEP$$_$$disable$ol$3;

			static {
				TableWidget.MAP$FollowCheckBox = FXBase.makeInitMap$(VCNT$(),
						new int[] { VOFF$layoutInfo, VOFF$text, VOFF$onMouseClicked });
			}

			public boolean get$disable() {
				if ((VFLG$disable & 0x18) == 0) {
					VFLG$disable |= 0x400;
				} else if ((VFLG$disable & 0x104) == 260) {
					int varFlags$ = VFLG$disable;
					VFLG$disable = (short) (VFLG$disable & ~0x18 | 0);
					boolean varNewValue$;
					try {
						varNewValue$ = TableWidget.this.get$TableWidget$$disable$ol$3();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						varNewValue$ = false;
					}
					VFLG$disable |= 0x200;
					if ((VFLG$disable & 5) == 4) {
						VFLG$disable = (short) varFlags$;
						return varNewValue$;
					}
					boolean varOldValue$ = $disable;
					VFLG$disable = (short) (VFLG$disable & ~7 | 0x19);
					if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
						$disable = varNewValue$;
						onReplace$disable(varOldValue$, varNewValue$);
					}
				}
				return $disable;
			}

			@Override
			public boolean set$disable(boolean varNewValue$) {
				restrictSet$(VFLG$disable);
				VFLG$disable |= 0x200;
				boolean varOldValue$ = $disable;
				int varFlags$ = VFLG$disable;
				VFLG$disable |= 0x18;
				if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
					invalidate$disable(97);
					$disable = varNewValue$;
					invalidate$disable(94);
					onReplace$disable(varOldValue$, varNewValue$);
				}
				VFLG$disable = (short) (VFLG$disable & ~7 | 1);
				return $disable;
			}

			@Override
			public void applyDefaults$(int varNum$) {
				if (varTestBits$(varNum$, 56, 8)) {
					if (Node.VOFF$disable == varNum$) {
						invalidate$disable(65);
						invalidate$disable(92);
						if ((VFLG$disable & 0x440) != 0)
							get$disable();
						return;
					}
					super.applyDefaults$(varNum$);
				}
			}

			@Override
			public void initVars$() {
				super.initVars$();
				FXBase.addDependent$(TableWidget.this, TableWidget.VOFF$TableWidget$$disable$ol$3, this,
						DEP$$_$$disable$ol$3);
			}

			public static int DCNT$() {
				if (DCNT$ == -1) {
					int count = DCNT$ = CheckBox.DCNT$() + 1;
					DEP$$_$$disable$ol$3 = count - 1;
				}
				return DCNT$;
			}

			@Override
			public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
					int phase$) {
				switch (depNum$ - DCNT$) {
					case -1:
						if (instance$ == TableWidget.this) {
							invalidate$disable(phase$);
							return true;
						}
						return false;
					default:
						return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
				}
			}

			public FollowCheckBox() {
				this(false);
				initialize$(false);
			}

			public FollowCheckBox(boolean dummy) {
				super(dummy);
				DCNT$();
				VFLG$disable = (short) (VFLG$disable & 0x40 | 0x301);
			}
		}
		FollowCheckBox followCb = new FollowCheckBox(true);
		followCb.initVars$();

		LayoutInfo followLayout = new LayoutInfo(true);
		followLayout.initVars$();
		followLayout.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
		followLayout.varChangeBits$(LayoutInfo.VOFF$hgrow, -1, 8);

		int followLayoutCount = followLayout.count$();
		short[] followLayoutMap = GETMAP$javafx$scene$layout$LayoutInfo();
		for (int i = 0; i < followLayoutCount; i++) {
			followLayout.varChangeBits$(i, 0, 8);
			switch (followLayoutMap[i]) {
				case 2:
					followLayout.set$hfill(false);
					break;
				case 4:
					followLayout.set$hgrow(Priority.NEVER);
					break;
				default:
					followLayout.applyDefaults$(i);
					break;
			}
		}
		followLayout.complete$();

		followCb.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
		followCb.varChangeBits$(followCb.getVOFF$text(), -1, 8);
		// The click handler is set where the buttons set action, so the map lists onMouseClicked
		// third.
		followCb.varChangeBits$(Node.VOFF$onMouseClicked, -1, 8);

		int followCbCount = followCb.count$();
		short[] followCbFieldMap = GETMAP$FollowCheckBox();
		for (int i = 0; i < followCbCount; i++) {
			followCb.varChangeBits$(i, 0, 8);
			switch (followCbFieldMap[i]) {
				case 1:
					followCb.set$layoutInfo(followLayout);
					break;
				case 2:
					followCb.set$text("Follow");
					break;
				case 3:
					followCb.set$onMouseClicked(new Function1(this, FCNT$ + 3));
					break;
				default:
					followCb.applyDefaults$(i);
					break;
			}
		}
		followCb.complete$();
		// Kept in $cb so function 3 and tableChanged can read and set its selection.
		$cb = followCb;
		buttonContent.add(followCb);

		// Both values the distributed-mode checkbox binds to get their defaults before it is
		// built.
		if ((VFLG$TableWidget$$disable$ol$4 & 0x18) == 8)
			applyDefaults$(VOFF$TableWidget$$disable$ol$4);

		if ((VFLG$TableWidget$$visible$ol$5 & 0x18) == 8)
			applyDefaults$(VOFF$TableWidget$$visible$ol$5);
		// Checkbox bound twice to the widget: disable to the fifth disable value and visible to
		// visible$ol$5, each with its own dependency number; update$ case -2 invalidates disable
		// and case -1 visible.
		@ScriptPrivate
		final class EnabledInDistModeCheckBox extends CheckBox implements FXObject {
			private static int DCNT$ = -1;
			public static int DEP$$_$$visible$ol$5;
			public static int DEP$$_$$disable$ol$4;

			static {
				// Four slots are listed for this map, with hpos between layoutInfo and text, so
				// its switch has cases 1 to 4.
				TableWidget.MAP$EnabledInDistModeCheckBox = FXBase.makeInitMap$(VCNT$(),
						new int[] { VOFF$layoutInfo, VOFF$hpos, VOFF$text, VOFF$onMouseClicked });
			}

			public boolean get$disable() {
				if ((VFLG$disable & 0x18) == 0) {
					VFLG$disable |= 0x400;
				} else if ((VFLG$disable & 0x104) == 260) {
					int varFlags$ = VFLG$disable;
					VFLG$disable = (short) (VFLG$disable & ~0x18 | 0);
					boolean varNewValue$;
					try {
						varNewValue$ = TableWidget.this.get$TableWidget$$disable$ol$4();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						varNewValue$ = false;
					}
					VFLG$disable |= 0x200;
					if ((VFLG$disable & 5) == 4) {
						VFLG$disable = (short) varFlags$;
						return varNewValue$;
					}
					boolean varOldValue$ = $disable;
					VFLG$disable = (short) (VFLG$disable & ~7 | 0x19);
					if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
						$disable = varNewValue$;
						onReplace$disable(varOldValue$, varNewValue$);
					}
				}
				return $disable;
			}

			@Override
			public boolean set$disable(boolean varNewValue$) {
				restrictSet$(VFLG$disable);
				VFLG$disable |= 0x200;
				boolean varOldValue$ = $disable;
				int varFlags$ = VFLG$disable;
				VFLG$disable |= 0x18;
				if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
					invalidate$disable(97);
					$disable = varNewValue$;
					invalidate$disable(94);
					onReplace$disable(varOldValue$, varNewValue$);
				}
				VFLG$disable = (short) (VFLG$disable & ~7 | 1);
				return $disable;
			}

			/**
			 * Same lazy pattern as get$disable, reading visible$ol$5; an exception is handed to
			 * ErrorHandler and hides the checkbox.
			 */
			public boolean get$visible() {
				if ((VFLG$visible & 0x18) == 0) {
					VFLG$visible |= 0x400;
				} else if ((VFLG$visible & 0x104) == 260) {
					int varFlags$ = VFLG$visible;
					VFLG$visible = (short) (VFLG$visible & ~0x18 | 0);
					boolean varNewValue$;
					try {
						varNewValue$ = TableWidget.this.get$TableWidget$$visible$ol$5();
					} catch (RuntimeException ex) {
						ErrorHandler.bindException(ex);
						varNewValue$ = false;
					}
					VFLG$visible |= 0x200;
					if ((VFLG$visible & 5) == 4) {
						VFLG$visible = (short) varFlags$;
						return varNewValue$;
					}
					boolean varOldValue$ = $visible;
					VFLG$visible = (short) (VFLG$visible & ~7 | 0x19);
					if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
						$visible = varNewValue$;
						onReplace$visible(varOldValue$, varNewValue$);
					}
				}
				return $visible;
			}

			public boolean set$visible(boolean varNewValue$) {
				restrictSet$(VFLG$visible);
				VFLG$visible |= 0x200;
				boolean varOldValue$ = $visible;
				int varFlags$ = VFLG$visible;
				VFLG$visible |= 0x18;
				if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
					invalidate$visible(97);
					$visible = varNewValue$;
					invalidate$visible(94);
					onReplace$visible(varOldValue$, varNewValue$);
				}
				VFLG$visible = (short) (VFLG$visible & ~7 | 1);
				return $visible;
			}

			@Override
			public void applyDefaults$(int varNum$) {
				if (varTestBits$(varNum$, 56, 8)) {
					// visible and disable both get bound defaults here; any other slot goes to
					// CheckBox.
					if (Node.VOFF$visible == varNum$) {
						invalidate$visible(65);
						invalidate$visible(92);
						if ((VFLG$visible & 0x440) != 0)
							get$visible();
						return;
					}
					if (Node.VOFF$disable == varNum$) {
						invalidate$disable(65);
						invalidate$disable(92);
						if ((VFLG$disable & 0x440) != 0)
							get$disable();
						return;
					}
					super.applyDefaults$(varNum$);
				}
			}

			@Override
			public void initVars$() {
				super.initVars$();
				FXBase.addDependent$(TableWidget.this, TableWidget.VOFF$TableWidget$$disable$ol$4, this,
						DEP$$_$$disable$ol$4);
				FXBase.addDependent$(TableWidget.this, TableWidget.VOFF$TableWidget$$visible$ol$5, this,
						DEP$$_$$visible$ol$5);
			}

			/**
			 * Example: with 20 CheckBox dependency numbers the count is 22, disable gets 20 and
			 * visible 21.
			 */
			public static int DCNT$() {
				if (DCNT$ == -1) {
					int count = DCNT$ = CheckBox.DCNT$() + 2;
					DEP$$_$$visible$ol$5 = count - 1;
					DEP$$_$$disable$ol$4 = count - 2;
				}
				return DCNT$;
			}

			@Override
			public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$,
					int phase$) {
				switch (depNum$ - DCNT$) {
					case -2:
						if (instance$ == TableWidget.this) {
							invalidate$disable(phase$);
							return true;
						}
						break;
					case -1:
						if (instance$ == TableWidget.this) {
							invalidate$visible(phase$);
							return true;
						}
						break;
					default:
						return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
				}
				return false;
			}

			public EnabledInDistModeCheckBox() {
				this(false);
				initialize$(false);
			}

			public EnabledInDistModeCheckBox(boolean dummy) {
				super(dummy);
				DCNT$();
				VFLG$disable = (short) (VFLG$disable & 0x40 | 0x301);
				VFLG$visible = (short) (VFLG$visible & 0x40 | 0x301);
			}
		}
		EnabledInDistModeCheckBox enabledCb = new EnabledInDistModeCheckBox(true);
		enabledCb.initVars$();

		LayoutInfo enabledLayout = new LayoutInfo(true);
		enabledLayout.initVars$();
		enabledLayout.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
		enabledLayout.varChangeBits$(LayoutInfo.VOFF$hgrow, -1, 8);

		int enabledLayoutCount = enabledLayout.count$();
		short[] enabledLayoutMap = GETMAP$javafx$scene$layout$LayoutInfo();
		for (int i = 0; i < enabledLayoutCount; i++) {
			enabledLayout.varChangeBits$(i, 0, 8);
			// Unlike the other controls this one fills and grows horizontally, taking the
			// remaining width of the row.
			switch (enabledLayoutMap[i]) {
				case 2:
					enabledLayout.set$hfill(true);
					break;
				case 4:
					enabledLayout.set$hgrow(Priority.ALWAYS);
					break;
				default:
					enabledLayout.applyDefaults$(i);
					break;
			}
		}
		enabledLayout.complete$();

		enabledCb.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
		enabledCb.varChangeBits$(enabledCb.getVOFF$hpos(), -1, 8);
		enabledCb.varChangeBits$(enabledCb.getVOFF$text(), -1, 8);
		enabledCb.varChangeBits$(Node.VOFF$onMouseClicked, -1, 8);

		int enabledCbCount = enabledCb.count$();
		short[] enabledCbFieldMap = GETMAP$EnabledInDistModeCheckBox();
		for (int i = 0; i < enabledCbCount; i++) {
			enabledCb.varChangeBits$(i, 0, 8);
			switch (enabledCbFieldMap[i]) {
				case 1:
					enabledCb.set$layoutInfo(enabledLayout);
					break;
				case 2:
					// hpos RIGHT places the checkbox at the right of the wide area its layout
					// gives it.
					enabledCb.set$hpos(HPos.RIGHT);
					break;
				case 3:
					enabledCb.set$text("Enable in distributed mode");
					break;
				case 4:
					enabledCb.set$onMouseClicked(new Function1(this, FCNT$ + 4));
					break;
				default:
					enabledCb.applyDefaults$(i);
					break;
			}
		}
		enabledCb.complete$();
		// Stored through the setter, which returns the stored checkbox and moves the
		// selected-value dependency onto it, so ticking it updates componentDisabled.
		buttonContent.add(set$enabledInDistModeCb(enabledCb));

		hbox.varChangeBits$(HBox.VOFF$spacing, -1, 8);
		hbox.varChangeBits$(HBox.VOFF$vpos, -1, 8);
		hbox.varChangeBits$(HBox.VOFF$nodeVPos, -1, 8);
		hbox.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
		// The content slot is marked with 136 as a sequence and filled with Sequences.set in the
		// loop.
		hbox.varChangeBits$(Container.VOFF$content, -1, 136);

		int hboxCount = hbox.count$();
		short[] hboxFieldMap = GETMAP$javafx$scene$layout$HBox();
		for (int i = 0; i < hboxCount; i++) {
			hbox.varChangeBits$(i, 0, 8);
			switch (hboxFieldMap[i]) {
				case 1:
					// Ten units between controls, all centred vertically in the row.
					hbox.set$spacing(10.0F);
					break;
				case 2:
					hbox.set$vpos(VPos.CENTER);
					break;
				case 3:
					hbox.set$nodeVPos(VPos.CENTER);
					break;
				case 4:
					hbox.set$layoutInfo(hboxLayout);
					break;
				case 5:
					Sequences.set(hbox, Container.VOFF$content, buttonContent);
					break;
				default:
					hbox.applyDefaults$(i);
					break;
			}
		}
		hbox.complete$();
		rootContent.add(hbox);

		// Replaces this VBox's content with the table node above the control row.
		Sequences.set(this, Container.VOFF$content, rootContent);
		// The model's flags are copied in only after the controls exist; tableChanged repeats
		// these same three steps on every model change.
		boolean follow = get$model() != null ? get$model().isFollow() : false;
		if ($cb != null)
			$cb.set$selected(follow);

		boolean enabledInDistMode = get$model() != null ? get$model().isEnabledInDistMode() : false;
		if (get$enabledInDistModeCb() != null)
			get$enabledInDistModeCb().set$selected(enabledInDistMode);

		boolean followScroll = get$model() != null ? get$model().isFollow() : false;
		if ($TableWidget$table != null)
			$TableWidget$table.setAutoscroll(followScroll);
	}

	/**
	 * Reacts only to PropertyEvents whose source equals the current main window's workspace and
	 * whose property key equals LOCAL_MODE_PROPERTY. Recomputing distributedMode is handed to
	 * FxUtils.runInFxThread as function 5, so the disable and visible values change on the FX
	 * thread.
	 */
	@Public
	public void handleEvent(EventObject e) {
		TableWidget receiver = this;
		if (Checks.equals(e != null ? e.getSource() : null,
				MainWindow.get$instance() != null ? MainWindow.get$instance().get$workspace() : null)
				&& (Object) e instanceof PropertyEvent) {
			PropertyEvent event = (PropertyEvent) (Object) e;
			Property<?> property = event != null ? event.getProperty() : null;
			Object key = property != null ? property.getKey() : "";
			if (WorkspaceItem.LOCAL_MODE_PROPERTY != null ? WorkspaceItem.LOCAL_MODE_PROPERTY.equals(key) : false)
				FxUtils.runInFxThread(new Function0(this, FCNT$ + 5));
		}
	}

	/**
	 * Called on every model change; re-reads follow and enabled from the model into both
	 * checkboxes and the table's autoscroll, so changes made through the model show in the
	 * controls.
	 */
	@Public
	public void tableChanged(TableModelEvent e) {
		TableWidget receiver = this;

		boolean follow = get$model() != null ? get$model().isFollow() : false;
		if ($cb != null)
			$cb.set$selected(follow);

		boolean enabledInDistMode = get$model() != null ? get$model().isEnabledInDistMode() : false;
		if (get$enabledInDistModeCb() != null)
			get$enabledInDistModeCb().set$selected(enabledInDistMode);

		boolean followScroll = get$model() != null ? get$model().isFollow() : false;
		if ($TableWidget$table != null)
			$TableWidget$table.setAutoscroll(followScroll);
	}

	/**
	 * Built on first call over all LayoutInfo slots, listing vfill, hfill, vgrow and hgrow in that
	 * order; the layout loops switch on cases 1 to 4 in that same order, so the list and the cases
	 * must change together.
	 */
	public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {
		return MAP$javafx$scene$layout$LayoutInfo == null
				? (MAP$javafx$scene$layout$LayoutInfo = FXBase.makeInitMap$(LayoutInfo.VCNT$(), new int[] {
						LayoutInfo.VOFF$vfill, LayoutInfo.VOFF$hfill, LayoutInfo.VOFF$vgrow, LayoutInfo.VOFF$hgrow }))
				: MAP$javafx$scene$layout$LayoutInfo;
	}

	/**
	 * Filled by ResetButton's static initializer, not here; null until that class is initialized.
	 */
	public static short[] GETMAP$ResetButton() {
		return MAP$ResetButton;
	}

	public static short[] GETMAP$ClearButton() {
		return MAP$ClearButton;
	}

	public static short[] GETMAP$SaveButton() {
		return MAP$SaveButton;
	}

	/**
	 * Built on first call, listing id then description, matching the cases 1 and 2 in the save
	 * dialog's field loop.
	 */
	public static short[] GETMAP$com$eviware$loadui$fx$ui$form$fields$FileInputField() {
		return MAP$com$eviware$loadui$fx$ui$form$fields$FileInputField == null
				? (MAP$com$eviware$loadui$fx$ui$form$fields$FileInputField = FXBase.makeInitMap$(
						FileInputField.VCNT$(), new int[] { FileInputField.VOFF$id, FileInputField.VOFF$description }))
				: MAP$com$eviware$loadui$fx$ui$form$fields$FileInputField;
	}

	/**
	 * Built on first call, listing title, content, okText, cancelText and onOk, matching cases 1
	 * to 5 in the dialog loop.
	 */
	public static short[] GETMAP$com$eviware$loadui$fx$ui$dialogs$Dialog() {
		return MAP$com$eviware$loadui$fx$ui$dialogs$Dialog == null
				? (MAP$com$eviware$loadui$fx$ui$dialogs$Dialog = FXBase.makeInitMap$(Dialog.VCNT$(), new int[] {
						Dialog.VOFF$title, Dialog.VOFF$content, Dialog.VOFF$okText, Dialog.VOFF$cancelText,
						Dialog.VOFF$onOk }))
				: MAP$com$eviware$loadui$fx$ui$dialogs$Dialog;
	}

	public static short[] GETMAP$FollowCheckBox() {
		return MAP$FollowCheckBox;
	}

	public static short[] GETMAP$EnabledInDistModeCheckBox() {
		return MAP$EnabledInDistModeCheckBox;
	}

	/**
	 * Built on first call, listing spacing, vpos, nodeVPos, layoutInfo and content, matching cases
	 * 1 to 5 in the row loop of userInit$.
	 */
	public static short[] GETMAP$javafx$scene$layout$HBox() {
		return MAP$javafx$scene$layout$HBox == null
				? (MAP$javafx$scene$layout$HBox = FXBase.makeInitMap$(HBox.VCNT$(), new int[] { HBox.VOFF$spacing,
						HBox.VOFF$vpos, HBox.VOFF$nodeVPos, HBox.VOFF$layoutInfo, HBox.VOFF$content }))
				: MAP$javafx$scene$layout$HBox;
	}
}

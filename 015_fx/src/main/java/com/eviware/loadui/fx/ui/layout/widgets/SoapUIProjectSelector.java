/*
 * Builds a selector widget for a project file, a test suite and a test case, each held by a
 * PropertyLayoutComponent. It shows three columns: a drop-down button with the project name, the
 * suite name, and the case name. It also builds a drop-down panel with a file field and two
 * selectors. Pressing the button puts a transparent rectangle the size of the scene into the
 * application overlay and shows the panel; a press on that rectangle outside the panel removes the
 * rectangle and hides the panel and the button's menu. Each var has a short flags field and a
 * static offset counted on top of the superclass's slots, and get$, set$, invalidate$ and
 * varChangeBits$ pick a var by that offset. The panel and rectangle are built in applyDefaults$,
 * the visible row in userInit$, and postInit$ fills the labels and subscribes to property events
 * so that value changes refresh selectors and labels.
 */
package com.eviware.loadui.fx.ui.layout.widgets;

import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.layout.PropertyLayoutComponent;
import com.eviware.loadui.api.model.PropertyHolder;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.fx.AppState;
import com.eviware.loadui.fx.FxUtils;
import com.eviware.loadui.fx.Overlay;
import com.eviware.loadui.fx.ui.form.fields.FileInputField;
import com.eviware.loadui.fx.ui.layout.LayoutComponentNode;
import com.javafx.preview.control.CustomMenuItem;
import com.javafx.preview.control.MenuButton;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import java.io.File;
import java.util.EventObject;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Container;
import javafx.scene.layout.HBox;
import javafx.scene.layout.LayoutInfo;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;

/**
 * Implements EventHandler so that postInit$ can register the instance with the test-case
 * property's owner; handleEvent is where those events arrive. The three public
 * PropertyLayoutComponent fields are the inputs; every label and selector is derived from their
 * properties.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@Public
public class SoapUIProjectSelector extends LayoutComponentNode implements FXObject, EventHandler {
    // The drop-down button from userInit$. Assign it through setMenuButton, not directly, so that
    // the dependency on the button's showing var moves to the new button and the style-class var
    // is invalidated.
    private @ScriptPrivate
    @SourceName("menuButton")
    MenuButton menuButton;

    // Its property value is read as a java.io.File in updateLabels and in the refresh function, so
    // any other value type fails the cast there. Its label also becomes the file field's label.
    @PublicInitable
    @ScriptPrivate
    @SourceName("project")
    public PropertyLayoutComponent $project;
    // Its property value is cast to String for the suite label and selector. It is also handed to
    // the suite selector as its plc.
    @PublicInitable
    @ScriptPrivate
    @SourceName("testSuite")
    public PropertyLayoutComponent $testSuite;
    // Besides feeding the case label and selector, its property's owner is the only object
    // postInit$ subscribes to. Property events from the project or suite owners therefore do not
    // refresh this widget.
    @PublicInitable
    @ScriptPrivate
    @SourceName("testCase")
    public PropertyLayoutComponent $testCase;

    // Set by updateLabels to the project file name minus its last four characters. It keeps its
    // old text when the name has four characters or fewer.
    private @ScriptPrivate
    @SourceName("projectLabel")
    Label projectLabel;
    private @ScriptPrivate
    @SourceName("testSuiteLabel")
    Label testSuiteLabel;
    private @ScriptPrivate
    @SourceName("testCaseLabel")
    Label testCaseLabel;

    // Assigned only while the panel is built in applyDefaults$ (case -5). It stays null until
    // then, which is why invoke$ checks both selectors before use.
    private @ScriptPrivate
    @SourceName("testSuiteSelector")
    SelectWidget testSuiteSelector;
    private @ScriptPrivate
    @SourceName("testCaseSelector")
    SelectWidget testCaseSelector;

    // Root row built in userInit$ and returned by create(); null until userInit$ has run.
    private @ScriptPrivate
    @SourceName("hbox")
    HBox hbox;
    private @ScriptPrivate
    @SourceName("button")
    Button button;

    // Transparent rectangle whose width and height follow the scene through the two derived float
    // vars below. invoke$ function 1 inserts it into the overlay and function 0 removes it.
    private @ScriptPrivate
    @SourceName("modalLayer")
    @Def
    Rectangle modalLayer;

    // Drop-down panel shown by the menu button; it is built in applyDefaults$ (case -5) and stored
    // through set$item.
    @Public
    @Def
    @SourceName("item")
    public CustomMenuItem $item;

    // Cached copy of get$scene(). Keeping it lets onReplaceCurrentScene move the width and height
    // dependencies from the previous scene to the new one.
    private @ScriptPrivate
    @SourceName("_$gb")
    Scene currentScene;

    // Derived var: the current scene's width, or 0 when there is no scene. The modal layer's width
    // is bound to it.
    public @ScriptPrivate
    @SourceName("$width$ol$0")
    float $SoapUIProjectSelector$$width$ol$0;

    // Derived var: the current scene's height, or 0 when there is no scene. The modal layer's
    // height is bound to it.
    public @ScriptPrivate
    @SourceName("$height$ol$1")
    float $SoapUIProjectSelector$$height$ol$1;

    // Derived var: the menu button's style class, which depends on whether the button is showing.
    public @ScriptPrivate
    @SourceName("$styleClass$ol$2")
    String $SoapUIProjectSelector$$styleClass$ol$2 = "";

    /**
     * The variable count.
     */
    private static int varCount = -1;

    /**
     * The dependency count.
     */
    private static int depCount = -1;


    /**
     * Dependency numbers of the scene size and of the menu button's showing state.
     */
    public static int DEP$_$gb$_$height;
    // DCNT$ sets these once as offsets below depCount. update$ matches them as depNum - depCount
    // equal to -3 for width, -2 for height and -1 for showing.
    public static int DEP$_$gb$_$width;
    public static int DEP$menuButton$_$showing;

    /**
     * The function count.
     */
    private static int funcCount = -1;

    // Filled by the static block of ModalLayerRectangle rather than by a lazy getter. The class is
    // loaded by its constructor call just before GETMAP$Rectangle$ObjLit$286 reads it.
    static short[] modalLayerRectangleMap;
    // Each of these maps is built lazily on the first call of its GETMAP$ method and then shared
    // by every instance.
    static short[] point2DMap;
    static short[] layoutInfoMap;
    static short[] fileInputFieldMap;
    static short[] formFieldWidgetMap;
    static short[] selectWidgetMap;
    static short[] vboxMap;
    static short[] customMenuItemMap;
    // Filled by the static block of SelectorMenuButton, which runs when userInit$ first constructs
    // that class.
    static short[] selectorMenuButtonMap;
    static short[] labelMap;
    static short[] hboxMap;

    // Reserves ten slots after the superclass's vars, once per class. For example, if
    // LayoutComponentNode.VCNT$() returns 40, varCount becomes 50, menuButton gets 40, project 41,
    // and so on up to styleClass at 49. The dispatch methods below then see varNum - varCount from
    // -10 to -1.
    public static int VCNT$() {
        if (varCount == -1) {
            int count = varCount = LayoutComponentNode.VCNT$() + 10;
            VOFF$menuButton = count - 10;
            VOFF$project = count - 9;
            VOFF$testSuite = count - 8;
            VOFF$testCase = count - 7;
            VOFF$modalLayer = count - 6;
            VOFF$item = count - 5;
            VOFF$_$gb = count - 4;
            VOFF$SoapUIProjectSelector$$width$ol$0 = count - 3;
            VOFF$SoapUIProjectSelector$$height$ol$1 = count - 2;
            VOFF$SoapUIProjectSelector$$styleClass$ol$2 = count - 1;
        }
        return varCount;
    }

    // Reports the full slot count, including the ten vars added here.
    @Override
    public int count$() {
        return VCNT$();
    }

    // Reacts only when the scene var's low three state bits are covered by phase, as in the other
    // invalidate methods. It then passes the phase, with bits 0x22 cleared, on to the cached scene
    // copy, so the width and height vars are invalidated too.
    @Override
    public void invalidate$scene(int phase) {
        int state = VFLG$scene & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            super.invalidate$scene(phase);
            phase &= ~0x22;
            invalidateCurrentScene(phase);
        }
    }

    // Flags for menuButton. The low three bits hold a state that the invalidate pass sets from
    // phase >> 4, and the setter resets them to 1 when it finishes.
    private short menuButtonFlags = 0x0001;

    public static int VOFF$menuButton;

    private MenuButton getMenuButton() {
        return menuButton;
    }

    // Runs the change path when the reference differs, or when bit 1 << 4 was clear before the
    // call, so the first assignment always fires even for the same value. The path invalidates
    // once before assigning and once after, then moves the showing dependency.
    private MenuButton setMenuButton(final MenuButton $value) {
        final MenuButton oldValue$ = this.menuButton;
        final int flagsBefore$ = menuButtonFlags;
        menuButtonFlags |= 0x0018;
        if ((oldValue$ != $value) || ((flagsBefore$ & 1 << 4) == 0)) {
            invalidateMenuButton(97);
            this.menuButton = $value;
            invalidateMenuButton(94);
            onReplaceMenuButton(oldValue$, $value);
        }
        // Clears the low three state bits and sets them back to 1 whatever path was taken, so the
        // next invalidate pass starts again from state 1.
        menuButtonFlags = (short)(menuButtonFlags & ~0x0007 | 0x0001);
        return this.menuButton;
    }

    // Worked trace from the setter: the state starts at 1 and phase 97 (binary 1100001) covers it,
    // so the state becomes 97 >> 4 = 6. Then phase 94 (binary 1011110) covers 6, so the state
    // becomes 94 >> 4 = 5. A phase that does not cover the current state is ignored.
    private void invalidateMenuButton(int phase) {
        int state = this.menuButtonFlags & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            this.menuButtonFlags = (short)(this.menuButtonFlags & ~0x7 | phase >> 4);
            phase &= ~0x22;
            this.notifyDependents$(VOFF$menuButton, phase);
            // The style-class var is computed from the button's showing state, so replacing the
            // button must also invalidate it.
            invalidate$SoapUIProjectSelector$$styleClass$ol$2(phase);
        }
    }

    // Unhooks this instance from the old button's showing var and hooks it to the new one under
    // DEP$menuButton$_$showing. update$ case -1 depends on this, and it compares against the
    // menuButton field.
    private void onReplaceMenuButton(final MenuButton $oldValue, final MenuButton $newValue) {
        int offset = MenuButton.VOFF$showing;
        FXBase.switchDependence$(this, $oldValue, offset, $newValue, offset, DEP$menuButton$_$showing);
    }

    // Flags for project. Initial value 1 is the same starting state that the setters restore.
    public short VFLG$project = 0x0001;

    public static int VOFF$project;

    public PropertyLayoutComponent get$project() { return $project; }

    // Calls restrictSet$ first when bit 0x0200 is set; that runtime hook decides whether the
    // assignment is allowed. Otherwise it follows the same compare, invalidate, assign and replace
    // order as setMenuButton.
    public PropertyLayoutComponent set$project(final PropertyLayoutComponent $value) {
        if ((VFLG$project & 0x0200) != 0) {
            this.restrictSet$(VFLG$project);
        }
        final PropertyLayoutComponent oldValue$ = this.$project;
        final int flagsBefore$ = VFLG$project;
        VFLG$project |= 0x0018;
        if ((oldValue$ != $value) || ((flagsBefore$ & 1 << 4) == 0)) {
            invalidate$project(97);
            this.$project = $value;
            invalidate$project(94);
            onReplace$project(oldValue$, $value);
        }
        VFLG$project = (short)(VFLG$project & ~0x0007 | 0x0001);
        return this.$project;
    }

    public void invalidate$project(int phase) {
        int state = this.VFLG$project & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            this.VFLG$project = (short)(this.VFLG$project & ~0x7 | phase >> 4);
            phase &= ~0x22;
            this.notifyDependents$(VOFF$project, phase);
        }
    }

    // Empty replace hook. Nothing here reacts to a new project component after the panel has been
    // built, because the panel reads get$project() only once.
    public void onReplace$project(final PropertyLayoutComponent $oldValue, final PropertyLayoutComponent $newValue) {
    }

    public short VFLG$testSuite = 0x0001;

    public static int VOFF$testSuite;

    public PropertyLayoutComponent get$testSuite() { return $testSuite; }

    // Same contract as set$project, applied to the test-suite component.
    public PropertyLayoutComponent set$testSuite(final PropertyLayoutComponent $value) {
        if ((VFLG$testSuite & 0x0200) != 0) {
            this.restrictSet$(VFLG$testSuite);
        }
        final PropertyLayoutComponent oldValue$ = this.$testSuite;
        final int flagsBefore$ = VFLG$testSuite;
        VFLG$testSuite |= 0x0018;
        if ((oldValue$ != $value) || ((flagsBefore$ & 1 << 4) == 0)) {
            invalidate$testSuite(97);
            this.$testSuite = $value;
            invalidate$testSuite(94);
            onReplace$testSuite(oldValue$, $value);
        }
        VFLG$testSuite = (short)(VFLG$testSuite & ~0x0007 | 0x0001);
        return this.$testSuite;
    }

    public void invalidate$testSuite(int phase) {
        int state = this.VFLG$testSuite & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            this.VFLG$testSuite = (short)(this.VFLG$testSuite & ~0x7 | phase >> 4);
            phase &= ~0x22;
            this.notifyDependents$(VOFF$testSuite, phase);
        }
    }

    // Empty replace hook; the suite selector keeps the component it was given when the panel was
    // built.
    public void onReplace$testSuite(final PropertyLayoutComponent $oldValue, final PropertyLayoutComponent $newValue) {
    }

    public short VFLG$testCase = 0x0001;

    public static int VOFF$testCase;

    public PropertyLayoutComponent get$testCase() { return $testCase; }

    // Same contract as set$project. A later change does not move the event subscription made in
    // postInit$.
    public PropertyLayoutComponent set$testCase(final PropertyLayoutComponent $value) {
        if ((VFLG$testCase & 0x0200) != 0) {
            this.restrictSet$(VFLG$testCase);
        }
        final PropertyLayoutComponent oldValue$ = this.$testCase;
        final int flagsBefore$ = VFLG$testCase;
        VFLG$testCase |= 0x0018;
        if ((oldValue$ != $value) || ((flagsBefore$ & 1 << 4) == 0)) {
            invalidate$testCase(97);
            this.$testCase = $value;
            invalidate$testCase(94);
            onReplace$testCase(oldValue$, $value);
        }
        VFLG$testCase = (short)(VFLG$testCase & ~0x0007 | 0x0001);
        return this.$testCase;
    }

    public void invalidate$testCase(int phase) {
        int state = this.VFLG$testCase & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            this.VFLG$testCase = (short)(this.VFLG$testCase & ~0x7 | phase >> 4);
            phase &= ~0x22;
            this.notifyDependents$(VOFF$testCase, phase);
        }
    }

    // Empty replace hook; the subscription made in postInit$ stays on the first test-case
    // property's owner.
    public void onReplace$testCase(final PropertyLayoutComponent $oldValue, final PropertyLayoutComponent $newValue) {
    }

    // Bit 0x0200 is set from the start and there is no setter, so modalLayer is assigned only by
    // applyDefaults$.
    private short modalLayerFlags = 0x0001 | 0x0200;

    public static int VOFF$modalLayer;

    private Rectangle getModalLayer() { return modalLayer; }

    // Flags for item; set$item ORs further bits into it on every call.
    public short VFLG$item = 0x0001;

    public static int VOFF$item;

    public CustomMenuItem get$item() { return $item; }

    // Unlike the other setters, it always calls restrictSet$ and assigns without comparing,
    // invalidating or calling a replace hook. Dependents of item are therefore not notified by
    // this path.
    public CustomMenuItem set$item(final CustomMenuItem $value) {
        this.restrictSet$(VFLG$item);
        VFLG$item |= 0x0200;
        VFLG$item |= 0x0018;
        this.$item = $value;
        return this.$item;
    }

    // Starts with the same bit pattern as the derived vars, so the first read recomputes the value
    // from get$scene().
    private short currentSceneFlags = 0x0004 | 0x0100 | 0x0200 | 0x0009;

    public static int VOFF$_$gb;

    // Pulls the scene lazily. When bits 0x18 are clear it only records bit 0x400 and returns the
    // cached value. When bits 0x104 are both set, it re-reads get$scene() and stores it.
    private Scene getCurrentScene() {
        if ((currentSceneFlags & 0x0018) == 0) {
            currentSceneFlags |= 0x0400;
        } else {
            if ((currentSceneFlags & 0x0104) == 0x0104) {
                final int flagsBefore$ = currentSceneFlags;
                currentSceneFlags = (short)(currentSceneFlags & ~0x0018 | 0x0000);
                final Scene $value = get$scene();
                currentSceneFlags |= 0x0200;
                // If the flags read 0x4 under mask 0x5 after the fetch, the previous flags are
                // restored and the fresh scene is returned without being cached or triggering a
                // replace.
                if ((currentSceneFlags & 0x0005) == 0x0004) {
                    currentSceneFlags = (short)flagsBefore$;
                    return $value;
                }
                final Scene oldValue$ = this.currentScene;
                currentSceneFlags = (short)(currentSceneFlags & ~0x0007 | 0x0001 | 0x0018);
                // Replaces only when the scene reference changed, or when this is the first
                // evaluation, which is detected by bit 1 << 4 being clear. The dependency switch
                // in onReplaceCurrentScene runs only then.
                if ((oldValue$ != $value) || ((flagsBefore$ & 1 << 4) == 0)) {
                    this.currentScene = $value;
                    onReplaceCurrentScene(oldValue$, $value);
                }
            }
        }
        return this.currentScene;
    }

    // Invalidates the cached scene and cascades to the width and height vars, which are computed
    // from it.
    private void invalidateCurrentScene(int phase) {
        int state = this.currentSceneFlags & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            // Skips the whole pass when phase has bit 0x8 and the scene var's flags read 0x4 under
            // mask 0x5. The width and height invalidators apply the same test to
            // currentSceneFlags.
            if (((phase & 0x8) == 0x8) && ((VFLG$scene & 0x5) == 0x4)) {
                return;
            }
            this.currentSceneFlags = (short)(this.currentSceneFlags & ~0x7 | phase >> 4);
            phase &= ~0x22;
            this.notifyDependents$(VOFF$_$gb, phase);
            invalidate$SoapUIProjectSelector$$width$ol$0(phase);
            invalidate$SoapUIProjectSelector$$height$ol$1(phase);
        }
    }

    // Moves two dependencies, width and height, from the old scene to the new one. Without this,
    // resizing a newly attached scene would leave the modal layer at the old size.
    private void onReplaceCurrentScene(final Scene $oldValue, final Scene $newValue) {
       int widthOffset = Scene.VOFF$width;
       FXBase.switchDependence$(this, $oldValue, widthOffset, $newValue, widthOffset, DEP$_$gb$_$width);
       int heightOffset = Scene.VOFF$height;
       FXBase.switchDependence$(this, $oldValue, heightOffset, $newValue, heightOffset, DEP$_$gb$_$height);
    }

    public short VFLG$SoapUIProjectSelector$$width$ol$0 = 0x0004 | 0x0100 | 0x0200 | 0x0009;

    public static int VOFF$SoapUIProjectSelector$$width$ol$0;

    // Same lazy pattern as getCurrentScene: the value is recomputed only when bits 0x104 are set.
    // It is 0.0 while no scene is attached, so a detached widget gets a zero-width layer.
    public float get$SoapUIProjectSelector$$width$ol$0() {
        if ((VFLG$SoapUIProjectSelector$$width$ol$0 & 0x0018) == 0) {
            VFLG$SoapUIProjectSelector$$width$ol$0 |= 0x0400;
        } else {
            if ((VFLG$SoapUIProjectSelector$$width$ol$0 & 0x0104) == 0x0104) {
                final int flagsBefore$ = VFLG$SoapUIProjectSelector$$width$ol$0;
                VFLG$SoapUIProjectSelector$$width$ol$0 = (short)(VFLG$SoapUIProjectSelector$$width$ol$0 & ~0x0018 | 0x0000);
                final float $value = (getCurrentScene() != null) ? getCurrentScene().get$width() : 0.0F;
                VFLG$SoapUIProjectSelector$$width$ol$0 |= 0x0200;
                if ((VFLG$SoapUIProjectSelector$$width$ol$0 & 0x0005) == 0x0004) {
                    VFLG$SoapUIProjectSelector$$width$ol$0 = (short)flagsBefore$;
                    return $value;
                }
                // Stores the recomputed width and marks it evaluated (bits 0x18), with state 1.
                // Unlike the scene copy, this path calls no replace hook.
                VFLG$SoapUIProjectSelector$$width$ol$0 = (short)(VFLG$SoapUIProjectSelector$$width$ol$0 & ~0x0007 | 0x0001 | 0x0018);
                $SoapUIProjectSelector$$width$ol$0 = $value;
            }
        }
        return this.$SoapUIProjectSelector$$width$ol$0;
    }

    // Forwards to the modal layer through notifyDependents$; the layer's update$ then invalidates
    // its own width.
    public void invalidate$SoapUIProjectSelector$$width$ol$0(int phase) {
        int state = this.VFLG$SoapUIProjectSelector$$width$ol$0 & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            if (((phase & 0x8) == 0x8) && ((currentSceneFlags & 0x5) == 0x4)) {
                return;
            }
            this.VFLG$SoapUIProjectSelector$$width$ol$0 = (short)(this.VFLG$SoapUIProjectSelector$$width$ol$0 & ~0x7 | phase >> 4);
            phase &= ~0x22;
            this.notifyDependents$(VOFF$SoapUIProjectSelector$$width$ol$0, phase);
        }
    }

    // Flags for the height var, with the same starting bit pattern as the width var.
    public short VFLG$SoapUIProjectSelector$$height$ol$1 = 0x0004 | 0x0100 | 0x0200 | 0x0009;

    public static int VOFF$SoapUIProjectSelector$$height$ol$1;

    // Mirrors get$SoapUIProjectSelector$$width$ol$0 using the scene's height, and is 0.0 with no
    // scene.
    public float get$SoapUIProjectSelector$$height$ol$1() {
        if ((VFLG$SoapUIProjectSelector$$height$ol$1 & 0x0018) == 0) {
            VFLG$SoapUIProjectSelector$$height$ol$1 |= 0x0400;
        } else {
            if ((VFLG$SoapUIProjectSelector$$height$ol$1 & 0x0104) == 0x0104) {
                final int flagsBefore$ = VFLG$SoapUIProjectSelector$$height$ol$1;
                VFLG$SoapUIProjectSelector$$height$ol$1 = (short)(VFLG$SoapUIProjectSelector$$height$ol$1 & ~0x0018 | 0x0000);
                final float $value = (getCurrentScene() != null) ? getCurrentScene().get$height() : 0.0F;
                VFLG$SoapUIProjectSelector$$height$ol$1 |= 0x0200;
                if ((VFLG$SoapUIProjectSelector$$height$ol$1 & 0x0005) == 0x0004) {
                    VFLG$SoapUIProjectSelector$$height$ol$1 = (short)flagsBefore$;
                    return $value;
                }
                VFLG$SoapUIProjectSelector$$height$ol$1 = (short)(VFLG$SoapUIProjectSelector$$height$ol$1 & ~0x0007 | 0x0001 | 0x0018);
                $SoapUIProjectSelector$$height$ol$1 = $value;
            }
        }
        return this.$SoapUIProjectSelector$$height$ol$1;
    }

    // Mirrors the width invalidator; its early exit is also keyed to currentSceneFlags, since both
    // values come from the cached scene.
    public void invalidate$SoapUIProjectSelector$$height$ol$1(int phase) {
        int state = this.VFLG$SoapUIProjectSelector$$height$ol$1 & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            if (((phase & 0x8) == 0x8) && ((currentSceneFlags & 0x5) == 0x4)) {
                return;
            }
            this.VFLG$SoapUIProjectSelector$$height$ol$1 = (short)(this.VFLG$SoapUIProjectSelector$$height$ol$1 & ~0x7 | phase >> 4);
            phase &= ~0x22;
            this.notifyDependents$(VOFF$SoapUIProjectSelector$$height$ol$1, phase);
        }
    }

    // Flags for the style-class var, with the same starting bit pattern as the other derived vars.
    public short VFLG$SoapUIProjectSelector$$styleClass$ol$2 = 0x0004 | 0x0100 | 0x0200 | 0x0009;

    public static int VOFF$SoapUIProjectSelector$$styleClass$ol$2;

    // Gives "menu-button-showing" while a menu button exists and reports showing, and
    // "menu-button" otherwise, including before userInit$ assigns the button. The result is cached
    // like the float vars.
    public String get$SoapUIProjectSelector$$styleClass$ol$2() {
        if ((VFLG$SoapUIProjectSelector$$styleClass$ol$2 & 0x0018) == 0) {
            VFLG$SoapUIProjectSelector$$styleClass$ol$2 |= 0x0400;
        } else {
            if ((VFLG$SoapUIProjectSelector$$styleClass$ol$2 & 0x0104) == 0x0104) {
                final int flagsBefore$ = VFLG$SoapUIProjectSelector$$styleClass$ol$2;
                VFLG$SoapUIProjectSelector$$styleClass$ol$2 = (short)(VFLG$SoapUIProjectSelector$$styleClass$ol$2 & ~0x0018 | 0x0000);
                final String $value = ((getMenuButton() != null) && getMenuButton().get$showing()) ? "menu-button-showing" : "menu-button";
                VFLG$SoapUIProjectSelector$$styleClass$ol$2 |= 0x0200;
                if ((VFLG$SoapUIProjectSelector$$styleClass$ol$2 & 0x0005) == 0x0004) {
                    VFLG$SoapUIProjectSelector$$styleClass$ol$2 = (short)flagsBefore$;
                    return $value;
                }
                VFLG$SoapUIProjectSelector$$styleClass$ol$2 = (short)(VFLG$SoapUIProjectSelector$$styleClass$ol$2 & ~0x0007 | 0x0001 | 0x0018);
                $SoapUIProjectSelector$$styleClass$ol$2 = $value;
            }
        }
        return this.$SoapUIProjectSelector$$styleClass$ol$2;
    }

    // Its early exit checks menuButtonFlags, because the value is derived from the menu button;
    // the button's own styleClass depends on this var.
    public void invalidate$SoapUIProjectSelector$$styleClass$ol$2(int phase) {
        int state = this.VFLG$SoapUIProjectSelector$$styleClass$ol$2 & 0x7;
        boolean wasInvalid = (state & phase) == state;
        if (wasInvalid) {
            if (((phase & 0x8) == 0x8) && ((menuButtonFlags & 0x5) == 0x4)) {
                return;
            }
            this.VFLG$SoapUIProjectSelector$$styleClass$ol$2 = (short)(this.VFLG$SoapUIProjectSelector$$styleClass$ol$2 & ~0x7 | phase >> 4);
            phase &= ~0x22;
            this.notifyDependents$(VOFF$SoapUIProjectSelector$$styleClass$ol$2, phase);
        }
    }

    // Builds the two default vars, the modal layer (offset varCount - 6) and the panel item
    // (varCount - 5), only when varTestBits$(varNum, 56, 8) passes. Every other offset goes to the
    // superclass.
    @Override
    public void applyDefaults$(int varNum) {
        if (varTestBits$(varNum, 56, 8)) {
            switch (varNum - varCount) {
                case -6:
                    {
                        // The layer's width and height are bound to these two derived vars, so
                        // their defaults are applied first when their flags read 8 under mask
                        // 0x18.
                        if ((VFLG$SoapUIProjectSelector$$width$ol$0 & 0x18) == 8) {
                            applyDefaults$(VOFF$SoapUIProjectSelector$$width$ol$0);
                        }
                        if ((VFLG$SoapUIProjectSelector$$height$ol$1 & 0x18) == 8) {
                            applyDefaults$(VOFF$SoapUIProjectSelector$$height$ol$1);
                        }
                        // Transparent layer whose size is bound to the scene size.
                        @ScriptPrivate
                        final class ModalLayerRectangle extends Rectangle implements FXObject {
                            /**
                             * The layer's own dependency numbers are counted past Rectangle's, one
                             * for the outer width var and one for the outer height var.
                             */
                            private static int depCount = -1;
                            public static int DEP$$_$$width$ol$0;
                            public static int DEP$$_$$height$ol$1;

                            static {
                                // Builds the init map from the two explicitly set vars. Going by
                                // the switch below, the entry 1 means fill, 2 means
                                // onMousePressed, and 0 means take the default.
                                SoapUIProjectSelector.modalLayerRectangleMap = FXBase.makeInitMap$(VCNT$(),
                                        new int[]{VOFF$fill, VOFF$onMousePressed});
                            }

                            /**
                             * Bound width: it is recomputed from the outer width var when bits
                             * 0x104 are set (260 decimal). A RuntimeException is passed to
                             * ErrorHandler.bindException and the width falls back to 0.
                             */
                            @Override
                            public float get$width() {
                                if ((VFLG$width & 0x18) == 0) {
                                    VFLG$width |= 0x400;
                                } else if ((VFLG$width & 0x104) == 260) {
                                    int flagsBefore = VFLG$width;
                                    VFLG$width = (short) (VFLG$width & ~0x18 | 0);
                                    float newValue;
                                    try {
                                        newValue = SoapUIProjectSelector.this.get$SoapUIProjectSelector$$width$ol$0();
                                    } catch (RuntimeException ex) {
                                        ErrorHandler.bindException(ex);
                                        newValue = 0.0F;
                                    }
                                    VFLG$width |= 0x200;
                                    if ((VFLG$width & 5) == 4) {
                                        VFLG$width = (short) flagsBefore;
                                        return newValue;
                                    }
                                    float oldValue = $width;
                                    VFLG$width = (short) (VFLG$width & ~7 | 0x19);
                                    // Calls onReplace$width only when the value changed or on the
                                    // first evaluation, the same rule the outer getters use.
                                    if (oldValue != newValue || (flagsBefore & 0x10) == 0) {
                                        $width = newValue;
                                        onReplace$width(oldValue, newValue);
                                    }
                                }
                                return $width;
                            }

                            @Override
                            public float set$width(float newValue) {
                                restrictSet$(VFLG$width);
                                VFLG$width |= 0x200;
                                float oldValue = $width;
                                int flagsBefore = VFLG$width;
                                VFLG$width |= 0x18;
                                if (oldValue != newValue || (flagsBefore & 0x10) == 0) {
                                    invalidate$width(97);
                                    $width = newValue;
                                    invalidate$width(94);
                                    onReplace$width(oldValue, newValue);
                                }
                                VFLG$width = (short) (VFLG$width & ~7 | 1);
                                return $width;
                            }

                            /**
                             * Same binding as get$width, using the outer height var; failures also
                             * give 0.
                             */
                            @Override
                            public float get$height() {
                                if ((VFLG$height & 0x18) == 0) {
                                    VFLG$height |= 0x400;
                                } else if ((VFLG$height & 0x104) == 260) {
                                    int flagsBefore = VFLG$height;
                                    VFLG$height = (short) (VFLG$height & ~0x18 | 0);
                                    float newValue;
                                    try {
                                        newValue = SoapUIProjectSelector.this.get$SoapUIProjectSelector$$height$ol$1();
                                    } catch (RuntimeException ex) {
                                        ErrorHandler.bindException(ex);
                                        newValue = 0.0F;
                                    }
                                    VFLG$height |= 0x200;
                                    if ((VFLG$height & 5) == 4) {
                                        VFLG$height = (short) flagsBefore;
                                        return newValue;
                                    }
                                    float oldValue = $height;
                                    VFLG$height = (short) (VFLG$height & ~7 | 0x19);
                                    if (oldValue != newValue || (flagsBefore & 0x10) == 0) {
                                        $height = newValue;
                                        onReplace$height(oldValue, newValue);
                                    }
                                }
                                return $height;
                            }

                            @Override
                            public float set$height(float newValue) {
                                restrictSet$(VFLG$height);
                                VFLG$height |= 0x200;
                                float oldValue = $height;
                                int flagsBefore = VFLG$height;
                                VFLG$height |= 0x18;
                                if (oldValue != newValue || (flagsBefore & 0x10) == 0) {
                                    invalidate$height(97);
                                    $height = newValue;
                                    invalidate$height(94);
                                    onReplace$height(oldValue, newValue);
                                }
                                VFLG$height = (short) (VFLG$height & ~7 | 1);
                                return $height;
                            }

                            /**
                             * For width and height, invalidates in two phases (65, then 92)
                             * instead of assigning a default, and evaluates right away only if
                             * flag bits 0x440 are set. That keeps both bound to the scene from the
                             * start.
                             */
                            @Override
                            public void applyDefaults$(int varNum) {
                                if (varTestBits$(varNum, 56, 8)) {
                                    if (Rectangle.VOFF$height == varNum) {
                                        invalidate$height(65);
                                        invalidate$height(92);
                                        if ((VFLG$height & 0x440) != 0) {
                                            get$height();
                                        }
                                        return;
                                    }
                                    if (Rectangle.VOFF$width == varNum) {
                                        invalidate$width(65);
                                        invalidate$width(92);
                                        if ((VFLG$width & 0x440) != 0) {
                                            get$width();
                                        }
                                        return;
                                    }
                                    super.applyDefaults$(varNum);
                                }
                            }

                            /**
                             * Registers the layer as a dependent of the two outer derived vars, so
                             * their invalidations reach update$ below.
                             */
                            @Override
                            public void initVars$() {
                                super.initVars$();
                                FXBase.addDependent$(SoapUIProjectSelector.this,
                                        SoapUIProjectSelector.VOFF$SoapUIProjectSelector$$width$ol$0, this,
                                        DEP$$_$$width$ol$0);
                                FXBase.addDependent$(SoapUIProjectSelector.this,
                                        SoapUIProjectSelector.VOFF$SoapUIProjectSelector$$height$ol$1, this,
                                        DEP$$_$$height$ol$1);
                            }

                            /**
                             * For example, if Rectangle.DCNT$() returns 12, depCount is 14, the
                             * width dependency is 12 and the height dependency is 13. update$ then
                             * sees -2 and -1.
                             */
                            public static int DCNT$() {
                                if (depCount == -1) {
                                    int count = depCount = Rectangle.DCNT$() + 2;
                                    DEP$$_$$width$ol$0 = count - 2;
                                    DEP$$_$$height$ol$1 = count - 1;
                                }
                                return depCount;
                            }

                            /**
                             * Accepts a notice only when it comes from the enclosing selector. A
                             * matching number from any other instance returns false instead of
                             * going to the superclass.
                             */
                            @Override
                            public boolean update$(FXObject instance, int depNum, int startPos, int endPos,
                                    int newLength, int phase) {
                                switch (depNum - depCount) {
                                    case -2:
                                        if (instance == SoapUIProjectSelector.this) {
                                            invalidate$width(phase);
                                            return true;
                                        }
                                        break;
                                    case -1:
                                        if (instance == SoapUIProjectSelector.this) {
                                            invalidate$height(phase);
                                            return true;
                                        }
                                        break;
                                    default:
                                        return super.update$(instance, depNum, startPos, endPos, newLength, phase);
                                }
                                return false;
                            }

                            public ModalLayerRectangle() {
                                this(false);
                                initialize$(false);
                            }

                            /**
                             * Keeps only bit 0x40 of the width and height flags and sets 0x301.
                             * The getters then read bits 0x104 as set, so the first read computes
                             * from the scene.
                             */
                            public ModalLayerRectangle(boolean dummy) {
                                super(dummy);
                                DCNT$();
                                VFLG$width = (short) (VFLG$width & 0x40 | 0x301);
                                VFLG$height = (short) (VFLG$height & 0x40 | 0x301);
                            }
                        }
                        // Construction order for every object built here: dummy constructor,
                        // initVars$, mark the vars given explicitly, walk every slot once, then
                        // complete$. Calling complete$ earlier would finish the object before its
                        // fields are set.
                        ModalLayerRectangle layer = new ModalLayerRectangle(true);
                        layer.initVars$();
                        // Passing -1 as the clear mask wipes all flag bits of fill and
                        // onMousePressed, and then bit 8 is set for them.
                        layer.varChangeBits$(Shape.VOFF$fill, -1, 8);
                        layer.varChangeBits$(Node.VOFF$onMousePressed, -1, 8);
                        int layerCount = layer.count$();
                        short[] layerMap = GETMAP$Rectangle$ObjLit$286();
                        // The loop visits every slot of the layer. Going by the switches in this
                        // file, the map holds 1-based positions in the list given to makeInitMap$,
                        // and 0 for every slot left to applyDefaults$.
                        for (int i = 0; i < layerCount; i++) {
                            layer.varChangeBits$(i, 0, 8);
                            switch (layerMap[i]) {
                                case 1:
                                    {
                                        layer.set$fill(Color.get$TRANSPARENT());
                                        break;
                                    }
                                case 2:
                                    {
                                        // A press anywhere on the layer calls invoke$ with
                                        // function number funcCount + 0, which hides the panel
                                        // when the press falls outside it.
                                        layer.set$onMousePressed(new Function1(this, funcCount + 0));
                                        break;
                                    }
                                default:
                                    layer.applyDefaults$(i);
                                    break;
                            }
                        }
                        layer.complete$();
                        this.modalLayer = layer;
                        return;
                    }
                // Builds the 325 by 160 panel: a file field for the project, then suite and case
                // selectors stacked in a VBox, wrapped in a CustomMenuItem and stored through
                // set$item.
                case -5:
                    {
                        CustomMenuItem item = new CustomMenuItem(true);
                        item.initVars$();
                        LayoutInfo itemLayoutInfo = new LayoutInfo(true);
                        itemLayoutInfo.initVars$();
                        itemLayoutInfo.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
                        itemLayoutInfo.varChangeBits$(LayoutInfo.VOFF$width, -1, 8);
                        int layoutInfoCount = itemLayoutInfo.count$();
                        short[] layoutInfoMap = GETMAP$javafx$scene$layout$LayoutInfo();
                        for (int i = 0; i < layoutInfoCount; i++) {
                            itemLayoutInfo.varChangeBits$(i, 0, 8);
                            switch (layoutInfoMap[i]) {
                                case 1:
                                    {
                                        itemLayoutInfo.set$height(160.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        itemLayoutInfo.set$width(325.0F);
                                        break;
                                    }
                                default:
                                    itemLayoutInfo.applyDefaults$(i);
                                    break;
                            }
                        }
                        itemLayoutInfo.complete$();
                        VBox itemContent = new VBox(true);
                        itemContent.initVars$();
                        // Capacity 3 matches the three nodes added below: project widget, suite
                        // selector and case selector.
                        ObjectArraySequence<Node> itemNodes = new ObjectArraySequence(3, TypeInfo.getTypeInfo());
                        FormFieldWidget projectWidget = new FormFieldWidget(true);
                        projectWidget.initVars$();
                        FileInputField projectField = new FileInputField(true);
                        projectField.initVars$();
                        // Read once here; the field's value is a snapshot of the project property
                        // at build time.
                        Property projectProperty = get$project() != null ? get$project().getProperty() : null;
                        projectField.varChangeBits$(projectField.getVOFF$label(), -1, 8);
                        projectField.varChangeBits$(projectField.getVOFF$value(), -1, 8);
                        projectField.varChangeBits$(FileInputField.VOFF$selectMode, -1, 8);
                        int fieldCount = projectField.count$();
                        short[] fieldMap = GETMAP$com$eviware$loadui$fx$ui$form$fields$FileInputField();
                        for (int i = 0; i < fieldCount; i++) {
                            projectField.varChangeBits$(i, 0, 8);
                            switch (fieldMap[i]) {
                                case 1:
                                    {
                                        // Falls back to an empty label when there is no project
                                        // component or its label is null.
                                        String projectLabelText = get$project() != null ? get$project().getLabel() : "";
                                        projectField.set$label(projectLabelText != null ? projectLabelText : "");
                                        break;
                                    }
                                case 2:
                                    {
                                        projectField.set$value(projectProperty != null ? projectProperty.getValue() : null);
                                        break;
                                    }
                                case 3:
                                    {
                                        // Restricts the file chooser to files through
                                        // FileInputField.get$FILES_ONLY().
                                        projectField.set$selectMode(FileInputField.get$FILES_ONLY());
                                        break;
                                    }
                                default:
                                    projectField.applyDefaults$(i);
                                    break;
                            }
                        }
                        projectField.complete$();
                        projectWidget.varChangeBits$(projectWidget.getVOFF$plc(), -1, 8);
                        projectWidget.varChangeBits$(FormFieldWidget.VOFF$field, -1, 8);
                        int widgetCount = projectWidget.count$();
                        short[] widgetMap = GETMAP$com$eviware$loadui$fx$ui$layout$widgets$FormFieldWidget();
                        for (int i = 0; i < widgetCount; i++) {
                            projectWidget.varChangeBits$(i, 0, 8);
                            switch (widgetMap[i]) {
                                case 1:
                                    {
                                        // Gives the form widget the project component itself,
                                        // alongside the file field made above.
                                        projectWidget.set$plc(get$project());
                                        break;
                                    }
                                case 2:
                                    {
                                        projectWidget.set$field(projectField);
                                        break;
                                    }
                                default:
                                    projectWidget.applyDefaults$(i);
                                    break;
                            }
                        }
                        projectWidget.complete$();
                        itemNodes.add(projectWidget);
                        SelectWidget suiteSelector = new SelectWidget(true);
                        suiteSelector.initVars$();
                        // Both selectors start disabled when the project property or its value is
                        // null. invoke$ function 2 enables them after the next value event.
                        Property suiteProjectProperty = get$project() != null ? get$project().getProperty() : null;
                        suiteSelector.varChangeBits$(suiteSelector.getVOFF$plc(), -1, 8);
                        suiteSelector.varChangeBits$(Node.VOFF$disable, -1, 8);
                        int suiteCount = suiteSelector.count$();
                        short[] suiteMap = GETMAP$com$eviware$loadui$fx$ui$layout$widgets$SelectWidget();
                        for (int i = 0; i < suiteCount; i++) {
                            suiteSelector.varChangeBits$(i, 0, 8);
                            switch (suiteMap[i]) {
                                case 1:
                                    {
                                        suiteSelector.set$plc(get$testSuite());
                                        break;
                                    }
                                case 2:
                                    {
                                        suiteSelector.set$disable((suiteProjectProperty != null ? suiteProjectProperty.getValue() : null)
                                                == null);
                                        break;
                                    }
                                default:
                                    suiteSelector.applyDefaults$(i);
                                    break;
                            }
                        }
                        suiteSelector.complete$();
                        // Keeps a reference so that the refresh function can enable the selector
                        // and set its value later.
                        testSuiteSelector = suiteSelector;
                        itemNodes.add(suiteSelector);
                        SelectWidget caseSelector = new SelectWidget(true);
                        caseSelector.initVars$();
                        Property caseProjectProperty = get$project() != null ? get$project().getProperty() : null;
                        caseSelector.varChangeBits$(caseSelector.getVOFF$plc(), -1, 8);
                        caseSelector.varChangeBits$(Node.VOFF$disable, -1, 8);
                        int caseCount = caseSelector.count$();
                        short[] caseMap = GETMAP$com$eviware$loadui$fx$ui$layout$widgets$SelectWidget();
                        for (int i = 0; i < caseCount; i++) {
                            caseSelector.varChangeBits$(i, 0, 8);
                            switch (caseMap[i]) {
                                case 1:
                                    {
                                        caseSelector.set$plc(get$testCase());
                                        break;
                                    }
                                case 2:
                                    {
                                        caseSelector.set$disable((caseProjectProperty != null ? caseProjectProperty.getValue() : null)
                                                == null);
                                        break;
                                    }
                                default:
                                    caseSelector.applyDefaults$(i);
                                    break;
                            }
                        }
                        caseSelector.complete$();
                        // Same for the case selector, which takes the test-case component as its
                        // plc.
                        testCaseSelector = caseSelector;
                        itemNodes.add(caseSelector);
                        itemContent.varChangeBits$(Container.VOFF$snapToPixel, -1, 8);
                        itemContent.varChangeBits$(Container.VOFF$content, -1, 136);
                        int contentCount = itemContent.count$();
                        short[] contentMap = GETMAP$javafx$scene$layout$VBox();
                        for (int i = 0; i < contentCount; i++) {
                            itemContent.varChangeBits$(i, 0, 8);
                            switch (contentMap[i]) {
                                case 1:
                                    {
                                        itemContent.set$snapToPixel(true);
                                        break;
                                    }
                                case 2:
                                    {
                                        // Replaces the VBox content with the three-node sequence
                                        // in one call.
                                        Sequences.set(itemContent, Container.VOFF$content, itemNodes);
                                        break;
                                    }
                                default:
                                    itemContent.applyDefaults$(i);
                                    break;
                            }
                        }
                        itemContent.complete$();
                        item.varChangeBits$(Node.VOFF$styleClass, -1, 8);
                        item.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
                        item.varChangeBits$(CustomMenuItem.VOFF$node, -1, 8);
                        int itemCount = item.count$();
                        short[] itemMap = GETMAP$com$javafx$preview$control$CustomMenuItem();
                        for (int i = 0; i < itemCount; i++) {
                            item.varChangeBits$(i, 0, 8);
                            switch (itemMap[i]) {
                                case 1:
                                    {
                                        // Style class for styling the panel.
                                        item.set$styleClass("execution-selector-menu-item");
                                        break;
                                    }
                                case 2:
                                    {
                                        item.set$layoutInfo(itemLayoutInfo);
                                        break;
                                    }
                                case 3:
                                    {
                                        item.set$node(itemContent);
                                        break;
                                    }
                                default:
                                    item.applyDefaults$(i);
                                    break;
                            }
                        }
                        item.complete$();
                        // Stores the finished panel through set$item.
                        this.set$item(item);
                        return;
                    }
                default:
                    super.applyDefaults$(varNum);
                    break;
            }
        }
    }

    /**
     * Invokes the function indicated by the argument.
     */
    @Override
    public Object invoke$(final int fncnum, Object arg1, Object arg2, Object[] args) {
        // Functions are numbered from funcCount, which FCNT$ takes from the superclass. Here 0 is
        // the layer press handler, 1 is the button press handler, and 2 is the refresh after a
        // property event.
        switch (fncnum - funcCount) {
            case 0: {
                // Hide the menu when clicked outside:
                MouseEvent e = (MouseEvent) arg1;
                // Turns the press's scene coordinates into a Point2D; 0 is used for both when the
                // event is null.
                Point2D scenePoint = new Point2D(true);
                scenePoint.initVars$();
                scenePoint.varChangeBits$(Point2D.VOFF$x, -1, 8);
                scenePoint.varChangeBits$(Point2D.VOFF$y, -1, 8);
                int pointCount = scenePoint.count$();
                short[] pointMap = GETMAP$javafx$geometry$Point2D();
                for (int i = 0; i < pointCount; i++) {
                    scenePoint.varChangeBits$(i, 0, 8);
                    switch (pointMap[i]) {
                        case 1: // x
                        {
                            scenePoint.set$x(e != null ? e.get$sceneX() : 0.0F);
                            break;
                        }
                        case 2: // y
                        {
                            scenePoint.set$y(e != null ? e.get$sceneY() : 0.0F);
                            break;
                        }
                        default:
                            scenePoint.applyDefaults$(i);
                            break;
                    }
                }
                scenePoint.complete$();

                // The point is converted into the panel's local coordinates before the containment
                // test. With no panel, the press always counts as outside.
                Point2D boundsCheckPoint = (get$item() != null) ? get$item().sceneToLocal(scenePoint) : null;
                if (!((get$item() != null) ? get$item().contains(boundsCheckPoint) : false)) {
                    AppState appState = AppState.byScene(get$scene());
                    Overlay overlay = appState != null ? appState.get$overlay() : null;
                    if (overlay != null) {
                        // Removing the layer from the overlay content ends the click capture; the
                        // panel and the button's menu are hidden after it.
                        Sequences.deleteValue(overlay, Overlay.VOFF$content, getModalLayer());
                    }
                    if (get$item() != null) {
                       get$item().set$visible(false);
                    }
                    if (getMenuButton() != null) {
                       getMenuButton().hide();
                    }
                }
                break;
            }
            // On a press of the menu button, inserts the modal layer into the overlay of the
            // AppState found for this scene and makes the panel visible. With no AppState or
            // overlay, only the panel is shown.
            case 1: {
                MouseEvent e = (MouseEvent) arg1;
                AppState appState = AppState.byScene(get$scene());
                Overlay overlay = appState != null ? appState.get$overlay() : null;
                if (overlay != null) {
                    Sequences.insert(overlay, Overlay.VOFF$content, getModalLayer());
                }
                if (get$item() != null) {
                   get$item().set$visible(true);
                }
                break;
            }
            // Runs after a VALUE property event. It enables both selectors, copies the current
            // suite and case names into them, and refreshes the labels.
            case 2: {
                if (testSuiteSelector != null) {
                   testSuiteSelector.set$disable(false);
                }
                if (testCaseSelector != null) {
                   testCaseSelector.set$disable(false);
                }
                final Property projectProperty$ = get$project() != null ? get$project().getProperty() : null;
                final File projectFile$ = (File) (projectProperty$ != null ? projectProperty$.getValue() : null);
                final String file$ = projectFile$ != null ? projectFile$.getName() : "";
                final String projectName$ = (file$ != null) ? file$ : "";
                final Property suiteProperty$ = get$testSuite() != null ? get$testSuite().getProperty() : null;
                // A null suite component gives "", and a null value is also turned into "" before
                // it reaches the selector.
                final String suite$ = (String) (suiteProperty$ != null ? suiteProperty$.getValue() : "");
                final String testSuiteName$ = (suite$ != null) ? suite$ : "";
                if (testSuiteSelector != null) {
                    testSuiteSelector.set$value(testSuiteName$);
                }
                final Property caseProperty$ = get$testCase() != null ? get$testCase().getProperty() : null;
                final String testCase$ = (String) (caseProperty$ != null ? caseProperty$.getValue() : "");
                final String testCaseName$ = (testCase$ != null) ? testCase$ : "";
                if (testCaseSelector != null) {
                    testCaseSelector.set$value(testCaseName$);
                }
                updateLabels();
                break;
            }
            default:
                return super.invoke$(fncnum, arg1, arg2, args);
        }
        return null;
    }

    // For example, if LayoutComponentNode.DCNT$() returns 20, depCount is 23, with width at 20,
    // height at 21 and showing at 22. That matches the -3, -2 and -1 cases in update$.
    public static int DCNT$() {
        if (depCount == -1) {
            int count = depCount = LayoutComponentNode.DCNT$() + 3;
            DEP$_$gb$_$height = count - 2;
            DEP$_$gb$_$width = count - 3;
            DEP$menuButton$_$showing = count - 1;
        }
        return depCount;
    }

    // Stores only the superclass count and returns three more, giving the three function numbers
    // handled in invoke$.
    public static int FCNT$() {
        if (funcCount == -1) {
            funcCount = LayoutComponentNode.FCNT$();
        }
        return funcCount + 3;
    }

    // Turns dependency notices into invalidation of the derived vars. Scene notices count only
    // from the object held in the currentScene field, and the showing notice only from the
    // menuButton field. A notice from an old scene or button returns false.
    @Override
    public boolean update$(FXObject obj, int depNum, int startPos, int endPos, int newLength, int phase) {
        switch (depNum - depCount) {
            case -3:
                if (obj == currentScene) {
                    invalidate$SoapUIProjectSelector$$width$ol$0(phase);
                    return true;
                }
                break;
            case -2:
                if (obj == currentScene) {
                    invalidate$SoapUIProjectSelector$$height$ol$1(phase);
                    return true;
                }
                break;
            case -1:
                if (obj == menuButton) {
                    invalidate$SoapUIProjectSelector$$styleClass$ol$2(phase);
                    return true;
                }
                break;
            default:
                return super.update$(obj, depNum, startPos, endPos, newLength, phase);
        }
        return false;
    }

    /**
     * Returns the value of the var indicated by the argument.
     */
    @Override
    public Object get$(final int varNum$) {
        // Offsets -10 to -1 map to the ten vars declared here in VCNT$ order; reads go through the
        // getters, so the derived vars are evaluated on demand.
        switch (varNum$ - varCount) {
            case -10: return getMenuButton();
            case -9: return get$project();
            case -8: return get$testSuite();
            case -7: return get$testCase();
            case -6: return getModalLayer();
            case -5: return get$item();
            case -4: return getCurrentScene();
            case -3: return get$SoapUIProjectSelector$$width$ol$0();
            case -2: return get$SoapUIProjectSelector$$height$ol$1();
            case -1: return get$SoapUIProjectSelector$$styleClass$ol$2();
            default: return super.get$(varNum$);
        }

    }

    /**
     * Sets the value of the var indicated by the argument.
     */
    @Override
    public void set$(final int varNum, final Object val) {
        // The derived vars are written straight to their fields here, without the flag updates and
        // invalidation the setters do.
        switch (varNum - varCount) {
            case -10: setMenuButton((MenuButton) val); return;
            case -9: set$project((PropertyLayoutComponent) val); return;
            case -8: set$testSuite((PropertyLayoutComponent) val); return;
            case -7: set$testCase((PropertyLayoutComponent) val); return;
            case -4: currentScene = (Scene) val; return;
            case -3: $SoapUIProjectSelector$$width$ol$0 = Util.objectToFloat(val); return;
            case -2: $SoapUIProjectSelector$$height$ol$1 = Util.objectToFloat(val); return;
            case -1: $SoapUIProjectSelector$$styleClass$ol$2 = (String) val; return;
            default: super.set$(varNum, val); return;
        }

    }

    @Override
    public void invalidate$(final int varNum, final int startPos, final int endPos, final int newLength, final int phase) {
        // Routes to the per-var invalidators; only offsets -6 and -5 have no case here.
        switch (varNum - varCount) {
            case -10: invalidateMenuButton(phase); return;
            case -9: invalidate$project(phase); return;
            case -8: invalidate$testSuite(phase); return;
            case -7: invalidate$testCase(phase); return;
            case -4: invalidateCurrentScene(phase); return;
            case -3: invalidate$SoapUIProjectSelector$$width$ol$0(phase); return;
            case -2: invalidate$SoapUIProjectSelector$$height$ol$1(phase); return;
            case -1: invalidate$SoapUIProjectSelector$$styleClass$ol$2(phase); return;
            default: super.invalidate$(varNum, startPos, endPos, newLength, phase); return;
        }

    }

    /**
     * Clears and sets flag bits of the var indicated by the argument.
     */
    @Override
    public int varChangeBits$(final int varNum, final int clearBits, final int setBits) {
        // Returns the updated flags. A clear mask of -1 followed by set bits 8 is how the build
        // code marks a var as given explicitly.
        switch (varNum - varCount) {
            case -10: return menuButtonFlags = (short)(menuButtonFlags & ~clearBits | setBits);
            case -9: return VFLG$project = (short)(VFLG$project & ~clearBits | setBits);
            case -8: return VFLG$testSuite = (short)(VFLG$testSuite & ~clearBits | setBits);
            case -7: return VFLG$testCase = (short)(VFLG$testCase & ~clearBits | setBits);
            case -6: return modalLayerFlags = (short)(modalLayerFlags & ~clearBits | setBits);
            case -5: return VFLG$item = (short)(VFLG$item & ~clearBits | setBits);
            case -4: return currentSceneFlags = (short)(currentSceneFlags & ~clearBits | setBits);
            case -3: return VFLG$SoapUIProjectSelector$$width$ol$0 = (short)(VFLG$SoapUIProjectSelector$$width$ol$0 & ~clearBits | setBits);
            case -2: return VFLG$SoapUIProjectSelector$$height$ol$1 = (short)(VFLG$SoapUIProjectSelector$$height$ol$1 & ~clearBits | setBits);
            case -1: return VFLG$SoapUIProjectSelector$$styleClass$ol$2 = (short)(VFLG$SoapUIProjectSelector$$styleClass$ol$2 & ~clearBits | setBits);
            default: return super.varChangeBits$(varNum, clearBits, setBits);
        }

    }

    // Calls the dummy constructor first so that the counts are ready, then initialize$(true) runs
    // the initialization sequence.
    public SoapUIProjectSelector() {
        this(false);
        initialize$( true );
    }

    // Forces all three static counts before any offset is used. The dispatch methods compare
    // against varCount, depCount and funcCount, which start at -1.
    public SoapUIProjectSelector(final boolean $dummy) {
        super($dummy);
         VCNT$();
         DCNT$();
         FCNT$();
    }

    // Builds the visible row: three VBox columns in an HBox with spacing 28. The first column
    // holds the menu button and the project label, the second "TestSuite" and the suite name
    // label, and the third "soapUI TestCase" and the case name label.
    @Override
    public void userInit$() {
        super.userInit$(); // Call the super class' user-defined init block.
        HBox rootBox = new HBox(true);
        rootBox.initVars$();
        ObjectArraySequence<Node> rootNodes = new ObjectArraySequence(3, TypeInfo.getTypeInfo());
        VBox projectColumn = new VBox(true);
        projectColumn.initVars$();
        ObjectArraySequence<Node> projectColumnNodes = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
        // The button's styleClass is bound to this var, so its default is applied first when its
        // flags read 8 under mask 0x18.
        if ((VFLG$SoapUIProjectSelector$$styleClass$ol$2 & 0x18) == 8) {
            applyDefaults$(VOFF$SoapUIProjectSelector$$styleClass$ol$2);
        }
        // Menu button whose style class follows its showing state.
        @ScriptPrivate
        final class SelectorMenuButton extends MenuButton implements FXObject {
            /**
             * One dependency slot past MenuButton's count, used to hear invalidations of the
             * enclosing selector's style-class var.
             */
            private static int depCount = -1;
            public static int DEP$$_$$styleClass$ol$2;

            static {
                SoapUIProjectSelector.selectorMenuButtonMap = FXBase.makeInitMap$(VCNT$(),
                        new int[]{VOFF$text, VOFF$items, VOFF$layoutInfo, VOFF$onMousePressed});
            }

            /**
             * Bound style class: it is recomputed from the outer style-class var and falls back to
             * "" when the computation throws.
             */
            public String get$styleClass() {
                if ((VFLG$styleClass & 0x18) == 0) {
                    VFLG$styleClass |= 0x400;
                } else if ((VFLG$styleClass & 0x104) == 260) {
                    int flagsBefore = VFLG$styleClass;
                    VFLG$styleClass = (short) (VFLG$styleClass & ~0x18 | 0);
                    String newValue;
                    try {
                        newValue = SoapUIProjectSelector.this.get$SoapUIProjectSelector$$styleClass$ol$2();
                    } catch (RuntimeException ex) {
                        ErrorHandler.bindException(ex);
                        newValue = "";
                    }
                    VFLG$styleClass |= 0x200;
                    if ((VFLG$styleClass & 5) == 4) {
                        VFLG$styleClass = (short) flagsBefore;
                        return newValue;
                    }
                    String oldValue = $styleClass;
                    VFLG$styleClass = (short) (VFLG$styleClass & ~7 | 0x19);
                    // Compares strings with Checks.equals, that is by value rather than by
                    // reference, so an equal class name does not fire onReplace$styleClass.
                    if (!Checks.equals(oldValue, newValue) || (flagsBefore & 0x10) == 0) {
                        $styleClass = newValue;
                        onReplace$styleClass(oldValue, newValue);
                    }
                }
                return $styleClass;
            }

            @Override
            public String set$styleClass(String newValue) {
                restrictSet$(VFLG$styleClass);
                VFLG$styleClass |= 0x200;
                String oldValue = $styleClass;
                int flagsBefore = VFLG$styleClass;
                VFLG$styleClass |= 0x18;
                if (!Checks.equals(oldValue, newValue) || (flagsBefore & 0x10) == 0) {
                    invalidate$styleClass(97);
                    $styleClass = newValue;
                    invalidate$styleClass(94);
                    onReplace$styleClass(oldValue, newValue);
                }
                VFLG$styleClass = (short) (VFLG$styleClass & ~7 | 1);
                return $styleClass;
            }

            /**
             * Replaces the default for styleClass with a two-phase invalidation (65, then 92),
             * keeping it bound. Other slots use MenuButton's defaults.
             */
            @Override
            public void applyDefaults$(int varNum) {
                if (varTestBits$(varNum, 56, 8)) {
                    if (Node.VOFF$styleClass == varNum) {
                        invalidate$styleClass(65);
                        invalidate$styleClass(92);
                        if ((VFLG$styleClass & 0x440) != 0) {
                            get$styleClass();
                        }
                        return;
                    }
                    super.applyDefaults$(varNum);
                }
            }

            /**
             * Registers the button as a dependent of the outer style-class var; this is what makes
             * the class switch when the showing state changes.
             */
            @Override
            public void initVars$() {
                super.initVars$();
                FXBase.addDependent$(SoapUIProjectSelector.this,
                        SoapUIProjectSelector.VOFF$SoapUIProjectSelector$$styleClass$ol$2, this,
                        DEP$$_$$styleClass$ol$2);
            }

            public static int DCNT$() {
                if (depCount == -1) {
                    int count = depCount = MenuButton.DCNT$() + 1;
                    DEP$$_$$styleClass$ol$2 = count - 1;
                }
                return depCount;
            }

            @Override
            public boolean update$(FXObject instance, int depNum, int startPos, int endPos, int newLength,
                    int phase) {
                // Unlike the layer's update$, a non-matching instance on its own dependency
                // returns false directly here.
                switch (depNum - depCount) {
                    case -1:
                        if (instance == SoapUIProjectSelector.this) {
                            invalidate$styleClass(phase);
                            return true;
                        }
                        return false;
                    default:
                        return super.update$(instance, depNum, startPos, endPos, newLength, phase);
                }
            }

            public SelectorMenuButton() {
                this(false);
                initialize$(false);
            }

            public SelectorMenuButton(boolean dummy) {
                super(dummy);
                DCNT$();
                // Keeps bit 0x40 and sets 0x301 on the styleClass flags, so the first read
                // evaluates the binding.
                VFLG$styleClass = (short) (VFLG$styleClass & 0x40 | 0x301);
            }
        }
        // The button's only menu item is the panel. get$item() is read once here, so whatever item
        // is set at this point is the one shown.
        SelectorMenuButton selectorButton = new SelectorMenuButton(true);
        selectorButton.initVars$();
        ObjectArraySequence<Node> menuItems = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
        menuItems.add(get$item());
        LayoutInfo buttonLayoutInfo = new LayoutInfo(true);
        buttonLayoutInfo.initVars$();
        buttonLayoutInfo.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
        int buttonLayoutCount = buttonLayoutInfo.count$();
        int buttonHeightOffset = LayoutInfo.VOFF$height;
        for (int i = 0; i < buttonLayoutCount; i++) {
            buttonLayoutInfo.varChangeBits$(i, 0, 8);
            // A LayoutInfo with only height given is filled by comparing each slot with
            // LayoutInfo.VOFF$height, without building an init map.
            if (i == buttonHeightOffset) {
                buttonLayoutInfo.set$height(18.0F);
            } else {
                buttonLayoutInfo.applyDefaults$(i);
            }
        }
        buttonLayoutInfo.complete$();
        selectorButton.varChangeBits$(selectorButton.getVOFF$text(), -1, 8);
        selectorButton.varChangeBits$(MenuButton.VOFF$items, -1, 136);
        selectorButton.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
        selectorButton.varChangeBits$(Node.VOFF$onMousePressed, -1, 8);
        int buttonCount = selectorButton.count$();
        short[] buttonMap = GETMAP$MenuButton$ObjLit$287();
        for (int i = 0; i < buttonCount; i++) {
            selectorButton.varChangeBits$(i, 0, 8);
            switch (buttonMap[i]) {
                case 1: // text
                {
                    selectorButton.set$text("soapUI Project");
                    break;
                }
                case 2: // items
                {
                    Sequences.set(selectorButton, MenuButton.VOFF$items, menuItems);
                    break;
                }
                case 3: // layoutInfo
                {
                    selectorButton.set$layoutInfo(buttonLayoutInfo);
                    break;
                }
                case 4: // onMousePressed
                {
                    // A press on the button calls invoke$ with funcCount + 1, which inserts the
                    // modal layer and shows the panel.
                    selectorButton.set$onMousePressed(new Function1(this, funcCount + 1));
                    break;
                }
                default:
                    selectorButton.applyDefaults$(i);
                    break;
            }
        }
        selectorButton.complete$();
        // setMenuButton returns the value it stored, so the button both goes into the column and
        // is registered for its showing dependency.
        projectColumnNodes.add(setMenuButton(selectorButton));
        Label projectNameLabel = new Label(true);
        projectNameLabel.initVars$();
        LayoutInfo projectNameLayoutInfo = new LayoutInfo(true);
        projectNameLayoutInfo.initVars$();
        projectNameLayoutInfo.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
        int projectNameLayoutCount = projectNameLayoutInfo.count$();
        int projectNameHeightOffset = LayoutInfo.VOFF$height;
        for (int i = 0; i < projectNameLayoutCount; i++) {
            projectNameLayoutInfo.varChangeBits$(i, 0, 8);
            if (i == projectNameHeightOffset) {
                projectNameLayoutInfo.set$height(18.0F);
            } else {
                projectNameLayoutInfo.applyDefaults$(i);
            }
        }
        projectNameLayoutInfo.complete$();
        projectNameLabel.varChangeBits$(projectNameLabel.getVOFF$text(), -1, 8);
        projectNameLabel.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
        int projectNameCount = projectNameLabel.count$();
        short[] projectNameMap = GETMAP$javafx$scene$control$Label();
        for (int i = 0; i < projectNameCount; i++) {
            projectNameLabel.varChangeBits$(i, 0, 8);
            switch (projectNameMap[i]) {
                case 1: // text
                {
                    // Starts empty; postInit$ calls updateLabels, which fills it from the project
                    // file name.
                    projectNameLabel.set$text("");
                    break;
                }
                case 2: // layoutInfo
                {
                    projectNameLabel.set$layoutInfo(projectNameLayoutInfo);
                    break;
                }
                default:
                    projectNameLabel.applyDefaults$(i);
                    break;
            }
        }
        projectNameLabel.complete$();
        // Kept so that updateLabels can change the text later.
        projectLabel = projectNameLabel;
        projectColumnNodes.add(projectNameLabel);
        projectColumn.varChangeBits$(Container.VOFF$content, -1, 136);
        int projectColumnCount = projectColumn.count$();
        int projectColumnContentOffset = Container.VOFF$content;
        for (int i = 0; i < projectColumnCount; i++) {
            projectColumn.varChangeBits$(i, 0, 8);
            if (i == projectColumnContentOffset) {
                Sequences.set(projectColumn, Container.VOFF$content, projectColumnNodes);
            } else {
                projectColumn.applyDefaults$(i);
            }
        }
        projectColumn.complete$();
        rootNodes.add(projectColumn);
        // Second column: a fixed "TestSuite" title above the label that updateLabels fills with
        // the suite name.
        VBox suiteColumn = new VBox(true);
        suiteColumn.initVars$();
        ObjectArraySequence<Node> suiteColumnNodes = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
        Label suiteTitleLabel = new Label(true);
        suiteTitleLabel.initVars$();
        LayoutInfo suiteTitleLayoutInfo = new LayoutInfo(true);
        suiteTitleLayoutInfo.initVars$();
        suiteTitleLayoutInfo.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
        int suiteTitleLayoutCount = suiteTitleLayoutInfo.count$();
        int suiteTitleHeightOffset = LayoutInfo.VOFF$height;
        for (int i = 0; i < suiteTitleLayoutCount; i++) {
            suiteTitleLayoutInfo.varChangeBits$(i, 0, 8);
            if (i == suiteTitleHeightOffset) {
                suiteTitleLayoutInfo.set$height(18.0F);
            } else {
                suiteTitleLayoutInfo.applyDefaults$(i);
            }
        }
        suiteTitleLayoutInfo.complete$();
        suiteTitleLabel.varChangeBits$(suiteTitleLabel.getVOFF$text(), -1, 8);
        suiteTitleLabel.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
        int suiteTitleCount = suiteTitleLabel.count$();
        short[] suiteTitleMap = GETMAP$javafx$scene$control$Label();
        for (int i = 0; i < suiteTitleCount; i++) {
            suiteTitleLabel.varChangeBits$(i, 0, 8);
            switch (suiteTitleMap[i]) {
                case 1: // text
                {
                    suiteTitleLabel.set$text("TestSuite");
                    break;
                }
                case 2: // layoutInfo
                {
                    suiteTitleLabel.set$layoutInfo(suiteTitleLayoutInfo);
                    break;
                }
                default:
                    suiteTitleLabel.applyDefaults$(i);
                    break;
            }
        }
        suiteTitleLabel.complete$();
        suiteColumnNodes.add(suiteTitleLabel);
        Label suiteNameLabel = new Label(true);
        suiteNameLabel.initVars$();
        LayoutInfo suiteNameLayoutInfo = new LayoutInfo(true);
        suiteNameLayoutInfo.initVars$();
        suiteNameLayoutInfo.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
        int suiteNameLayoutCount = suiteNameLayoutInfo.count$();
        int suiteNameHeightOffset = LayoutInfo.VOFF$height;
        for (int i = 0; i < suiteNameLayoutCount; i++) {
            suiteNameLayoutInfo.varChangeBits$(i, 0, 8);
            if (i == suiteNameHeightOffset) {
                suiteNameLayoutInfo.set$height(18.0F);
            } else {
                suiteNameLayoutInfo.applyDefaults$(i);
            }
        }
        suiteNameLayoutInfo.complete$();
        suiteNameLabel.varChangeBits$(suiteNameLabel.getVOFF$text(), -1, 8);
        suiteNameLabel.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
        int suiteNameCount = suiteNameLabel.count$();
        short[] suiteNameMap = GETMAP$javafx$scene$control$Label();
        for (int i = 0; i < suiteNameCount; i++) {
            suiteNameLabel.varChangeBits$(i, 0, 8);
            switch (suiteNameMap[i]) {
                case 1: // text
                {
                    suiteNameLabel.set$text("");
                    break;
                }
                case 2: // layoutInfo
                {
                    suiteNameLabel.set$layoutInfo(suiteNameLayoutInfo);
                    break;
                }
                default:
                    suiteNameLabel.applyDefaults$(i);
                    break;
            }
        }
        suiteNameLabel.complete$();
        // Reference used by updateLabels for the suite name.
        testSuiteLabel = suiteNameLabel;
        suiteColumnNodes.add(suiteNameLabel);
        suiteColumn.varChangeBits$(Container.VOFF$content, -1, 136);
        int suiteColumnCount = suiteColumn.count$();
        int suiteColumnContentOffset = Container.VOFF$content;
        for (int i = 0; i < suiteColumnCount; i++) {
            suiteColumn.varChangeBits$(i, 0, 8);
            if (i == suiteColumnContentOffset) {
                Sequences.set(suiteColumn, Container.VOFF$content, suiteColumnNodes);
            } else {
                suiteColumn.applyDefaults$(i);
            }
        }
        suiteColumn.complete$();
        rootNodes.add(suiteColumn);
        // Third column: a fixed title above the case name label. The name label alone is given a
        // width of 225 as well as height 18.
        VBox caseColumn = new VBox(true);
        caseColumn.initVars$();
        ObjectArraySequence<Node> caseColumnNodes = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
        Label caseTitleLabel = new Label(true);
        caseTitleLabel.initVars$();
        LayoutInfo caseTitleLayoutInfo = new LayoutInfo(true);
        caseTitleLayoutInfo.initVars$();
        caseTitleLayoutInfo.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
        int caseTitleLayoutCount = caseTitleLayoutInfo.count$();
        int caseTitleHeightOffset = LayoutInfo.VOFF$height;
        for (int i = 0; i < caseTitleLayoutCount; i++) {
            caseTitleLayoutInfo.varChangeBits$(i, 0, 8);
            if (i == caseTitleHeightOffset) {
                caseTitleLayoutInfo.set$height(18.0F);
            } else {
                caseTitleLayoutInfo.applyDefaults$(i);
            }
        }
        caseTitleLayoutInfo.complete$();
        caseTitleLabel.varChangeBits$(caseTitleLabel.getVOFF$text(), -1, 8);
        caseTitleLabel.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
        int caseTitleCount = caseTitleLabel.count$();
        short[] caseTitleMap = GETMAP$javafx$scene$control$Label();
        for (int i = 0; i < caseTitleCount; i++) {
            caseTitleLabel.varChangeBits$(i, 0, 8);
            switch (caseTitleMap[i]) {
                case 1: // text
                {
                    caseTitleLabel.set$text("soapUI TestCase");
                    break;
                }
                case 2: // layoutInfo
                {
                    caseTitleLabel.set$layoutInfo(caseTitleLayoutInfo);
                    break;
                }
                default:
                    caseTitleLabel.applyDefaults$(i);
                    break;
            }
        }
        caseTitleLabel.complete$();
        caseColumnNodes.add(caseTitleLabel);
        Label caseNameLabel = new Label(true);
        caseNameLabel.initVars$();
        LayoutInfo caseNameLayoutInfo = new LayoutInfo(true);
        caseNameLayoutInfo.initVars$();
        caseNameLayoutInfo.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
        caseNameLayoutInfo.varChangeBits$(LayoutInfo.VOFF$width, -1, 8);
        int caseNameLayoutCount = caseNameLayoutInfo.count$();
        short[] caseNameLayoutMap = GETMAP$javafx$scene$layout$LayoutInfo();
        for (int i = 0; i < caseNameLayoutCount; i++) {
            caseNameLayoutInfo.varChangeBits$(i, 0, 8);
            switch (caseNameLayoutMap[i]) {
                case 1: // height
                {
                    caseNameLayoutInfo.set$height(18.0F);
                    break;
                }
                case 2: // width
                {
                    caseNameLayoutInfo.set$width(225.0F);
                    break;
                }
                default:
                    caseNameLayoutInfo.applyDefaults$(i);
                    break;
            }
        }
        caseNameLayoutInfo.complete$();
        caseNameLabel.varChangeBits$(caseNameLabel.getVOFF$text(), -1, 8);
        caseNameLabel.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
        int caseNameCount = caseNameLabel.count$();
        short[] caseNameMap = GETMAP$javafx$scene$control$Label();
        for (int i = 0; i < caseNameCount; i++) {
            caseNameLabel.varChangeBits$(i, 0, 8);
            switch (caseNameMap[i]) {
                case 1: // text
                {
                    caseNameLabel.set$text("");
                    break;
                }
                case 2: // layoutInfo
                {
                    caseNameLabel.set$layoutInfo(caseNameLayoutInfo);
                    break;
                }
                default:
                    caseNameLabel.applyDefaults$(i);
                    break;
            }
        }
        caseNameLabel.complete$();
        // Reference used by updateLabels; its set$text result is what updateLabels returns.
        testCaseLabel = caseNameLabel;
        caseColumnNodes.add(caseNameLabel);
        caseColumn.varChangeBits$(Container.VOFF$content, -1, 136);
        int caseColumnCount = caseColumn.count$();
        int caseColumnContentOffset = Container.VOFF$content;
        for (int i = 0; i < caseColumnCount; i++) {
            caseColumn.varChangeBits$(i, 0, 8);
            if (i == caseColumnContentOffset) {
                Sequences.set(caseColumn, Container.VOFF$content, caseColumnNodes);
            } else {
                caseColumn.applyDefaults$(i);
            }
        }
        caseColumn.complete$();
        rootNodes.add(caseColumn);
        // Spacing 28 between the three columns; the row is stored in hbox for create() to return.
        rootBox.varChangeBits$(HBox.VOFF$spacing, -1, 8);
        rootBox.varChangeBits$(Container.VOFF$content, -1, 136);
        int rootCount = rootBox.count$();
        short[] rootMap = GETMAP$javafx$scene$layout$HBox();
        for (int i = 0; i < rootCount; i++) {
            rootBox.varChangeBits$(i, 0, 8);
            switch (rootMap[i]) {
                case 1: // spacing
                {
                    rootBox.set$spacing(28.0F);
                    break;
                }
                case 2: // content
                {
                    Sequences.set(rootBox, Container.VOFF$content, rootNodes);
                    break;
                }
                default:
                    rootBox.applyDefaults$(i);
                    break;
            }
        }
        rootBox.complete$();
        this.hbox = rootBox;
    }

    // Fills the labels after all vars are initialized. It then subscribes to the test-case
    // property's owner only if that property and owner exist; otherwise no later value change
    // updates the widget.
    @Override
    public void postInit$() {
        super.postInit$(); // Call the super class' user-defined post init block.
        updateLabels();
        final Property caseProperty$ = get$testCase()!=null?get$testCase().getProperty():null;
        final PropertyHolder testCaseOwner$ = (caseProperty$ != null) ? caseProperty$.getOwner() : null;
        if (testCaseOwner$ != null) {
            testCaseOwner$.addEventListener(PropertyEvent.class, this);
        }
    }

    // Returns the row built in userInit$.
    @Override
    @Protected
    public Node create() {
        SoapUIProjectSelector $this = this;
        return hbox;
    }

    // Preferred size comes from the menu button alone and is 0 before the button exists; the label
    // columns are not counted.
    public @Public float getPrefWidth(final float height) {
        SoapUIProjectSelector $this = this;
        return (getMenuButton() != null) ? getMenuButton().getPrefWidth(height) : 0.0F;
    }

    // Same as getPrefWidth for height, delegating to the menu button and giving 0 when it is
    // absent.
    public @Public float getPrefHeight(final float width) {
        SoapUIProjectSelector $this = this;
        return (getMenuButton() != null) ? getMenuButton().getPrefHeight(width) : 0.0F;
    }

    // Casts every event to PropertyEvent and reacts only to the VALUE kind. The refresh, function
    // funcCount + 2, is passed to FxUtils.runInFxThread rather than run inline.
    public @Public void handleEvent(final EventObject evt) {
        SoapUIProjectSelector $this = this;
        final PropertyEvent event$ = (PropertyEvent) evt;
        if (Checks.equals(event$ != null ? event$.getEvent() : null, PropertyEvent.Event.VALUE)) {
            FxUtils.runInFxThread(new Function0(this, funcCount + 2));
        }
    }

    // Reads the three property values and writes the labels. The project label takes the file name
    // minus its last four characters, so "demo-project.xml" (16 characters) shows "demo-project".
    // The suite and case labels take the values as they are, or "" when absent.
    @ScriptPrivate
    public String updateLabels() {
        SoapUIProjectSelector $this = this;
        final Property projectProperty$ = get$project() != null ? get$project().getProperty() : null;
        final File projectFile$ = (File) (projectProperty$ != null ? projectProperty$.getValue() : null);
        final String file$ = projectFile$ != null ? projectFile$.getName() : "";
        final String projectName$ = (file$ != null) ? file$ : "";
        // Names of four characters or fewer leave the project label unchanged. A null project
        // property gives "" and so also leaves the previous text.
        if ((projectName$ != null ? projectName$.length() : 0) > 4) {
            final String $values = projectName$ != null ? (projectName$.substring(0, (projectName$ != null ? projectName$.length() : 0) - 4)) : "";
            if (projectLabel != null) {
                projectLabel.set$text($values );
            }
        }
        final Property suiteProperty$ = get$testSuite()!=null?get$testSuite().getProperty():null;
        final String suite$ = (String) (suiteProperty$ != null ? suiteProperty$.getValue() : "");
        final String suiteValue$ = (suite$ != null) ? suite$ : "";
        if (testSuiteLabel != null) {
            testSuiteLabel.set$text(suiteValue$ );
        }
        final Property caseProperty$ = get$testCase()!=null?get$testCase().getProperty():null;
        final String case$ = (String) (caseProperty$ != null ? caseProperty$.getValue() : "");
        final String caseValue$ = (case$ != null) ? case$ : "";
        if (testCaseLabel != null) {
            // Returns what set$text returns for the case label, or "" when the label has not been
            // built yet.
            return testCaseLabel.set$text(caseValue$ );
        }
        return "";
    }

    // Returns the map made by ModalLayerRectangle's static block; it is null until that class is
    // loaded.
    public static short[] GETMAP$Rectangle$ObjLit$286() {return modalLayerRectangleMap;}

    // Two entries, x then y, matching cases 1 and 2 in invoke$ function 0.
    public static short[] GETMAP$javafx$geometry$Point2D() {return ((point2DMap == null) ? (point2DMap = FXBase.makeInitMap$(Point2D.VCNT$(), new int[]
    {Point2D.VOFF$x, Point2D.VOFF$y})) : point2DMap);}

    // Shared by the panel's LayoutInfo and the case name label's LayoutInfo: 1 is height and 2 is
    // width.
    public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {return ((layoutInfoMap == null) ? (layoutInfoMap = FXBase.makeInitMap$(LayoutInfo.VCNT$(), new int[]
    {LayoutInfo.VOFF$height, LayoutInfo.VOFF$width})) : layoutInfoMap);}

    // Order label, value, selectMode, matching cases 1 to 3 in the panel build.
    public static short[] GETMAP$com$eviware$loadui$fx$ui$form$fields$FileInputField() {return ((fileInputFieldMap == null) ? (fileInputFieldMap = FXBase.makeInitMap$(FileInputField.VCNT$(), new int[]
    {FileInputField.VOFF$label, FileInputField.VOFF$value, FileInputField.VOFF$selectMode})) : fileInputFieldMap);}

    public static short[] GETMAP$com$eviware$loadui$fx$ui$layout$widgets$FormFieldWidget() {return ((formFieldWidgetMap == null) ? (formFieldWidgetMap = FXBase.makeInitMap$(FormFieldWidget.VCNT$(), new int[]
    {FormFieldWidget.VOFF$plc, FormFieldWidget.VOFF$field})) : formFieldWidgetMap);}

    // Shared by both selectors: 1 is plc and 2 is disable.
    public static short[] GETMAP$com$eviware$loadui$fx$ui$layout$widgets$SelectWidget() {return ((selectWidgetMap == null) ? (selectWidgetMap = FXBase.makeInitMap$(SelectWidget.VCNT$(), new int[]
    {SelectWidget.VOFF$plc, SelectWidget.VOFF$disable})) : selectWidgetMap);}

    public static short[] GETMAP$javafx$scene$layout$VBox() {return ((vboxMap == null) ? (vboxMap = FXBase.makeInitMap$(VBox.VCNT$(), new int[]
    {VBox.VOFF$snapToPixel, VBox.VOFF$content})) : vboxMap);}

    public static short[] GETMAP$com$javafx$preview$control$CustomMenuItem() {return ((customMenuItemMap == null) ? (customMenuItemMap = FXBase.makeInitMap$(CustomMenuItem.VCNT$(), new int[]
    {CustomMenuItem.VOFF$styleClass, CustomMenuItem.VOFF$layoutInfo, CustomMenuItem.VOFF$node})) : customMenuItemMap);}

    // Returns the map from SelectorMenuButton's static block: text, items, layoutInfo,
    // onMousePressed as 1 to 4.
    public static short[] GETMAP$MenuButton$ObjLit$287() {return selectorMenuButtonMap;}

    // Shared by all five labels in the row: 1 is text and 2 is layoutInfo.
    public static short[] GETMAP$javafx$scene$control$Label() {return ((labelMap == null) ? (labelMap = FXBase.makeInitMap$(Label.VCNT$(), new int[]
    {Label.VOFF$text, Label.VOFF$layoutInfo})) : labelMap);}

    public static short[] GETMAP$javafx$scene$layout$HBox() {return ((hboxMap == null) ? (hboxMap = FXBase.makeInitMap$(HBox.VCNT$(), new int[]
    {HBox.VOFF$spacing, HBox.VOFF$content})) : hboxMap);}

}

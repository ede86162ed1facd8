/*
 * Builds a menu button for the statistics window: a Group holding one MenuButton with an image
 * graphic, whose items are an "Always on top" check box, a separator and a localized close item. A
 * chain of lazily computed values runs from the StatisticsWindow singleton instance to that
 * window's controller and then to the controller's isAlwaysOnTop flag. When that flag's stored
 * value is replaced, the check box selection is set to match. Clicking the check box first toggles
 * the main window's always-on-top off if it is on, then toggles the statistics window's. After
 * init, a deferred action shows the menu, and a second deferred action hides it again.
 */
package com.eviware.loadui.fx.ui.menu;

import com.eviware.loadui.fx.FxUtils;
import com.eviware.loadui.fx.MainWindow;
import com.eviware.loadui.fx.WindowControllerImpl;
import com.eviware.loadui.fx.statistics.StatisticsWindow;
import com.javafx.preview.control.MenuButton;
import com.javafx.preview.control.MenuItem;
import com.javafx.preview.control.MenuItemBase;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;
import com.sun.javafx.runtime.util.StringLocalization;

import javafx.lang.FX;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Separator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

@Public
public class StatisticsWindowButton extends Group implements FXObject {
    /**
     * Cached count of variable slots, -1 until VCNT$() computes it; this class's four slots are
     * the last four, so code addresses them as varNum$ - VCNT$ from -4 to -1.
     */
    private static int VCNT$ = -1;
    /**
     * Slot offsets filled in by VCNT$(); _$Xb is the slot of $statisticsWindow and _$Yb the slot
     * of $windowController.
     */
    public static int VOFF$alwaysOnTopCheckBox;
    public static int VOFF$_$Xb;
    public static int VOFF$_$Yb;
    public static int VOFF$statisticsWindowAlwaysOnTop;
    /**
     * Per-slot flag words read and written by the getters, invalidate methods and varChangeBits$;
     * only statisticsWindowAlwaysOnTop starts with bit 0x40 set, which is the bit that makes its
     * invalidation recompute it at once.
     */
    private short flags$alwaysOnTopCheckBox = 0x1;
    private short flags$statisticsWindow = 781;
    private short flags$windowController = 781;
    private short flags$statisticsWindowAlwaysOnTop = 833;
    /**
     * Cached dependency count, -1 until DCNT$() computes it; the three DEP$ numbers below are the
     * last three and are matched in update$ as -3 to -1.
     */
    private static int DCNT$ = -1;
    public static int DEP$_$Yb$_$isAlwaysOnTop;
    public static int DEP$_$Xb$_$wc;
    public static int DEP$StatisticsWindow$_$instance;
    private static int FCNT$ = -1;
    /**
     * Init maps, each built once on first use by its GETMAP$ method and reused after that.
     */
    static short[] MAP$javafx$scene$control$CheckBox;
    static short[] MAP$com$javafx$preview$control$MenuItem;
    static short[] MAP$com$javafx$preview$control$MenuButton;

    /**
     * Set at the end of userInit$; read by the deferred show and hide functions in invoke$, which
     * null-check it.
     */
    @ScriptPrivate
    @SourceName("menuButton")
    private MenuButton $menuButton;
    /**
     * Created by applyDefaults$ for slot -4 and placed first in the menu items by userInit$;
     * onReplace$statisticsWindowAlwaysOnTop null-checks it before use.
     */
    @ScriptPrivate
    @SourceName("alwaysOnTopCheckBox")
    private CheckBox $alwaysOnTopCheckBox;

    private CheckBox get$alwaysOnTopCheckBox() {
        return this.$alwaysOnTopCheckBox;
    }

    @ScriptPrivate
    @SourceName("_$Xb")
    private StatisticsWindow $statisticsWindow;

    /**
     * Returns the stored window unless bits 0x100 and 0x4 are both set, in which case it
     * recomputes from StatisticsWindow.get$instance(). While the value is being computed, bits
     * 0x18 are cleared. If the phase bits then read 4 under mask 0x5, the old flags come back and
     * the new value is returned without being stored. Otherwise the phase becomes 1 and bits 0x18
     * are set. The value is stored, and onReplace$ runs, only if it changed or bit 0x10 was clear
     * before. The other two getters follow the same steps.
     */
    private StatisticsWindow get$statisticsWindow() {
        if ((flags$statisticsWindow & 0x18) == 0) {
            flags$statisticsWindow |= 0x400;
        } else if ((flags$statisticsWindow & 0x104) == 260) {
            short oflags$ = flags$statisticsWindow;
            flags$statisticsWindow = (short) (flags$statisticsWindow & ~0x18 | 0);
            StatisticsWindow nval$ = StatisticsWindow.get$instance();
            flags$statisticsWindow |= 0x200;
            if ((flags$statisticsWindow & 0x5) == 0x4) {
                flags$statisticsWindow = (short) (oflags$);
                return nval$;
            }
            StatisticsWindow oval$ = this.$statisticsWindow;
            flags$statisticsWindow = (short) (flags$statisticsWindow & ~7 | 0x19);
            if (oval$ != nval$ || (oflags$ & 0x10) == 0) {
                this.$statisticsWindow = nval$;
                onReplace$statisticsWindow(oval$, nval$);
            }
        }
        return this.$statisticsWindow;
    }

    /**
     * The new phase is phaseId$ shifted right by 4. The slot acts only if its current phase bits
     * are a subset of phaseId$'s low three bits. Example: phaseId$ 92 (0x5C) has low bits 4, so it
     * acts from phase 0 or 4 and leaves phase 5.
     */
    private void invalidate$statisticsWindow(int phaseId$) {
        int shiftedPhaseId$ = phaseId$ >> 4;
        int currentPhaseId$ = flags$statisticsWindow & 0x7;
        boolean needsPhaseAction$ = (currentPhaseId$ & phaseId$) == currentPhaseId$;
        if (needsPhaseAction$) {
            flags$statisticsWindow = (short) (flags$statisticsWindow & ~0x7 | shiftedPhaseId$);
            // Bits 0x22 are cleared before the phase is passed downstream, so dependents and the
            // controller slot receive it without them.
            phaseId$ &= ~0x22;
            notifyDependents$(VOFF$_$Xb, phaseId$);
            // Passing the phase on to the controller slot carries the change down the chain, and
            // from there it reaches statisticsWindowAlwaysOnTop.
            invalidate$windowController(phaseId$);
        }
    }

    private void onReplace$statisticsWindow(StatisticsWindow oldValue$, StatisticsWindow newValue$) {
        // Moves this object's registration from the old window to the new one, on the wc slot of
        // each, under DEP$_$Xb$_$wc. After that, update$ case -2 hears the new window's changes.
        int wcOffset = StatisticsWindow.VOFF$wc;
        FXBase.switchDependence$(this, oldValue$, wcOffset, newValue$, wcOffset, DEP$_$Xb$_$wc);
    }

    /**
     * Creating through this constructor starts the object's initialization in this same call.
     */
    public StatisticsWindowButton() {
        this(false);
        initialize$(true);
    }

    /**
     * Calls the three counters so that the static slot, dependency and function numbers are set
     * before any of them is used.
     */
    public StatisticsWindowButton(boolean $present) {
        super($present);
        VCNT$();
        DCNT$();
        FCNT$();
    }

    @ScriptPrivate
    @SourceName("_$Yb")
    private WindowControllerImpl $windowController;

    /**
     * Recomputes from the statistics window's wc, or null if there is no window, using the same
     * flag steps as get$statisticsWindow.
     */
    private WindowControllerImpl get$windowController() {
        if ((flags$windowController & 0x18) == 0) {
            flags$windowController |= 0x400;
        } else if ((flags$windowController & 0x104) == 260) {
            short oflags$ = flags$windowController;
            flags$windowController = (short) (flags$windowController & ~0x18 | 0);
            WindowControllerImpl nval$ = get$statisticsWindow() != null ? get$statisticsWindow().get$wc() : null;
            flags$windowController |= 0x200;
            if ((flags$windowController & 0x5) == 0x4) {
                flags$windowController = (short) (oflags$);
                return nval$;
            }
            WindowControllerImpl oval$ = this.$windowController;
            flags$windowController = (short) (flags$windowController & ~7 | 0x19);
            if (oval$ != nval$ || (oflags$ & 0x10) == 0) {
                this.$windowController = nval$;
                onReplace$windowController(oval$, nval$);
            }
        }
        return this.$windowController;
    }

    /**
     * Works like invalidate$statisticsWindow, then passes the phase on to
     * statisticsWindowAlwaysOnTop.
     */
    private void invalidate$windowController(int phaseId$) {
        int shiftedPhaseId$ = phaseId$ >> 4;
        int currentPhaseId$ = flags$windowController & 0x7;
        boolean needsPhaseAction$ = (currentPhaseId$ & phaseId$) == currentPhaseId$;
        if (needsPhaseAction$) {
            // In a pass with bit 0x8, it stops early while the upstream window slot still reads 4
            // under mask 0x5, which is the state in which that slot's getter does not store.
            if ((phaseId$ & 0x8) == 8) {
                if ((flags$statisticsWindow & 0x5) == 0x4) {
                    return;
                }
            }
            flags$windowController = (short) (flags$windowController & ~0x7 | shiftedPhaseId$);
            phaseId$ &= ~0x22;
            notifyDependents$(VOFF$_$Yb, phaseId$);
            invalidate$statisticsWindowAlwaysOnTop(phaseId$);
        }
    }

    /**
     * Moves this object's registration on the isAlwaysOnTop slot from the old controller to the
     * new one, so that update$ case -1 hears only the current controller.
     */
    private void onReplace$windowController(WindowControllerImpl oldValue$, WindowControllerImpl newValue$) {
        int isAlwaysOnTopOffset = WindowControllerImpl.VOFF$isAlwaysOnTop;
        FXBase.switchDependence$(this, oldValue$, isAlwaysOnTopOffset, newValue$, isAlwaysOnTopOffset, DEP$_$Yb$_$isAlwaysOnTop);
    }

    @Def
    @ScriptPrivate
    @SourceName("statisticsWindowAlwaysOnTop")
    private boolean $statisticsWindowAlwaysOnTop;

    /**
     * Evaluates to false when there is no controller; otherwise it takes the controller's
     * isAlwaysOnTop, using the same lazy steps as the other getters.
     */
    private boolean get$statisticsWindowAlwaysOnTop() {
        if ((flags$statisticsWindowAlwaysOnTop & 0x18) == 0) {
            flags$statisticsWindowAlwaysOnTop |= 0x400;
        } else if ((flags$statisticsWindowAlwaysOnTop & 0x104) == 260) {
            short oflags$ = flags$statisticsWindowAlwaysOnTop;
            flags$statisticsWindowAlwaysOnTop = (short) (flags$statisticsWindowAlwaysOnTop & ~0x18 | 0);
            boolean nval$ = get$windowController() != null ? get$windowController().get$isAlwaysOnTop() : false;
            flags$statisticsWindowAlwaysOnTop |= 0x200;
            if ((flags$statisticsWindowAlwaysOnTop & 0x5) == 0x4) {
                flags$statisticsWindowAlwaysOnTop = (short) (oflags$);
                return nval$;
            }
            boolean oval$ = this.$statisticsWindowAlwaysOnTop;
            flags$statisticsWindowAlwaysOnTop = (short) (flags$statisticsWindowAlwaysOnTop & ~7 | 0x19);
            if (oval$ != nval$ || (oflags$ & 0x10) == 0) {
                this.$statisticsWindowAlwaysOnTop = nval$;
                onReplace$statisticsWindowAlwaysOnTop(oval$, nval$);
            }
        }
        return this.$statisticsWindowAlwaysOnTop;
    }

    /**
     * The pass with bit 0x8 is where the chain ends. Because 0x40 is set in this slot's flags, the
     * value is read at once and the check box is updated without anyone having to ask for it.
     */
    private void invalidate$statisticsWindowAlwaysOnTop(int phaseId$) {
        int shiftedPhaseId$ = phaseId$ >> 4;
        int currentPhaseId$ = flags$statisticsWindowAlwaysOnTop & 0x7;
        boolean needsPhaseAction$ = (currentPhaseId$ & phaseId$) == currentPhaseId$;
        if (needsPhaseAction$) {
            if ((phaseId$ & 0x8) == 8) {
                if ((flags$windowController & 0x5) == 0x4) {
                    return;
                }
            }
            flags$statisticsWindowAlwaysOnTop = (short) (flags$statisticsWindowAlwaysOnTop & ~0x7 | shiftedPhaseId$);
            phaseId$ &= ~0x22;
            if ((phaseId$ & 0x8) == 8 && (flags$statisticsWindowAlwaysOnTop & 0x40) == 64) {
                get$statisticsWindowAlwaysOnTop();
            }
        }
    }

    /**
     * Reads the value back through the getter, which by now returns the stored field, equal to
     * newValue$.
     */
    private void onReplace$statisticsWindowAlwaysOnTop(boolean oldValue$, boolean newValue$) {
        if (get$alwaysOnTopCheckBox() != null) {
            get$alwaysOnTopCheckBox().set$selected(get$statisticsWindowAlwaysOnTop());
        }
    }

    @Override
    public void postInit$() {
        super.postInit$();
        // Deferred: show the menu once, then hide it again on the next pass
        FX.deferAction(new Function0(this, FCNT$ + 3));
    }

    /**
     * Each child is built the same way. Its explicitly set slots are marked with setBits 8 first;
     * then, for each slot, bit 8 is cleared and the slot is either given its value or left to
     * applyDefaults$, and finally complete$ is called.
     */
    @Override
    public void userInit$() {
        super.userInit$();
        ObjectArraySequence<Node> contentSequence = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
        MenuButton menuButton = new MenuButton(true);
        menuButton.initVars$();
        ImageView imageView = new ImageView(true);
        imageView.initVars$();
        Image image = new Image(true);
        image.initVars$();
        image.varChangeBits$(Image.VOFF$url, -1, 8);
        int imageCount = image.count$();
        // Only the url slot gets a value; every other Image slot takes its default.
        int urlOffset = Image.VOFF$url;
        for (int i = 0; i < imageCount; i++) {
            image.varChangeBits$(i, 0, 8);
            if (i == urlOffset) {
                // The path is the image name prefixed by the root string from FxUtils.
                image.set$url(String.format("%simages/png/results-button.png", FxUtils.get$__ROOT__()));
            } else {
                image.applyDefaults$(i);
            }
        }
        image.complete$();
        imageView.varChangeBits$(ImageView.VOFF$image, -1, 8);
        int imageViewCount = imageView.count$();
        int imageOffset = ImageView.VOFF$image;
        for (int i = 0; i < imageViewCount; i++) {
            imageView.varChangeBits$(i, 0, 8);
            if (i == imageOffset) {
                imageView.set$image(image);
            } else {
                imageView.applyDefaults$(i);
            }
        }
        imageView.complete$();
        // The menu order is check box, separator, close item, with capacity for exactly those
        // three.
        ObjectArraySequence<Node> itemsSequence = new ObjectArraySequence(3, TypeInfo.getTypeInfo());
        itemsSequence.add(get$alwaysOnTopCheckBox());
        itemsSequence.add(new Separator());
        MenuItem closeItem = new MenuItem(true);
        closeItem.initVars$();
        closeItem.varChangeBits$(MenuItemBase.VOFF$text, -1, 8);
        closeItem.varChangeBits$(MenuItem.VOFF$action, -1, 8);
        int closeItemCount = closeItem.count$();
        // The map turns each MenuItem slot number into its position, counting from 1, in the list
        // given in GETMAP$com$javafx$preview$control$MenuItem (text, then action); any other slot
        // goes to the default branch.
        short[] closeItemMap = GETMAP$com$javafx$preview$control$MenuItem();
        for (int i = 0; i < closeItemCount; i++) {
            closeItem.varChangeBits$(i, 0, 8);
            switch (closeItemMap[i]) {
                case 1:
                    {
                        closeItem.set$text(StringLocalization.getLocalizedString("com/eviware/loadui/fx/ui/menu/StatisticsWindowButton",
                                "EXIT", "Close", new Object[0]));
                        break;
                    }
                case 2:
                    {
                        // Function FCNT$ + 1 is handled in invoke$ case 1, which closes the
                        // statistics window.
                        closeItem.set$action(new Function0(this, FCNT$ + 1));
                        break;
                    }
                default:
                    closeItem.applyDefaults$(i);
                    break;
            }
        }
        closeItem.complete$();
        itemsSequence.add(closeItem);
        menuButton.varChangeBits$(Node.VOFF$styleClass, -1, 8);
        menuButton.varChangeBits$(menuButton.getVOFF$graphic(), -1, 8);
        // Unlike the other marked slots, items is marked with 136 instead of 8.
        menuButton.varChangeBits$(MenuButton.VOFF$items, -1, 136);
        int menuButtonCount = menuButton.count$();
        short[] menuButtonMap = GETMAP$com$javafx$preview$control$MenuButton();
        for (int i = 0; i < menuButtonCount; i++) {
            menuButton.varChangeBits$(i, 0, 8);
            switch (menuButtonMap[i]) {
                case 1:
                    {
                        menuButton.set$styleClass("loadui-menu-button");
                        break;
                    }
                case 2:
                    {
                        menuButton.set$graphic(imageView);
                        break;
                    }
                case 3:
                    {
                        Sequences.set(menuButton, MenuButton.VOFF$items, itemsSequence);
                        break;
                    }
                default:
                    menuButton.applyDefaults$(i);
                    break;
            }
        }
        menuButton.complete$();
        // The field is assigned only after complete$, so the deferred show and hide functions see
        // a finished button.
        $menuButton = menuButton;
        contentSequence.add(menuButton);
        // The Group's content is replaced by a sequence holding just the menu button.
        Sequences.set(this, Group.VOFF$content, contentSequence);
    }

    /**
     * Example: if Group.VCNT$() returns n, the count becomes n + 4 and the offsets are n for the
     * check box through n + 3 for statisticsWindowAlwaysOnTop.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            int $count = VCNT$ = Group.VCNT$() + 4;
            VOFF$alwaysOnTopCheckBox = $count - 4;
            VOFF$_$Xb = $count - 3;
            VOFF$_$Yb = $count - 2;
            VOFF$statisticsWindowAlwaysOnTop = $count - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    /**
     * Defaults are applied only when varTestBits$(varNum$, 56, 8) passes; the switch is on the
     * slot's position among this class's last four.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        if (varTestBits$(varNum$, 56, 8)) {
            switch (varNum$ - VCNT$) {
                case -4:
                    {
                        // The check box gets its text, its style class and a click handler, which
                        // is function FCNT$ + 0 in invoke$.
                        CheckBox alwaysOnTopCheckBox = new CheckBox(true);
                        alwaysOnTopCheckBox.initVars$();
                        alwaysOnTopCheckBox.varChangeBits$(alwaysOnTopCheckBox.getVOFF$text(), -1, 8);
                        alwaysOnTopCheckBox.varChangeBits$(Node.VOFF$styleClass, -1, 8);
                        alwaysOnTopCheckBox.varChangeBits$(Node.VOFF$onMouseClicked, -1, 8);
                        int checkBoxCount = alwaysOnTopCheckBox.count$();
                        short[] checkBoxMap = GETMAP$javafx$scene$control$CheckBox();
                        for (int i = 0; i < checkBoxCount; i++) {
                            alwaysOnTopCheckBox.varChangeBits$(i, 0, 8);
                            switch (checkBoxMap[i]) {
                                case 1:
                                    {
                                        alwaysOnTopCheckBox.set$text("Always on top");
                                        break;
                                    }
                                case 2:
                                    {
                                        alwaysOnTopCheckBox.set$styleClass("context-menu-check-box");
                                        break;
                                    }
                                case 3:
                                    {
                                        alwaysOnTopCheckBox.set$onMouseClicked(new Function1(this, FCNT$ + 0));
                                        break;
                                    }
                                default:
                                    alwaysOnTopCheckBox.applyDefaults$(i);
                                    break;
                            }
                        }
                        alwaysOnTopCheckBox.complete$();
                        $alwaysOnTopCheckBox = alwaysOnTopCheckBox;
                        return;
                    }
                case -1:
                    // Two passes run here. Phase 65 can act only from phase 0 or 1 and leaves
                    // phase 4, in which the getter will not store. Phase 92 then leaves phase 5
                    // and carries bit 0x8, so the value can be computed and stored.
                    invalidate$statisticsWindowAlwaysOnTop(65);
                    invalidate$statisticsWindowAlwaysOnTop(92);
                    // If either 0x40 or 0x400 is set, the value is read once so that the check box
                    // gets its first selection.
                    if ((flags$statisticsWindowAlwaysOnTop & 0x440) != 0) {
                        get$statisticsWindowAlwaysOnTop();
                    }
                    return;
                default:
                    super.applyDefaults$(varNum$);
                    break;
            }
        }
    }

    /**
     * Functions are numbered from FCNT$: 0 is the check box click, 1 closes the window, 2 hides
     * the menu, and 3 shows it and then defers a hide.
     */
    @Override
    public Object invoke$(int funcNum$, Object arg0$, Object arg1$, Object[] args$) {
        switch (funcNum$ - FCNT$) {
            case 0:
                {
                    MouseEvent event = (MouseEvent) arg0$;
                    // Only one window may stay on top: release the main window first
                    WindowControllerImpl mainController = MainWindow.get$instance() != null
                            ? MainWindow.get$instance().get$wc() : null;
                    if (mainController != null && mainController.get$isAlwaysOnTop()) {
                        WindowControllerImpl wc = MainWindow.get$instance() != null
                                ? MainWindow.get$instance().get$wc() : null;
                        if (wc != null) {
                            wc.toggleAlwaysOnTop();
                        }
                    }
                    // The toggle goes to whatever controller the current StatisticsWindow instance
                    // has; nothing happens if there is no instance or controller.
                    WindowControllerImpl statisticsController = StatisticsWindow.get$instance() != null
                            ? StatisticsWindow.get$instance().get$wc() : null;
                    if (statisticsController != null) {
                        statisticsController.toggleAlwaysOnTop();
                    }
                    break;
                }
            case 1:
                if (StatisticsWindow.get$instance() != null) {
                    StatisticsWindow.get$instance().close();
                }
                break;
            case 2:
                if ($menuButton != null) {
                    $menuButton.hide();
                }
                break;
            case 3:
                if ($menuButton != null) {
                    $menuButton.show();
                }
                // Deferring again means the hide runs on a later pass than the show.
                FX.deferAction(new Function0(this, FCNT$ + 2));
                break;
            default:
                return super.invoke$(funcNum$, arg0$, arg1$, args$);
        }
        return null;
    }

    /**
     * This registration is the start of the chain: a change to StatisticsWindow's script-level
     * instance reaches update$ case -3.
     */
    @Override
    public void initVars$() {
        super.initVars$();
        FXBase.addDependent$(StatisticsWindow.$script$com$eviware$loadui$fx$statistics$StatisticsWindow$,
                StatisticsWindow.StatisticsWindow$Script.VOFF$instance, this, DEP$StatisticsWindow$_$instance);
    }

    /**
     * Example: if Group.DCNT$() returns d, the dependency numbers are d for the instance, d + 1
     * for wc and d + 2 for isAlwaysOnTop.
     */
    public static int DCNT$() {
        if (DCNT$ == -1) {
            int $count = DCNT$ = Group.DCNT$() + 3;
            DEP$_$Yb$_$isAlwaysOnTop = $count - 1;
            DEP$_$Xb$_$wc = $count - 2;
            DEP$StatisticsWindow$_$instance = $count - 3;
        }
        return DCNT$;
    }

    /**
     * Caches Group's function count as this class's base and returns base + 4, covering functions
     * 0 to 3 of invoke$.
     */
    public static int FCNT$() {
        if (FCNT$ == -1) {
            FCNT$ = Group.FCNT$();
        }
        return FCNT$ + 4;
    }

    /**
     * Each case acts only when the notice comes from the object currently held for that
     * dependency; a notice from any other object returns false.
     */
    @Override
    public boolean update$(FXObject instance$, int depNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (depNum$ - DCNT$) {
            case -3:
                if (instance$ == StatisticsWindow.$script$com$eviware$loadui$fx$statistics$StatisticsWindow$) {
                    invalidate$statisticsWindow(phase$);
                    return true;
                }
                break;
            case -2:
                if (instance$ == $statisticsWindow) {
                    invalidate$windowController(phase$);
                    return true;
                }
                break;
            case -1:
                if (instance$ == $windowController) {
                    invalidate$statisticsWindowAlwaysOnTop(phase$);
                    return true;
                }
                break;
            default:
                return super.update$(instance$, depNum$, startPos$, endPos$, newLength$, phase$);
        }
        return false;
    }

    /**
     * Slots are read through the lazy getters, so reading slots -3 to -1 may recompute them.
     */
    @Override
    public Object get$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -4:
                return get$alwaysOnTopCheckBox();
            case -3:
                return get$statisticsWindow();
            case -2:
                return get$windowController();
            case -1:
                return get$statisticsWindowAlwaysOnTop();
            default:
                return super.get$(varNum$);
        }
    }

    /**
     * Only the window and controller slots are written directly here, bypassing the getters' flag
     * steps and the onReplace$ methods.
     */
    @Override
    public void set$(int varNum$, Object object$) {
        switch (varNum$ - VCNT$) {
            case -3:
                $statisticsWindow = (StatisticsWindow) object$;
                return;
            case -2:
                $windowController = (WindowControllerImpl) object$;
                return;
            default:
                super.set$(varNum$, object$);
                return;
        }
    }

    @Override
    public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
        switch (varNum$ - VCNT$) {
            case -3:
                invalidate$statisticsWindow(phase$);
                return;
            case -2:
                invalidate$windowController(phase$);
                return;
            case -1:
                invalidate$statisticsWindowAlwaysOnTop(phase$);
                return;
            default:
                super.invalidate$(varNum$, startPos$, endPos$, newLength$, phase$);
                return;
        }
    }

    /**
     * Returns the new flag word. Example: clearBits -1 with setBits 8 leaves the flags at exactly
     * 8.
     */
    @Override
    public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
        switch (varNum$ - VCNT$) {
            case -4:
                return flags$alwaysOnTopCheckBox = (short) (flags$alwaysOnTopCheckBox & ~clearBits$ | setBits$);
            case -3:
                return flags$statisticsWindow = (short) (flags$statisticsWindow & ~clearBits$ | setBits$);
            case -2:
                return flags$windowController = (short) (flags$windowController & ~clearBits$ | setBits$);
            case -1:
                return flags$statisticsWindowAlwaysOnTop = (short) (flags$statisticsWindowAlwaysOnTop & ~clearBits$
                        | setBits$);
            default:
                return super.varChangeBits$(varNum$, clearBits$, setBits$);
        }
    }

    /**
     * Builds the CheckBox map on the first call from the text, styleClass and onMouseClicked
     * slots, the order matching cases 1 to 3 in applyDefaults$.
     */
    public static short[] GETMAP$javafx$scene$control$CheckBox() {
        return MAP$javafx$scene$control$CheckBox == null
                ? (MAP$javafx$scene$control$CheckBox = FXBase.makeInitMap$(CheckBox.VCNT$(),
                new int[]{CheckBox.VOFF$text, CheckBox.VOFF$styleClass, CheckBox.VOFF$onMouseClicked}))
                : MAP$javafx$scene$control$CheckBox;
    }

    public static short[] GETMAP$com$javafx$preview$control$MenuItem() {
        return MAP$com$javafx$preview$control$MenuItem == null
                ? (MAP$com$javafx$preview$control$MenuItem = FXBase.makeInitMap$(MenuItem.VCNT$(),
                new int[]{MenuItem.VOFF$text, MenuItem.VOFF$action})) : MAP$com$javafx$preview$control$MenuItem;
    }

    /**
     * The order here (styleClass, graphic, items) matches cases 1 to 3 of the MenuButton switch in
     * userInit$.
     */
    public static short[] GETMAP$com$javafx$preview$control$MenuButton() {
        return MAP$com$javafx$preview$control$MenuButton == null
                ? (MAP$com$javafx$preview$control$MenuButton = FXBase.makeInitMap$(MenuButton.VCNT$(),
                new int[]{MenuButton.VOFF$styleClass, MenuButton.VOFF$graphic, MenuButton.VOFF$items}))
                : MAP$com$javafx$preview$control$MenuButton;
    }
}

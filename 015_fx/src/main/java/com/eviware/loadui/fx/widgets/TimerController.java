/*
 * Keeps a timer widget in step with a canvas item: it mirrors the canvas's Time, Requests and
 * Failures limits into three int fields, sets a toggle button's selection and tracks a run state.
 * Instance fields live on a mixin receiver; every static accessor here takes that receiver and
 * goes through its getMixin$/setMixin$ and flag methods. Assigning a canvas reads its limits,
 * syncs the button, moves the event listener from the old canvas to the new one and picks RUNNING
 * or STOPPED. Assigning a limit writes it back to the canvas. A nested listener turns canvas
 * ActionEvents into button and state changes on the FX thread.
 */
package com.eviware.loadui.fx.widgets;

import com.eviware.loadui.api.events.ActionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.fx.FxUtils;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXMixin;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;

import java.util.EventObject;

import javafx.scene.control.ToggleButton;

/**
 * Abstract holder for the static get$/set$/invalidate$/onReplace$ routines of each variable; the
 * $-prefixed instance fields declare the variables, but the routines read and write them only
 * through the receiver passed in.
 */
@Public
public abstract class TimerController extends FXBase implements FXObject, FXMixin {
  /**
   * Script-level object for the three shared state constants; it maps indexes 0, 1 and 2 to
   * RUNNING, PAUSED and STOPPED for generic get, invalidate, flag and default calls.
   */
  @Static
  @Public
  public static class TimerController$Script extends FXBase implements FXObject {
    private static int VCNT$ = 3;
    public static final int VOFF$RUNNING = 0;
    public static final int VOFF$PAUSED = 1;
    public static final int VOFF$STOPPED = 2;
    public static int VCNT$() {
      return 3;
    }
    public int count$() {
      return 3;
    }
    /**
     * Per-constant flag words, starting at 1; varChangeBits$ and the set$ routines below rewrite
     * them in place.
     */
    public static short VFLG$RUNNING = 1;
    public static short VFLG$PAUSED = 1;
    public static short VFLG$STOPPED = 1;
    private static int DCNT$ = 0;
    private static int FCNT$ = 0;
    public static int DCNT$() {
      return 0;
    }
    public static int FCNT$() {
      return 0;
    }
    /**
     * Resolves a variable index to the matching static getter; the index order must match the
     * VOFF$ constants above.
     */
    @Override
    public Object get$(int varNum$) {
      if (2 == varNum$) {
        return TimerController.get$STOPPED();
      }
      if (1 == varNum$) {
        return TimerController.get$PAUSED();
      }
      if (0 == varNum$) {
        return TimerController.get$RUNNING();
      }
      while (true) {}
    }
    /**
     * Forwards invalidation by index; an index outside 0 to 2 is ignored.
     */
    @Override
    public void invalidate$(int varNum$, int startPos$, int endPos$, int newLength$, int phase$) {
      if (2 == varNum$) {
        TimerController.invalidate$STOPPED(phase$);
        return;
      }
      if (1 == varNum$) {
        TimerController.invalidate$PAUSED(phase$);
        return;
      }
      if (0 == varNum$) {
        TimerController.invalidate$RUNNING(phase$);
        return;
      }
    }
    /**
     * Computes the new flag as old & ~clearBits | setBits and stores it as a short; for example a
     * flag of 1 with clear 7 and set 6 becomes 6.
     */
    @Override
    public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
      if (2 == varNum$) {
        return VFLG$STOPPED = (short) (VFLG$STOPPED & ~clearBits$ | setBits$);
      }
      if (1 == varNum$) {
        return VFLG$PAUSED = (short) (VFLG$PAUSED & ~clearBits$ | setBits$);
      }
      if (0 == varNum$) {
        return VFLG$RUNNING = (short) (VFLG$RUNNING & ~clearBits$ | setBits$);
      }
      while (true) {}
    }
    /**
     * When the bit test passes, gives the constants their values: STOPPED 2, PAUSED 1, RUNNING 0,
     * so the three states are distinct ints.
     */
    @Override
    public void applyDefaults$(int varNum$) {
      if (varTestBits$(varNum$, 56, 8)) {
        if (2 == varNum$) {
          TimerController.set$STOPPED(2);
          return;
        }
        if (1 == varNum$) {
          TimerController.set$PAUSED(1);
          return;
        }
        if (0 == varNum$) {
          TimerController.set$RUNNING(0);
          return;
        }
      }
    }
    public TimerController$Script(boolean dummy) {
      super(dummy);
    }
  }
  /**
   * Event handler attached to the current canvas; it keeps a back reference to the owning receiver
   * so the closures run from invoke$ can update its button and state.
   */
  @Static
  @ScriptPrivate
  public static class CanvasListener extends FXBase implements FXObject, EventHandler {
    private static int FCNT$ = 0;
    public TimerController$Mixin accessOuterField$;
    /**
     * Reports three closures, the cases handled in invoke$, while the field FCNT$ of 0 is the base
     * that handleEvent adds to closure numbers 0, 1 and 2.
     */
    public static int FCNT$() {
      return 3;
    }
    @Public
    public void handleEvent(final EventObject e) {
      ActionEvent event = (ActionEvent) e;
      // UI updates are dispatched to the FX thread through invoke$
      if (Checks.equals(event != null ? event.getKey() : "", "STOP")) {
        FxUtils.runInFxThread(new Function0(this, FCNT$ + 0));
      } else if (Checks.equals(event != null ? event.getKey() : "", "START")) {
        FxUtils.runInFxThread(new Function0(this, FCNT$ + 1));
      } else if (Checks.equals(event != null ? event.getKey() : "", "COMPLETE")) {
        FxUtils.runInFxThread(new Function0(this, FCNT$ + 2));
      }
    }
    /**
     * Runs the closures queued by handleEvent: each one sets the button selection, skipping a null
     * button, and then sets the receiver's state.
     */
    @Override
    public Object invoke$(final int number$, final Object arg1$, final Object arg2$, final Object[] args$) {
      switch(number$) {
      // STOP unselects the button and moves to PAUSED, not STOPPED.
      case 0:
        if (accessOuter$().get$playButton() != null) {
          accessOuter$().get$playButton().set$selected(false);
        }
        accessOuter$().set$state(TimerController.get$PAUSED());
        return null;
      // START selects the button and moves to RUNNING.
      case 1:
        if (accessOuter$().get$playButton() != null) {
          accessOuter$().get$playButton().set$selected(true);
        }
        accessOuter$().set$state(TimerController.get$RUNNING());
        return null;
      // COMPLETE unselects the button and moves to STOPPED.
      case 2:
        if (accessOuter$().get$playButton() != null) {
          accessOuter$().get$playButton().set$selected(false);
        }
        accessOuter$().set$state(TimerController.get$STOPPED());
        return null;
      // Closure numbers other than 0 to 2 go to the superclass.
      default:
        return super.invoke$(number$, arg1$, arg2$, args$);
      }
    }
    public TimerController$Mixin accessOuter$() {
      return accessOuterField$;
    }
    public CanvasListener(final TimerController$Mixin accessOuterField$, final boolean dummy) {
      super(dummy);
      this.accessOuterField$ = accessOuterField$;
    }
  }
  public static short VFLG$canvasListener = 1;
  @Def
  @PublicReadable
  @ScriptPrivate
  @SourceName("canvasListener")
  public CanvasListener $canvasListener;
  public static CanvasListener get$canvasListener(TimerController$Mixin receiver$) {
    return receiver$.getMixin$canvasListener();
  }
  /**
   * Unlike the other setters, calls restrictSet$ unconditionally and ORs 512 into the flag before
   * reading the old value.
   */
  public static CanvasListener set$canvasListener(TimerController$Mixin receiver$, CanvasListener varNewValue$) {
    receiver$.restrictSet$(receiver$.getFlags$(receiver$.getVOFF$canvasListener()));
    receiver$.varChangeBits$(receiver$.getVOFF$canvasListener(), 0, 512);
    CanvasListener varOldValue$ = receiver$.getMixin$canvasListener();
    int varFlags$ = receiver$.getFlags$(receiver$.getVOFF$canvasListener());
    receiver$.varChangeBits$(receiver$.getVOFF$canvasListener(), 0, 24);
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      // Order matters: invalidate with phase 97, store, invalidate with phase 94, then fire
      // onReplace with old and new values.
      receiver$.invalidate$canvasListener(97);
      receiver$.setMixin$canvasListener(varNewValue$);
      receiver$.invalidate$canvasListener(94);
      receiver$.onReplace$canvasListener(varOldValue$, varNewValue$);
    }
    // Clears the low three bits and sets them to 1, the settled state that the next invalidation
    // tests against.
    receiver$.varChangeBits$(receiver$.getVOFF$canvasListener(), 7, 1);
    return receiver$.getMixin$canvasListener();
  }
  /**
   * Trace from a settled state of 1: phase 97 has low bits 001, so 1 & 97 == 1 and the state
   * becomes 97 >> 4 = 6; phase 94 has low bits 110, so 6 & 94 == 6 and the state becomes 94 >> 4 =
   * 5.
   */
  public static void invalidate$canvasListener(TimerController$Mixin receiver$, int phase$) {
    int varState$ = receiver$.getFlags$(receiver$.getVOFF$canvasListener()) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      receiver$.varChangeBits$(receiver$.getVOFF$canvasListener(), 7, phase$ >> 4);
      phase$ &= ~0x22;
    }
  }
  public static void onReplace$canvasListener(TimerController$Mixin receiver$, CanvasListener varOldValue$,
      CanvasListener varNewValue$) {
  }
  public static short VFLG$playButton = 1;
  @Public
  @SourceName("playButton")
  public ToggleButton $playButton;
  public static ToggleButton get$playButton(TimerController$Mixin receiver$) {
    return receiver$.getMixin$playButton();
  }
  /**
   * Calls restrictSet$ only when bit 0x200 is set on this variable's flag, unlike
   * set$canvasListener.
   */
  public static ToggleButton set$playButton(TimerController$Mixin receiver$, ToggleButton varNewValue$) {
    if ((receiver$.getFlags$(receiver$.getVOFF$playButton()) & 0x200) != 0) {
      receiver$.restrictSet$(receiver$.getFlags$(receiver$.getVOFF$playButton()));
    }
    ToggleButton varOldValue$ = receiver$.getMixin$playButton();
    int varFlags$ = receiver$.getFlags$(receiver$.getVOFF$playButton());
    receiver$.varChangeBits$(receiver$.getVOFF$playButton(), 0, 24);
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      receiver$.invalidate$playButton(97);
      receiver$.setMixin$playButton(varNewValue$);
      receiver$.invalidate$playButton(94);
      receiver$.onReplace$playButton(varOldValue$, varNewValue$);
    }
    receiver$.varChangeBits$(receiver$.getVOFF$playButton(), 7, 1);
    return receiver$.getMixin$playButton();
  }
  public static void invalidate$playButton(TimerController$Mixin receiver$, int phase$) {
    int varState$ = receiver$.getFlags$(receiver$.getVOFF$playButton()) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      receiver$.varChangeBits$(receiver$.getVOFF$playButton(), 7, phase$ >> 4);
      phase$ &= ~0x22;
      // Passes the masked phase on to dependents, for example 97 & ~0x22 = 65 and 94 & ~0x22 = 92.
      receiver$.notifyDependents$(receiver$.getVOFF$playButton(), phase$);
    }
  }
  public static void onReplace$playButton(TimerController$Mixin receiver$, ToggleButton varOldValue$,
      ToggleButton varNewValue$) {
  }
  /**
   * Starts at 65, which includes the 0x40 bit tested in invalidate$timeLimit.
   */
  public static short VFLG$timeLimit = 65;
  @Public
  @SourceName("timeLimit")
  public int $timeLimit;
  public static int get$timeLimit(TimerController$Mixin receiver$) {
    return receiver$.getMixin$timeLimit();
  }
  public static int set$timeLimit(TimerController$Mixin receiver$, int varNewValue$) {
    if ((receiver$.getFlags$(receiver$.getVOFF$timeLimit()) & 0x200) != 0) {
      receiver$.restrictSet$(receiver$.getFlags$(receiver$.getVOFF$timeLimit()));
    }
    int varOldValue$ = receiver$.getMixin$timeLimit();
    int varFlags$ = receiver$.getFlags$(receiver$.getVOFF$timeLimit());
    receiver$.varChangeBits$(receiver$.getVOFF$timeLimit(), 0, 24);
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      receiver$.invalidate$timeLimit(97);
      receiver$.setMixin$timeLimit(varNewValue$);
      receiver$.invalidate$timeLimit(94);
      receiver$.onReplace$timeLimit(varOldValue$, varNewValue$);
    }
    receiver$.varChangeBits$(receiver$.getVOFF$timeLimit(), 7, 1);
    return receiver$.getMixin$timeLimit();
  }
  public static void invalidate$timeLimit(TimerController$Mixin receiver$, int phase$) {
    int varState$ = receiver$.getFlags$(receiver$.getVOFF$timeLimit()) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      receiver$.varChangeBits$(receiver$.getVOFF$timeLimit(), 7, phase$ >> 4);
      phase$ &= ~0x22;
      receiver$.notifyDependents$(receiver$.getVOFF$timeLimit(), phase$);
      // Re-reads the value eagerly only when the masked phase has bit 8 and the flag has 0x40;
      // from set$ that holds for phase 94 (masked 92) but not for phase 97 (masked 65).
      if ((phase$ & 8) == 8 && (receiver$.getFlags$(receiver$.getVOFF$timeLimit()) & 0x40) == 64) {
        receiver$.get$timeLimit();
      }
    }
  }
  /**
   * Pushes the new value to the canvas under the key "Time"; with no canvas the value stays local.
   */
  public static void onReplace$timeLimit(TimerController$Mixin receiver$, int varOldValue$, int varNewValue$) {
    if (receiver$.get$canvas() != null) {
      receiver$.get$canvas().setLimit("Time", receiver$.get$timeLimit());
    }
  }
  public static short VFLG$failureLimit = 65;
  @Public
  @SourceName("failureLimit")
  public int $failureLimit;
  public static int get$failureLimit(TimerController$Mixin receiver$) {
    return receiver$.getMixin$failureLimit();
  }
  public static int set$failureLimit(TimerController$Mixin receiver$, int varNewValue$) {
    if ((receiver$.getFlags$(receiver$.getVOFF$failureLimit()) & 0x200) != 0) {
      receiver$.restrictSet$(receiver$.getFlags$(receiver$.getVOFF$failureLimit()));
    }
    int varOldValue$ = receiver$.getMixin$failureLimit();
    int varFlags$ = receiver$.getFlags$(receiver$.getVOFF$failureLimit());
    receiver$.varChangeBits$(receiver$.getVOFF$failureLimit(), 0, 24);
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      receiver$.invalidate$failureLimit(97);
      receiver$.setMixin$failureLimit(varNewValue$);
      receiver$.invalidate$failureLimit(94);
      receiver$.onReplace$failureLimit(varOldValue$, varNewValue$);
    }
    receiver$.varChangeBits$(receiver$.getVOFF$failureLimit(), 7, 1);
    return receiver$.getMixin$failureLimit();
  }
  public static void invalidate$failureLimit(TimerController$Mixin receiver$, int phase$) {
    int varState$ = receiver$.getFlags$(receiver$.getVOFF$failureLimit()) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      receiver$.varChangeBits$(receiver$.getVOFF$failureLimit(), 7, phase$ >> 4);
      phase$ &= ~0x22;
      receiver$.notifyDependents$(receiver$.getVOFF$failureLimit(), phase$);
      if ((phase$ & 8) == 8 && (receiver$.getFlags$(receiver$.getVOFF$failureLimit()) & 0x40) == 64) {
        receiver$.get$failureLimit();
      }
    }
  }
  /**
   * Writes the value to the canvas under the key "Failures" when a canvas is present.
   */
  public static void onReplace$failureLimit(TimerController$Mixin receiver$, int varOldValue$, int varNewValue$) {
    if (receiver$.get$canvas() != null) {
      receiver$.get$canvas().setLimit("Failures", receiver$.get$failureLimit());
    }
  }
  public static short VFLG$requestLimit = 65;
  @Public
  @SourceName("requestLimit")
  public int $requestLimit;
  public static int get$requestLimit(TimerController$Mixin receiver$) {
    return receiver$.getMixin$requestLimit();
  }
  public static int set$requestLimit(TimerController$Mixin receiver$, int varNewValue$) {
    if ((receiver$.getFlags$(receiver$.getVOFF$requestLimit()) & 0x200) != 0) {
      receiver$.restrictSet$(receiver$.getFlags$(receiver$.getVOFF$requestLimit()));
    }
    int varOldValue$ = receiver$.getMixin$requestLimit();
    int varFlags$ = receiver$.getFlags$(receiver$.getVOFF$requestLimit());
    receiver$.varChangeBits$(receiver$.getVOFF$requestLimit(), 0, 24);
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      receiver$.invalidate$requestLimit(97);
      receiver$.setMixin$requestLimit(varNewValue$);
      receiver$.invalidate$requestLimit(94);
      receiver$.onReplace$requestLimit(varOldValue$, varNewValue$);
    }
    receiver$.varChangeBits$(receiver$.getVOFF$requestLimit(), 7, 1);
    return receiver$.getMixin$requestLimit();
  }
  public static void invalidate$requestLimit(TimerController$Mixin receiver$, int phase$) {
    int varState$ = receiver$.getFlags$(receiver$.getVOFF$requestLimit()) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      receiver$.varChangeBits$(receiver$.getVOFF$requestLimit(), 7, phase$ >> 4);
      phase$ &= ~0x22;
      receiver$.notifyDependents$(receiver$.getVOFF$requestLimit(), phase$);
      if ((phase$ & 8) == 8 && (receiver$.getFlags$(receiver$.getVOFF$requestLimit()) & 0x40) == 64) {
        receiver$.get$requestLimit();
      }
    }
  }
  /**
   * Writes the value to the canvas under the key "Requests" when a canvas is present.
   */
  public static void onReplace$requestLimit(TimerController$Mixin receiver$, int varOldValue$, int varNewValue$) {
    if (receiver$.get$canvas() != null) {
      receiver$.get$canvas().setLimit("Requests", receiver$.get$requestLimit());
    }
  }
  public static short VFLG$canvas = 65;
  @Public
  @SourceName("canvas")
  public CanvasItem $canvas;
  public static CanvasItem get$canvas(TimerController$Mixin receiver$) {
    return receiver$.getMixin$canvas();
  }
  public static CanvasItem set$canvas(TimerController$Mixin receiver$, CanvasItem varNewValue$) {
    if ((receiver$.getFlags$(receiver$.getVOFF$canvas()) & 0x200) != 0) {
      receiver$.restrictSet$(receiver$.getFlags$(receiver$.getVOFF$canvas()));
    }
    CanvasItem varOldValue$ = receiver$.getMixin$canvas();
    int varFlags$ = receiver$.getFlags$(receiver$.getVOFF$canvas());
    receiver$.varChangeBits$(receiver$.getVOFF$canvas(), 0, 24);
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      receiver$.invalidate$canvas(97);
      receiver$.setMixin$canvas(varNewValue$);
      receiver$.invalidate$canvas(94);
      receiver$.onReplace$canvas(varOldValue$, varNewValue$);
    }
    receiver$.varChangeBits$(receiver$.getVOFF$canvas(), 7, 1);
    return receiver$.getMixin$canvas();
  }
  public static void invalidate$canvas(TimerController$Mixin receiver$, int phase$) {
    int varState$ = receiver$.getFlags$(receiver$.getVOFF$canvas()) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      receiver$.varChangeBits$(receiver$.getVOFF$canvas(), 7, phase$ >> 4);
      phase$ &= ~0x22;
      receiver$.notifyDependents$(receiver$.getVOFF$canvas(), phase$);
      if ((phase$ & 8) == 8 && (receiver$.getFlags$(receiver$.getVOFF$canvas()) & 0x40) == 64) {
        receiver$.get$canvas();
      }
    }
  }
  /**
   * Runs whenever the canvas reference changes, and from applyDefaults$ with the same object as
   * both arguments.
   */
  public static void onReplace$canvas(TimerController$Mixin receiver$, CanvasItem oldCanvas, CanvasItem newCanvas) {
    // Each limit is cast to int, or becomes 0 with no canvas; each set$ then fires its onReplace,
    // which writes the value back to the current canvas if the value changed or bit 0x10 was
    // clear.
    receiver$.set$timeLimit((receiver$.get$canvas() != null ? (int) receiver$.get$canvas().getLimit("Time") : 0));
    receiver$.set$requestLimit((receiver$.get$canvas() != null ? (int) receiver$.get$canvas().getLimit("Requests") : 0));
    receiver$.set$failureLimit((receiver$.get$canvas() != null ? (int) receiver$.get$canvas().getLimit("Failures") : 0));
    // With a null canvas the button is unselected.
    final boolean running = receiver$.get$canvas() != null ? receiver$.get$canvas().isRunning() : false;
    if (receiver$.get$playButton() != null) {
      receiver$.get$playButton().set$selected(running);
    }
    // Detaches the listener from the previous canvas before attaching it to the new one, so one
    // listener object serves only the current canvas.
    if (oldCanvas != null) {
      if (oldCanvas != null) {
        oldCanvas.removeEventListener(ActionEvent.class, receiver$.get$canvasListener());
      }
    }
    if (newCanvas != null) {
      if (newCanvas != null) {
        newCanvas.addEventListener(ActionEvent.class, receiver$.get$canvasListener());
      }
      // The state starts as RUNNING if the new canvas is already running, otherwise STOPPED;
      // PAUSED is reached only through a STOP event.
      receiver$.set$state((newCanvas != null && newCanvas.isRunning()) ? get$RUNNING() : get$STOPPED());
    }
    else {
      // Clearing the canvas resets the state to STOPPED.
      receiver$.set$state(get$STOPPED());
    }
  }
  /**
   * Holds one of the RUNNING, PAUSED or STOPPED values; it is readable from outside, and only this
   * file's routines and the listener set it.
   */
  public static short VFLG$state = 1;
  @PublicReadable
  @ScriptPrivate
  @SourceName("state")
  public int $state;
  public static int get$state(TimerController$Mixin receiver$) {
    return receiver$.getMixin$state();
  }
  public static int set$state(TimerController$Mixin receiver$, int varNewValue$) {
    if ((receiver$.getFlags$(receiver$.getVOFF$state()) & 0x200) != 0) {
      receiver$.restrictSet$(receiver$.getFlags$(receiver$.getVOFF$state()));
    }
    int varOldValue$ = receiver$.getMixin$state();
    int varFlags$ = receiver$.getFlags$(receiver$.getVOFF$state());
    receiver$.varChangeBits$(receiver$.getVOFF$state(), 0, 24);
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      receiver$.invalidate$state(97);
      receiver$.setMixin$state(varNewValue$);
      receiver$.invalidate$state(94);
      receiver$.onReplace$state(varOldValue$, varNewValue$);
    }
    receiver$.varChangeBits$(receiver$.getVOFF$state(), 7, 1);
    return receiver$.getMixin$state();
  }
  public static void invalidate$state(TimerController$Mixin receiver$, int phase$) {
    int varState$ = receiver$.getFlags$(receiver$.getVOFF$state()) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      receiver$.varChangeBits$(receiver$.getVOFF$state(), 7, phase$ >> 4);
      phase$ &= ~0x22;
      receiver$.notifyDependents$(receiver$.getVOFF$state(), phase$);
    }
  }
  public static void onReplace$state(TimerController$Mixin receiver$, int varOldValue$, int varNewValue$) {
  }
  @Static
  @Def
  @Public
  @SourceName("RUNNING")
  public static int $RUNNING;
  public static int get$RUNNING() {
    return $RUNNING;
  }
  /**
   * Always calls restrictSet$, then ORs 0x200 into the flag, so after the first call that bit
   * stays set for the rest of the run.
   */
  public static int set$RUNNING(int varNewValue$) {
    $script$com$eviware$loadui$fx$widgets$TimerController$.restrictSet$($script$com$eviware$loadui$fx$widgets$TimerController$.getFlags$(0));
    TimerController$Script.VFLG$RUNNING |= 0x200;
    int varOldValue$ = $RUNNING;
    int varFlags$ = $script$com$eviware$loadui$fx$widgets$TimerController$.getFlags$(0);
    // Sets 0x18 before the compare, so a later call with the same value skips the store and
    // onReplace.
    TimerController$Script.VFLG$RUNNING |= 0x18;
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      invalidate$RUNNING(97);
      $RUNNING = varNewValue$;
      invalidate$RUNNING(94);
      onReplace$RUNNING(varOldValue$, varNewValue$);
    }
    // Returns the low three bits to the settled value 1 after the two invalidation passes.
    TimerController$Script.VFLG$RUNNING = (short) (TimerController$Script.VFLG$RUNNING & ~7 | 1);
    return $RUNNING;
  }
  /**
   * Same state test as the instance invalidators, but it does not notify dependents and writes the
   * result into the script flag word.
   */
  public static void invalidate$RUNNING(int phase$) {
    int varState$ = $script$com$eviware$loadui$fx$widgets$TimerController$.getFlags$(0) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      TimerController$Script.VFLG$RUNNING = (short) (TimerController$Script.VFLG$RUNNING & ~7 | phase$ >> 4);
      phase$ &= ~0x22;
    }
  }
  public static void onReplace$RUNNING(int varOldValue$, int varNewValue$) {
  }
  @Static
  @Def
  @Public
  @SourceName("PAUSED")
  public static int $PAUSED;
  public static int get$PAUSED() {
    return $PAUSED;
  }
  /**
   * Follows the same steps as set$RUNNING on flag index 1.
   */
  public static int set$PAUSED(int varNewValue$) {
    $script$com$eviware$loadui$fx$widgets$TimerController$.restrictSet$($script$com$eviware$loadui$fx$widgets$TimerController$.getFlags$(1));
    TimerController$Script.VFLG$PAUSED |= 0x200;
    int varOldValue$ = $PAUSED;
    int varFlags$ = $script$com$eviware$loadui$fx$widgets$TimerController$.getFlags$(1);
    TimerController$Script.VFLG$PAUSED |= 0x18;
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      invalidate$PAUSED(97);
      $PAUSED = varNewValue$;
      invalidate$PAUSED(94);
      onReplace$PAUSED(varOldValue$, varNewValue$);
    }
    TimerController$Script.VFLG$PAUSED = (short) (TimerController$Script.VFLG$PAUSED & ~7 | 1);
    return $PAUSED;
  }
  public static void invalidate$PAUSED(int phase$) {
    int varState$ = $script$com$eviware$loadui$fx$widgets$TimerController$.getFlags$(1) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      TimerController$Script.VFLG$PAUSED = (short) (TimerController$Script.VFLG$PAUSED & ~7 | phase$ >> 4);
      phase$ &= ~0x22;
    }
  }
  public static void onReplace$PAUSED(int varOldValue$, int varNewValue$) {
  }
  @Static
  @Def
  @Public
  @SourceName("STOPPED")
  public static int $STOPPED;
  public static int get$STOPPED() {
    return $STOPPED;
  }
  /**
   * Follows the same steps as set$RUNNING on flag index 2.
   */
  public static int set$STOPPED(int varNewValue$) {
    $script$com$eviware$loadui$fx$widgets$TimerController$.restrictSet$($script$com$eviware$loadui$fx$widgets$TimerController$.getFlags$(2));
    TimerController$Script.VFLG$STOPPED |= 0x200;
    int varOldValue$ = $STOPPED;
    int varFlags$ = $script$com$eviware$loadui$fx$widgets$TimerController$.getFlags$(2);
    TimerController$Script.VFLG$STOPPED |= 0x18;
    if (varOldValue$ != varNewValue$ || (varFlags$ & 0x10) == 0) {
      invalidate$STOPPED(97);
      $STOPPED = varNewValue$;
      invalidate$STOPPED(94);
      onReplace$STOPPED(varOldValue$, varNewValue$);
    }
    TimerController$Script.VFLG$STOPPED = (short) (TimerController$Script.VFLG$STOPPED & ~7 | 1);
    return $STOPPED;
  }
  public static void invalidate$STOPPED(int phase$) {
    int varState$ = $script$com$eviware$loadui$fx$widgets$TimerController$.getFlags$(2) & 7;
    boolean wasInvalid$ = (varState$ & phase$) == varState$;
    if (wasInvalid$) {
      TimerController$Script.VFLG$STOPPED = (short) (TimerController$Script.VFLG$STOPPED & ~7 | phase$ >> 4);
      phase$ &= ~0x22;
    }
  }
  public static void onReplace$STOPPED(int varOldValue$, int varNewValue$) {
  }
  public static void userInit$(TimerController$Mixin receiver$) {
  }
  public static void postInit$(TimerController$Mixin receiver$) {
  }
  /**
   * Sets up each instance variable once its bit test passes; only one branch runs for a given
   * index.
   */
  public static void applyDefaults$(TimerController$Mixin receiver$, int varNum$) {
    if (receiver$.varTestBits$(varNum$, 56, 8)) {
      if (receiver$.getVOFF$state() == varNum$) {
        // Defaults the state to STOPPED, which relies on the static block below having already
        // given STOPPED its value.
        receiver$.set$state(get$STOPPED());
        return;
      }
      if (receiver$.getVOFF$canvas() == varNum$) {
        // Marks the variable as initialized, then runs onReplace with the stored value as both old
        // and new; for a non-null canvas X this removes the listener from X and adds it back, then
        // reads limits and state from X.
        receiver$.varChangeBits$(receiver$.getVOFF$canvas(), 24, 16);
        receiver$.onReplace$canvas(receiver$.getMixin$canvas(), receiver$.getMixin$canvas());
        return;
      }
      if (receiver$.getVOFF$requestLimit() == varNum$) {
        // Replays onReplace with the current value so the default limit is written to the canvas
        // if one is set.
        receiver$.varChangeBits$(receiver$.getVOFF$requestLimit(), 24, 16);
        receiver$.onReplace$requestLimit(receiver$.getMixin$requestLimit(), receiver$.getMixin$requestLimit());
        return;
      }
      if (receiver$.getVOFF$failureLimit() == varNum$) {
        receiver$.varChangeBits$(receiver$.getVOFF$failureLimit(), 24, 16);
        receiver$.onReplace$failureLimit(receiver$.getMixin$failureLimit(), receiver$.getMixin$failureLimit());
        return;
      }
      if (receiver$.getVOFF$timeLimit() == varNum$) {
        receiver$.varChangeBits$(receiver$.getVOFF$timeLimit(), 24, 16);
        receiver$.onReplace$timeLimit(receiver$.getMixin$timeLimit(), receiver$.getMixin$timeLimit());
        return;
      }
      if (receiver$.getVOFF$canvasListener() == varNum$) {
        // Builds a listener bound to this receiver and runs initVars$, applyDefaults$ and
        // complete$ in that order before storing it, so the canvas setup above can register a
        // fully built listener.
        CanvasListener canvasListener = new CanvasListener(receiver$, true);
        canvasListener.initVars$();
        canvasListener.applyDefaults$();
        canvasListener.complete$();
        receiver$.set$canvasListener(canvasListener);
        return;
      }
    }
  }
  private static int DCNT$ = 0;
  private static int FCNT$ = 0;
  public static int DCNT$() {
    return 0;
  }
  public static int FCNT$() {
    return 0;
  }
  /**
   * Single shared script object that holds the flags and defaults of the three state constants.
   */
  public static TimerController$Script $script$com$eviware$loadui$fx$widgets$TimerController$ = new TimerController$Script(false);
  static {
    // Runs when the class loads: initialize$ first, then applyDefaults$, which through the
    // per-index method sets RUNNING, PAUSED and STOPPED before any receiver reads them.
    $script$com$eviware$loadui$fx$widgets$TimerController$.initialize$(false);
    $script$com$eviware$loadui$fx$widgets$TimerController$.applyDefaults$();
  }
}

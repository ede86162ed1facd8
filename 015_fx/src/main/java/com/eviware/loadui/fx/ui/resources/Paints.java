/*
 * Defines eleven static LinearGradient paints, each built once from a fixed list of color stops
 * while the class initializes, and hands them out through static getters. Creating the nested
 * Script object during class loading sets every Script flag word to 1. The static block then calls
 * initialize$ and applyDefaults$ on that object, and the applyDefaults$(int) override builds the
 * gradient for a variable number and stores it through the matching set$ method. Each variable
 * pairs a static field here with a short flag word in Script, whose low three bits set$ and
 * invalidate$ update on every write. Script's get$, invalidate$ and varChangeBits$ turn a variable
 * number from 0 to 10 into calls on those static members and pass any other number to FXBase.
 */
package com.eviware.loadui.fx.ui.resources;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.scene.paint.Color;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;

@Public
public class Paints extends FXBase implements FXObject {
  /**
   * Both init maps stay null until their GETMAP method first runs; after that each holds the array
   * that every later call returns.
   */
  static short[] MAP$javafx$scene$paint$Stop;
  static short[] MAP$javafx$scene$paint$LinearGradient;
  /**
   * Created once here, during class initialization. Constructing it also initializes the nested
   * Script class, so every VFLG word already holds 1 before the static block below uses this
   * object. All the setters call restrictSet$ through it.
   */
  public static com.eviware.loadui.fx.ui.resources.Paints.Script $script$com$eviware$loadui$fx$ui$resources$Paints$ = new com.eviware.loadui.fx.ui.resources.Paints.Script(false);

  // Lazily built maps from variable offsets to the object-literal initializer slots used in applyDefaults$.
  public static short[] GETMAP$javafx$scene$paint$Stop() {
    // The offsets are passed as offset then color. The Stop builders in applyDefaults$ treat map
    // value 1 as offset and value 2 as color, and send any other value to the Stop's own
    // applyDefaults$. The map's length comes from Stop.VCNT$().
    return (MAP$javafx$scene$paint$Stop == null) ? (MAP$javafx$scene$paint$Stop = FXBase.makeInitMap$(Stop.VCNT$(), new int[] {Stop.VOFF$offset, Stop.VOFF$color })) : MAP$javafx$scene$paint$Stop;
  }

  public static short[] GETMAP$javafx$scene$paint$LinearGradient() {
    // Lists endX, stops and endY in that order, so the gradient builders switch on 1 for endX, 2
    // for stops and 3 for endY. A builder that has no case for one of these values sends that slot
    // to the default branch.
    return (MAP$javafx$scene$paint$LinearGradient == null) ? (MAP$javafx$scene$paint$LinearGradient = FXBase.makeInitMap$(LinearGradient.VCNT$(), new int[] {LinearGradient.VOFF$endX, LinearGradient.VOFF$stops, LinearGradient.VOFF$endY })) : MAP$javafx$scene$paint$LinearGradient;
  }

  /**
   * Public and non-final, so a direct write skips the flag updates that set$DIALOG_HEADER makes.
   * There is no initializer, so the field stays null until case 0 of Script.applyDefaults$ stores
   * its three-stop gradient.
   */
  @SourceName("DIALOG_HEADER")
  @Def
  @Static
  @Public
  public static LinearGradient $DIALOG_HEADER;

  public static LinearGradient get$DIALOG_HEADER() {
    // Returns the field without checking the flags, so it yields null if the gradient has not been
    // built yet.
    return $DIALOG_HEADER;
  }

  // The low three flag bits hold the variable's invalidation state.
  public static LinearGradient set$DIALOG_HEADER(LinearGradient newValue) {
    // restrictSet$ receives the flag word before anything changes. If it throws, neither the field
    // nor the flags have been touched.
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$DIALOG_HEADER);
    // Bit 512 is ORed in before the snapshot below, so the saved flags include it.
    Script.VFLG$DIALOG_HEADER |= 512;
    // Kept for a reference comparison only: a different gradient object with identical stops still
    // counts as a change.
    LinearGradient oldValue = $DIALOG_HEADER;
    // The snapshot is taken before bits 8 and 16 are added, so the test below sees whether an
    // earlier call had already set bit 16.
    final int flags = Script.VFLG$DIALOG_HEADER;
    // 24 is 8 | 16. After this line, any later call finds bit 16 in its snapshot.
    Script.VFLG$DIALOG_HEADER |= 24;
    // Worked from the starting flags 1: 1 | 512 = 513 is the snapshot, and 513 & 16 = 0, so the
    // first call always enters the block, even when both values are null. A second call with the
    // same object sees 537 & 16 = 16 and equal references, so it skips the block.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      // Phase 97 runs before the write and phase 94 after it. From state 1, phase 97 moves the low
      // three bits to 97 >> 4 = 6, and phase 94 then moves them from 6 to 94 >> 4 = 5. With flags
      // 537, that gives 542 and then 541.
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$DIALOG_HEADER(97);
      $DIALOG_HEADER = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$DIALOG_HEADER(94);
    }
    // Runs whether or not the block ran, and resets only the low three bits, to 1: for example,
    // 541 & -8 = 536, and 536 | 1 = 537. Bits 512, 16 and 8 survive the reset.
    Script.VFLG$DIALOG_HEADER = (short) ((Script.VFLG$DIALOG_HEADER & -8) | 1);
    // Equals newValue in both branches, because the block is skipped only when the references were
    // already equal.
    return $DIALOG_HEADER;
  }

  /**
   * Changes only this variable's flag word and calls nothing else, so no other object is told
   * about the change from here.
   */
  public static void invalidate$DIALOG_HEADER(int phase) {
    // Reads only the low three bits; bits such as 512, 16 and 8 do not affect the test.
    final int state = Script.VFLG$DIALOG_HEADER & 7;
    // True when every bit set in state is also set in phase. State 1 with phase 97: 1 & 97 = 1, so
    // true. State 6 with phase 94: 6 & 94 = 6, so true. State 6 with phase 97: 6 & 97 = 0, so
    // false, and the flags stay as they are.
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // The new state is phase shifted right by four, and the higher bits are kept. With flags 537
      // and phase 97, the result is (537 & -8) | 6 = 542.
      Script.VFLG$DIALOG_HEADER = (short) ((Script.VFLG$DIALOG_HEADER & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Null until case 1 of Script.applyDefaults$ stores a gradient through set$INACTIVE_MENU. That
   * gradient has stops at 0.0, 0.93 and 1.0, the same offsets as DIALOG_HEADER but different
   * colors.
   */
  @SourceName("INACTIVE_MENU")
  @Def
  @Static
  @Public
  public static LinearGradient $INACTIVE_MENU;

  public static LinearGradient get$INACTIVE_MENU() {
    // Script.get$ with VOFF$INACTIVE_MENU returns through this getter, so lookups by number and
    // direct calls see the same object.
    return $INACTIVE_MENU;
  }

  /**
   * Takes the same steps as set$DIALOG_HEADER but against VFLG$INACTIVE_MENU. Each flag access
   * here has to name this variable's word; naming another would change a different gradient's
   * state.
   */
  public static LinearGradient set$INACTIVE_MENU(LinearGradient newValue) {
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$INACTIVE_MENU);
    Script.VFLG$INACTIVE_MENU |= 512;
    LinearGradient oldValue = $INACTIVE_MENU;
    final int flags = Script.VFLG$INACTIVE_MENU;
    Script.VFLG$INACTIVE_MENU |= 24;
    // A different gradient always enters the block, whatever the flags. Passing the stored
    // gradient again enters only if the snapshot lacked bit 16.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$INACTIVE_MENU(97);
      $INACTIVE_MENU = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$INACTIVE_MENU(94);
    }
    // The state bits end at 1 whether or not the value changed, so the next call starts its
    // invalidate sequence from state 1 again.
    Script.VFLG$INACTIVE_MENU = (short) ((Script.VFLG$INACTIVE_MENU & -8) | 1);
    return $INACTIVE_MENU;
  }

  /**
   * Called with 97 and then 94 from set$INACTIVE_MENU, and with whatever phase Script.invalidate$
   * passes for VOFF$INACTIVE_MENU.
   */
  public static void invalidate$INACTIVE_MENU(int phase) {
    final int state = Script.VFLG$INACTIVE_MENU & 7;
    // From the resting state 1, any odd phase passes this test because 1 & phase = 1. An even
    // phase such as 94 gives 1 & 94 = 0, fails, and leaves the flags unchanged.
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      Script.VFLG$INACTIVE_MENU = (short) ((Script.VFLG$INACTIVE_MENU & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Null until case 2 builds a five-stop gradient, with stops at 0.0, 0.5, 0.9, 0.93 and 1.0, and
   * passes it to set$MAIN_MENU.
   */
  @SourceName("MAIN_MENU")
  @Def
  @Static
  @Public
  public static LinearGradient $MAIN_MENU;

  public static LinearGradient get$MAIN_MENU() {
    // No lazy building here; the value exists only once the static block has driven applyDefaults$
    // for variable 2.
    return $MAIN_MENU;
  }

  /**
   * Returns the stored field after the flag work, so a caller can use the result directly. The
   * flag word always ends with its low three bits at 1.
   */
  public static LinearGradient set$MAIN_MENU(LinearGradient newValue) {
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$MAIN_MENU);
    Script.VFLG$MAIN_MENU |= 512;
    LinearGradient oldValue = $MAIN_MENU;
    final int flags = Script.VFLG$MAIN_MENU;
    Script.VFLG$MAIN_MENU |= 24;
    // Uses reference inequality rather than equals, so a new gradient with identical stops still
    // runs both invalidation phases.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$MAIN_MENU(97);
      $MAIN_MENU = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$MAIN_MENU(94);
    }
    // -8 in two's complement is all ones except the low three bits, so & -8 clears exactly the
    // state bits before | 1 sets state 1.
    Script.VFLG$MAIN_MENU = (short) ((Script.VFLG$MAIN_MENU & -8) | 1);
    return $MAIN_MENU;
  }

  /**
   * Reads and writes only VFLG$MAIN_MENU; Script.invalidate$ reaches it for variable number 2.
   */
  public static void invalidate$MAIN_MENU(int phase) {
    final int state = Script.VFLG$MAIN_MENU & 7;
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // phase >> 4 drops the low four bits, so 97 and 94 give 6 and 5. Any phase below 16 would
      // set the state to 0.
      Script.VFLG$MAIN_MENU = (short) ((Script.VFLG$MAIN_MENU & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Filled by case 3 with a seven-stop gradient through set$HEADER_GRAY during class
   * initialization; there is no initializer on the field itself.
   */
  @SourceName("HEADER_GRAY")
  @Def
  @Static
  @Public
  public static LinearGradient $HEADER_GRAY;

  public static LinearGradient get$HEADER_GRAY() {
    // Returns whatever set$HEADER_GRAY, or a direct write to the public field, last stored.
    return $HEADER_GRAY;
  }

  public static LinearGradient set$HEADER_GRAY(LinearGradient newValue) {
    // The short flag word is passed by value, so restrictSet$ sees the flags as they were before
    // this call added bit 512.
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$HEADER_GRAY);
    Script.VFLG$HEADER_GRAY |= 512;
    LinearGradient oldValue = $HEADER_GRAY;
    final int flags = Script.VFLG$HEADER_GRAY;
    Script.VFLG$HEADER_GRAY |= 24;
    // On the first call, bit 16 is clear in the snapshot, so even assigning null over null runs
    // both invalidation phases.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$HEADER_GRAY(97);
      $HEADER_GRAY = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$HEADER_GRAY(94);
    }
    // The cast to short keeps the word at 16 bits. With the bits this setter uses (512, 16, 8 and
    // the low three), nothing is lost.
    Script.VFLG$HEADER_GRAY = (short) ((Script.VFLG$HEADER_GRAY & -8) | 1);
    return $HEADER_GRAY;
  }

  /**
   * Only adjusts the low three bits of VFLG$HEADER_GRAY. A phase whose subset test fails leaves
   * the word exactly as it was.
   */
  public static void invalidate$HEADER_GRAY(int phase) {
    final int state = Script.VFLG$HEADER_GRAY & 7;
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // Example from a word of 541, state 5, with phase 97: 5 & 97 = 1, which is not 5, so this
      // line is skipped. With phase 94: 5 & 94 = 4, also not 5, so it is skipped again.
      Script.VFLG$HEADER_GRAY = (short) ((Script.VFLG$HEADER_GRAY & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Set by case 4 to a seven-stop gradient with the same offsets as HEADER_GRAY (0.0, 0.1, 0.2,
   * 0.55, 0.551, 0.95, 1.0) but different colors.
   */
  @SourceName("HEADER_BLUE")
  @Def
  @Static
  @Public
  public static LinearGradient $HEADER_BLUE;

  public static LinearGradient get$HEADER_BLUE() {
    // Reached by Script.get$ for VOFF$HEADER_BLUE as well as by direct callers.
    return $HEADER_BLUE;
  }

  /**
   * Bits 8 and 16 stay set after the call returns, because only the low three bits are reset at
   * the end. Every call after the first therefore skips the block when given the same object.
   */
  public static LinearGradient set$HEADER_BLUE(LinearGradient newValue) {
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$HEADER_BLUE);
    Script.VFLG$HEADER_BLUE |= 512;
    LinearGradient oldValue = $HEADER_BLUE;
    final int flags = Script.VFLG$HEADER_BLUE;
    Script.VFLG$HEADER_BLUE |= 24;
    // flags is the snapshot from before bit 24 was added. Testing the live word instead would
    // always find bit 16 and never force the first invalidation.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$HEADER_BLUE(97);
      $HEADER_BLUE = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$HEADER_BLUE(94);
    }
    // Resets the state to 1 after the invalidation phases left it at 5, or leaves it at 1 when the
    // block was skipped.
    Script.VFLG$HEADER_BLUE = (short) ((Script.VFLG$HEADER_BLUE & -8) | 1);
    return $HEADER_BLUE;
  }

  /**
   * The state test uses only the low three bits of VFLG$HEADER_BLUE, which set$HEADER_BLUE leaves
   * at 1 between calls.
   */
  public static void invalidate$HEADER_BLUE(int phase) {
    final int state = Script.VFLG$HEADER_BLUE & 7;
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // The higher bits are kept through & -8, so bits set by set$HEADER_BLUE or varChangeBits$
      // survive every state change here.
      Script.VFLG$HEADER_BLUE = (short) ((Script.VFLG$HEADER_BLUE & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Case 5 stores a six-stop gradient here, with offsets 0.0, 0.69, 0.7, 0.79, 0.8 and 1.0.
   * Opacities run 0.1, 0.5, 0.8, 0.8, 0.8 and 0.5.
   */
  @SourceName("COMPONENT_BAR_HR")
  @Def
  @Static
  @Public
  public static LinearGradient $COMPONENT_BAR_HR;

  public static LinearGradient get$COMPONENT_BAR_HR() {
    // May be null if read before the static block has run case 5.
    return $COMPONENT_BAR_HR;
  }

  /**
   * Identical steps to the other setters, applied to VFLG$COMPONENT_BAR_HR. The only value it
   * stores is newValue; the old gradient is only compared, never modified.
   */
  public static LinearGradient set$COMPONENT_BAR_HR(LinearGradient newValue) {
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$COMPONENT_BAR_HR);
    Script.VFLG$COMPONENT_BAR_HR |= 512;
    LinearGradient oldValue = $COMPONENT_BAR_HR;
    final int flags = Script.VFLG$COMPONENT_BAR_HR;
    Script.VFLG$COMPONENT_BAR_HR |= 24;
    // The same gradient set twice causes one invalidation pair, not two, as long as bit 16 stays
    // set between calls.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$COMPONENT_BAR_HR(97);
      $COMPONENT_BAR_HR = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$COMPONENT_BAR_HR(94);
    }
    // Leaves state 1 as the resting value that invalidate$COMPONENT_BAR_HR tests against next
    // time.
    Script.VFLG$COMPONENT_BAR_HR = (short) ((Script.VFLG$COMPONENT_BAR_HR & -8) | 1);
    return $COMPONENT_BAR_HR;
  }

  /**
   * Dispatched from Script.invalidate$ with the caller's phase; the sequence positions passed
   * there are not used for this variable.
   */
  public static void invalidate$COMPONENT_BAR_HR(int phase) {
    final int state = Script.VFLG$COMPONENT_BAR_HR & 7;
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // Only the state bits change; the value field is not read or cleared here.
      Script.VFLG$COMPONENT_BAR_HR = (short) ((Script.VFLG$COMPONENT_BAR_HR & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Case 6 fills this with a four-stop gradient whose stops share one hex color and differ only in
   * opacity: 0.2, 0.5, 0.1 and 0.0.
   */
  @SourceName("MENU_HIGHLIGHT")
  @Def
  @Static
  @Public
  public static LinearGradient $MENU_HIGHLIGHT;

  public static LinearGradient get$MENU_HIGHLIGHT() {
    // Readers get the stored object itself, with no copy made here.
    return $MENU_HIGHLIGHT;
  }

  /**
   * The same flag sequence as the other setters, against VFLG$MENU_HIGHLIGHT. Case 6 calls it once
   * during class initialization.
   */
  public static LinearGradient set$MENU_HIGHLIGHT(LinearGradient newValue) {
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$MENU_HIGHLIGHT);
    Script.VFLG$MENU_HIGHLIGHT |= 512;
    LinearGradient oldValue = $MENU_HIGHLIGHT;
    final int flags = Script.VFLG$MENU_HIGHLIGHT;
    Script.VFLG$MENU_HIGHLIGHT |= 24;
    // The first call from applyDefaults$ always enters, because bit 16 is clear in the flags until
    // some set$ has run.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$MENU_HIGHLIGHT(97);
      $MENU_HIGHLIGHT = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$MENU_HIGHLIGHT(94);
    }
    // Bit 512 set earlier in this call stays on; only bits 0 to 2 are replaced.
    Script.VFLG$MENU_HIGHLIGHT = (short) ((Script.VFLG$MENU_HIGHLIGHT & -8) | 1);
    return $MENU_HIGHLIGHT;
  }

  /**
   * Phases with bits in the high nibble set the state to that nibble: for example, phase 94 sets
   * state 5 whenever the current state passes the subset test.
   */
  public static void invalidate$MENU_HIGHLIGHT(int phase) {
    final int state = Script.VFLG$MENU_HIGHLIGHT & 7;
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // Writes back a short, so the result fits the 16-bit flag field used by the rest of Script.
      Script.VFLG$MENU_HIGHLIGHT = (short) ((Script.VFLG$MENU_HIGHLIGHT & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Built by case 7 from two stops at 0.0 and 1.0. Unlike most cases, it sets endY rather than
   * endX.
   */
  @SourceName("SCROLLBARHANDLE_VERTICAL")
  @Def
  @Static
  @Public
  public static LinearGradient $SCROLLBARHANDLE_VERTICAL;

  public static LinearGradient get$SCROLLBARHANDLE_VERTICAL() {
    // Also reachable as Script.get$(VOFF$SCROLLBARHANDLE_VERTICAL).
    return $SCROLLBARHANDLE_VERTICAL;
  }

  /**
   * Works like set$DIALOG_HEADER on VFLG$SCROLLBARHANDLE_VERTICAL. It returns the stored field,
   * which applyDefaults$ ignores.
   */
  public static LinearGradient set$SCROLLBARHANDLE_VERTICAL(LinearGradient newValue) {
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$SCROLLBARHANDLE_VERTICAL);
    Script.VFLG$SCROLLBARHANDLE_VERTICAL |= 512;
    LinearGradient oldValue = $SCROLLBARHANDLE_VERTICAL;
    final int flags = Script.VFLG$SCROLLBARHANDLE_VERTICAL;
    Script.VFLG$SCROLLBARHANDLE_VERTICAL |= 24;
    // Equal references with bit 16 already set skip both invalidation phases; any other
    // combination runs them.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARHANDLE_VERTICAL(97);
      $SCROLLBARHANDLE_VERTICAL = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARHANDLE_VERTICAL(94);
    }
    // Each call ends at state 1, whichever branch it took.
    Script.VFLG$SCROLLBARHANDLE_VERTICAL = (short) ((Script.VFLG$SCROLLBARHANDLE_VERTICAL & -8) | 1);
    return $SCROLLBARHANDLE_VERTICAL;
  }

  /**
   * Only the state bits of VFLG$SCROLLBARHANDLE_VERTICAL move here; no other variable's flags are
   * touched.
   */
  public static void invalidate$SCROLLBARHANDLE_VERTICAL(int phase) {
    final int state = Script.VFLG$SCROLLBARHANDLE_VERTICAL & 7;
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // With state 1 and phase 97 the state becomes 6; with state 6 and phase 94 it becomes 5.
      // These are the two steps set$SCROLLBARHANDLE_VERTICAL takes.
      Script.VFLG$SCROLLBARHANDLE_VERTICAL = (short) ((Script.VFLG$SCROLLBARHANDLE_VERTICAL & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Case 8 builds this from the same two stops as SCROLLBARHANDLE_VERTICAL, but sets endX to 0.0
   * instead of endY.
   */
  @SourceName("SCROLLBARHANDLE_HORIZONTAL")
  @Def
  @Static
  @Public
  public static LinearGradient $SCROLLBARHANDLE_HORIZONTAL;

  public static LinearGradient get$SCROLLBARHANDLE_HORIZONTAL() {
    // Returns the field as stored, with no flag check.
    return $SCROLLBARHANDLE_HORIZONTAL;
  }

  /**
   * The setter for variable number 8. restrictSet$ runs first, so a throw there leaves the old
   * gradient in place.
   */
  public static LinearGradient set$SCROLLBARHANDLE_HORIZONTAL(LinearGradient newValue) {
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$SCROLLBARHANDLE_HORIZONTAL);
    Script.VFLG$SCROLLBARHANDLE_HORIZONTAL |= 512;
    LinearGradient oldValue = $SCROLLBARHANDLE_HORIZONTAL;
    final int flags = Script.VFLG$SCROLLBARHANDLE_HORIZONTAL;
    Script.VFLG$SCROLLBARHANDLE_HORIZONTAL |= 24;
    // Reference comparison decides; two gradients built from identical stops are still different
    // objects.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARHANDLE_HORIZONTAL(97);
      $SCROLLBARHANDLE_HORIZONTAL = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARHANDLE_HORIZONTAL(94);
    }
    // Clears the state bits and sets 1; the higher bits added in this call remain.
    Script.VFLG$SCROLLBARHANDLE_HORIZONTAL = (short) ((Script.VFLG$SCROLLBARHANDLE_HORIZONTAL & -8) | 1);
    return $SCROLLBARHANDLE_HORIZONTAL;
  }

  /**
   * Reached through Script.invalidate$ for VOFF$SCROLLBARHANDLE_HORIZONTAL as well as from its own
   * setter.
   */
  public static void invalidate$SCROLLBARHANDLE_HORIZONTAL(int phase) {
    final int state = Script.VFLG$SCROLLBARHANDLE_HORIZONTAL & 7;
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // The state becomes phase >> 4, so phases 97 and 94 give states 6 and 5.
      Script.VFLG$SCROLLBARHANDLE_HORIZONTAL = (short) ((Script.VFLG$SCROLLBARHANDLE_HORIZONTAL & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Case 9 stores a two-stop gradient here, at offsets 0.0 and 1.0, and sets endY to 0.0 like case
   * 7.
   */
  @SourceName("SCROLLBARTRACK_VERTICAL")
  @Def
  @Static
  @Public
  public static LinearGradient $SCROLLBARTRACK_VERTICAL;

  public static LinearGradient get$SCROLLBARTRACK_VERTICAL() {
    // Null until case 9 has run during class initialization.
    return $SCROLLBARTRACK_VERTICAL;
  }

  /**
   * The same sequence as the other setters, on VFLG$SCROLLBARTRACK_VERTICAL: restrictSet$, the 512
   * bit, the snapshot, bits 8 and 16, the two invalidation phases, then state 1.
   */
  public static LinearGradient set$SCROLLBARTRACK_VERTICAL(LinearGradient newValue) {
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$SCROLLBARTRACK_VERTICAL);
    Script.VFLG$SCROLLBARTRACK_VERTICAL |= 512;
    LinearGradient oldValue = $SCROLLBARTRACK_VERTICAL;
    final int flags = Script.VFLG$SCROLLBARTRACK_VERTICAL;
    Script.VFLG$SCROLLBARTRACK_VERTICAL |= 24;
    // On first use the snapshot is 513, and 513 & 16 = 0, so the block runs even if newValue
    // equals the current null.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARTRACK_VERTICAL(97);
      $SCROLLBARTRACK_VERTICAL = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARTRACK_VERTICAL(94);
    }
    // Ends with state 1 so that an odd phase passes the next subset test.
    Script.VFLG$SCROLLBARTRACK_VERTICAL = (short) ((Script.VFLG$SCROLLBARTRACK_VERTICAL & -8) | 1);
    return $SCROLLBARTRACK_VERTICAL;
  }

  /**
   * Works only on VFLG$SCROLLBARTRACK_VERTICAL, whose state starts at 1 from Script's initializer.
   */
  public static void invalidate$SCROLLBARTRACK_VERTICAL(int phase) {
    final int state = Script.VFLG$SCROLLBARTRACK_VERTICAL & 7;
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // Replaces only bits 0 to 2 with phase >> 4; for example, phase 94 yields state 5.
      Script.VFLG$SCROLLBARTRACK_VERTICAL = (short) ((Script.VFLG$SCROLLBARTRACK_VERTICAL & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  /**
   * Case 10 fills this with the same two stops as SCROLLBARTRACK_VERTICAL, setting endX to 0.0
   * instead of endY.
   */
  @SourceName("SCROLLBARTRACK_HORIZONTAL")
  @Def
  @Static
  @Public
  public static LinearGradient $SCROLLBARTRACK_HORIZONTAL;

  public static LinearGradient get$SCROLLBARTRACK_HORIZONTAL() {
    // Script.get$ returns through this getter for VOFF$SCROLLBARTRACK_HORIZONTAL.
    return $SCROLLBARTRACK_HORIZONTAL;
  }

  /**
   * The last of the eleven setters, for variable number 10. It follows the same flag steps on
   * VFLG$SCROLLBARTRACK_HORIZONTAL.
   */
  public static LinearGradient set$SCROLLBARTRACK_HORIZONTAL(LinearGradient newValue) {
    $script$com$eviware$loadui$fx$ui$resources$Paints$.restrictSet$(Script.VFLG$SCROLLBARTRACK_HORIZONTAL);
    Script.VFLG$SCROLLBARTRACK_HORIZONTAL |= 512;
    LinearGradient oldValue = $SCROLLBARTRACK_HORIZONTAL;
    final int flags = Script.VFLG$SCROLLBARTRACK_HORIZONTAL;
    Script.VFLG$SCROLLBARTRACK_HORIZONTAL |= 24;
    // Storing the same object a second time changes no state bits beyond the final reset to 1.
    if ((oldValue != newValue) || (flags & 16) == 0) {
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARTRACK_HORIZONTAL(97);
      $SCROLLBARTRACK_HORIZONTAL = newValue;
      com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARTRACK_HORIZONTAL(94);
    }
    // After this, bits 512, 16, 8 and 1 are all set, so the word reads 537 if it started at 1.
    Script.VFLG$SCROLLBARTRACK_HORIZONTAL = (short) ((Script.VFLG$SCROLLBARTRACK_HORIZONTAL & -8) | 1);
    return $SCROLLBARTRACK_HORIZONTAL;
  }

  /**
   * The invalidator for variable number 10; Script.invalidate$ passes it the phase unchanged.
   */
  public static void invalidate$SCROLLBARTRACK_HORIZONTAL(int phase) {
    final int state = Script.VFLG$SCROLLBARTRACK_HORIZONTAL & 7;
    final boolean wasInvalid = ((state & phase) == state);
    if (wasInvalid) {
      // Keeps the higher bits and puts phase >> 4 into the state, only when the subset test
      // passed.
      Script.VFLG$SCROLLBARTRACK_HORIZONTAL = (short) ((Script.VFLG$SCROLLBARTRACK_HORIZONTAL & -8) | (phase >> 4));
      phase &= ~34;
    }
  }

  static {
    // Static initializers run in textual order, so $script$ has already been assigned above.
    // initialize$ comes before applyDefaults$. The gradient fields carry no initializer, so
    // nothing resets them after this block.
    $script$com$eviware$loadui$fx$ui$resources$Paints$.initialize$(false);
    // The applyDefaults$(int) override below is where the gradients are built and passed to the
    // set$ methods.
    $script$com$eviware$loadui$fx$ui$resources$Paints$.applyDefaults$();
  }

  /**
   * Holds the variable numbers and flag words for the outer class's static variables, and routes
   * the generic get$, invalidate$ and varChangeBits$ calls to those static members by number.
   */
  @Public
  @Static
  public static class Script extends FXBase implements FXObject {
    /**
     * Matches VCNT$() and count$(), which both return 11, one for each gradient.
     */
    private static int VCNT$ = 11;

    /**
     * Variable numbers 0 to 10 follow declaration order. applyDefaults$ uses the bare numbers 0 to
     * 10 as case labels, so these constants and those labels must stay in step.
     */
    public static final int VOFF$DIALOG_HEADER = 0;

    public static final int VOFF$INACTIVE_MENU = 1;

    public static final int VOFF$MAIN_MENU = 2;

    public static final int VOFF$HEADER_GRAY = 3;

    public static final int VOFF$HEADER_BLUE = 4;

    public static final int VOFF$COMPONENT_BAR_HR = 5;

    public static final int VOFF$MENU_HIGHLIGHT = 6;

    public static final int VOFF$SCROLLBARHANDLE_VERTICAL = 7;

    public static final int VOFF$SCROLLBARHANDLE_HORIZONTAL = 8;

    public static final int VOFF$SCROLLBARTRACK_VERTICAL = 9;

    public static final int VOFF$SCROLLBARTRACK_HORIZONTAL = 10;

    public static int VCNT$() {
      // The static count for this script's variables; the instance count$ returns the same 11.
      return 11;
    }

    public int count$() {
      // Eleven variables, numbered 0 to 10 by the VOFF constants.
      return 11;
    }

    // Builds each gradient as an object literal and assigns it to its script variable.
    @Override
    public void applyDefaults$(final int varNum) {
      // The gradient is built only when varTestBits$ on this variable's flags, with mask 56 and
      // value 8, returns true. Otherwise the call returns without touching the variable, and the
      // default branch below is not reached either.
      if (varTestBits$(varNum, 56, 8)) {
        // Cases 0 to 10 are the VOFF values written as literals. Each builds one gradient and
        // stores it with the matching set$, so the flag updates in set$ also happen for these
        // default values.
        switch (varNum) {
          case 0:
          {
            // Every case follows the same order: create the gradient and its stops sequence, build
            // and complete each Stop and add it, then fill the gradient's variables and complete
            // it before handing it to set$.
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            // Created with 3, the number of stops added below.
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(3, TypeInfo.getTypeInfo());
            // initVars$ runs on the new Stop before any of its variables are marked or set.
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            // Marks offset and color with clearBits -1 and setBits 8. In the formula
            // Script.varChangeBits$ uses, -1 clears every bit because ~(-1) is 0, which leaves
            // just 8.
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            // count$ bounds the loop, so every Stop variable is visited once, whether or not this
            // literal gives it a value.
            int stop1Count = stop1.count$();
            // The same cached array is used for every Stop in this method; it is built on the
            // first call.
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              // clearBits 0 keeps every existing bit and ORs in 8, for each variable, not just the
              // two set here.
              stop1.varChangeBits$(i, 0, 8);
              // Map value 1 is offset and 2 is color, following the order passed to makeInitMap$.
              // Any other value gets Stop's own default.
              switch (stop1Map[i]) {
                case 1:
                  // The first stop; the offsets in this list rise 0.0, 0.93, 1.0.
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  // A web hex color with opacity 0.5 passed as the second argument.
                  stop1.set$color(Color.web("#8F8F8F", 0.5F));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            // complete$ runs after every variable has been visited and before the Stop joins the
            // sequence.
            stop1.complete$();
            // Stops are appended in offset order, so the sequence order matches the offsets.
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  // 0.93 puts this stop close to the end, leaving a 0.07 span before the last
                  // stop.
                  stop2.set$offset(0.93F);
                  break;
                case 2:
                  // The same 0.5 opacity as the first stop, on a different hex color.
                  stop2.set$color(Color.web("#4D4D4D", 0.5F));
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            Stop stop3 = new Stop(true);
            stop3.initVars$();
            stop3.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop3.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop3Count = stop3.count$();
            short[] stop3Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop3Count; i++) {
              stop3.varChangeBits$(i, 0, 8);
              switch (stop3Map[i]) {
                case 1:
                  stop3.set$offset(1.0F);
                  break;
                case 2:
                  // The last stop uses Color's predefined TRANSPARENT value rather than a hex
                  // string.
                  stop3.set$color(Color.get$TRANSPARENT());
                  break;
                default:
                  stop3.applyDefaults$(i);
                  break;
              }
            }
            stop3.complete$();
            stops.add(stop3);
            // Only endX and stops are marked here. endY is left alone and gets its default through
            // the default branch of the loop.
            gradient.varChangeBits$(LinearGradient.VOFF$endX, -1, 8);
            // stops is marked with 136, which is 128 + 8, where endX gets only 8.
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            // The three-entry map: value 3 (endY) has no case in this switch, so it falls to the
            // default branch.
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 1:
                  // endX becomes 0.0. Start and end coordinates not named here keep
                  // LinearGradient's own defaults.
                  gradient.set$endX(0.0F);
                  break;
                case 2:
                  // Assigns the whole stops sequence to the gradient by variable number rather
                  // than through a typed setter.
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            // complete$ runs before set$, so the stored gradient already has its stops and endX in
            // place.
            gradient.complete$();
            // Stores through set$ rather than the field, so DIALOG_HEADER's flags go through the
            // same updates as any other assignment.
            com.eviware.loadui.fx.ui.resources.Paints.set$DIALOG_HEADER(gradient);
            break;
          }
          // Variable 1: three stops at 0.0, 0.93 and 1.0, built the same way as case 0 with
          // different colors.
          case 1:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(3, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  // Single-argument Color.web: this stop passes no opacity, unlike the second one.
                  stop1.set$color(Color.web("#BBBCBE"));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  stop2.set$offset(0.93F);
                  break;
                case 2:
                  // Opacity 0.5 on the middle stop, between an opaque first stop and the
                  // TRANSPARENT last stop.
                  stop2.set$color(Color.web("#ACADB0", 0.5F));
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            Stop stop3 = new Stop(true);
            stop3.initVars$();
            stop3.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop3.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop3Count = stop3.count$();
            short[] stop3Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop3Count; i++) {
              stop3.varChangeBits$(i, 0, 8);
              switch (stop3Map[i]) {
                case 1:
                  stop3.set$offset(1.0F);
                  break;
                case 2:
                  stop3.set$color(Color.get$TRANSPARENT());
                  break;
                default:
                  stop3.applyDefaults$(i);
                  break;
              }
            }
            stop3.complete$();
            stops.add(stop3);
            gradient.varChangeBits$(LinearGradient.VOFF$endX, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 1:
                  gradient.set$endX(0.0F);
                  break;
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$INACTIVE_MENU, which updates VFLG$INACTIVE_MENU.
            com.eviware.loadui.fx.ui.resources.Paints.set$INACTIVE_MENU(gradient);
            break;
          }
          // Variable 2: five stops at 0.0, 0.5, 0.9, 0.93 and 1.0, in a sequence created with size
          // 5.
          case 2:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(5, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  stop1.set$color(Color.web("#9a9c9f"));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  // 0.5 divides the opaque part evenly between the first two stops.
                  stop2.set$offset(0.5F);
                  break;
                case 2:
                  stop2.set$color(Color.web("#929497"));
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            Stop stop3 = new Stop(true);
            stop3.initVars$();
            stop3.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop3.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop3Count = stop3.count$();
            short[] stop3Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop3Count; i++) {
              stop3.varChangeBits$(i, 0, 8);
              switch (stop3Map[i]) {
                case 1:
                  // Stops at 0.9 and 0.93 are only 0.03 apart, so the change between their colors
                  // is compressed into a thin band.
                  stop3.set$offset(0.9F);
                  break;
                case 2:
                  stop3.set$color(Color.web("#6c6e72"));
                  break;
                default:
                  stop3.applyDefaults$(i);
                  break;
              }
            }
            stop3.complete$();
            stops.add(stop3);
            Stop stop4 = new Stop(true);
            stop4.initVars$();
            stop4.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop4.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop4Count = stop4.count$();
            short[] stop4Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop4Count; i++) {
              stop4.varChangeBits$(i, 0, 8);
              switch (stop4Map[i]) {
                case 1:
                  stop4.set$offset(0.93F);
                  break;
                case 2:
                  // A hex color at opacity 0.5, placed at 0.93, just before the TRANSPARENT end
                  // stop at 1.0.
                  stop4.set$color(Color.web("#000000", 0.5F));
                  break;
                default:
                  stop4.applyDefaults$(i);
                  break;
              }
            }
            stop4.complete$();
            stops.add(stop4);
            Stop stop5 = new Stop(true);
            stop5.initVars$();
            stop5.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop5.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop5Count = stop5.count$();
            short[] stop5Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop5Count; i++) {
              stop5.varChangeBits$(i, 0, 8);
              switch (stop5Map[i]) {
                case 1:
                  stop5.set$offset(1.0F);
                  break;
                case 2:
                  stop5.set$color(Color.get$TRANSPARENT());
                  break;
                default:
                  stop5.applyDefaults$(i);
                  break;
              }
            }
            stop5.complete$();
            stops.add(stop5);
            // As in cases 0 and 1, only endX and stops are marked; endY is left to its default.
            gradient.varChangeBits$(LinearGradient.VOFF$endX, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 1:
                  gradient.set$endX(0.0F);
                  break;
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$MAIN_MENU for variable 2.
            com.eviware.loadui.fx.ui.resources.Paints.set$MAIN_MENU(gradient);
            break;
          }
          // Variable 3: seven stops at 0.0, 0.1, 0.2, 0.55, 0.551, 0.95 and 1.0, in a sequence
          // created with size 7.
          case 3:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(7, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  stop1.set$color(Color.web("#606060"));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  stop2.set$offset(0.1F);
                  break;
                case 2:
                  // The stop at 0.1 uses Color's predefined LIGHTGRAY rather than a hex string.
                  stop2.set$color(Color.get$LIGHTGRAY());
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            Stop stop3 = new Stop(true);
            stop3.initVars$();
            stop3.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop3.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop3Count = stop3.count$();
            short[] stop3Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop3Count; i++) {
              stop3.varChangeBits$(i, 0, 8);
              switch (stop3Map[i]) {
                case 1:
                  stop3.set$offset(0.2F);
                  break;
                case 2:
                  stop3.set$color(Color.web("#b1b2b3"));
                  break;
                default:
                  stop3.applyDefaults$(i);
                  break;
              }
            }
            stop3.complete$();
            stops.add(stop3);
            Stop stop4 = new Stop(true);
            stop4.initVars$();
            stop4.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop4.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop4Count = stop4.count$();
            short[] stop4Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop4Count; i++) {
              stop4.varChangeBits$(i, 0, 8);
              switch (stop4Map[i]) {
                case 1:
                  // 0.55 and 0.551 are only 0.001 apart, so the color shifts between these two
                  // stops over a very narrow band.
                  stop4.set$offset(0.55F);
                  break;
                case 2:
                  stop4.set$color(Color.web("#a8aaac"));
                  break;
                default:
                  stop4.applyDefaults$(i);
                  break;
              }
            }
            stop4.complete$();
            stops.add(stop4);
            Stop stop5 = new Stop(true);
            stop5.initVars$();
            stop5.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop5.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop5Count = stop5.count$();
            short[] stop5Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop5Count; i++) {
              stop5.varChangeBits$(i, 0, 8);
              switch (stop5Map[i]) {
                case 1:
                  stop5.set$offset(0.551F);
                  break;
                case 2:
                  // This color is repeated by the 0.95 stop, so the band from 0.551 to 0.95 is one
                  // flat color.
                  stop5.set$color(Color.web("#9d9ea0"));
                  break;
                default:
                  stop5.applyDefaults$(i);
                  break;
              }
            }
            stop5.complete$();
            stops.add(stop5);
            Stop stop6 = new Stop(true);
            stop6.initVars$();
            stop6.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop6.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop6Count = stop6.count$();
            short[] stop6Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop6Count; i++) {
              stop6.varChangeBits$(i, 0, 8);
              switch (stop6Map[i]) {
                case 1:
                  stop6.set$offset(0.95F);
                  break;
                case 2:
                  stop6.set$color(Color.web("#9d9ea0"));
                  break;
                default:
                  stop6.applyDefaults$(i);
                  break;
              }
            }
            stop6.complete$();
            stops.add(stop6);
            Stop stop7 = new Stop(true);
            stop7.initVars$();
            stop7.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop7.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop7Count = stop7.count$();
            short[] stop7Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop7Count; i++) {
              stop7.varChangeBits$(i, 0, 8);
              switch (stop7Map[i]) {
                case 1:
                  stop7.set$offset(1.0F);
                  break;
                case 2:
                  // The last stop uses Color's predefined WHITE.
                  stop7.set$color(Color.get$WHITE());
                  break;
                default:
                  stop7.applyDefaults$(i);
                  break;
              }
            }
            stop7.complete$();
            stops.add(stop7);
            gradient.varChangeBits$(LinearGradient.VOFF$endX, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 1:
                  gradient.set$endX(0.0F);
                  break;
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$HEADER_GRAY for variable 3.
            com.eviware.loadui.fx.ui.resources.Paints.set$HEADER_GRAY(gradient);
            break;
          }
          // Variable 4: the same seven offsets as case 3, with different colors.
          case 4:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(7, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  stop1.set$color(Color.web("#41b3fa"));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  stop2.set$offset(0.1F);
                  break;
                case 2:
                  // The 0.1 stop uses Color's predefined LIGHTBLUE.
                  stop2.set$color(Color.get$LIGHTBLUE());
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            Stop stop3 = new Stop(true);
            stop3.initVars$();
            stop3.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop3.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop3Count = stop3.count$();
            short[] stop3Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop3Count; i++) {
              stop3.varChangeBits$(i, 0, 8);
              switch (stop3Map[i]) {
                case 1:
                  stop3.set$offset(0.2F);
                  break;
                case 2:
                  stop3.set$color(Color.web("#5fbefa"));
                  break;
                default:
                  stop3.applyDefaults$(i);
                  break;
              }
            }
            stop3.complete$();
            stops.add(stop3);
            Stop stop4 = new Stop(true);
            stop4.initVars$();
            stop4.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop4.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop4Count = stop4.count$();
            short[] stop4Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop4Count; i++) {
              stop4.varChangeBits$(i, 0, 8);
              switch (stop4Map[i]) {
                case 1:
                  // As in case 3, this stop and the next differ by 0.001, which gives a near-hard
                  // edge.
                  stop4.set$offset(0.55F);
                  break;
                case 2:
                  stop4.set$color(Color.web("#25a8f9"));
                  break;
                default:
                  stop4.applyDefaults$(i);
                  break;
              }
            }
            stop4.complete$();
            stops.add(stop4);
            Stop stop5 = new Stop(true);
            stop5.initVars$();
            stop5.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop5.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop5Count = stop5.count$();
            short[] stop5Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop5Count; i++) {
              stop5.varChangeBits$(i, 0, 8);
              switch (stop5Map[i]) {
                case 1:
                  stop5.set$offset(0.551F);
                  break;
                case 2:
                  stop5.set$color(Color.web("#029af8"));
                  break;
                default:
                  stop5.applyDefaults$(i);
                  break;
              }
            }
            stop5.complete$();
            stops.add(stop5);
            Stop stop6 = new Stop(true);
            stop6.initVars$();
            stop6.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop6.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop6Count = stop6.count$();
            short[] stop6Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop6Count; i++) {
              stop6.varChangeBits$(i, 0, 8);
              switch (stop6Map[i]) {
                case 1:
                  stop6.set$offset(0.95F);
                  break;
                case 2:
                  // Repeats the color of the 0.551 stop, leaving a flat band from 0.551 to 0.95.
                  stop6.set$color(Color.web("#029af8"));
                  break;
                default:
                  stop6.applyDefaults$(i);
                  break;
              }
            }
            stop6.complete$();
            stops.add(stop6);
            Stop stop7 = new Stop(true);
            stop7.initVars$();
            stop7.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop7.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop7Count = stop7.count$();
            short[] stop7Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop7Count; i++) {
              stop7.varChangeBits$(i, 0, 8);
              switch (stop7Map[i]) {
                case 1:
                  stop7.set$offset(1.0F);
                  break;
                case 2:
                  // The end stop at 1.0 gets its own hex color instead of a predefined one.
                  stop7.set$color(Color.web("#2c88c0"));
                  break;
                default:
                  stop7.applyDefaults$(i);
                  break;
              }
            }
            stop7.complete$();
            stops.add(stop7);
            gradient.varChangeBits$(LinearGradient.VOFF$endX, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 1:
                  gradient.set$endX(0.0F);
                  break;
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$HEADER_BLUE for variable 4.
            com.eviware.loadui.fx.ui.resources.Paints.set$HEADER_BLUE(gradient);
            break;
          }
          // Variable 5: six stops at 0.0, 0.69, 0.7, 0.79, 0.8 and 1.0, each with an explicit
          // opacity.
          case 5:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(6, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  // Opacity 0.1 makes the first stop nearly see-through.
                  stop1.set$color(Color.web("#5c5c5c", 0.1F));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  stop2.set$offset(0.69F);
                  break;
                case 2:
                  stop2.set$color(Color.web("#4d4d4d", 0.5F));
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            Stop stop3 = new Stop(true);
            stop3.initVars$();
            stop3.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop3.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop3Count = stop3.count$();
            short[] stop3Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop3Count; i++) {
              stop3.varChangeBits$(i, 0, 8);
              switch (stop3Map[i]) {
                case 1:
                  // Only 0.01 after the 0.69 stop, so the change from opacity 0.5 to 0.8 happens
                  // over a thin band.
                  stop3.set$offset(0.7F);
                  break;
                case 2:
                  stop3.set$color(Color.web("#111111", 0.8F));
                  break;
                default:
                  stop3.applyDefaults$(i);
                  break;
              }
            }
            stop3.complete$();
            stops.add(stop3);
            Stop stop4 = new Stop(true);
            stop4.initVars$();
            stop4.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop4.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop4Count = stop4.count$();
            short[] stop4Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop4Count; i++) {
              stop4.varChangeBits$(i, 0, 8);
              switch (stop4Map[i]) {
                case 1:
                  stop4.set$offset(0.79F);
                  break;
                case 2:
                  // Same hex color and 0.8 opacity as the 0.7 stop, so 0.7 to 0.79 is flat.
                  stop4.set$color(Color.web("#111111", 0.8F));
                  break;
                default:
                  stop4.applyDefaults$(i);
                  break;
              }
            }
            stop4.complete$();
            stops.add(stop4);
            Stop stop5 = new Stop(true);
            stop5.initVars$();
            stop5.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop5.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop5Count = stop5.count$();
            short[] stop5Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop5Count; i++) {
              stop5.varChangeBits$(i, 0, 8);
              switch (stop5Map[i]) {
                case 1:
                  stop5.set$offset(0.8F);
                  break;
                case 2:
                  // Another 0.01 step after 0.79, moving to a different hex color at the same 0.8
                  // opacity.
                  stop5.set$color(Color.web("#898989", 0.8F));
                  break;
                default:
                  stop5.applyDefaults$(i);
                  break;
              }
            }
            stop5.complete$();
            stops.add(stop5);
            Stop stop6 = new Stop(true);
            stop6.initVars$();
            stop6.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop6.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop6Count = stop6.count$();
            short[] stop6Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop6Count; i++) {
              stop6.varChangeBits$(i, 0, 8);
              switch (stop6Map[i]) {
                case 1:
                  stop6.set$offset(1.0F);
                  break;
                case 2:
                  // The last stop keeps the 0.8 stop's hex color and lowers the opacity to 0.5.
                  stop6.set$color(Color.web("#898989", 0.5F));
                  break;
                default:
                  stop6.applyDefaults$(i);
                  break;
              }
            }
            stop6.complete$();
            stops.add(stop6);
            gradient.varChangeBits$(LinearGradient.VOFF$endX, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 1:
                  gradient.set$endX(0.0F);
                  break;
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$COMPONENT_BAR_HR for variable 5.
            com.eviware.loadui.fx.ui.resources.Paints.set$COMPONENT_BAR_HR(gradient);
            break;
          }
          // Variable 6: four stops at 0.0, 0.3, 0.8 and 1.0 that share one hex color and vary only
          // in opacity.
          case 6:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(4, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  stop1.set$color(Color.web("#ffffff", 0.2F));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  stop2.set$offset(0.3F);
                  break;
                case 2:
                  // Opacity rises from 0.2 to 0.5 between 0.0 and 0.3.
                  stop2.set$color(Color.web("#ffffff", 0.5F));
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            Stop stop3 = new Stop(true);
            stop3.initVars$();
            stop3.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop3.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop3Count = stop3.count$();
            short[] stop3Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop3Count; i++) {
              stop3.varChangeBits$(i, 0, 8);
              switch (stop3Map[i]) {
                case 1:
                  stop3.set$offset(0.8F);
                  break;
                case 2:
                  // Falls to 0.1 by 0.8.
                  stop3.set$color(Color.web("#ffffff", 0.1F));
                  break;
                default:
                  stop3.applyDefaults$(i);
                  break;
              }
            }
            stop3.complete$();
            stops.add(stop3);
            Stop stop4 = new Stop(true);
            stop4.initVars$();
            stop4.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop4.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop4Count = stop4.count$();
            short[] stop4Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop4Count; i++) {
              stop4.varChangeBits$(i, 0, 8);
              switch (stop4Map[i]) {
                case 1:
                  stop4.set$offset(1.0F);
                  break;
                case 2:
                  // Opacity 0.0 at 1.0, so the gradient ends fully transparent.
                  stop4.set$color(Color.web("#ffffff", 0.0F));
                  break;
                default:
                  stop4.applyDefaults$(i);
                  break;
              }
            }
            stop4.complete$();
            stops.add(stop4);
            gradient.varChangeBits$(LinearGradient.VOFF$endX, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 1:
                  gradient.set$endX(0.0F);
                  break;
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$MENU_HIGHLIGHT for variable 6.
            com.eviware.loadui.fx.ui.resources.Paints.set$MENU_HIGHLIGHT(gradient);
            break;
          }
          // Variable 7: two stops at 0.0 and 1.0, in a sequence created with size 2.
          case 7:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(2, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  stop1.set$color(Color.web("#a2a4a7"));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  stop2.set$offset(1.0F);
                  break;
                case 2:
                  stop2.set$color(Color.web("#818284"));
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            // Marks endY where most other cases mark endX.
            gradient.varChangeBits$(LinearGradient.VOFF$endY, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              // This switch has only cases 2 and 3. endX's map value 1 has no case, so endX goes
              // through applyDefaults$ and keeps its default.
              switch (gradientMap[i]) {
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                case 3:
                  // endY becomes 0.0, while endX keeps its default.
                  gradient.set$endY(0.0F);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$SCROLLBARHANDLE_VERTICAL for variable 7.
            com.eviware.loadui.fx.ui.resources.Paints.set$SCROLLBARHANDLE_VERTICAL(gradient);
            break;
          }
          // Variable 8: the same two stops as case 7, but endX is set instead of endY.
          case 8:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(2, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  stop1.set$color(Color.web("#a2a4a7"));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  stop2.set$offset(1.0F);
                  break;
                case 2:
                  stop2.set$color(Color.web("#818284"));
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            gradient.varChangeBits$(LinearGradient.VOFF$endX, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 1:
                  // endX becomes 0.0 here; endY falls to the default branch, because value 3 has
                  // no case in this switch.
                  gradient.set$endX(0.0F);
                  break;
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$SCROLLBARHANDLE_HORIZONTAL for variable 8.
            com.eviware.loadui.fx.ui.resources.Paints.set$SCROLLBARHANDLE_HORIZONTAL(gradient);
            break;
          }
          // Variable 9: two stops at 0.0 and 1.0, with endY set as in case 7.
          case 9:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(2, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  stop1.set$color(Color.web("#322e32"));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  stop2.set$offset(1.0F);
                  break;
                case 2:
                  stop2.set$color(Color.web("#535355"));
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            // endY is marked instead of endX, matching case 7.
            gradient.varChangeBits$(LinearGradient.VOFF$endY, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                case 3:
                  // endY becomes 0.0; endX reaches its default through the default branch.
                  gradient.set$endY(0.0F);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$SCROLLBARTRACK_VERTICAL for variable 9.
            com.eviware.loadui.fx.ui.resources.Paints.set$SCROLLBARTRACK_VERTICAL(gradient);
            break;
          }
          // Variable 10: the same two stops as case 9, with endX set instead of endY.
          case 10:
          {
            LinearGradient gradient = new LinearGradient(true);
            gradient.initVars$();
            ObjectArraySequence<Stop> stops = new ObjectArraySequence<Stop>(2, TypeInfo.getTypeInfo());
            Stop stop1 = new Stop(true);
            stop1.initVars$();
            stop1.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop1.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop1Count = stop1.count$();
            short[] stop1Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop1Count; i++) {
              stop1.varChangeBits$(i, 0, 8);
              switch (stop1Map[i]) {
                case 1:
                  stop1.set$offset(0.0F);
                  break;
                case 2:
                  stop1.set$color(Color.web("#322e32"));
                  break;
                default:
                  stop1.applyDefaults$(i);
                  break;
              }
            }
            stop1.complete$();
            stops.add(stop1);
            Stop stop2 = new Stop(true);
            stop2.initVars$();
            stop2.varChangeBits$(Stop.VOFF$offset, -1, 8);
            stop2.varChangeBits$(Stop.VOFF$color, -1, 8);
            int stop2Count = stop2.count$();
            short[] stop2Map = GETMAP$javafx$scene$paint$Stop();
            for (int i = 0; i < stop2Count; i++) {
              stop2.varChangeBits$(i, 0, 8);
              switch (stop2Map[i]) {
                case 1:
                  stop2.set$offset(1.0F);
                  break;
                case 2:
                  stop2.set$color(Color.web("#535355"));
                  break;
                default:
                  stop2.applyDefaults$(i);
                  break;
              }
            }
            stop2.complete$();
            stops.add(stop2);
            gradient.varChangeBits$(LinearGradient.VOFF$endX, -1, 8);
            gradient.varChangeBits$(LinearGradient.VOFF$stops, -1, 136);
            int gradientCount = gradient.count$();
            short[] gradientMap = GETMAP$javafx$scene$paint$LinearGradient();
            for (int i = 0; i < gradientCount; i++) {
              gradient.varChangeBits$(i, 0, 8);
              switch (gradientMap[i]) {
                case 1:
                  // endX becomes 0.0, mirroring how case 8 differs from case 7.
                  gradient.set$endX(0.0F);
                  break;
                case 2:
                  Sequences.set(gradient, LinearGradient.VOFF$stops, stops);
                  break;
                default:
                  gradient.applyDefaults$(i);
                  break;
              }
            }
            gradient.complete$();
            // Stored through set$SCROLLBARTRACK_HORIZONTAL, the last of the eleven variables.
            com.eviware.loadui.fx.ui.resources.Paints.set$SCROLLBARTRACK_HORIZONTAL(gradient);
            break;
          }
          default:
            // Numbers outside 0 to 10 go to FXBase, and only when the flag test above has passed.
            super.applyDefaults$(varNum);
            break;
        }
      }
    }

    @Override
    public Object get$(final int varNum) {
      // Reads through the static getters, so a lookup by variable number returns the same object
      // as a direct call. Any other number goes to super.get$.
      switch (varNum) {
        case VOFF$DIALOG_HEADER:
          return com.eviware.loadui.fx.ui.resources.Paints.get$DIALOG_HEADER();
        case VOFF$INACTIVE_MENU:
          return com.eviware.loadui.fx.ui.resources.Paints.get$INACTIVE_MENU();
        case VOFF$MAIN_MENU:
          return com.eviware.loadui.fx.ui.resources.Paints.get$MAIN_MENU();
        case VOFF$HEADER_GRAY:
          return com.eviware.loadui.fx.ui.resources.Paints.get$HEADER_GRAY();
        case VOFF$HEADER_BLUE:
          return com.eviware.loadui.fx.ui.resources.Paints.get$HEADER_BLUE();
        case VOFF$COMPONENT_BAR_HR:
          return com.eviware.loadui.fx.ui.resources.Paints.get$COMPONENT_BAR_HR();
        case VOFF$MENU_HIGHLIGHT:
          return com.eviware.loadui.fx.ui.resources.Paints.get$MENU_HIGHLIGHT();
        case VOFF$SCROLLBARHANDLE_VERTICAL:
          return com.eviware.loadui.fx.ui.resources.Paints.get$SCROLLBARHANDLE_VERTICAL();
        case VOFF$SCROLLBARHANDLE_HORIZONTAL:
          return com.eviware.loadui.fx.ui.resources.Paints.get$SCROLLBARHANDLE_HORIZONTAL();
        case VOFF$SCROLLBARTRACK_VERTICAL:
          return com.eviware.loadui.fx.ui.resources.Paints.get$SCROLLBARTRACK_VERTICAL();
        case VOFF$SCROLLBARTRACK_HORIZONTAL:
          return com.eviware.loadui.fx.ui.resources.Paints.get$SCROLLBARTRACK_HORIZONTAL();
        default:
          return super.get$(varNum);
      }
    }

    @Override
    public void invalidate$(final int varNum, final int startPos, final int endPos, final int newLength, final int phase) {
      // For these eleven variables only varNum and phase are used; startPos, endPos and newLength
      // are passed on only to super for other numbers.
      switch (varNum) {
        case VOFF$DIALOG_HEADER:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$DIALOG_HEADER(phase);
          break;
        case VOFF$INACTIVE_MENU:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$INACTIVE_MENU(phase);
          break;
        case VOFF$MAIN_MENU:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$MAIN_MENU(phase);
          break;
        case VOFF$HEADER_GRAY:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$HEADER_GRAY(phase);
          break;
        case VOFF$HEADER_BLUE:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$HEADER_BLUE(phase);
          break;
        case VOFF$COMPONENT_BAR_HR:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$COMPONENT_BAR_HR(phase);
          break;
        case VOFF$MENU_HIGHLIGHT:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$MENU_HIGHLIGHT(phase);
          break;
        case VOFF$SCROLLBARHANDLE_VERTICAL:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARHANDLE_VERTICAL(phase);
          break;
        case VOFF$SCROLLBARHANDLE_HORIZONTAL:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARHANDLE_HORIZONTAL(phase);
          break;
        case VOFF$SCROLLBARTRACK_VERTICAL:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARTRACK_VERTICAL(phase);
          break;
        case VOFF$SCROLLBARTRACK_HORIZONTAL:
          com.eviware.loadui.fx.ui.resources.Paints.invalidate$SCROLLBARTRACK_HORIZONTAL(phase);
          break;
        default:
          super.invalidate$(varNum, startPos, endPos, newLength, phase);
          break;
      }
    }

    @Override
    public int varChangeBits$(final int varNum, final int clearBits, final int setBits) {
      // Clears clearBits, ORs in setBits, stores the result cast to short and returns it. Flags
      // 537 with clear 0 and set 8 stay 537, while clear -1 and set 8 give 8. The cast drops bits
      // above the sixteenth.
      switch (varNum) {
        case VOFF$DIALOG_HEADER:
          // As an assignment expression, it both writes the field and returns the stored short,
          // widened to int.
          return VFLG$DIALOG_HEADER = (short) ((VFLG$DIALOG_HEADER & (~clearBits)) | setBits);
        case VOFF$INACTIVE_MENU:
          return VFLG$INACTIVE_MENU = (short) ((VFLG$INACTIVE_MENU & (~clearBits)) | setBits);
        case VOFF$MAIN_MENU:
          return VFLG$MAIN_MENU = (short) ((VFLG$MAIN_MENU & (~clearBits)) | setBits);
        case VOFF$HEADER_GRAY:
          return VFLG$HEADER_GRAY = (short) ((VFLG$HEADER_GRAY & (~clearBits)) | setBits);
        case VOFF$HEADER_BLUE:
          return VFLG$HEADER_BLUE = (short) ((VFLG$HEADER_BLUE & (~clearBits)) | setBits);
        case VOFF$COMPONENT_BAR_HR:
          return VFLG$COMPONENT_BAR_HR = (short) ((VFLG$COMPONENT_BAR_HR & (~clearBits)) | setBits);
        case VOFF$MENU_HIGHLIGHT:
          return VFLG$MENU_HIGHLIGHT = (short) ((VFLG$MENU_HIGHLIGHT & (~clearBits)) | setBits);
        case VOFF$SCROLLBARHANDLE_VERTICAL:
          return VFLG$SCROLLBARHANDLE_VERTICAL = (short) ((VFLG$SCROLLBARHANDLE_VERTICAL & (~clearBits)) | setBits);
        case VOFF$SCROLLBARHANDLE_HORIZONTAL:
          return VFLG$SCROLLBARHANDLE_HORIZONTAL = (short) ((VFLG$SCROLLBARHANDLE_HORIZONTAL & (~clearBits)) | setBits);
        case VOFF$SCROLLBARTRACK_VERTICAL:
          return VFLG$SCROLLBARTRACK_VERTICAL = (short) ((VFLG$SCROLLBARTRACK_VERTICAL & (~clearBits)) | setBits);
        case VOFF$SCROLLBARTRACK_HORIZONTAL:
          return VFLG$SCROLLBARTRACK_HORIZONTAL = (short) ((VFLG$SCROLLBARTRACK_HORIZONTAL & (~clearBits)) | setBits);
        default:
          return super.varChangeBits$(varNum, clearBits, setBits);
      }
    }

    public Script(final boolean dummy) {
      // Passes dummy straight to FXBase; it is called with false when $script$ is created.
      super(dummy);
    }

    /**
     * Each flag word starts at 1, so its state bits read 1 before any set$. The outer class's
     * setters and invalidators read and write these statics directly.
     */
    public static short VFLG$DIALOG_HEADER = 1;

    public static short VFLG$INACTIVE_MENU = 1;

    public static short VFLG$MAIN_MENU = 1;

    public static short VFLG$HEADER_GRAY = 1;

    public static short VFLG$HEADER_BLUE = 1;

    public static short VFLG$COMPONENT_BAR_HR = 1;

    public static short VFLG$MENU_HIGHLIGHT = 1;

    public static short VFLG$SCROLLBARHANDLE_VERTICAL = 1;

    public static short VFLG$SCROLLBARHANDLE_HORIZONTAL = 1;

    public static short VFLG$SCROLLBARTRACK_VERTICAL = 1;

    public static short VFLG$SCROLLBARTRACK_HORIZONTAL = 1;
  }

  public Paints() {
    // Delegates to the boolean constructor with false, then calls initialize$(true) on the new
    // instance. The static gradients are built in the static block, not here.
    this(false);
    initialize$(true);
  }

  public Paints(final boolean dummy) {
    // Hands dummy to FXBase without calling initialize$, unlike the no-argument constructor.
    super(dummy);
  }
}

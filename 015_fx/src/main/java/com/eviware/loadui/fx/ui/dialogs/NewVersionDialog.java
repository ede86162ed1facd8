/*
 * Builds a notice dialog about a newer release from one VersionInfo value and runs the user's
 * choice. Four vars are tracked by index 0 to 3 (newVersion, component, stack, dialog), each with
 * its own short flag word, and get$, set$, invalidate$ and varChangeBits$ dispatch on that index.
 * The component is a Swing scroll pane that loads the release notes, the stack wraps it for the
 * scene graph and keeps its preferred size at 500 by 380, and the dialog holds a text line, the
 * stack and three actions. postInit$ forces the dialog to be built, and its buttons call back
 * through invoke$ with ids 0 to 2.
 */
package com.eviware.loadui.fx.ui.dialogs;

import com.eviware.loadui.fx.FxUtils;
import com.eviware.loadui.util.NewVersionChecker;
import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import java.awt.Dimension;

import javafx.ext.swing.SwingComponent;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Container;
import javafx.scene.layout.Stack;
import javafx.scene.text.Text;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Dialog to show when a new version of LoadUI is available.
 */
@Public
public class NewVersionDialog extends FXBase implements FXObject {

  /**
   * Var count and offsets; each offset is also the index used by the switches in get$, set$,
   * invalidate$ and varChangeBits$.
   */
  private static int VCNT$ = 4;
  public static int VOFF$newVersion = 0;
  public static final int VOFF$NewVersionDialog$component = 1;
  public static final int VOFF$stack = 2;
  public static final int VOFF$NewVersionDialog$dialog = 3;
  /**
   * One flag word per var; the low three bits hold the state that invalidate$newVersion tests, and
   * postInit$ reshapes the dialog's word before building it.
   */
  public short VFLG$newVersion = 1;
  public short VFLG$NewVersionDialog$component = 513;
  private short VFLG$stack = 513;
  public short VFLG$NewVersionDialog$dialog = 545;
  private static int FCNT$ = 0;
  /**
   * Init maps are built lazily by the GETMAP$ methods below and shared by every instance.
   */
  static short[] MAP$javafx$scene$control$Button;
  static short[] MAP$com$eviware$loadui$fx$ui$dialogs$Dialog;
  public static int VCNT$() {
    return 4;
  }
  public int count$() {
    return 4;
  }
  /**
   * The only var writable through set$ (index 0); createReleaseNotesPane and invoke$ read it.
   */
  @PublicInitable
  @ScriptPrivate
  @SourceName("newVersion")
  public NewVersionChecker.VersionInfo $newVersion;
  public NewVersionChecker.VersionInfo get$newVersion() {
    return $newVersion;
  }
  /**
   * When flag bit 0x200 is set, restrictSet$ runs before any store. The replace path runs when the
   * value differs or bit 0x10 was clear in the saved flags, so even a first assignment of the same
   * reference notifies dependents; the state bits are reset to 1 at the end.
   */
  public NewVersionChecker.VersionInfo set$newVersion(NewVersionChecker.VersionInfo newValue) {
    if ((VFLG$newVersion & 0x200) != 0) {
      restrictSet$(VFLG$newVersion);
    }
    NewVersionChecker.VersionInfo oldValue = $newVersion;
    int flags = VFLG$newVersion;
    VFLG$newVersion |= 0x18;
    if ((oldValue != newValue) || ((flags & 0x10) == 0)) {
      invalidate$newVersion(97);
      $newVersion = newValue;
      invalidate$newVersion(94);
      onReplace$newVersion(oldValue, newValue);
    }
    VFLG$newVersion = (short)((VFLG$newVersion & ~7) | 1);
    return $newVersion;
  }
  /**
   * Acts only when every current state bit is also in phase; for example state 1 with phase 97
   * passes because 97 & 1 is 1, and the state becomes 97 >> 4, which is 6. Dependents are then
   * notified with bits 0x22 removed from the phase.
   */
  public void invalidate$newVersion(int phase) {
    int state = VFLG$newVersion & 7;
    if ((state & phase) == state) {
      VFLG$newVersion = (short)((VFLG$newVersion & ~7) | (phase >> 4));
      phase &= ~0x22;
      notifyDependents$(VOFF$newVersion, phase);
    }
  }
  /**
   * Empty replace hook, called by set$newVersion after the new value is stored.
   */
  public void onReplace$newVersion(NewVersionChecker.VersionInfo oldValue, NewVersionChecker.VersionInfo newValue) {
  }
  /**
   * Built by applyDefaults$(1); the stack later rewrites its preferred size.
   */
  @Def
  @ScriptPrivate
  @SourceName("component")
  public JScrollPane $NewVersionDialog$component;
  public JScrollPane get$NewVersionDialog$component() {
    return $NewVersionDialog$component;
  }
  @Def
  @ScriptPrivate
  @SourceName("stack")
  private Stack $stack;
  private Stack get$stack() {
    return $stack;
  }
  @Def
  @ScriptPrivate
  @SourceName("dialog")
  public Dialog $NewVersionDialog$dialog;
  public Dialog get$NewVersionDialog$dialog() {
    return $NewVersionDialog$dialog;
  }
  /**
   * A var is built here only when varTestBits$(varNum$, 56, 8) passes; indices 1 to 3 are handled
   * locally and any other index goes to the superclass.
   */
  @Override
  public void applyDefaults$(int varNum$) {
    if (varTestBits$(varNum$, 56, 8)) switch (varNum$) {
      case  1:
      // The pane reads newVersion at this moment, so newVersion has to be set before this default
      // is applied to get its release notes.
      $NewVersionDialog$component = createReleaseNotesPane();
      return;
      case  2:
      {
        // Keeps the release notes pane at the dialog's size whenever the stack is resized
        @ScriptPrivate
        final class ResizingStack extends Stack implements FXObject {
          /**
           * After the superclass invalidates, if the phase has bit 8 and the flag has bit 0x40
           * (set in the constructor), width is read at once so onReplace$width runs on each change
           * rather than on the next read.
           */
          @Override
          public void invalidate$width(int phase) {
            int state = VFLG$width & 7;
            if ((state & phase) == state) {
              super.invalidate$width(phase);
              phase &= ~0x22;
              if ((phase & 8) == 8 && (VFLG$width & 0x40) == 64) {
                get$width();
              }
            }
          }
          @Override
          public void onReplace$width(float oldValue, float newValue) {
            super.onReplace$width(oldValue, newValue);
            Dimension dim = new Dimension(NewVersionDialog.this.getWidth(), NewVersionDialog.this.getHeight());
            if (NewVersionDialog.this.get$NewVersionDialog$component() != null) {
              NewVersionDialog.this.get$NewVersionDialog$component().setPreferredSize(dim);
            }
          }
          @Override
          public void invalidate$height(int phase) {
            int state = VFLG$height & 7;
            if ((state & phase) == state) {
              super.invalidate$height(phase);
              phase &= ~0x22;
              if ((phase & 8) == 8 && (VFLG$height & 0x40) == 64) {
                get$height();
              }
            }
          }
          @Override
          public void onReplace$height(float oldValue, float newValue) {
            super.onReplace$height(oldValue, newValue);
            Dimension dim = new Dimension(NewVersionDialog.this.getWidth(), NewVersionDialog.this.getHeight());
            if (NewVersionDialog.this.get$NewVersionDialog$component() != null) {
              NewVersionDialog.this.get$NewVersionDialog$component().setPreferredSize(dim);
            }
          }
          public ResizingStack() {
            this(false);
            initialize$(false);
          }
          /**
           * The flag bits 0x41 on width and height enable the eager re-read in the invalidate
           * overrides.
           */
          public ResizingStack(boolean dummy) {
            super(dummy);
            VFLG$width |= 0x41;
            VFLG$height |= 0x41;
          }
        }
        // The boolean constructor skips initialize$, so setup is done by hand: initVars$, flag the
        // overridden vars, fill each var, then complete$.
        ResizingStack stack = new ResizingStack(true);
        stack.initVars$();
        ObjectArraySequence<Node> stackContent = new ObjectArraySequence<Node>(1, TypeInfo.<Node>getTypeInfo());
        stackContent.add(SwingComponent.wrap(get$NewVersionDialog$component()));
        // The content var is cleared and given 136, the value this code uses for sequence vars
        // (also content and extraButtons on the dialog), while single values get 8.
        stack.varChangeBits$(Container.VOFF$content, -1, 136);
        int stackCount = stack.count$();
        int contentOffset = Container.VOFF$content;
        // Each var index has bit 8 cleared; content receives the one-node sequence holding the
        // wrapped Swing pane, and every other var takes its own default.
        for (int i = 0; i < stackCount; i++) {
          stack.varChangeBits$(i, 0, 8);
          if (i == contentOffset) {
            Sequences.set(stack, Container.VOFF$content, stackContent);
          } else {
            stack.applyDefaults$(i);
          }
        }
        stack.complete$();
        $stack = stack;
        return;
      }
      case  3:
      {
        // The dialog's content is the text followed by get$stack(), so the stack must already be
        // stored in $stack when this runs.
        Dialog dialog = new Dialog(true);
        dialog.initVars$();
        ObjectArraySequence<Node> dialogContent = new ObjectArraySequence<Node>(2, TypeInfo.<Node>getTypeInfo());
        Text text = new Text(true);
        text.initVars$();
        text.varChangeBits$(Text.VOFF$content, -1, 8);
        int textCount = text.count$();
        int textContentOffset = Text.VOFF$content;
        for (int i = 0; i < textCount; i++) {
          text.varChangeBits$(i, 0, 8);
          if (i == textContentOffset) {
            text.set$content("There is a newer version of loadUI available.\n");
          } else {
            text.applyDefaults$(i);
          }
        }
        text.complete$();
        dialogContent.add(text);
        dialogContent.add(get$stack());
        ObjectArraySequence<Button> extraButtons = new ObjectArraySequence<Button>(1, TypeInfo.<Button>getTypeInfo());
        Button button = new Button(true);
        button.initVars$();
        button.varChangeBits$(button.getVOFF$text(), -1, 8);
        button.varChangeBits$(Button.VOFF$action, -1, 8);
        int buttonCount = button.count$();
        // The map lists text then action, so the switch sees 1 for text and 2 for action; any
        // other index maps to 0 and falls to default.
        short[] buttonMap = GETMAP$javafx$scene$control$Button();
        for (int i = 0; i < buttonCount; i++) {
          button.varChangeBits$(i, 0, 8);
          switch (buttonMap[i]) {
            case 1:
            button.set$text("Ignore This Update");
            break;
            case 2:
            // FCNT$ is 0, so this button calls invoke$ with id 0, onOk with id 1 and onCancel with
            // id 2.
            button.set$action(new Function0(this, FCNT$ + 0));
            break;
            default:
            button.applyDefaults$(i);
            break;
          }
        }
        button.complete$();
        extraButtons.add(button);
        dialog.varChangeBits$(Dialog.VOFF$title, -1, 8);
        dialog.varChangeBits$(Dialog.VOFF$content, -1, 136);
        dialog.varChangeBits$(Dialog.VOFF$extraButtons, -1, 136);
        dialog.varChangeBits$(Dialog.VOFF$okText, -1, 8);
        dialog.varChangeBits$(Dialog.VOFF$cancelText, -1, 8);
        dialog.varChangeBits$(Dialog.VOFF$onOk, -1, 8);
        dialog.varChangeBits$(Dialog.VOFF$onCancel, -1, 8);
        int dialogCount = dialog.count$();
        // Map positions 1 to 7 follow the array order from title to onCancel used in the switch
        // below.
        short[] dialogMap = GETMAP$com$eviware$loadui$fx$ui$dialogs$Dialog();
        for (int i = 0; i < dialogCount; i++) {
          dialog.varChangeBits$(i, 0, 8);
          switch (dialogMap[i]) {
            case 1:
            dialog.set$title("New version notice");
            break;
            case 2:
            Sequences.set(dialog, Dialog.VOFF$content, dialogContent);
            break;
            case 3:
            Sequences.set(dialog, Dialog.VOFF$extraButtons, extraButtons);
            break;
            case 4:
            dialog.set$okText("Download latest version");
            break;
            case 5:
            dialog.set$cancelText("Remind Me Later");
            break;
            case 6:
            dialog.set$onOk(new Function0(this, FCNT$ + 1));
            break;
            case 7:
            dialog.set$onCancel(new Function0(this, FCNT$ + 2));
            break;
            default:
            dialog.applyDefaults$(i);
            break;
          }
        }
        dialog.complete$();
        $NewVersionDialog$dialog = dialog;
        return;
      }
      default:
      super.applyDefaults$(varNum$);
      break;
    }
  }
  /**
   * Three callback functions, matching ids 0 to 2 in invoke$.
   */
  public static int FCNT$() {
    return 3;
  }
  @Override
  public Object invoke$(int id$, Object arg0$, Object arg1$, Object[] args$) {
    switch (id$) {
      case  2:
      if (get$NewVersionDialog$dialog() != null) {
        get$NewVersionDialog$dialog().close();
      }
      break;
      case  1:
      if (get$NewVersionDialog$dialog() != null) {
        get$NewVersionDialog$dialog().close();
      }
      // With no newVersion an empty string is passed instead of a download URL.
      FxUtils.openURL((get$newVersion() != null) ? get$newVersion().downloadUrl : "");
      break;
      case  0:
      if (get$newVersion() != null) {
        // The skip is recorded before the dialog closes.
        get$newVersion().skipThisVersion();
      }
      if (get$NewVersionDialog$dialog() != null) {
        get$NewVersionDialog$dialog().close();
      }
      break;
      default:
      return super.invoke$(id$, arg0$, arg1$, args$);
    }
    return null;
  }
  /**
   * Reads a var by index; indices above 3 are delegated.
   */
  @Override
  public Object get$(int varNum$) {
    switch (varNum$) {
      case  3:
      return get$NewVersionDialog$dialog();
      case  2:
      return get$stack();
      case  1:
      return get$NewVersionDialog$component();
      case  0:
      return get$newVersion();
      default:
      return super.get$(varNum$);
    }
  }
  @Override
  public void set$(int varNum$, Object value) {
    switch (varNum$) {
      case  0:
      set$newVersion((NewVersionChecker.VersionInfo)value);
      return;
      default:
      super.set$(varNum$, value);
      return;
    }
  }
  @Override
  public void invalidate$(int varNum$, int startPos, int endPos, int newLength, int phase) {
    switch (varNum$) {
      case  0:
      invalidate$newVersion(phase);
      return;
      default:
      super.invalidate$(varNum$, startPos, endPos, newLength, phase);
      return;
    }
  }
  @Override
  public int varChangeBits$(int varNum$, int clearBits$, int setBits$) {
    switch (varNum$) {
      case  3:
      return VFLG$NewVersionDialog$dialog = (short)((VFLG$NewVersionDialog$dialog & ~clearBits$) | setBits$);
      case  2:
      return VFLG$stack = (short)((VFLG$stack & ~clearBits$) | setBits$);
      case  1:
      return VFLG$NewVersionDialog$component = (short)((VFLG$NewVersionDialog$component & ~clearBits$) | setBits$);
      case  0:
      return VFLG$newVersion = (short)((VFLG$newVersion & ~clearBits$) | setBits$);
      default:
      return super.varChangeBits$(varNum$, clearBits$, setBits$);
    }
  }
  /**
   * The no-arg path runs initialize$(true); the boolean constructor leaves initialization to the
   * caller.
   */
  public NewVersionDialog() {
    this(false);
    initialize$(true);
  }
  public NewVersionDialog(boolean dummy) {
    super(dummy);
  }
  @Override
  public void postInit$() {
    super.postInit$();
    // 56 is 0x38; clearing those bits and setting 8 leaves the masked value at 8, the value
    // applyDefaults$ tests with mask 56, so the dialog build below goes ahead.
    VFLG$NewVersionDialog$dialog = (short)((VFLG$NewVersionDialog$dialog & ~0x38) | 8);
    applyDefaults$(3);
    // The result is discarded; only the read itself is wanted.
    get$NewVersionDialog$dialog();
  }
  /**
   * Fixed height used as the release notes pane's preferred height.
   */
  @ScriptPrivate
  public int getHeight() {
    NewVersionDialog receiver = this;
    return 380;
  }
  @ScriptPrivate
  public int getWidth() {
    NewVersionDialog receiver = this;
    return 500;
  }
  @ScriptPrivate
  public JScrollPane createReleaseNotesPane() {
    NewVersionDialog receiver = this;
    JEditorPane editorPane = new JEditorPane();
    try {
      String releaseNotes = (get$newVersion() != null) ? get$newVersion().releaseNotes : "";
      if (editorPane != null) {
        editorPane.setPage(releaseNotes);
      }
      if (editorPane != null) {
        editorPane.setEditable(false);
      }
    } catch (Throwable e) {
      if (editorPane != null) {
        editorPane.setText("Sorry! No Release notes currently available.");
      }
    }
    return new JScrollPane(editorPane);
  }
  /**
   * Built on first call and cached in the static field.
   */
  public static short[] GETMAP$javafx$scene$control$Button() {
    return (MAP$javafx$scene$control$Button == null)
    ? (MAP$javafx$scene$control$Button = FXBase.makeInitMap$(Button.VCNT$(), new int[] {Button.VOFF$text, Button.VOFF$action}))
    : MAP$javafx$scene$control$Button;
  }
  public static short[] GETMAP$com$eviware$loadui$fx$ui$dialogs$Dialog() {
    return (MAP$com$eviware$loadui$fx$ui$dialogs$Dialog == null)
    ? (MAP$com$eviware$loadui$fx$ui$dialogs$Dialog = FXBase.makeInitMap$(Dialog.VCNT$(), new int[] {Dialog.VOFF$title, Dialog.VOFF$content, Dialog.VOFF$extraButtons, Dialog.VOFF$okText, Dialog.VOFF$cancelText, Dialog.VOFF$onOk, Dialog.VOFF$onCancel}))
    : MAP$com$eviware$loadui$fx$ui$dialogs$Dialog;
  }
}

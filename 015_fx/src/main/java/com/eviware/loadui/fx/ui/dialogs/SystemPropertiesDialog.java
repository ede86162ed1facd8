/*
 * Builds a read-only dialog that lists every JVM system property as sorted "name=value" lines.
 * postInit$ sets up the three variables in a fixed order: the key list is captured and sorted,
 * then joined into stringBuilder, and only then is the dialog built. The dialog's text box copies
 * stringBuilder's text once, when it is built. The dialog's OK handler is a Function0 bound to
 * this object with function number 0, which invoke$ handles by closing the same dialog. Each
 * variable also has a short flag word, updated through varChangeBits$ and read by applyDefaults$.
 */
package com.eviware.loadui.fx.ui.dialogs;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import javafx.scene.Node;
import javafx.scene.control.TextBox;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.LayoutInfo;

@Public
public class SystemPropertiesDialog extends FXBase implements FXObject {
    /**
     * Number of variables this class declares; it matches count$() and the three VOFF$ offsets 0,
     * 1 and 2 used by get$, varChangeBits$ and applyDefaults$.
     */
    private static int VCNT$ = 3;
    public static final int VOFF$SystemPropertiesDialog$propertyNames = 0;
    public static final int VOFF$SystemPropertiesDialog$stringBuilder = 1;
    public static final int VOFF$SystemPropertiesDialog$dialog = 2;
    /**
     * One flag word per variable, starting at 545. varChangeBits$ changes it by offset, and
     * postInit$ rewrites it directly before applying each default.
     */
    public short VFLG$SystemPropertiesDialog$propertyNames = 545;
    public short VFLG$SystemPropertiesDialog$stringBuilder = 545;
    public short VFLG$SystemPropertiesDialog$dialog = 545;
    
    /**
     * Raw list of the system property keys, copied when its default is applied and then sorted in
     * place by postInit$.
     */
    @SourceName("propertyNames")
    @ScriptPrivate @Def
    public ArrayList $SystemPropertiesDialog$propertyNames;
    /**
     * Collects the text shown in the dialog. It must be fully filled before the dialog default
     * runs, because the text box copies its contents only once.
     */
    @SourceName("stringBuilder")
    @ScriptPrivate @Def
    public StringBuilder $SystemPropertiesDialog$stringBuilder;
    /**
     * The dialog instance. It is assigned only after it and its text box are complete, and invoke$
     * closes it from the OK handler.
     */
    @SourceName("dialog")
    @ScriptPrivate @Def
    public Dialog $SystemPropertiesDialog$dialog;
    
    /**
     * Base function number for this class; onOk uses FCNT$ + 0, which is case 0 in invoke$.
     */
    private static int FCNT$ = 0;
    /**
     * Per-class init maps, built on first use by the GETMAP$ methods and then reused.
     */
    static short[] MAP$javafx$scene$layout$LayoutInfo;
    static short[] MAP$javafx$scene$control$TextBox;
    static short[] MAP$com$eviware$loadui$fx$ui$dialogs$Dialog;
    
    public static int VCNT$() {
        return 3;
    }
    public int count$() {
        return 3;
    }
    
    public ArrayList get$SystemPropertiesDialog$propertyNames() { return $SystemPropertiesDialog$propertyNames; }
    public StringBuilder get$SystemPropertiesDialog$stringBuilder() { return $SystemPropertiesDialog$stringBuilder; }
    public Dialog get$SystemPropertiesDialog$dialog() { return $SystemPropertiesDialog$dialog; }
    
    @Override
    public void applyDefaults$(int varNum$) {
        // 56 is 0x38, the same mask that postInit$ sets to 8 before it calls this method, so
        // defaults are applied only for variables whose flags postInit$ prepared.
        if (varTestBits$(varNum$, 56, 8)) {
            switch (varNum$) {
            case VOFF$SystemPropertiesDialog$propertyNames: {
                    Properties props = System.getProperties();
                    // Takes the key set as it is at this moment, so properties added later do not
                    // appear in the list or the dialog.
                    $SystemPropertiesDialog$propertyNames = new ArrayList<>(props != null ? props.keySet() : null);
                    return;
                }
            case VOFF$SystemPropertiesDialog$stringBuilder:
                $SystemPropertiesDialog$stringBuilder = new StringBuilder();
                return;
            case VOFF$SystemPropertiesDialog$dialog: {
                    Dialog dialog = new Dialog(true);
                    dialog.initVars$();
                    // Holds the dialog's single child, the text box, and is passed in whole as the
                    // dialog's content.
                    ObjectArraySequence<Node> content = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
                    {
                        TextBox textBox = new TextBox(true);
                        textBox.initVars$();
                        LayoutInfo layoutInfo = new LayoutInfo(true);
                        layoutInfo.initVars$();
                        {
                            // Height and width are marked before the loop because they get
                            // explicit values below; every other variable falls through to
                            // applyDefaults$.
                            layoutInfo.varChangeBits$(LayoutInfo.VOFF$height, -1, 8);
                            layoutInfo.varChangeBits$(LayoutInfo.VOFF$width, -1, 8);
                            int varCount = layoutInfo.count$();
                            short[] map = GETMAP$javafx$scene$layout$LayoutInfo();
                            // assign the explicitly given values, defaults for the rest
                            for (int i = 0; i < varCount; i++) {
                                layoutInfo.varChangeBits$(i, 0, 8);
                                // map[i] is the 1-based position of variable i in the offset list
                                // given to GETMAP$; variables not in that list hit the default
                                // branch.
                                switch (map[i]) {
                                    case 1 /* height */: {
                                        // Fixes the text area at 300 high by 400 wide, so long
                                        // property lists scroll inside it instead of growing the
                                        // dialog.
                                        layoutInfo.set$height( 300.0f );
                                    }
                                    break;
                                    case 2 /* width */: {
                                        layoutInfo.set$width( 400.0f );
                                    }
                                    break;
                                    default: {
                                        layoutInfo.applyDefaults$(i);
                                    }
                                    break;
                                }
                            }
                            layoutInfo.complete$();
                        }
                        // Same pattern as LayoutInfo: each text box variable that gets an explicit
                        // value below is marked before the loop.
                        textBox.varChangeBits$(Node.VOFF$style, -1, 8);
                        textBox.varChangeBits$(TextInputControl.VOFF$text, -1, 8);
                        textBox.varChangeBits$(TextBox.VOFF$multiline, -1, 8);
                        textBox.varChangeBits$(TextInputControl.VOFF$editable, -1, 8);
                        textBox.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
                        textBox.varChangeBits$(TextInputControl.VOFF$selectOnFocus, -1, 8);
                        int textBoxCount = textBox.count$();
                        short[] textBoxMap = GETMAP$javafx$scene$control$TextBox();
                        for (int i = 0; i < textBoxCount; i++) {
                            textBox.varChangeBits$(i, 0, 8);
                            switch (textBoxMap[i]) {
                                case 1 /* style */: {
                                    textBox.set$style( "-fx-font-family: 'monospace';" );
                                }
                                break;
                                case 2 /* text */: {
                                    // Copies the builder's text once at this point, with an empty
                                    // string if the builder is null; later appends will not show
                                    // up in the box.
                                    textBox.set$text( get$SystemPropertiesDialog$stringBuilder() != null ? get$SystemPropertiesDialog$stringBuilder().toString() : "" );
                                }
                                break;
                                case 3 /* multiline */: {
                                    textBox.set$multiline( true );
                                }
                                break;
                                case 4 /* editable */: {
                                    // Read-only, multiline and monospace together make a plain
                                    // text view of the property list that can still be selected.
                                    textBox.set$editable( false );
                                }
                                break;
                                case 5 /* layoutInfo */: {
                                    textBox.set$layoutInfo( layoutInfo );
                                }
                                break;
                                case 6 /* selectOnFocus */: {
                                    textBox.set$selectOnFocus( true );
                                }
                                break;
                                default: {
                                    textBox.applyDefaults$(i);
                                }
                                break;
                            }
                        }
                        textBox.complete$();
                        content.add(textBox);
                    }
                    dialog.varChangeBits$(Dialog.VOFF$title, -1, 8);
                    // Content is marked with 136 instead of 8, unlike the dialog's other explicit
                    // variables.
                    dialog.varChangeBits$(Dialog.VOFF$content, -1, 136);
                    dialog.varChangeBits$(Dialog.VOFF$noCancel, -1, 8);
                    dialog.varChangeBits$(Dialog.VOFF$onOk, -1, 8);
                    int dialogCount = dialog.count$();
                    short[] dialogMap = GETMAP$com$eviware$loadui$fx$ui$dialogs$Dialog();
                    for (int i = 0; i < dialogCount; i++) {
                        dialog.varChangeBits$(i, 0, 8);
                        switch (dialogMap[i]) {
                            case 1 /* title */: {
                                dialog.set$title( "System Properties" );
                            }
                            break;
                            case 2 /* content */: {
                                // Content is a sequence, so it is stored through Sequences.set
                                // with its offset rather than through a typed setter.
                                Sequences.set(dialog, Dialog.VOFF$content, content);
                            }
                            break;
                            case 3 /* noCancel */: {
                                dialog.set$noCancel( true );
                            }
                            break;
                            case 4 /* onOk */: {
                                // dispatched to invoke$ with function number 0
                                dialog.set$onOk( new Function0(this, FCNT$ + 0) );
                            }
                            break;
                            default: {
                                dialog.applyDefaults$(i);
                            }
                            break;
                        }
                    }
                    dialog.complete$();
                    // The field is set only after complete$, so the getter never returns a
                    // half-built dialog.
                    $SystemPropertiesDialog$dialog = dialog;
                    return;
                }
            default:
                // Offsets this class does not own are handed to the superclass.
                super.applyDefaults$(varNum$);
                break;
            }
        }
    }
    
    @Override
    public Object invoke$(int methodNum$, Object arg1$, Object arg2$, Object[] args$) {
        switch (methodNum$) {
            // Function 0 is the onOk handler created in applyDefaults$; the null check skips the
            // close if the dialog was never set.
            case 0 /* onOk: close the dialog */:
                if (get$SystemPropertiesDialog$dialog() != null) {
                    get$SystemPropertiesDialog$dialog().close();
                }
                return null;
            default:
                return super.invoke$(methodNum$, arg1$, arg2$, args$);
        }
    }
    
    /**
     * Reports one function, the onOk handler, which matches FCNT$ + 0 being the only number
     * invoke$ handles.
     */
    public static int FCNT$() {
        return 1;
    }
    
    @Override
    public Object get$(int varNum$) {
        switch (varNum$) {
            case VOFF$SystemPropertiesDialog$propertyNames: return get$SystemPropertiesDialog$propertyNames();
            case VOFF$SystemPropertiesDialog$stringBuilder: return get$SystemPropertiesDialog$stringBuilder();
            case VOFF$SystemPropertiesDialog$dialog: return get$SystemPropertiesDialog$dialog();
            default: return super.get$(varNum$);
        }
    }
    
    @Override
    public int varChangeBits$(int varNum$, int clear$, int set$) {
        switch (varNum$) {
            // Clears the bits in clear$, sets those in set$, stores the result as a short and
            // returns it; for example, clear -1 with set 8 leaves only 8.
            case VOFF$SystemPropertiesDialog$propertyNames: return VFLG$SystemPropertiesDialog$propertyNames = (short)((VFLG$SystemPropertiesDialog$propertyNames & ~clear$) | set$);
            case VOFF$SystemPropertiesDialog$stringBuilder: return VFLG$SystemPropertiesDialog$stringBuilder = (short)((VFLG$SystemPropertiesDialog$stringBuilder & ~clear$) | set$);
            case VOFF$SystemPropertiesDialog$dialog: return VFLG$SystemPropertiesDialog$dialog = (short)((VFLG$SystemPropertiesDialog$dialog & ~clear$) | set$);
            default: return super.varChangeBits$(varNum$, clear$, set$);
        }
    }
    
    /**
     * The no-arg constructor runs initialize$; the boolean constructor only passes its flag to the
     * superclass.
     */
    public SystemPropertiesDialog() {
        this(false);
        initialize$(true);
    }
    
    public SystemPropertiesDialog(boolean dummy) {
        super(dummy);
    }
    
    @Override
    public void postInit$() {
        super.postInit$();
        // The order matters: names are created and sorted first, the builder is filled from them,
        // and the dialog that copies the builder's text comes last.
        VFLG$SystemPropertiesDialog$propertyNames = (short)((VFLG$SystemPropertiesDialog$propertyNames & ~0x38) | 8);
        applyDefaults$(VOFF$SystemPropertiesDialog$propertyNames);
        // Sorts in natural order, so with String keys "java.version" comes before "os.name".
        Collections.sort(get$SystemPropertiesDialog$propertyNames());
        VFLG$SystemPropertiesDialog$stringBuilder = (short)((VFLG$SystemPropertiesDialog$stringBuilder & ~0x38) | 8);
        applyDefaults$(VOFF$SystemPropertiesDialog$stringBuilder);
        // one "name=value" line per system property
        for (Object property : get$SystemPropertiesDialog$propertyNames()) {
            String key = (String) property;
            // A key "a" with value "b" yields "a=b\r\n"; each line ends with CR LF whatever the
            // platform.
            String line = String.format("%s=%s\r\n", property, System.getProperty(key != null ? key : ""));
            if (get$SystemPropertiesDialog$stringBuilder() != null) {
                get$SystemPropertiesDialog$stringBuilder().append(line);
            }
        }
        VFLG$SystemPropertiesDialog$dialog = (short)((VFLG$SystemPropertiesDialog$dialog & ~0x38) | 8);
        applyDefaults$(VOFF$SystemPropertiesDialog$dialog);
        // Reads the dialog once through its getter; the returned value is not used.
        get$SystemPropertiesDialog$dialog();
    }
    
    /**
     * makeInitMap$ turns the listed offsets into a per-variable table sized by LayoutInfo.VCNT$().
     * It is built on first call and reused by later LayoutInfo setups.
     */
    public static short[] GETMAP$javafx$scene$layout$LayoutInfo() {
        if (MAP$javafx$scene$layout$LayoutInfo == null) {
            MAP$javafx$scene$layout$LayoutInfo = FXBase.makeInitMap$(LayoutInfo.VCNT$(), new int[] {
                        LayoutInfo.VOFF$height,
                        LayoutInfo.VOFF$width});
        }
        return MAP$javafx$scene$layout$LayoutInfo;
    }
    /**
     * Same lazy table for TextBox, with the six explicit variables in the order the switch in
     * applyDefaults$ numbers them 1 to 6.
     */
    public static short[] GETMAP$javafx$scene$control$TextBox() {
        if (MAP$javafx$scene$control$TextBox == null) {
            MAP$javafx$scene$control$TextBox = FXBase.makeInitMap$(TextBox.VCNT$(), new int[] {
                        TextBox.VOFF$style,
                        TextBox.VOFF$text,
                        TextBox.VOFF$multiline,
                        TextBox.VOFF$editable,
                        TextBox.VOFF$layoutInfo,
                        TextBox.VOFF$selectOnFocus});
        }
        return MAP$javafx$scene$control$TextBox;
    }
    /**
     * Same lazy table for Dialog, with title, content, noCancel and onOk numbered 1 to 4 in that
     * order.
     */
    public static short[] GETMAP$com$eviware$loadui$fx$ui$dialogs$Dialog() {
        if (MAP$com$eviware$loadui$fx$ui$dialogs$Dialog == null) {
            MAP$com$eviware$loadui$fx$ui$dialogs$Dialog = FXBase.makeInitMap$(Dialog.VCNT$(), new int[] {
                        Dialog.VOFF$title,
                        Dialog.VOFF$content,
                        Dialog.VOFF$noCancel,
                        Dialog.VOFF$onOk});
        }
        return MAP$com$eviware$loadui$fx$ui$dialogs$Dialog;
    }
}

/*
 * Builds a summary panel with a bold title label above a justified, wrapped body text, laid out as
 * a two-row Grid inside a VBox. The public title and text values live on this node. set$title and
 * set$text store a new value and call notifyDependents$ with the variable's slot. create makes a
 * Bindings helper that registers as a dependent of both slots, and the title label and body text
 * register as dependents of that helper. Through their update$ methods, a change to title or text
 * invalidates the helper's copy and then the node, which pulls the new string when it is next
 * read. get returns the VBox saved by create, so it is null until create has run.
 */
package com.eviware.loadui.fx.summary;

import com.javafx.preview.layout.Grid;
import com.javafx.preview.layout.GridRow;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.geometry.VPos;
import javafx.scene.CustomNode;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Container;
import javafx.scene.layout.LayoutInfo;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

@Public
public class SummaryText extends CustomNode implements FXObject {
    /**
     * Title shown in the first grid row; starts as the empty string and is read and written
     * through get$title and set$title so bound nodes are notified.
     */
    @Public
    @SourceName("title")
    public String $title = "";
    /**
     * Flag word for title. set$title and invalidate$title keep a state in its low three bits (mask
     * 7) and markers above them. It starts at 1, the same low-bit value set$title leaves after
     * every write.
     */
    public short VFLG$title = 1;

    /**
     * Body text shown in the second grid row; starts empty and grows through addParagraph.
     */
    @Public
    @SourceName("text")
    public String $text = "";
    public short VFLG$text = 1;

    /**
     * Assigned only inside create, to the Grid built there; set$ has no case for it, so it cannot
     * be written by slot number.
     */
    @ScriptPrivate
    @SourceName("grid")
    public Grid $SummaryText$grid;
    public short VFLG$SummaryText$grid = 1;

    /**
     * Assigned only inside create, to the VBox it returns; get exposes this field.
     */
    @ScriptPrivate
    @SourceName("vbox")
    public VBox $SummaryText$vbox;
    public short VFLG$SummaryText$vbox = 1;

    /**
     * Init maps, one per constructed type. Each turns a variable slot of that type into a 1-based
     * position in the slot list given to FXBase.makeInitMap$. That position picks a case in the
     * matching init loop in create, and any other entry falls to that object's applyDefaults$.
     */
    static short[] MAP$javafx$scene$layout$LayoutInfo;
    /**
     * Unlike the other maps, this one and MAP$BodyText are filled by the static initializers of
     * the local TitleLabel and BodyText classes, not by their getters.
     */
    static short[] MAP$TitleLabel;
    static short[] MAP$com$javafx$preview$layout$GridRow;
    static short[] MAP$BodyText;
    static short[] MAP$javafx$scene$text$Font;
    static short[] MAP$com$javafx$preview$layout$Grid;
    static short[] MAP$javafx$scene$layout$VBox;

    /**
     * Negative one marks the count as not yet computed; VCNT$() replaces it on first call.
     */
    private static int VCNT$ = -1;
    public static int VOFF$title;
    public static int VOFF$text;
    public static int VOFF$SummaryText$grid;
    public static int VOFF$SummaryText$vbox;

    /**
     * Appends this class's four variables after CustomNode's and gives them the last four slots.
     * Example: if CustomNode.VCNT$() returned 50, the count is 54, and title, text, grid and vbox
     * get 50, 51, 52 and 53. The slot switches below use varNum$ - VCNT$, so title is case -4 and
     * vbox case -1.
     */
    public static  int VCNT$() {
        if ((VCNT$ == (-1))) {
            VCNT$ = (CustomNode.VCNT$() + 4);
            VOFF$title = (VCNT$ - 4);
            VOFF$text = (VCNT$ - 3);
            VOFF$SummaryText$grid = (VCNT$ - 2);
            VOFF$SummaryText$vbox = (VCNT$ - 1);
        }
        return VCNT$;
    }

    /**
     * Instance access to the static count, so runtime code holding any FXObject can ask its slot
     * total.
     */
    public  int count$() {
        return VCNT$();
    }

    public String get$title() {
        return $title;
    }

    /**
     * Stores a new title and notifies dependents. The previous value and flags are saved first so
     * the equality test and onReplace$title see the state from before this call. The value it
     * returns is the stored title.
     */
    public String set$title(final String value) {
        // restrictSet$ is consulted only when bit 512 of the flag is set, before anything is
        // changed.
        if (((VFLG$title & 512) != 0)) {
            restrictSet$(VFLG$title);
        }
        String $tmp$ = $title;
        int $flags$ = VFLG$title;
        VFLG$title |= 24;
        // Skips notification when the value is equal, unless bit 16 was clear in the saved flags.
        // With the initial flag 1, the first write notifies even if it stores an equal value.
        if (((!Checks.equals($title , value)) || (($flags$ & 16) == 0))) {
            // Two passes around the store: phase 97 before the field changes and phase 94 after
            // it, followed by the replace hook.
            invalidate$title(97);
            $title = value;
            invalidate$title(94);
            onReplace$title($tmp$, $title);
        }
        // Masking with -8 keeps every bit above the low three, so bits 8 and 16 set above persist
        // while the state returns to 1.
        VFLG$title = (short) ((VFLG$title & -8) | (1));
        return $title;
    }

    /**
     * Acts only when every state bit is also set in phaseId$. Trace from set$title: state 1 passes
     * phase 97 (1 & 97 == 1) and becomes 97 >> 4 = 6. State 6 then passes phase 94 (6 & 94 == 6)
     * and becomes 5. The mask -35 clears the bits worth 2 and 32, so 97 is forwarded as 65 and 94
     * as 92, the same two phases the local classes' applyDefaults$ use.
     */
    public  void invalidate$title(int phaseId$) {
        int state$ = (VFLG$title & 7);
        boolean wasInvalid$ = ((state$ & phaseId$) == state$);
        if (wasInvalid$) {
            VFLG$title = (short) ((VFLG$title & -8) | (phaseId$ >> 4));
            phaseId$ &= -35;
            notifyDependents$(VOFF$title, phaseId$);
        }
    }

    /**
     * Empty hook called by set$title after a real change; a subclass can override it to react to
     * the old and new title.
     */
    public  void onReplace$title(final String oldValue$, final String newValue$) {
    }

    public String get$text() {
        return $text;
    }

    /**
     * Same store-and-notify steps as set$title, applied to text and its own flag word.
     * addParagraph depends on it to reach the bound body text.
     */
    public String set$text(final String value) {
        if (((VFLG$text & 512) != 0)) {
            restrictSet$(VFLG$text);
        }
        String $tmp$ = $text;
        int $flags$ = VFLG$text;
        VFLG$text |= 24;
        if (((!Checks.equals($text , value)) || (($flags$ & 16) == 0))) {
            invalidate$text(97);
            $text = value;
            invalidate$text(94);
            onReplace$text($tmp$, $text);
        }
        VFLG$text = (short) ((VFLG$text & -8) | (1));
        return $text;
    }

    /**
     * Same phase test and state shift as invalidate$title, but it notifies under text's slot,
     * which Bindings watches as DEP$text.
     */
    public  void invalidate$text(int phaseId$) {
        int state$ = (VFLG$text & 7);
        boolean wasInvalid$ = ((state$ & phaseId$) == state$);
        if (wasInvalid$) {
            VFLG$text = (short) ((VFLG$text & -8) | (phaseId$ >> 4));
            phaseId$ &= -35;
            notifyDependents$(VOFF$text, phaseId$);
        }
    }

    /**
     * Empty hook run after a real text change.
     */
    public  void onReplace$text(final String oldValue$, final String newValue$) {
    }

    /**
     * Does nothing unless varTestBits$ accepts the slot with mask 56 and value 8. Grid and vbox
     * get no value here: mask -25 clears bits 8 and 16 and then bit 16 is set. Title, text and
     * every inherited slot go to CustomNode.
     */
    @Override
    public  void applyDefaults$(final int varNum$) {
        if (varTestBits$(varNum$ , 56 , 8)) {
            switch (varNum$ - VCNT$) {
                case -2: 
                    VFLG$SummaryText$grid = (short) ((VFLG$SummaryText$grid & -25) | (16));
                    return ;
                case -1: 
                    VFLG$SummaryText$vbox = (short) ((VFLG$SummaryText$vbox & -25) | (16));
                    return ;
                default:
                    super.applyDefaults$(varNum$);
            }
        }
    }

    /**
     * Reads by slot number relative to VCNT$. Grid and vbox are returned straight from their
     * fields, while title and text go through their getters.
     */
    @Override
    public Object get$(final int varNum$) {
        switch (varNum$ - VCNT$) {
            case -4: 
                return get$title();
            case -3: 
                return get$text();
            case -2: 
                return $SummaryText$grid;
            case -1: 
                return $SummaryText$vbox;
            default:
                return super.get$(varNum$);
        }
    }

    /**
     * Only title and text can be written by slot. Grid, vbox and inherited slots go to
     * CustomNode.set$. The cast means a non-String value throws ClassCastException.
     */
    @Override
    public void set$(final int varNum$, final Object value$) {
        switch (varNum$ - VCNT$) {
            case -4: 
                set$title(((String) value$));
                return ;
            case -3: 
                set$text(((String) value$));
                return ;
            default:
                super.set$(varNum$, value$);
        }
    }

    /**
     * Title and text are single values, so the position and length arguments are ignored and only
     * the phase is passed on. Other slots, including grid and vbox, go to CustomNode.
     */
    @Override
    public  void invalidate$(final int varNum$, final int startPos, final int endPos, final int newLength, final int phaseId$) {
        switch (varNum$ - VCNT$) {
            case -4: 
                invalidate$title(phaseId$);
                return ;
            case -3: 
                invalidate$text(phaseId$);
                return ;
            default:
                super.invalidate$(varNum$, startPos, endPos, newLength, phaseId$);
        }
    }

    /**
     * Clears the mask$ bits in the addressed flag, ORs in newBits$, and returns the new flag
     * widened to int. create calls this with mask -1 to replace a flag outright and with mask 0 to
     * add bits.
     */
    @Override
    public  int varChangeBits$(final int varNum$, final int mask$, final int newBits$) {
        switch (varNum$ - VCNT$) {
            case -4: 
                return VFLG$title = (short) ((VFLG$title & ~mask$) | (newBits$));
            case -3: 
                return VFLG$text = (short) ((VFLG$text & ~mask$) | (newBits$));
            case -2: 
                return VFLG$SummaryText$grid = (short) ((VFLG$SummaryText$grid & ~mask$) | (newBits$));
            case -1: 
                return VFLG$SummaryText$vbox = (short) ((VFLG$SummaryText$vbox & ~mask$) | (newBits$));
            default:
                return super.varChangeBits$(varNum$, mask$, newBits$);
        }
    }

    /**
     * Runs the flagged constructor, which sets up the slot offsets, and then initialize$(true).
     */
    public SummaryText() {
        this(false);
        initialize$(true);
    }

    /**
     * VCNT$() must run before any slot switch. Otherwise VCNT$ is still -1 and the VOFF$ fields
     * are 0, so varNum$ - VCNT$ would pick the wrong cases.
     */
    public  SummaryText(final boolean $dummy) {
        super($dummy);
        VCNT$();
    }

    /**
     * Formats the old text, a newline and the paragraph, and stores the result through set$text so
     * the bound body text updates. Starting from the empty text, adding "A" gives a newline
     * followed by A, so the body begins with a blank line. A null paragraph appends the word null.
     */
    @Public
    public  void addParagraph(final String paragraph) {
        set$text(String.format("%s\n%s", get$text(), paragraph));
    }

    /**
     * Builds a new node tree on every call through a local Bindings helper and returns the VBox
     * from doit. Each call also overwrites the grid and vbox fields with the new nodes.
     */
    @Protected
    public Node create() {
        // Bound copies of title and text that the created label and text nodes depend on
        @com.sun.javafx.runtime.annotation.Package
        final class Bindings extends FXBase implements FXObject {
            /**
             * Cached copy of the enclosing title. TitleLabel pulls from it, and get$titleBound
             * refreshes it when invalidated.
             */
            @ScriptPrivate
            @SourceName("$text$ol$0")
            public String $Bindings$titleBound = "";
            /**
             * Starts at 781, which is 512 + 256 + 8 + 4 + 1. Bits 256 and 4 are both set, so the
             * first get$titleBound reads the title.
             */
            public short VFLG$Bindings$titleBound = 781;

            @ScriptPrivate
            @SourceName("$content$ol$1")
            public String $Bindings$textBound = "";
            public short VFLG$Bindings$textBound = 781;

            /**
             * Bindings has only these two slots, because VCNT$ returns 2 without adding a base
             * count. TitleLabel and BodyText pass 0 and 1 to addDependent$ to reach them.
             */
            public static final int VOFF$Bindings$titleBound = 0;

            public static final int VOFF$Bindings$textBound = 1;

            public static  int VCNT$() {
                return 2;
            }

            /**
             * Instance access to the fixed count of two slots.
             */
            public  int count$() {
                return VCNT$();
            }

            /**
             * Lazy pull of the enclosing title. If bits 8 and 16 are both clear, it only sets bit
             * 1024 and returns the stored copy. Trace from 781: bits 256 and 4 are set, so bit 8
             * is cleared, the title is read, and the flag becomes (773 & -8) | 25 = 793. A later
             * call sees 793 & 260 == 256 and returns the cache. After invalidation with phase 65
             * the state is 4, so the next call reads again.
             */
            public String get$titleBound() {
                if ((VFLG$Bindings$titleBound & 24) == 0) {
                    VFLG$Bindings$titleBound |= 1024;
                } else if ((VFLG$Bindings$titleBound & 260) == 260) {
                    int $flags$ = VFLG$Bindings$titleBound;
                    VFLG$Bindings$titleBound = (short) (VFLG$Bindings$titleBound & -25);
                    String value = SummaryText.this.get$title();
                    VFLG$Bindings$titleBound |= 512;
                    // When the low bits give 4 without 1 (state 6 between phases 97 and 94, since
                    // 6 & 5 == 4), the saved flags come back and the live value is returned
                    // without caching it.
                    if ((VFLG$Bindings$titleBound & 5) == 4) {
                        VFLG$Bindings$titleBound = (short) $flags$;
                        return value;
                    }
                    VFLG$Bindings$titleBound = (short) ((VFLG$Bindings$titleBound & -8) | (25));
                    $Bindings$titleBound = value;
                }
                return $Bindings$titleBound;
            }

            /**
             * Same phase test and state shift as invalidate$title. Moving the state to 4, 5 or 6
             * sets bit 4, which makes get$titleBound read again, and the change is then passed on
             * to the TitleLabel registered on slot 0.
             */
            public  void invalidate$titleBound(int phaseId$) {
                int state$ = (VFLG$Bindings$titleBound & 7);
                boolean wasInvalid$ = ((state$ & phaseId$) == state$);
                if (wasInvalid$) {
                    VFLG$Bindings$titleBound = (short) ((VFLG$Bindings$titleBound & -8) | (phaseId$ >> 4));
                    phaseId$ &= -35;
                    notifyDependents$(VOFF$Bindings$titleBound, phaseId$);
                }
            }

            /**
             * Same lazy pull as get$titleBound, reading the enclosing text into textBound under
             * its own flag word.
             */
            public String get$textBound() {
                if ((VFLG$Bindings$textBound & 24) == 0) {
                    VFLG$Bindings$textBound |= 1024;
                } else if ((VFLG$Bindings$textBound & 260) == 260) {
                    int $flags$ = VFLG$Bindings$textBound;
                    VFLG$Bindings$textBound = (short) (VFLG$Bindings$textBound & -25);
                    String value = SummaryText.this.get$text();
                    VFLG$Bindings$textBound |= 512;
                    if ((VFLG$Bindings$textBound & 5) == 4) {
                        VFLG$Bindings$textBound = (short) $flags$;
                        return value;
                    }
                    VFLG$Bindings$textBound = (short) ((VFLG$Bindings$textBound & -8) | (25));
                    $Bindings$textBound = value;
                }
                return $Bindings$textBound;
            }

            /**
             * Invalidates textBound and notifies slot 1, which BodyText watches.
             */
            public  void invalidate$textBound(int phaseId$) {
                int state$ = (VFLG$Bindings$textBound & 7);
                boolean wasInvalid$ = ((state$ & phaseId$) == state$);
                if (wasInvalid$) {
                    VFLG$Bindings$textBound = (short) ((VFLG$Bindings$textBound & -8) | (phaseId$ >> 4));
                    phaseId$ &= -35;
                    notifyDependents$(VOFF$Bindings$textBound, phaseId$);
                }
            }

            /**
             * Registers this helper on the enclosing node's title and text slots with ids
             * DEP$title and DEP$text. update$ uses those ids to tell which value changed.
             */
            @Override
            public  void initVars$() {
                super.initVars$();
                addDependent$(SummaryText.this, VOFF$title, this, DEP$title);
                addDependent$(SummaryText.this, VOFF$text, this, DEP$text);
            }

            /**
             * Dependency ids chosen by this helper; they only need to match between initVars$ and
             * update$.
             */
            public static final int DEP$title = 0;

            public static final int DEP$text = 1;

            private static int DCNT$ = -1;

            /**
             * Fixed at two ids, and no base count is added, which matches the ids 0 and 1 above.
             */
            public static  int DCNT$() {
                if(DCNT$ == -1) {
                    DCNT$ = 2;
                }
                return DCNT$;
            }

            /**
             * Acts only when the source is the enclosing SummaryText. A known id coming from any
             * other object returns false, and unknown ids go to FXBase.
             */
            @Override
            public  boolean update$(final FXObject dep$, final int id$, final int startPos$, final int endPos$, final int newLength$, final int phaseId$) {
                switch (id$) {
                    case DEP$title: 
                        if ((dep$ == SummaryText.this)) {
                            invalidate$titleBound(phaseId$);
                            return true;
                        }
                        break;
                    case DEP$text: 
                        if ((dep$ == SummaryText.this)) {
                            invalidate$textBound(phaseId$);
                            return true;
                        }
                        break;
                    default:
                        return super.update$(dep$, id$, startPos$, endPos$, newLength$, phaseId$);
                }
                return false;
            }

            /**
             * Slot 0 reads titleBound and slot 1 reads textBound, both through their lazy getters.
             */
            @Override
            public Object get$(final int varNum$) {
                switch (varNum$) {
                    case 0: 
                        return get$titleBound();
                    case 1: 
                        return get$textBound();
                    default:
                        return super.get$(varNum$);
                }
            }

            /**
             * Writes the cached copies directly, with no flag change or notification, unlike the
             * enclosing set$title.
             */
            @Override
            public void set$(final int varNum$, final Object value$) {
                switch (varNum$) {
                    case 0: 
                        $Bindings$titleBound = ((String) value$);
                        return ;
                    case 1: 
                        $Bindings$textBound = ((String) value$);
                        return ;
                    default:
                        super.set$(varNum$, value$);
                }
            }

            /**
             * Routes slot invalidation to the matching invalidate method; the position and length
             * arguments are ignored.
             */
            @Override
            public  void invalidate$(final int varNum$, final int startPos, final int endPos, final int newLength, final int phaseId$) {
                switch (varNum$) {
                    case 0: 
                        invalidate$titleBound(phaseId$);
                        return ;
                    case 1: 
                        invalidate$textBound(phaseId$);
                        return ;
                    default:
                        super.invalidate$(varNum$, startPos, endPos, newLength, phaseId$);
                }
            }

            /**
             * Same flag replacement as the enclosing varChangeBits$, but with slots numbered from
             * zero.
             */
            @Override
            public  int varChangeBits$(final int varNum$, final int mask$, final int newBits$) {
                switch (varNum$) {
                    case 0: 
                        return VFLG$Bindings$titleBound = (short) ((VFLG$Bindings$titleBound & ~mask$) | (newBits$));
                    case 1: 
                        return VFLG$Bindings$textBound = (short) ((VFLG$Bindings$textBound & ~mask$) | (newBits$));
                    default:
                        return super.varChangeBits$(varNum$, mask$, newBits$);
                }
            }

            public Bindings() {
                this(false);
                initialize$(false);
            }

            /**
             * Unlike SummaryText's flagged constructor, this one computes no offsets because they
             * are constants.
             */
            public  Bindings(final boolean $dummy) {
                super($dummy);
            }

            /**
             * Builds the nodes in a fixed order: grid layout, title row, body font and text, body
             * row, grid, VBox layout, VBox. Every object goes through the same steps: construct
             * with the flagged constructor, call initVars$, replace the flags of the slots it sets
             * with 8, then walk every slot with its init map, setting listed slots and calling
             * applyDefaults$ on the rest, and finish with complete$.
             */
            @ScriptPrivate
            public VBox doit() {
                Grid grid = null;
                LayoutInfo gridLayout = null;
                ObjectArraySequence<GridRow> rows;
                GridRow titleRow = null;
                ObjectArraySequence<Node> titleCells;
                GridRow bodyRow = null;
                ObjectArraySequence<Node> bodyCells;
                Font bodyFont = null;
                VBox vbox = null;
                LayoutInfo vboxLayout = null;
                ObjectArraySequence<Node> vboxContent;
                grid = new Grid(true);
                grid.initVars$();
                gridLayout = new LayoutInfo(true);
                gridLayout.initVars$();
                // Mask -1 clears the whole flag before setting 8, so each listed slot starts from
                // a known flag before the loop below.
                gridLayout.varChangeBits$(LayoutInfo.VOFF$hgrow, -1, 8);
                gridLayout.varChangeBits$(LayoutInfo.VOFF$vgrow, -1, 8);
                gridLayout.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
                gridLayout.varChangeBits$(LayoutInfo.VOFF$vfill, -1, 8);
                int gridLayoutCount = gridLayout.count$();
                short[] gridLayoutMap = GETMAP$javafx$scene$layout$LayoutInfo();
                // Mask 0 keeps existing bits and adds bit 8 to every slot. Through the map, cases
                // 1 to 4 follow the list hgrow, vgrow, hfill, vfill, so the grid grows and fills
                // horizontally and neither grows nor fills vertically.
                for(int i$ = 0;(i$ < gridLayoutCount);i$++) {
                    gridLayout.varChangeBits$(i$, 0, 8);
                    switch (gridLayoutMap[i$]) {
                        case 1: 
                            gridLayout.set$hgrow(Priority.ALWAYS);
                            break;
                        case 2: 
                            gridLayout.set$vgrow(Priority.NEVER);
                            break;
                        case 3: 
                            gridLayout.set$hfill(true);
                            break;
                        case 4: 
                            gridLayout.set$vfill(false);
                            break;
                        default:
                            gridLayout.applyDefaults$(i$);
                    }
                }
                gridLayout.complete$();
                // Room for the two rows, title then body.
                rows = new ObjectArraySequence<GridRow>(2, TypeInfo.getTypeInfo());
                titleRow = new GridRow(true);
                titleRow.initVars$();
                titleCells = new ObjectArraySequence<Node>(1, TypeInfo.getTypeInfo());
                // Applies helper slot 0's defaults if its flag shows bit 8 without bit 16. For a
                // fresh helper, 781 & 24 == 8, so this runs before the label binds to it.
                if ((VFLG$Bindings$titleBound & 24) == 8) applyDefaults$(0);
                // Label whose text is bound to the helper's titleBound, with a fixed color, a bold
                // 16-point font and centered vertical position.
                @ScriptPrivate
                final class TitleLabel extends Label implements FXObject {
                    static {
                        // Runs when the class initializes, so GETMAP$TitleLabel returns null until
                        // the new TitleLabel below has been created. The list order textFill,
                        // font, vpos gives cases 1 to 3 in the loop.
                        SummaryText.MAP$TitleLabel = FXBase.makeInitMap$(VCNT$(), new int[] {VOFF$textFill, VOFF$font, VOFF$vpos});
                    }

                    /**
                     * Same lazy pull as get$titleBound, using the mixin accessors for storage. An
                     * exception while reading the helper goes to ErrorHandler.bindException, and
                     * the label shows the empty string instead. onReplace$text runs only on a
                     * change or when bit 16 was clear.
                     */
                    @Override
                    public String get$text() {
                        if ((VFLG$text & 24) == 0) {
                            VFLG$text |= 1024;
                        } else if ((VFLG$text & 260) == 260) {
                            int $flags$ = VFLG$text;
                            VFLG$text = (short) (VFLG$text & -25);
                            String value;
                            try {
                                value = Bindings.this.get$titleBound();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                value = "";
                            }
                            VFLG$text |= 512;
                            if ((VFLG$text & 5) == 4) {
                                VFLG$text = (short) $flags$;
                                return value;
                            }
                            String $tmp$ = getMixin$text();
                            VFLG$text = (short) ((VFLG$text & -8) | (25));
                            if (((!Checks.equals($tmp$ , value)) || (($flags$ & 16) == 0))) {
                                setMixin$text(value);
                                onReplace$text($tmp$, value);
                            }
                        }
                        return getMixin$text();
                    }

                    /**
                     * Calls restrictSet$ unconditionally, since this text is bound. After that,
                     * the compare, two-phase invalidate and reset follow the enclosing set$title.
                     */
                    @Override
                    public String set$text(final String value) {
                        restrictSet$(VFLG$text);
                        VFLG$text |= 512;
                        String $tmp$ = getMixin$text();
                        int $flags$ = VFLG$text;
                        VFLG$text |= 24;
                        if (((!Checks.equals($tmp$ , value)) || (($flags$ & 16) == 0))) {
                            invalidate$text(97);
                            setMixin$text(value);
                            invalidate$text(94);
                            onReplace$text($tmp$, value);
                        }
                        VFLG$text = (short) ((VFLG$text & -8) | (1));
                        return getMixin$text();
                    }

                    /**
                     * Passes the phase to Label's invalidate$text only when every state bit is set
                     * in phaseId$.
                     */
                    @Override
                    public  void invalidate$text(int phaseId$) {
                        int state$ = (VFLG$text & 7);
                        boolean wasInvalid$ = ((state$ & phaseId$) == state$);
                        if (wasInvalid$) {
                            super.invalidate$text(phaseId$);
                            phaseId$ &= -35;
                        }
                    }

                    /**
                     * For the text slot, no default value is used. Instead it invalidates with 65
                     * and 92, the forwarded forms of 97 and 94. If bit 64 or 1024 is set (1088 =
                     * 1024 + 64), it calls get$text at once to pull the bound title.
                     */
                    @Override
                    public  void applyDefaults$(final int varNum$) {
                        if (varTestBits$(varNum$ , 56 , 8)) {
                            if (getVOFF$text() == (varNum$)) {
                                invalidate$text(65);
                                invalidate$text(92);
                                if ((VFLG$text & 1088) != 0) {
                                    get$text();
                                }
                                return ;
                            }
                            super.applyDefaults$(varNum$);
                        }
                    }

                    @Override
                    public  void initVars$() {
                        super.initVars$();
                        // Watches the helper's slot 0 (titleBound) under id DEP$titleBound, which
                        // DCNT$ assigned in the constructor.
                        addDependent$(Bindings.this, 0, this, DEP$titleBound);
                    }

                    public static int DEP$titleBound;

                    private static int DCNT$ = -1;

                    /**
                     * Places the new id after Label's own ids. Example: if Label.DCNT$() returned
                     * 10, DCNT$ becomes 11 and DEP$titleBound 10, and update$ matches it as id -
                     * 11 == -1.
                     */
                    public static  int DCNT$() {
                        if(DCNT$ == -1) {
                            DCNT$ = Label.DCNT$() + 1;
                            DEP$titleBound = DCNT$ - 1;
                        }
                        return DCNT$;
                    }

                    /**
                     * An id just past Label's range that comes from the owning helper invalidates
                     * the text. The same id from another source returns false, and lower ids go to
                     * Label.
                     */
                    @Override
                    public  boolean update$(final FXObject dep$, final int id$, final int startPos$, final int endPos$, final int newLength$, final int phaseId$) {
                        switch (id$ - DCNT$) {
                            case -1: 
                                if ((dep$ == Bindings.this)) {
                                    invalidate$text(phaseId$);
                                    return true;
                                }
                                return false;
                            default:
                                return super.update$(dep$, id$, startPos$, endPos$, newLength$, phaseId$);
                        }
                    }

                    public TitleLabel() {
                        this(false);
                        initialize$(false);
                    }

                    /**
                     * DCNT$() must run here so DEP$titleBound is set before initVars$ registers
                     * with it. The text flag becomes 769 (512 + 256 + 1), and only bit 64 of the
                     * prior flag is kept.
                     */
                    public  TitleLabel(final boolean $dummy) {
                        super($dummy);
                        DCNT$();
                        VFLG$text = (short) ((VFLG$text & 64) | (769));
                    }
                }

                // Creating the instance initializes the class first, which fills MAP$TitleLabel
                // before GETMAP$TitleLabel is read.
                TitleLabel titleLabel = new TitleLabel(true);
                titleLabel.initVars$();
                // Marks the three slots the loop will set: textFill, font and vpos.
                titleLabel.varChangeBits$(Label.VOFF$textFill, -1, 8);
                titleLabel.varChangeBits$(titleLabel.getVOFF$font(), -1, 8);
                titleLabel.varChangeBits$(titleLabel.getVOFF$vpos(), -1, 8);
                int titleLabelCount = titleLabel.count$();
                short[] titleLabelMap = GETMAP$TitleLabel();
                for(int i$ = 0;(i$ < titleLabelCount);i$++) {
                    titleLabel.varChangeBits$(i$, 0, 8);
                    switch (titleLabelMap[i$]) {
                        case 1: 
                            titleLabel.set$textFill(Color.web("#4d4d4d"));
                            break;
                        case 2: 
                            titleLabel.set$font(Font.font("Amble", FontWeight.BOLD, 16.0F));
                            break;
                        case 3: 
                            titleLabel.set$vpos(VPos.CENTER);
                            break;
                        default:
                            titleLabel.applyDefaults$(i$);
                    }
                }
                titleLabel.complete$();
                // The label is the single cell of the title row.
                titleCells.add(titleLabel);
                titleRow.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
                // The cells slot is flagged 136 rather than 8. The same is done for the grid's
                // rows and the VBox content, which are sequences assigned with Sequences.set.
                titleRow.varChangeBits$(GridRow.VOFF$cells, -1, 136);
                int titleRowCount = titleRow.count$();
                short[] titleRowMap = GETMAP$com$javafx$preview$layout$GridRow();
                // Through the shared GridRow map, case 1 sets hfill and case 2 installs the
                // one-element cell sequence.
                for(int i$ = 0;(i$ < titleRowCount);i$++) {
                    titleRow.varChangeBits$(i$, 0, 8);
                    switch (titleRowMap[i$]) {
                        case 1: 
                            titleRow.set$hfill(true);
                            break;
                        case 2: 
                            Sequences.set(titleRow, GridRow.VOFF$cells, titleCells);
                            break;
                        default:
                            titleRow.applyDefaults$(i$);
                    }
                }
                titleRow.complete$();
                rows.add(titleRow);
                bodyRow = new GridRow(true);
                bodyRow.initVars$();
                bodyCells = new ObjectArraySequence<Node>(1, TypeInfo.getTypeInfo());
                // Same default check as for slot 0, applied to slot 1 (textBound) before BodyText
                // binds to it.
                if ((VFLG$Bindings$textBound & 24) == 8) applyDefaults$(1);
                // Text node whose content is bound to the helper's textBound, with a separately
                // built font, a 400 wrapping width and justified alignment.
                @ScriptPrivate
                final class BodyText extends Text implements FXObject {
                    static {
                        // The list order font, wrappingWidth, textAlignment gives cases 1 to 3 in
                        // the BodyText loop.
                        SummaryText.MAP$BodyText = FXBase.makeInitMap$(VCNT$(), new int[] {VOFF$font, VOFF$wrappingWidth, VOFF$textAlignment});
                    }

                    /**
                     * Lazy pull of the helper's textBound into the content field. An exception
                     * goes to ErrorHandler.bindException and leaves the content empty. The replace
                     * hook runs only on a change or when bit 16 was clear.
                     */
                    public String get$content() {
                        if ((VFLG$content & 24) == 0) {
                            VFLG$content |= 1024;
                        } else if ((VFLG$content & 260) == 260) {
                            int $flags$ = VFLG$content;
                            VFLG$content = (short) (VFLG$content & -25);
                            String value;
                            try {
                                value = Bindings.this.get$textBound();
                            } catch (RuntimeException e) {
                                ErrorHandler.bindException(e);
                                value = "";
                            }
                            VFLG$content |= 512;
                            if ((VFLG$content & 5) == 4) {
                                VFLG$content = (short) $flags$;
                                return value;
                            }
                            String $tmp$ = $content;
                            VFLG$content = (short) ((VFLG$content & -8) | (25));
                            if (((!Checks.equals($tmp$ , value)) || (($flags$ & 16) == 0))) {
                                $content = value;
                                onReplace$content($tmp$, value);
                            }
                        }
                        return $content;
                    }

                    /**
                     * restrictSet$ runs first because content is bound. Then the value is compared
                     * and stored with the two-phase invalidation.
                     */
                    @Override
                    public String set$content(final String value) {
                        restrictSet$(VFLG$content);
                        VFLG$content |= 512;
                        String $tmp$ = $content;
                        int $flags$ = VFLG$content;
                        VFLG$content |= 24;
                        if (((!Checks.equals($content , value)) || (($flags$ & 16) == 0))) {
                            invalidate$content(97);
                            $content = value;
                            invalidate$content(94);
                            onReplace$content($tmp$, $content);
                        }
                        VFLG$content = (short) ((VFLG$content & -8) | (1));
                        return $content;
                    }

                    /**
                     * Uses Text's content offset. For that slot, it invalidates with 65 and 92 and
                     * pulls get$content if bit 64 or 1024 is set. Other slots go to Text's
                     * defaults.
                     */
                    @Override
                    public  void applyDefaults$(final int varNum$) {
                        if (varTestBits$(varNum$ , 56 , 8)) {
                            if (Text.VOFF$content == (varNum$)) {
                                invalidate$content(65);
                                invalidate$content(92);
                                if ((VFLG$content & 1088) != 0) {
                                    get$content();
                                }
                                return ;
                            }
                            super.applyDefaults$(varNum$);
                        }
                    }

                    @Override
                    public  void initVars$() {
                        super.initVars$();
                        // Watches the helper's slot 1 (textBound).
                        addDependent$(Bindings.this, 1, this, DEP$textBound);
                    }

                    public static int DEP$textBound;

                    private static int DCNT$ = -1;

                    /**
                     * Places DEP$textBound just past Text's own dependency ids, which is the value
                     * update$ matches as id - DCNT$ == -1.
                     */
                    public static  int DCNT$() {
                        if(DCNT$ == -1) {
                            DCNT$ = Text.DCNT$() + 1;
                            DEP$textBound = DCNT$ - 1;
                        }
                        return DCNT$;
                    }

                    /**
                     * Helper notifications with the new id invalidate content. The same id from
                     * another source returns false, and lower ids go to Text.
                     */
                    @Override
                    public  boolean update$(final FXObject dep$, final int id$, final int startPos$, final int endPos$, final int newLength$, final int phaseId$) {
                        switch (id$ - DCNT$) {
                            case -1: 
                                if ((dep$ == Bindings.this)) {
                                    invalidate$content(phaseId$);
                                    return true;
                                }
                                return false;
                            default:
                                return super.update$(dep$, id$, startPos$, endPos$, newLength$, phaseId$);
                        }
                    }

                    public BodyText() {
                        this(false);
                        initialize$(false);
                    }

                    /**
                     * DCNT$() sets DEP$textBound before initVars$ uses it, and the content flag is
                     * reset the same way as TitleLabel's text flag.
                     */
                    public  BodyText(final boolean $dummy) {
                        super($dummy);
                        DCNT$();
                        VFLG$content = (short) ((VFLG$content & 64) | (769));
                    }
                }

                BodyText bodyText = new BodyText(true);
                bodyText.initVars$();
                // The body font is a separate object, finished with complete$ before the BodyText
                // loop assigns it.
                bodyFont = new Font(true);
                bodyFont.initVars$();
                bodyFont.varChangeBits$(Font.VOFF$name, -1, 8);
                bodyFont.varChangeBits$(Font.VOFF$size, -1, 8);
                int bodyFontCount = bodyFont.count$();
                short[] bodyFontMap = GETMAP$javafx$scene$text$Font();
                // Case 1 sets the name and case 2 the size, following the list order name, size in
                // GETMAP$javafx$scene$text$Font.
                for(int i$ = 0;(i$ < bodyFontCount);i$++) {
                    bodyFont.varChangeBits$(i$, 0, 8);
                    switch (bodyFontMap[i$]) {
                        case 1: 
                            bodyFont.set$name("Arial");
                            break;
                        case 2: 
                            bodyFont.set$size(10.0F);
                            break;
                        default:
                            bodyFont.applyDefaults$(i$);
                    }
                }
                bodyFont.complete$();
                bodyText.varChangeBits$(Text.VOFF$font, -1, 8);
                bodyText.varChangeBits$(Text.VOFF$wrappingWidth, -1, 8);
                bodyText.varChangeBits$(Text.VOFF$textAlignment, -1, 8);
                int bodyTextCount = bodyText.count$();
                short[] bodyTextMap = GETMAP$BodyText();
                // Case 1 assigns the finished font, case 2 sets a 400-wide wrap, and case 3 sets
                // justified alignment. Content is not in the map, so it reaches applyDefaults$,
                // which binds it.
                for(int i$ = 0;(i$ < bodyTextCount);i$++) {
                    bodyText.varChangeBits$(i$, 0, 8);
                    switch (bodyTextMap[i$]) {
                        case 1: 
                            bodyText.set$font(bodyFont);
                            break;
                        case 2: 
                            bodyText.set$wrappingWidth(400.0F);
                            break;
                        case 3: 
                            bodyText.set$textAlignment(TextAlignment.JUSTIFY);
                            break;
                        default:
                            bodyText.applyDefaults$(i$);
                    }
                }
                bodyText.complete$();
                // The body text is the single cell of the second row.
                bodyCells.add(bodyText);
                bodyRow.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
                bodyRow.varChangeBits$(GridRow.VOFF$cells, -1, 136);
                int bodyRowCount = bodyRow.count$();
                short[] bodyRowMap = GETMAP$com$javafx$preview$layout$GridRow();
                // Shares the GridRow map with the title row, so hfill and cells get the same case
                // numbers.
                for(int i$ = 0;(i$ < bodyRowCount);i$++) {
                    bodyRow.varChangeBits$(i$, 0, 8);
                    switch (bodyRowMap[i$]) {
                        case 1: 
                            bodyRow.set$hfill(true);
                            break;
                        case 2: 
                            Sequences.set(bodyRow, GridRow.VOFF$cells, bodyCells);
                            break;
                        default:
                            bodyRow.applyDefaults$(i$);
                    }
                }
                bodyRow.complete$();
                rows.add(bodyRow);
                // The grid gets the shared layout, an 8-unit gap between its two rows, and the row
                // sequence.
                grid.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
                grid.varChangeBits$(Grid.VOFF$vgap, -1, 8);
                grid.varChangeBits$(Grid.VOFF$rows, -1, 136);
                int gridCount = grid.count$();
                short[] gridMap = GETMAP$com$javafx$preview$layout$Grid();
                for(int i$ = 0;(i$ < gridCount);i$++) {
                    grid.varChangeBits$(i$, 0, 8);
                    switch (gridMap[i$]) {
                        case 1: 
                            grid.set$layoutInfo(gridLayout);
                            break;
                        case 2: 
                            grid.set$vgap(8.0F);
                            break;
                        case 3: 
                            Sequences.set(grid, Grid.VOFF$rows, rows);
                            break;
                        default:
                            grid.applyDefaults$(i$);
                    }
                }
                grid.complete$();
                // The grid is stored before the VBox is built because the VBox content reads it
                // from this field.
                SummaryText.this.$SummaryText$grid = grid;
                // The VBox wraps the grid alone, with a layout built from the same values as the
                // grid's and zero spacing.
                vbox = new VBox(true);
                vbox.initVars$();
                vboxLayout = new LayoutInfo(true);
                vboxLayout.initVars$();
                vboxLayout.varChangeBits$(LayoutInfo.VOFF$hgrow, -1, 8);
                vboxLayout.varChangeBits$(LayoutInfo.VOFF$vgrow, -1, 8);
                vboxLayout.varChangeBits$(LayoutInfo.VOFF$hfill, -1, 8);
                vboxLayout.varChangeBits$(LayoutInfo.VOFF$vfill, -1, 8);
                int vboxLayoutCount = vboxLayout.count$();
                short[] vboxLayoutMap = GETMAP$javafx$scene$layout$LayoutInfo();
                for(int i$ = 0;(i$ < vboxLayoutCount);i$++) {
                    vboxLayout.varChangeBits$(i$, 0, 8);
                    switch (vboxLayoutMap[i$]) {
                        case 1: 
                            vboxLayout.set$hgrow(Priority.ALWAYS);
                            break;
                        case 2: 
                            vboxLayout.set$vgrow(Priority.NEVER);
                            break;
                        case 3: 
                            vboxLayout.set$hfill(true);
                            break;
                        case 4: 
                            vboxLayout.set$vfill(false);
                            break;
                        default:
                            vboxLayout.applyDefaults$(i$);
                    }
                }
                vboxLayout.complete$();
                // One-element content holding the grid just stored.
                vboxContent = new ObjectArraySequence<Node>(1, TypeInfo.getTypeInfo());
                vboxContent.add(SummaryText.this.$SummaryText$grid);
                vbox.varChangeBits$(Node.VOFF$layoutInfo, -1, 8);
                vbox.varChangeBits$(VBox.VOFF$spacing, -1, 8);
                vbox.varChangeBits$(Container.VOFF$content, -1, 136);
                int vboxCount = vbox.count$();
                short[] vboxMap = GETMAP$javafx$scene$layout$VBox();
                for(int i$ = 0;(i$ < vboxCount);i$++) {
                    vbox.varChangeBits$(i$, 0, 8);
                    switch (vboxMap[i$]) {
                        case 1: 
                            vbox.set$layoutInfo(vboxLayout);
                            break;
                        case 2: 
                            vbox.set$spacing(0.0F);
                            break;
                        case 3: 
                            Sequences.set(vbox, Container.VOFF$content, vboxContent);
                            break;
                        default:
                            vbox.applyDefaults$(i$);
                    }
                }
                vbox.complete$();
                // Saved so get can return the most recently built VBox.
                SummaryText.this.$SummaryText$vbox = vbox;
                return vbox;
            }
        }

        // Each call uses a new helper, so every tree built by create has its own bindings to title
        // and text.
        return new Bindings().doit();
    }

    /**
     * Returns the VBox from the latest create; it is null if create has not run.
     */
    @Public
    public VBox get() {
        return $SummaryText$vbox;
    }

    /**
     * Builds the LayoutInfo map on first use and keeps it. The grid and VBox layouts share it, so
     * both loops use cases 1 to 4 for hgrow, vgrow, hfill and vfill.
     */
    public static  short[] GETMAP$javafx$scene$layout$LayoutInfo() {
        return (MAP$javafx$scene$layout$LayoutInfo == null) ? (MAP$javafx$scene$layout$LayoutInfo = FXBase.makeInitMap$(LayoutInfo.VCNT$(), new int[] {LayoutInfo.VOFF$hgrow, LayoutInfo.VOFF$vgrow, LayoutInfo.VOFF$hfill, LayoutInfo.VOFF$vfill})) : MAP$javafx$scene$layout$LayoutInfo;
    }

    /**
     * Returns the map filled by TitleLabel's static initializer; it is null until that class has
     * been initialized.
     */
    public static  short[] GETMAP$TitleLabel() {
        return MAP$TitleLabel;
    }

    /**
     * Builds the GridRow map on first use. Case 1 is hfill and case 2 is cells for both rows.
     */
    public static  short[] GETMAP$com$javafx$preview$layout$GridRow() {
        return (MAP$com$javafx$preview$layout$GridRow == null) ? (MAP$com$javafx$preview$layout$GridRow = FXBase.makeInitMap$(GridRow.VCNT$(), new int[] {GridRow.VOFF$hfill, GridRow.VOFF$cells})) : MAP$com$javafx$preview$layout$GridRow;
    }

    /**
     * Returns the map filled by BodyText's static initializer; it is null before then.
     */
    public static  short[] GETMAP$BodyText() {
        return MAP$BodyText;
    }

    /**
     * Builds the Font map on first use: case 1 is name and case 2 is size.
     */
    public static  short[] GETMAP$javafx$scene$text$Font() {
        return (MAP$javafx$scene$text$Font == null) ? (MAP$javafx$scene$text$Font = FXBase.makeInitMap$(Font.VCNT$(), new int[] {Font.VOFF$name, Font.VOFF$size})) : MAP$javafx$scene$text$Font;
    }

    /**
     * Builds the Grid map on first use. Cases 1 to 3 are layoutInfo, vgap and rows.
     */
    public static  short[] GETMAP$com$javafx$preview$layout$Grid() {
        return (MAP$com$javafx$preview$layout$Grid == null) ? (MAP$com$javafx$preview$layout$Grid = FXBase.makeInitMap$(Grid.VCNT$(), new int[] {Grid.VOFF$layoutInfo, Grid.VOFF$vgap, Grid.VOFF$rows})) : MAP$com$javafx$preview$layout$Grid;
    }

    /**
     * Builds the VBox map on first use. Cases 1 to 3 are layoutInfo, spacing and content.
     */
    public static  short[] GETMAP$javafx$scene$layout$VBox() {
        return (MAP$javafx$scene$layout$VBox == null) ? (MAP$javafx$scene$layout$VBox = FXBase.makeInitMap$(VBox.VCNT$(), new int[] {VBox.VOFF$layoutInfo, VBox.VOFF$spacing, VBox.VOFF$content})) : MAP$javafx$scene$layout$VBox;
    }

}

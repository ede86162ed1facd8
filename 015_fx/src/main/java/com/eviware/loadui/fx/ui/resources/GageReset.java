/*
 * Holds two script-level static strings in the JavaFX runtime's variable model: a path description
 * built from move, curve, line and close commands, and a short text. Each value has a getter, a
 * setter that updates its flag word and runs two invalidation phases around the assignment, and an
 * invalidate method. The nested script class maps variable indexes 0 and 1 to these members and
 * supplies the default values. Loading the class creates and initializes the script object and
 * then applies defaults, which go through the setters and replace the empty initial strings. The
 * per-variable flag words are static shorts in the nested class, shared by every caller.
 */
package com.eviware.loadui.fx.ui.resources;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.sequence.IntArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

/**
 * All state is static, so every instance sees the same two values; instances only satisfy the
 * FXObject contract.
 */
@Public
public class GageReset extends FXBase implements FXObject {

    /**
     * Starts as an empty string and is overwritten during class loading by the default in
     * GageReset$Script.applyDefaults$. Read it through get$SHAPE and write it through set$SHAPE so
     * the flags stay consistent.
     */
    @SourceName("SHAPE")
    @Public
    @Static
    @Def
    public static String $SHAPE = "";

    /**
     * Starts empty; the default text is assigned during class loading from a byte sequence in
     * applyDefaults$.
     */
    @SourceName("STRING")
    @Public
    @Static
    @Def
    public static String $STRING = "";

    /**
     * The setters call restrictSet$ on this object, so it must exist before any default is
     * applied. It is declared after the two strings, so their empty initial values are in place
     * before the static block below runs.
     */
    public static GageReset$Script $script$com$eviware$loadui$fx$ui$resources$GageReset$ = new GageReset$Script(false);

    static {
      // Initialization comes before defaults, so the script object is ready when the setters are
      // reached through applyDefaults$.
      $script$com$eviware$loadui$fx$ui$resources$GageReset$.initialize$(false);
      // Once this call finishes, both strings hold their defaults, provided the runtime's flag
      // test in applyDefaults$(int) lets them through.
      $script$com$eviware$loadui$fx$ui$resources$GageReset$.applyDefaults$();
    }

    /**
     * The no-argument form builds the object uninitialized through the boolean constructor and
     * then runs initialize$(true) itself.
     */
    public GageReset() {
        this(false);
        initialize$(true);
    }

    /**
     * The flag is passed straight to FXBase; this constructor does not initialize the object, so a
     * caller using it must run initialize$ afterwards.
     */
    public GageReset(boolean dummy) {
        super(dummy);
    }

    public static String get$SHAPE() {
        return $SHAPE;
    }

    /**
     * Returns the stored value after the write, not the argument.
     */
    public static String set$SHAPE(String $value) {
        $script$com$eviware$loadui$fx$ui$resources$GageReset$.restrictSet$(GageReset$Script.VFLG$SHAPE);
        // This bit is set before the old value is read and stays set after the write; the final
        // mask at the end of the method only clears the low three bits.
        GageReset$Script.VFLG$SHAPE |= 0x200;
        String $oldValue = $SHAPE;
        int flags$ = GageReset$Script.VFLG$SHAPE;
        // The 0x10 test below uses flags$, the copy taken before 0x18 is OR-ed in. The first set
        // therefore always runs invalidation, even when the new value equals the old one, because
        // 0x10 is not yet set.
        GageReset$Script.VFLG$SHAPE |= 0x18;
        // Checks.equals does the comparison, so a later set with an equal value skips both
        // invalidation phases.
        if (!Checks.equals($oldValue,$value) || (flags$ & 0x10) == 0) {
            // Traced from the initial flag value 1: phase 97 (0x61) sets the low bits to 97 >> 4 =
            // 6; after the assignment, phase 94 (0x5E) sets them to 94 >> 4 = 5.
            invalidate$SHAPE(97);
            $SHAPE = $value;
            invalidate$SHAPE(94);
        }
        // Clears the low three state bits and sets them to 1, the same state the flags start in.
        // Example: 5 becomes 1, so the next set again passes the first phase test.
        GageReset$Script.VFLG$SHAPE = (short) (GageReset$Script.VFLG$SHAPE & ~7 | 1);
        return $SHAPE;
    }

    /**
     * Moves the variable's three-bit state forward only when the current state bits are all
     * contained in the phase.
     */
    public static void invalidate$SHAPE(int phase$) {
        int flags$ = GageReset$Script.VFLG$SHAPE & 7;
        // With state 6 and phase 94, 6 & 94 = 6, so the phase applies; with state 6 and phase 97,
        // 6 & 97 = 0, so it does not.
        boolean phaseDone$ = (flags$ & phase$) == flags$;
        if (phaseDone$) {
            // The new state is the phase shifted right by four; bits above the low three are kept.
            GageReset$Script.VFLG$SHAPE = (short) (GageReset$Script.VFLG$SHAPE & ~7 | phase$ >> 4);

            phase$ &= ~0x22;
        }
    }

    public static String get$STRING() {
        return $STRING;
    }

    /**
     * Same sequence as set$SHAPE: restrict check, the 0x200 and 0x18 bits, two-phase invalidation
     * around the assignment, then reset of the state bits to 1.
     */
    public static String set$STRING(String $value) {
        $script$com$eviware$loadui$fx$ui$resources$GageReset$.restrictSet$(GageReset$Script.VFLG$STRING);
        GageReset$Script.VFLG$STRING |= 0x200;
        String $oldValue = $STRING;
        int flags$ = GageReset$Script.VFLG$STRING;
        GageReset$Script.VFLG$STRING |= 0x18;
        if (!Checks.equals($oldValue,$value) || (flags$ & 0x10) == 0) {
            invalidate$STRING(97);
            $STRING = $value;
            invalidate$STRING(94);
        }
        GageReset$Script.VFLG$STRING = (short) (GageReset$Script.VFLG$STRING & ~7 | 1);
        return $STRING;
    }

    /**
     * Same state step as invalidate$SHAPE, followed by a notification to dependents of this
     * variable.
     */
    public static void invalidate$STRING(int phase$) {
        int flags$ = GageReset$Script.VFLG$STRING & 7;
        boolean phaseDone$ = (flags$ & phase$) == flags$;
        if (phaseDone$) {
            GageReset$Script.VFLG$STRING = (short) (GageReset$Script.VFLG$STRING & ~7 | phase$ >> 4);

            // Clears bits 0x20 and 0x02 before forwarding. Example: 97 (0x61) becomes 65 (0x41)
            // and 94 (0x5E) becomes 92 (0x5C).
            phase$ &= ~0x22;
            // Passes 1, the VOFF$STRING index, with the reduced phase.
            $script$com$eviware$loadui$fx$ui$resources$GageReset$.notifyDependents$(1, phase$);
        }
    }

    /**
     * Per-variable bookkeeping for the two statics: index constants, flag words, and the
     * index-based dispatch that the FXBase runtime calls.
     */
    @Public
    @Static
    public static class GageReset$Script extends FXBase implements FXObject {

        /**
         * Both the static and the instance count methods return the literal 2, not this field.
         */
        private static int VCNT$ = 2;

        public static int VCNT$() {
            return 2;
        }

        public int count$() {
            return 2;
        }

        /**
         * These indexes are the varNum values used in every switch below and in the
         * notifyDependents$ call in invalidate$STRING.
         */
        public static final int VOFF$SHAPE = 0;
        public static final int VOFF$STRING = 1;

        /**
         * The initial value 1 is the same low-bit state that each setter restores after a write.
         */
        public static short VFLG$SHAPE = 1;
        public static short VFLG$STRING = 1;

        public GageReset$Script(boolean flag) {
      super(flag);
    }

        /**
         * Only the two known indexes are handled here; any other index falls through to FXBase.
         */
        @Override
        public void applyDefaults$(int varNum) {
            // Defaults are applied only when the runtime's flag test with masks 56 and 8 succeeds
            // for this variable, so a value already marked by the runtime keeps its current
            // content.
            if (varTestBits$(varNum, 56, 8))
            {
                switch(varNum)
                {
                    // The default path is set through set$SHAPE, so it runs the same restrict
                    // check and invalidation as any other write.
                    case VOFF$SHAPE: GageReset.set$SHAPE("m 6.2161261,84.998819 c 0,-1.233886 2.2649975,-4.081039 5.1808249,-6.512448 6.219948,-5.186553 6.694089,-5.402144 6.694089,-3.043909 0,1.166035 0.154542,1.433179 0.829094,1.433179 1.271705,0 1.814556,1.850439 1.028691,3.506539 -0.346141,0.729447 -0.629346,1.579855 -0.629346,1.889831 0,0.309976 -0.287074,0.973456 -0.637945,1.474373 -0.350867,0.500957 -0.524257,1.094744 -0.385312,1.319548 0.163853,0.265138 -1.914322,0.408784 -5.913735,0.408784 -4.4114769,0 -6.1663609,-0.135415 -6.1663609,-0.475897 z m 13.0207409,-5.83521 c -0.06717,-0.470123 -0.396004,-0.854789 -0.730742,-0.854789 -0.676841,0 -1.025742,1.137248 -0.649611,2.11742 0.358783,0.934965 1.539972,-0.145488 1.380353,-1.262631 z m 7.043768,6.130526 c 0,-0.0993 0.184266,-0.294457 0.40948,-0.433639 0.225213,-0.139182 0.409479,-0.05794 0.409479,0.180581 0,0.238481 -0.184266,0.433639 -0.409479,0.433639 -0.225214,0 -0.40948,-0.08128 -0.40948,-0.180581 z m 8.013547,-0.728792 c 0.158743,-0.500138 1.102107,-2.849528 2.096368,-5.220866 0.994258,-2.371339 2.292923,-5.589767 2.88592,-7.152137 0.592992,-1.562329 2.04694,-4.383686 3.230988,-6.269668 2.036478,-3.243718 2.611649,-4.534062 3.19449,-7.166526 0.325582,-1.470523 0.790882,-1.421071 1.92634,0.20474 2.054712,2.942034 4.31649,5.345242 5.690311,6.046108 3.483264,1.777019 9.897203,3.679052 12.414091,3.681345 1.38579,0 3.210616,0.194176 4.055168,0.428726 l 1.535549,0.426432 0,7.965609 0,7.96561 -18.658923,0 -18.658924,0 0.288622,-0.909373 z M 22.800057,80.970439 c -0.13919,-0.225214 -0.06881,-0.40948 0.156405,-0.40948 0.225214,0 0.523364,0.184266 0.662554,0.40948 0.139191,0.225214 0.06881,0.409479 -0.156409,0.409479 -0.225213,0 -0.52336,-0.184265 -0.66255,-0.409479 z m 3.071098,-2.409625 c 0,-0.36759 1.230438,-1.000727 1.473165,-0.757988 0.07013,0.07014 -0.232642,0.352439 -0.672829,0.627323 -0.440186,0.274925 -0.800336,0.333726 -0.800336,0.130665 z m -1.765881,-1.949615 c -0.154837,-0.154865 -0.281518,-0.790459 -0.281518,-1.4125 0,-0.622 -0.288179,-1.419093 -0.640393,-1.771328 -0.733567,-0.733542 -0.65602,-3.155614 0.109069,-3.406625 0.507804,-0.166577 1.733205,3.381238 1.884049,5.454802 0.07847,1.078693 -0.507219,1.699628 -1.071207,1.135651 z m 0.791033,-11.624556 c -1.644569,-0.492441 -3.08672,-1.933998 -3.969042,-3.967466 -0.821077,-1.892317 -5.741754,-6.82511 -7.972289,-7.991919 -1.637034,-0.856345 -2.113693,-1.517421 -1.408405,-1.953312 0.286885,-0.177305 0.415319,-0.599352 0.285415,-0.937885 -0.416191,-1.084568 0.163727,-1.085379 1.902132,-0.0025 3.272034,2.03769 5.994841,4.628534 5.994841,5.70409 0,1.935672 3.058261,3.84327 6.142196,3.831211 1.762041,-0.0069 7.418037,-1.591852 8.859336,-2.482622 1.98985,-1.229795 1.692973,-0.278893 -0.465001,1.489405 -1.940082,1.589751 -2.213603,2.385366 -1.265702,3.681693 0.810016,1.107762 0.161388,2.104022 -1.707846,2.62316 -1.802743,0.50063 -4.734552,0.503415 -6.395635,0.0061 z M 42.622386,52.056988 c -0.60603,-0.730217 -0.622491,-1.858182 -0.112893,-7.735003 0.278262,-3.209023 0.48794,-4.094798 0.969292,-4.094798 0.399435,0 0.660679,0.486674 0.747079,1.391749 0.07307,0.765461 0.39075,1.78534 0.705947,2.266396 0.922067,1.407251 0.844224,4.690362 -0.157756,6.653436 -1.065147,2.086828 -1.452773,2.36034 -2.151669,1.51822 z M 18.50052,49.099967 c 0,-0.236561 0.230332,-0.574971 0.511849,-0.752026 0.610838,-0.38417 5.220867,-0.877134 5.220867,-0.558285 0,0.302757 -2.769369,1.26275 -4.401907,1.525906 -0.792933,0.127815 -1.330809,0.04066 -1.330809,-0.215595 z m 10.851213,-2.525843 c -0.146049,-0.236311 0.233358,-0.406827 0.897162,-0.403211 0.89312,0.0049 1.012938,0.095 0.536017,0.403211 -0.786729,0.508422 -1.118957,0.508422 -1.433179,0 z M 8.5482087,43.810136 C 5.2793478,38.668797 4.987046,38.084674 4.7244659,36.168947 4.5604201,34.9721 4.0209158,33.701079 3.2825829,32.77201 2.6337156,31.955516 2.0180517,30.903456 1.9144419,30.434094 0.78073578,25.298341 0.52643658,23.697497 0.28252915,20.16098 L 0,16.064487 1.4701441,13.243986 c 1.0356226,-1.986861 1.470144,-3.3518042 1.470144,-4.6180999 0,-2.1816179 0.8760148,-4.4202314 1.9558796,-4.9981589 C 5.3343925,3.3931977 6.7121076,3.102332 7.9577552,2.9813635 9.732981,2.8089602 10.508011,2.4947787 11.542984,1.5279683 c 1.578688,-1.47471668 2.884019,-1.87110945 4.070527,-1.23610874 0.660475,0.3534752 1.614505,0.34373777 3.896925,-0.0397605 3.445395,-0.57892656 6.005893,-0.13211864 12.30539,2.14730772 3.069133,1.1105418 3.712389,1.5352542 5.953066,3.9305469 3.014344,3.2223435 5.925381,7.6462353 6.451997,9.8050743 0.210743,0.863933 0.71559,3.349655 1.121876,5.523825 0.697749,3.733857 0.699932,4.012209 0.03939,5.020299 -0.510277,0.778781 -0.590298,1.270931 -0.296038,1.820756 0.244959,0.45772 0.279863,1.908319 0.08892,3.695399 -0.236966,2.217759 -0.538134,3.16518 -1.223526,3.848983 -1.15922,1.156534 -1.568053,0.60623 -1.909281,-2.569977 -0.133265,-1.240617 -0.636,-3.683725 -1.117172,-5.429133 -0.994921,-3.609019 -1.914993,-4.185738 -2.939671,-1.842658 -0.466287,1.066236 -0.588631,1.157611 -0.615395,0.459616 -0.07164,-1.868464 -2.49028,-2.377054 -2.49028,-0.523671 0,0.756845 -0.170405,0.848917 -1.192724,0.644451 -0.787569,-0.15751 -1.360984,-0.03579 -1.68806,0.358295 -0.600928,0.724075 -1.693149,0.772873 -2.360556,0.105466 -0.642065,-0.642065 -0.630108,-1.554324 0.02047,-1.562293 0.281517,-0.0033 0.788248,-0.187717 1.126069,-0.409479 0.544023,-0.357128 0.544412,-0.448061 0.0033,-0.79564 -1.063366,-0.683291 0.244947,-1.45023 2.474076,-1.45023 1.114809,0 2.026925,-0.163616 2.026925,-0.363589 0,-0.344127 -6.133662,0.01384 -6.499111,0.379272 -0.0931,0.0931 0.04353,0.425671 0.303613,0.73905 0.705923,0.850583 -0.155991,1.347385 -2.916888,1.681266 -2.703189,0.326904 -3.550222,1.19417 -2.719904,2.784868 0.404935,0.775759 0.313252,0.74341 -0.580257,-0.20474 -1.900641,-2.016864 -2.792173,-1.426222 -3.553981,2.354509 -0.27228,1.351283 -0.880079,2.874576 -1.350665,3.385095 -1.1008,1.194211 -3.81717,2.055781 -4.458739,1.414208 -0.335949,-0.33595 0.139788,-0.7205 1.799295,-1.454411 2.585496,-1.143431 3.597447,-2.340336 3.597447,-4.254965 0,-1.089511 -0.16149,-1.342066 -0.85815,-1.342066 -1.197659,0 -3.003596,1.141945 -3.46537,2.191249 -0.364482,0.828226 -1.174499,1.023908 -2.613316,0.631324 -0.339414,-0.09261 -0.661646,0.186796 -0.758864,0.658005 -0.242879,1.177234 -1.2938132,2.233741 -1.9655483,1.975973 -0.3474804,-0.133339 -0.5757449,0.03997 -0.5757449,0.437095 0,0.407625 0.3505966,0.660327 0.9213294,0.664066 0.9165958,0.006 0.9162188,0.0086 -0.073407,0.511849 -0.8149384,0.41439 -1.0152764,0.862332 -1.1083921,2.478282 -0.091977,1.596197 0.156364,2.481448 1.3018426,4.640656 2.5138127,4.738471 1.6242467,5.862927 -1.1661696,1.474103 z M 12.588902,27.738054 c 0.522242,0 1.06341,-0.184266 1.202601,-0.409479 0.13919,-0.225214 -0.08027,-0.406683 -0.487687,-0.403264 -1.319372,0.01106 -4.3791153,1.08135 -4.549078,1.591238 -0.1163128,0.348946 0.2864966,0.307077 1.359682,-0.141328 0.838725,-0.350441 1.952243,-0.637167 2.474482,-0.637167 z m 8.229756,-2.516212 c 1.303878,-0.328321 2.370597,-0.999458 3.559534,-2.239514 2.962086,-3.089447 9.588087,-4.533911 12.02061,-2.62049 0.987943,0.777119 1.756745,0.779272 1.756745,0.0049 0,-0.425531 -6.109953,-4.505673 -6.737456,-4.499183 -0.235644,0.0025 -1.332988,0.27884 -2.438547,0.61422 C 24.504275,17.83941 19.035398,16.970035 14.925307,14.247625 12.762447,12.815007 10.005649,12.541594 8.8974457,13.649793 6.989004,15.558239 6.429465,19.0545 7.434911,22.788435 c 0.505945,1.878939 1.1699656,2.135281 4.681688,1.80735 1.73936,-0.162425 3.053466,-0.03779 4.3373,0.411375 2.264046,0.792094 2.103063,0.784178 4.364759,0.214678 z m 4.969074,-10.240855 c 0.0897,-0.473281 -0.341121,-0.826367 -1.429646,-1.171706 -0.856918,-0.271861 -1.940041,-0.73305 -2.406946,-1.024866 -1.459259,-0.912042 -4.26958,-0.93802 -4.26958,-0.03947 0,2.04285 7.738246,4.177398 8.106172,2.236038 z m -6.058773,25.475107 c 0,-0.62035 0.762357,-0.916281 1.641584,-0.637224 1.2321,0.391053 0.976957,1.022536 -0.413145,1.022536 -0.675641,0 -1.228439,-0.17339 -1.228439,-0.385312 z m 5.323237,-1.017844 c 0,-0.379846 0.350101,-0.644243 0.853081,-0.644243 0.997923,0 0.856865,0.95686 -0.170425,1.156093 -0.404059,0.07837 -0.682656,-0.130526 -0.682656,-0.51185 z");break;
                    case VOFF$STRING: {
                        // byte values of the default text
                        IntArraySequence bytes = new IntArraySequence(4);
                        bytes.add(0x44);
                        bytes.add(0x61);
                        bytes.add(0x69);
                        bytes.add(0x6e);
                        // The int sequence is converted to a Byte sequence and then to a byte
                        // array. String(byte[]) decodes those bytes with the platform default
                        // charset.
                        GageReset.set$STRING(new java.lang.String(Sequences.toByteArray(Sequences.convertNumberSequence(TypeInfo.Byte, TypeInfo.Integer, (Sequence) bytes))));
                        break;
                    }
                    // Indexes other than 0 and 1 belong to the base class.
                    default: super.applyDefaults$(varNum);break;
                }
            }
        }

        /**
         * Returns the current value boxed as Object, read through the static getter for the index.
         */
        @Override
        public Object get$(int varNum) {
            switch(varNum)
            {
                case VOFF$SHAPE:  return GageReset.get$SHAPE();
                case VOFF$STRING:  return GageReset.get$STRING();
                default: return super.get$(varNum);
            }
        }

        /**
         * The range arguments are used only in the default branch; both strings are invalidated as
         * a whole with just the phase.
         */
        @Override
        public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase$) {
            switch(varNum)
            {
                case VOFF$SHAPE:  GageReset.invalidate$SHAPE(phase$); break;
                case VOFF$STRING:  GageReset.invalidate$STRING(phase$); break;
                default: super.invalidate$(varNum, startPos, endPos, newLength, phase$); break;
            }
        }

        /**
         * Clears clearBits, then sets setBits, stores the result back as a short and returns it.
         * Example: flags 5, clear 7, set 1 gives 1.
         */
        @Override
        public int varChangeBits$(int varNum, int clearBits, int setBits)
        {
            switch(varNum)
            {
                case VOFF$SHAPE: return VFLG$SHAPE = (short)(VFLG$SHAPE & ~clearBits | setBits);
                case VOFF$STRING: return VFLG$STRING = (short)(VFLG$STRING & ~clearBits | setBits);
                default: return super.varChangeBits$(varNum, clearBits, setBits);
            }
        }
    }
}

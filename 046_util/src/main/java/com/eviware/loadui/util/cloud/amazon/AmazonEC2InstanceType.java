/*
 * Enumerates EC2 instance types and gives each one two strings: an API-style name such as
 * "m4.large" and a description looked up from a MessageSupport bundle for this class. Neither
 * string is passed to a constructor; a static initializer assigns both after all constants exist,
 * and the two getters just read them back. values() returns the types in declaration order,
 * grouped by family and rising in size within each family.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.eviware.soapui.support.MessageSupport;

/**
 * Adding a type takes three steps that the compiler does not check: the constant here, a name
 * assignment and a description assignment in the static block. A constant left out of the block
 * returns null from both getters.
 */
public enum AmazonEC2InstanceType {
    /**
     * Each line holds one family, listed from smallest to largest size, and that is the ordinal
     * order that compareTo and values() follow.
     */
    T2_NANO, T2_MICRO, T2_SMALL, T2_MEDIUM, T2_LARGE,
    M4_LARGE, M4_XLARGE, M4_2XLARGE, M4_4XLARGE, M4_10XLARGE, M4_16XLARGE,
    M3_MEDIUM, M3_LARGE, M3_XLARGE, M3_2XLARGE,
    C4_LARGE, C4_XLARGE, C4_2XLARGE, C4_4XLARGE, C4_8XLARGE,
    C3_LARGE, C3_XLARGE, C3_2XLARGE, C3_4XLARGE, C3_8XLARGE,
    G2_2XLARGE, G2_8XLARGE,
    P2_XLARGE, P2_8XLARGE, P2_16XLARGE,
    R3_LARGE, R3_XLARGE, R3_2XLARGE, R3_4XLARGE, R3_8XLARGE,
    X1_16XLARGE, X1_32XLARGE,
    D2_XLARGE, D2_2XLARGE, D2_4XLARGE, D2_8XLARGE,
    I2_XLARGE, I2_2XLARGE, I2_4XLARGE, I2_8XLARGE;

    /**
     * Declared after the constants, so it is initialized only once every constant has been
     * created. The static block below runs after it, which is why the descriptions can use it
     * there but could not in an enum constructor.
     */
    private static final MessageSupport messages = MessageSupport.getMessages(AmazonEC2InstanceType.class);

    /**
     * The lowercase dotted form, distinct from Enum.name(): for M4_2XLARGE this holds
     * "m4.2xlarge", while name() gives "M4_2XLARGE".
     */
    private String name;
    /**
     * Text resolved through messages at class initialization, so it stays fixed afterwards.
     */
    private String description;

    /**
     * Returns the dotted name set in the static block, not the constant's identifier.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the text fetched once during class initialization; later calls do not consult the
     * bundle again.
     */
    public String getDescription() {
        return description;
    }

    static {
        // Each name is the family prefix and size, lowercased and joined by a dot: G2_8XLARGE
        // becomes "g2.8xlarge". They are written as literals rather than derived from the constant
        // name.
        T2_NANO.name = "t2.nano";
        T2_MICRO.name = "t2.micro";
        T2_SMALL.name = "t2.small";
        T2_MEDIUM.name = "t2.medium";
        T2_LARGE.name = "t2.large";
        M4_LARGE.name = "m4.large";
        M4_XLARGE.name = "m4.xlarge";
        M4_2XLARGE.name = "m4.2xlarge";
        M4_4XLARGE.name = "m4.4xlarge";
        M4_10XLARGE.name = "m4.10xlarge";
        M4_16XLARGE.name = "m4.16xlarge";
        M3_MEDIUM.name = "m3.medium";
        M3_LARGE.name = "m3.large";
        M3_XLARGE.name = "m3.xlarge";
        M3_2XLARGE.name = "m3.2xlarge";
        C4_LARGE.name = "c4.large";
        C4_XLARGE.name = "c4.xlarge";
        C4_2XLARGE.name = "c4.2xlarge";
        C4_4XLARGE.name = "c4.4xlarge";
        C4_8XLARGE.name = "c4.8xlarge";
        C3_LARGE.name = "c3.large";
        C3_XLARGE.name = "c3.xlarge";
        C3_2XLARGE.name = "c3.2xlarge";
        C3_4XLARGE.name = "c3.4xlarge";
        C3_8XLARGE.name = "c3.8xlarge";
        G2_2XLARGE.name = "g2.2xlarge";
        G2_8XLARGE.name = "g2.8xlarge";
        P2_XLARGE.name = "p2.xlarge";
        P2_8XLARGE.name = "p2.8xlarge";
        P2_16XLARGE.name = "p2.16xlarge";
        R3_LARGE.name = "r3.large";
        R3_XLARGE.name = "r3.xlarge";
        R3_2XLARGE.name = "r3.2xlarge";
        R3_4XLARGE.name = "r3.4xlarge";
        R3_8XLARGE.name = "r3.8xlarge";
        X1_16XLARGE.name = "x1.16xlarge";
        X1_32XLARGE.name = "x1.32xlarge";
        D2_XLARGE.name = "d2.xlarge";
        D2_2XLARGE.name = "d2.2xlarge";
        D2_4XLARGE.name = "d2.4xlarge";
        D2_8XLARGE.name = "d2.8xlarge";
        I2_XLARGE.name = "i2.xlarge";
        I2_2XLARGE.name = "i2.2xlarge";
        I2_4XLARGE.name = "i2.4xlarge";
        I2_8XLARGE.name = "i2.8xlarge";
        // Message keys follow "AmazonEC2InstanceType.<family>_<size>.Description" with the size in
        // mixed case, so M4_10XLARGE reads "AmazonEC2InstanceType.M4_10XLarge.Description". A new
        // constant needs a key in the same shape.
        T2_NANO.description = messages.get("AmazonEC2InstanceType.T2_Nano.Description");
        T2_MICRO.description = messages.get("AmazonEC2InstanceType.T2_Micro.Description");
        T2_SMALL.description = messages.get("AmazonEC2InstanceType.T2_Small.Description");
        T2_MEDIUM.description = messages.get("AmazonEC2InstanceType.T2_Medium.Description");
        T2_LARGE.description = messages.get("AmazonEC2InstanceType.T2_Large.Description");
        M4_LARGE.description = messages.get("AmazonEC2InstanceType.M4_Large.Description");
        M4_XLARGE.description = messages.get("AmazonEC2InstanceType.M4_XLarge.Description");
        M4_2XLARGE.description = messages.get("AmazonEC2InstanceType.M4_2XLarge.Description");
        M4_4XLARGE.description = messages.get("AmazonEC2InstanceType.M4_4XLarge.Description");
        M4_10XLARGE.description = messages.get("AmazonEC2InstanceType.M4_10XLarge.Description");
        M4_16XLARGE.description = messages.get("AmazonEC2InstanceType.M4_16XLarge.Description");
        M3_MEDIUM.description = messages.get("AmazonEC2InstanceType.M3_Medium.Description");
        M3_LARGE.description = messages.get("AmazonEC2InstanceType.M3_Large.Description");
        M3_XLARGE.description = messages.get("AmazonEC2InstanceType.M3_XLarge.Description");
        M3_2XLARGE.description = messages.get("AmazonEC2InstanceType.M3_2XLarge.Description");
        C4_LARGE.description = messages.get("AmazonEC2InstanceType.C4_Large.Description");
        C4_XLARGE.description = messages.get("AmazonEC2InstanceType.C4_XLarge.Description");
        C4_2XLARGE.description = messages.get("AmazonEC2InstanceType.C4_2XLarge.Description");
        C4_4XLARGE.description = messages.get("AmazonEC2InstanceType.C4_4XLarge.Description");
        C4_8XLARGE.description = messages.get("AmazonEC2InstanceType.C4_8XLarge.Description");
        C3_LARGE.description = messages.get("AmazonEC2InstanceType.C3_Large.Description");
        C3_XLARGE.description = messages.get("AmazonEC2InstanceType.C3_XLarge.Description");
        C3_2XLARGE.description = messages.get("AmazonEC2InstanceType.C3_2XLarge.Description");
        C3_4XLARGE.description = messages.get("AmazonEC2InstanceType.C3_4XLarge.Description");
        C3_8XLARGE.description = messages.get("AmazonEC2InstanceType.C3_8XLarge.Description");
        G2_2XLARGE.description = messages.get("AmazonEC2InstanceType.G2_2XLarge.Description");
        G2_8XLARGE.description = messages.get("AmazonEC2InstanceType.G2_8XLarge.Description");
        P2_XLARGE.description = messages.get("AmazonEC2InstanceType.P2_XLarge.Description");
        P2_8XLARGE.description = messages.get("AmazonEC2InstanceType.P2_8XLarge.Description");
        P2_16XLARGE.description = messages.get("AmazonEC2InstanceType.P2_16XLarge.Description");
        R3_LARGE.description = messages.get("AmazonEC2InstanceType.R3_Large.Description");
        R3_XLARGE.description = messages.get("AmazonEC2InstanceType.R3_XLarge.Description");
        R3_2XLARGE.description = messages.get("AmazonEC2InstanceType.R3_2XLarge.Description");
        R3_4XLARGE.description = messages.get("AmazonEC2InstanceType.R3_4XLarge.Description");
        R3_8XLARGE.description = messages.get("AmazonEC2InstanceType.R3_8XLarge.Description");
        X1_16XLARGE.description = messages.get("AmazonEC2InstanceType.X1_16XLarge.Description");
        X1_32XLARGE.description = messages.get("AmazonEC2InstanceType.X1_32XLarge.Description");
        D2_XLARGE.description = messages.get("AmazonEC2InstanceType.D2_XLarge.Description");
        D2_2XLARGE.description = messages.get("AmazonEC2InstanceType.D2_2XLarge.Description");
        D2_4XLARGE.description = messages.get("AmazonEC2InstanceType.D2_4XLarge.Description");
        D2_8XLARGE.description = messages.get("AmazonEC2InstanceType.D2_8XLarge.Description");
        I2_XLARGE.description = messages.get("AmazonEC2InstanceType.I2_XLarge.Description");
        I2_2XLARGE.description = messages.get("AmazonEC2InstanceType.I2_2XLarge.Description");
        I2_4XLARGE.description = messages.get("AmazonEC2InstanceType.I2_4XLarge.Description");
        I2_8XLARGE.description = messages.get("AmazonEC2InstanceType.I2_8XLarge.Description");
    }
}

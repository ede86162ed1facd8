/*
 * Holds one EC2 region's identifier, display name, endpoint and EC2-Classic flag, and resolves the
 * identifier to an AmazonEC2Region constant once, at construction. Equality compares all three
 * strings ignoring case, plus the flag. The hash comes from the name alone through
 * AmazonEC2Utils.hashCodeIgnoreCase.
 */
package com.eviware.loadui.util.cloud.amazon;

public class AmazonEC2RegionInfo {
    private AmazonEC2Region region;
    private String name;
    private String displayName;
    private String endpoint;
    private boolean isSupportEC2Classic;

    public AmazonEC2RegionInfo(String name, String displayName, String endpoint, boolean isSupportEC2Classic) {
        // The name must not be null: a switch on a null String throws NullPointerException before
        // any field is set.
        this.region = getRegion(name);
        this.name = name;
        this.displayName = displayName;
        this.endpoint = endpoint;
        this.isSupportEC2Classic = isSupportEC2Classic;
    }

    private AmazonEC2Region getRegion(String name) {
        // Matching is exact and case-sensitive: "eu-west-2" gives EU_WEST_LONDON, but "EU-WEST-2"
        // or any identifier not listed gives UNKNOWN. A new region needs a case here to be
        // recognized.
        switch(name) {
            case "us-east-1":
                return AmazonEC2Region.US_EAST_N_VIRGINIA;
            case "us-east-2":
                return AmazonEC2Region.US_EAST_OHIO;
            case "us-west-1":
                return AmazonEC2Region.US_WEST_N_CALIFORNIA;
            case "us-west-2":
                return AmazonEC2Region.US_WEST_OREGON;
            case "ca-central-1":
                return AmazonEC2Region.CA_CENTRAL_CANADA;
            case "eu-west-1":
                return AmazonEC2Region.EU_WEST_IRELAND;
            case "eu-west-2":
                return AmazonEC2Region.EU_WEST_LONDON;
            case "eu-central-1":
                return AmazonEC2Region.EU_CENTRAL_FRANKFURT;
            case "ap-southeast-1":
                return AmazonEC2Region.ASIA_PACIFIC_SINGAPORE;
            case "ap-northeast-1":
                return AmazonEC2Region.ASIA_PACIFIC_TOKYO;
            case "ap-northeast-2":
                return AmazonEC2Region.ASIA_PACIFIC_SEOUL;
            case "ap-southeast-2":
                return AmazonEC2Region.ASIA_PACIFIC_SYDNEY;
            case "ap-south-1":
                return AmazonEC2Region.ASIA_PACIFIC_MUMBAI;
            case "sa-east-1":
                return AmazonEC2Region.SOUTH_AMERICA_SAO_PAULO;
            default:
                return AmazonEC2Region.UNKNOWN;
        }
    }

    public AmazonEC2Region getRegion() {
        return region;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public boolean isSupportEC2Classic() {
        return isSupportEC2Classic;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof AmazonEC2RegionInfo) {
            AmazonEC2RegionInfo actualObj = (AmazonEC2RegionInfo) obj;
            // This object's strings must be non-null or equalsIgnoreCase throws; a null string on
            // the other side just compares unequal. Two infos that differ only in letter case,
            // such as "us-east-1" and "US-EAST-1", are equal even though the second one's region
            // is UNKNOWN.
            if( this.name.equalsIgnoreCase(actualObj.getName()) &&
                this.displayName.equalsIgnoreCase(actualObj.displayName) &&
                this.endpoint.equalsIgnoreCase(actualObj.endpoint) &&
                this.isSupportEC2Classic == actualObj.isSupportEC2Classic) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return AmazonEC2Utils.hashCodeIgnoreCase(name);
    }
}

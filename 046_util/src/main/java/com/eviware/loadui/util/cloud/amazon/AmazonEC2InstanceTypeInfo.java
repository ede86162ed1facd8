/*
 * Describes an instance type either through an AmazonEC2InstanceType constant or through a
 * free-form name and description. The getters prefer the constant when one is set. Equality and
 * hashing use the name alone, so an info built from T2_NANO equals one built as ("t2.nano", any
 * text).
 */
package com.eviware.loadui.util.cloud.amazon;

import com.eviware.soapui.support.StringUtils;

import javax.annotation.Nullable;

public class AmazonEC2InstanceTypeInfo {
    private AmazonEC2InstanceType instanceType;
    private String name;
    private String description;

    public AmazonEC2InstanceTypeInfo(AmazonEC2InstanceType instanceType) {
        this.instanceType = instanceType;
    }

    public AmazonEC2InstanceTypeInfo(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public AmazonEC2InstanceType getInstanceType() {
        return instanceType;
    }

    public String getName() {
        return instanceType != null ? instanceType.getName() : name;
    }

    public String getDescription() {
        return instanceType != null ? instanceType.getDescription() : description;
    }

    @Override
    public String toString() {
        return String.format("%s (%s)", getName(), getDescription());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof AmazonEC2InstanceTypeInfo) {
            try {
                AmazonEC2InstanceTypeInfo actualObj = (AmazonEC2InstanceTypeInfo) obj;

                // Two blank or null names count as equal, matching the hash of 0 that hashCode
                // gives blank names.
                if (StringUtils.isNullOrEmpty(actualObj.getName()) && StringUtils.isNullOrEmpty(getName())) {
                    return true;
                }

                // If only the other name is null this throws, and the catch turns that into false.
                if (actualObj.getName().equals(getName())) {
                    return true;
                }

            } catch (Exception e) {
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String n = getName();
        return StringUtils.isNullOrEmpty(n) ? 0 : n.hashCode();
    }
}

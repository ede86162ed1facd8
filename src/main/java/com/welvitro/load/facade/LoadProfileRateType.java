package com.welvitro.load.facade;

/**
 * Marks the profile types that generate a rate of arriving users rather than a number of virtual
 * users.
 */
public interface LoadProfileRateType {
}

/*
 * Empty interface: it declares no methods and serves only as a type.
 */
package com.welvitro.load;

public interface LoadUITestScenario {
}

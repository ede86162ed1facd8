/*
 * Reads and writes a panel's parameter values by name; one setter variant also takes a fromPlugin
 * flag.
 */
package com.welvitro.load.facade.panels;

public interface LoadUIPanelData {
    String getParamValue( String paramName );

    void setParamValue( String paramName, String value );

    void setParamValue( String paramName, String value, boolean fromPlugin );
}

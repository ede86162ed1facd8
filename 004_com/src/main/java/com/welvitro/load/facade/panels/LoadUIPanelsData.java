/*
 * Looks up per-panel parameter data by panel name, after an initialize step.
 */
package com.welvitro.load.facade.panels;

public interface LoadUIPanelsData {
    void initialize();

    LoadUIPanelData getPanelData( String panelName );
}

/*
 * Declares how report files are produced for a test run, with a license manager service passed
 * first to every method. The create methods take a target path and a report name, while the export
 * method takes a report extension id instead of a name.
 */
package com.eviware.loadui.api.reporting;

import com.eviware.loadui.api.statistics.StatisticsProvider;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.license.api.LicenseManagerService;

import java.util.List;

public interface LoadUIReportingManager {
    void createTestReport(LicenseManagerService licenseManager, LoadTestFacade testFacade, Execution execution, List<StatisticsProvider> providers, String fullPathToSave, String reportName) throws Exception;
    /**
     * Takes a scope string where the filler's statistics method takes a format.
     */
    void createTestStatisticsReport(LicenseManagerService licenseManager, LoadTestFacade testFacade, LoadUITestPro project, Execution execution, String scope, List<StatisticsProvider> providers, String fullPathToSave, String reportName) throws Exception;
    void exportTestReport(LicenseManagerService licenseManager, LoadTestFacade testFacade, Execution execution, List<StatisticsProvider> providers, String fullPathToSave, String reportExtensionId)throws Exception;
}

/*
 * Declares how report fillers populate reports from a run: each method takes a load test facade,
 * run data and statistics providers, and may throw any exception to the caller.
 */
package com.eviware.loadui.api.reporting;

import com.eviware.loadui.api.statistics.StatisticsProvider;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.welvitro.load.facade.LoadTestFacade;

import java.util.List;

public interface LoadUIReportFiller {
    void fillTestReport(LoadTestFacade testFacade, Execution execution, List<StatisticsProvider> providers) throws Exception;
    void fillTestStatisticsReport(LoadUITestPro project, LoadTestFacade testFacade, Execution execution, String format, List<StatisticsProvider> providers) throws Exception;
    /**
     * Identifies the two runs to compare only by string ids, not by Execution objects.
     */
    void fillCompareRunsReport(LoadUITestPro loadUIProject, LoadTestFacade loadTestFacade, String firstRunId, String secondRunId, List<StatisticsProvider> statisticsProviders) throws Exception;
}

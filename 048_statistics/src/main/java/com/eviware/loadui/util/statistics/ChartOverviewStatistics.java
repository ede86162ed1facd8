/*
 * Collects one statistic per load scenario for each of eleven metrics and turns their current
 * values into arrays for an ExecutionStatistic. fillStatistics must run before the getters: it
 * rebuilds every list from the facade's scenarios, reads the project's "Time" counter, and
 * collapses a list to the project-level statistic when one is present. Each metric array holds the
 * sum in slot 0 and one value per list entry after it. The user count is capped against the
 * licensed VU limit, unless the first scenario uses a rate profile, in which case VUs/s values are
 * used instead.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.counter.Counter;
import com.eviware.loadui.api.events.notify.test.ExecutionStatistic;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.license.slm.LicenseManagerService;
import com.welvitro.ready.license.slm.LoadUILicenseInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChartOverviewStatistics {
	/**
	 * VUs/s statistics, reported by getUsersCount in place of statVU when the first scenario has a
	 * rate profile.
	 */
	private List<Statistic<Number>> statSent = new ArrayList<>();
	private List<Statistic<Number>> statVU = new ArrayList<>();
	private List<Statistic<Number>> statTimeTaken = new ArrayList<>();
	private List<Statistic<Number>> statAvgTimeTaken = new ArrayList<>();
	private List<Statistic<Number>> statMinTimeTaken = new ArrayList<>();
	private List<Statistic<Number>> statMaxTimeTaken = new ArrayList<>();
	private List<Statistic<Number>> statTPS = new ArrayList<>();
	private List<Statistic<Number>> statBPS = new ArrayList<>();
	private List<Statistic<Number>> statQueued = new ArrayList<>();
	private List<Statistic<Number>> statFailures = new ArrayList<>();
	private List<Statistic<Number>> statFailuresPerSecond = new ArrayList<>();
	/**
	 * Stays null until fillStatistics sets it; getTimeCounterValue reports 0 in that case.
	 */
	private Counter timeCounter=null;
	private final LoadTestFacade loadTestFacade;
	private final LicenseManagerService licenseManagerService;

	public ChartOverviewStatistics(LoadTestFacade loadTestFacade, LicenseManagerService licenseManagerService) {
		this.loadTestFacade = loadTestFacade;
		this.licenseManagerService = licenseManagerService;
	}

	/**
	 * Lists are cleared first so that calling this again replaces entries rather than appending a
	 * second set per scenario.
	 */
	public void fillStatistics(){
		statSent.clear();
		statVU.clear();
		statTimeTaken.clear();
		statAvgTimeTaken.clear();
		statMinTimeTaken.clear();
		statMaxTimeTaken.clear();
		statTPS.clear();
		statBPS.clear();
		statQueued.clear();
		statFailures.clear();
		statFailuresPerSecond.clear();

        for(final LoadScenario scenario : loadTestFacade.getScenarios()){
            final SceneItem item = scenario.getSceneItem();
            statSent.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.VUsPs));
            statVU.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.VUs));
			statTimeTaken.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.TimeTaken));
			statAvgTimeTaken.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.AvgTimeTaken));
			statMinTimeTaken.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.MinTimeTaken));
			statMaxTimeTaken.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.MaxTimeTaken));
			statTPS.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.TPS));
			statBPS.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.BPS));
			statQueued.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.Queued));
			statFailures.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.Failures));
			statFailuresPerSecond.add(StatisticUtils.getStatistic(item, StatisticUtils.StatisticType.FailuresPs));
        }
        // Read after the loop from the project item, not from any scenario.
        this.timeCounter = loadTestFacade.getProjectItem().getCounter("Time");
		// Deduplication runs only after every scenario has been added, so a project-held statistic
		// anywhere in a list wins.
		removeDuplicatedStatistics(statSent);
		removeDuplicatedStatistics(statVU);
		removeDuplicatedStatistics(statTimeTaken);
		removeDuplicatedStatistics(statAvgTimeTaken);
		removeDuplicatedStatistics(statMinTimeTaken);
		removeDuplicatedStatistics(statMaxTimeTaken);
		removeDuplicatedStatistics(statTPS);
		removeDuplicatedStatistics(statBPS);
		removeDuplicatedStatistics(statQueued);
		removeDuplicatedStatistics(statFailures);
		removeDuplicatedStatistics(statFailuresPerSecond);

    }

	/**
	 * If there are added same statistic for Project and Scenario, a problem occurs
	 * to overcome this issue, statistic for Project is used and statistic for Scenario is removed if exists.
	 *
	 * @param list
	 */
	private void removeDuplicatedStatistics(List<Statistic<Number>> list) {
		Statistic<Number> statisticForProject = null;
		for (Statistic<Number> statistic : list) {
			// Reference comparison against the project item, and the first match ends the search.
			// If nothing matches, the list keeps all its per-scenario entries.
			if (statistic.getStatisticVariable().getStatisticHolder() ==  loadTestFacade.getProjectItem()) {
				statisticForProject = statistic;
				break;
			}
		}
		if (statisticForProject != null) {
			list.clear();
			list.add(statisticForProject);
		}
	}

	public Counter getTimeCounter(){
		return this.timeCounter;
	}

	public long getTimeCounterValue(){
		if (timeCounter != null)
			return (long)timeCounter.getValue();
		else
			return 0;
	}

	/**
	 * Returns an array one longer than the list: slot 0 is the running total and slot k+1 is entry
	 * k. Null values and negative values count as 0. For values 3, -2 and null, the result is [3,
	 * 3, 0, 0]; an empty list gives [0].
	 */
	private long[] getStatisticValue(List<Statistic<Number>> list){

		long[] result = new long[list.size()+1];

		result[0] = 0;
		int num=0;
		Statistic<Number> statistic;
		long v = 0;
		for( Iterator<Statistic<Number>> it = list.iterator(); it.hasNext(); ) {
            statistic = it.next();
            v = 0;
            if (statistic != null && statistic.getValue()!=null)
                v = statistic.getValue().longValue();
            if (v < 0)
                v = 0;
            result[num+1] = v;
            result[0] += v;
            num++;
            statistic.getValue();
		}

        return result;
	}

	public boolean isRateProfile(){
		// With no scenarios this reports a non-rate profile, so getUsersCount takes the VU-limited
		// branch.
		if(loadTestFacade.getScenarios().size()>0){
			return loadTestFacade.getScenarios().get(0).getLoadProfile().getType().getLoadGeneratorType().equals(LoadGeneratorType.RATE);
		}
		return false;
	}

	private long getVULimit(){
		// The license info is read again here rather than kept from the check above.
		if(licenseManagerService.getLicenseInfo() instanceof LoadUILicenseInfo){
			LoadUILicenseInfo loadUILicenseInfo=((LoadUILicenseInfo)licenseManagerService.getLicenseInfo());
			long info=loadUILicenseInfo.getVuLimit();
			// A limit of -1 is treated as unlimited and mapped to Integer.MAX_VALUE.
			if(info==-1){
				return Integer.MAX_VALUE;
			}
			return info;
		}
		// Any license info that is not a LoadUILicenseInfo gives a fixed limit of 10.
		return 10;
	}

	public long[] getUsersCount(){

        if(isRateProfile()){
            return getStatisticValue(statSent);
        }
        else{
            long vuLimit=getVULimit();
            long[] array=getStatisticValue(statVU);
            // The total from getStatisticValue is discarded and rebuilt below with the cap
            // applied; n+1 always equals i.
            array[0]=0;
            for (int i = 1, n = 0; i < array.length; i++, n++) {
                long currentVU=array[i];
                // Entries are granted in list order until the limit is used up. With limit 10 and
                // VUs 4, 5, 3, the total goes 4 then 9, the third entry is cut to 10-9=1, and the
                // result is [10, 4, 5, 1]; any later entries get 0.
                if(array[0]+currentVU>vuLimit){
                    array[n+1]=vuLimit-array[0];
                    array[0]=vuLimit;
                }
                else{
                    array[n+1]=currentVU;
                    array[0]=array[0]+currentVU;
                }
            }
            return array;
        }
    }

    /**
     * Every call reads the statistics' current values again, so two calls can return different
     * numbers while a test runs.
     */
    public ExecutionStatistic getExecutionStatistic(){
	    return new ExecutionStatistic(
                getTimeCounterValue(),
                getUsersCount(),
                getTimeTaken(),
                getAvgTimeTaken(),
                getMinTimeTaken(),
                getMaxTimeTaken(),
                getFailures(),
                getTPS(),
                getBPS(),
                getQueued(),
                getFailuresPS()
        );
    }

    /**
     * Every metric is reported as a single-slot array with a total of 0 and no per-entry values,
     * while the time value still comes from the counter.
     */
    public ExecutionStatistic getEmptyExecutionStatistic(){
        long[] array = new long[] { 0 };

        return new ExecutionStatistic(
                getTimeCounterValue(),
                array,
                array,
                array,
                array,
                array,
                array,
                array,
                array,
                array,
                array
        );
    }

    private long[] getTimeTaken(){
        return getStatisticValue(statTimeTaken);
    }

    private long[] getAvgTimeTaken(){
        return getStatisticValue(statAvgTimeTaken);
    }

    private long[] getMinTimeTaken(){
        return getStatisticValue(statMinTimeTaken);
    }

    private long[] getMaxTimeTaken(){
        return getStatisticValue(statMaxTimeTaken);
    }

    private long[] getFailures(){
        return getStatisticValue(statFailures);
    }

    private long[] getTPS(){
        return getStatisticValue(statTPS);
    }

    private long[] getBPS(){
        return getStatisticValue(statBPS);
    }

    private long[] getQueued(){
        return getStatisticValue(statQueued);
    }

    private long[] getFailuresPS(){
        return getStatisticValue(statFailuresPerSecond);
    }

}

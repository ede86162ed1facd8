/*
 * Looks up statistics by UUID and has a separate initialize step.
 */
package com.welvitro.load.facade;

public interface LoadUIStatistics {

	void initialize();
	LoadUIStatistic getLoadUIStatistic(String uuid);

}

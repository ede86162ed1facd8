/*
 * Settings for one logging output branch: whether it is available, row limits, log file path and
 * saving, following, use in distributed mode, and formatting.
 */
package com.welvitro.load.facade;

public interface LoadLoggingConditionalOutputItem extends ComponentReferencer {
	boolean getAvailable();

	void setAvailable(boolean available);

	/**
	 * Stored as a long; the interface sets no range and no meaning for zero or negative values.
	 */
	long getMaxRows();

	void setMaxRows(long maxRows);

	String getLogFilePath();

	void setLogFilePath(String logFilePath);

	boolean isSaveFile();

	void setSaveFile(boolean saveFile);

	boolean isFollow();

	void setFollow(boolean follow);

	boolean isEnabledInDistMode();

	void setEnabledInDistMode(boolean enabledInDistMode);

	long getSummaryRows();

	void setSummaryRows(long summaryRows);

	boolean isAppendSaveFile();

	void setAppendSaveFile(boolean appendSaveFile);

	boolean isFormatTimestamps();

	void setFormatTimestamps(boolean formatTimestamps);

	boolean isAddHeaders();

	void setAddHeaders(boolean addHeaders);
}

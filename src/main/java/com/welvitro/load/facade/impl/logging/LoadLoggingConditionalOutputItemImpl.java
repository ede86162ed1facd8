/*
 * Holds the settings of one table log as plain mutable fields, with nothing checked. Each setter
 * stores its value as given, and each getter returns it, so a value read back is either the last
 * one set or the field's default. Nothing here writes to or reads from a component, and
 * componentId stays null until it is set.
 */
package com.welvitro.load.facade.impl.logging;

import com.welvitro.load.facade.LoadLoggingConditionalOutputItem;

/**
 * The table log on one branch of a logging condition; not available until a table log is
 * attached to the branch.
 */
public class LoadLoggingConditionalOutputItemImpl implements LoadLoggingConditionalOutputItem {
	private String componentId;
	/**
	 * Starts false, so a new output is unavailable until setAvailable(true) is called, and the
	 * class never changes it by itself.
	 */
	private boolean available = false;
	/**
	 * Defaults when never set are 1000 rows kept, 3 summary rows, no saved file and an empty file
	 * path. The setters take any long, including zero or negative, without checking.
	 */
	private long maxRows = 1000;
	private String logFilePath = "";
	private boolean saveFile = false;
	/**
	 * follow, formatTimestamps and addHeaders start true, and the other flags start false.
	 */
	private boolean follow = true;
	private boolean enabledInDistMode = false;
	private long summaryRows = 3;
	private boolean appendSaveFile = false;
	private boolean formatTimestamps = true;
	private boolean addHeaders = true;

	@Override
	public String getComponentId() {
		return componentId;
	}

	@Override
	public void setComponentId( String componentId ) {
		this.componentId = componentId;
	}

	@Override
	public boolean getAvailable() {
		return available;
	}

	@Override
	public void setAvailable( boolean available ) {
		this.available = available;
	}

	@Override
	public long getMaxRows() {
		return maxRows;
	}

	@Override
	public void setMaxRows( long maxRows ) {
		this.maxRows = maxRows;
	}

	@Override
	public String getLogFilePath() {
		return logFilePath;
	}

	@Override
	public void setLogFilePath( String logFilePath ) {
		this.logFilePath = logFilePath;
	}

	@Override
	public boolean isSaveFile() {
		return saveFile;
	}

	@Override
	public void setSaveFile( boolean saveFile ) {
		this.saveFile = saveFile;
	}

	@Override
	public boolean isFollow() {
		return follow;
	}

	@Override
	public void setFollow( boolean follow ) {
		this.follow = follow;
	}

	@Override
	public boolean isEnabledInDistMode() {
		return enabledInDistMode;
	}

	@Override
	public void setEnabledInDistMode( boolean enabledInDistMode ) {
		this.enabledInDistMode = enabledInDistMode;
	}

	@Override
	public long getSummaryRows() {
		return summaryRows;
	}

	@Override
	public void setSummaryRows( long summaryRows ) {
		this.summaryRows = summaryRows;
	}

	@Override
	public boolean isAppendSaveFile() {
		return appendSaveFile;
	}

	@Override
	public void setAppendSaveFile( boolean appendSaveFile ) {
		this.appendSaveFile = appendSaveFile;
	}

	@Override
	public boolean isFormatTimestamps() {
		return formatTimestamps;
	}

	@Override
	public void setFormatTimestamps( boolean formatTimestamps ) {
		this.formatTimestamps = formatTimestamps;
	}

	@Override
	public boolean isAddHeaders() {
		return addHeaders;
	}

	@Override
	public void setAddHeaders( boolean addHeaders ) {
		this.addHeaders = addHeaders;
	}
}

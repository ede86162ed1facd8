/*
 * Carries a project's new list of logging items together with settings for the log output. The
 * list is copied on the way in and again on every getLoggingItems call, so neither the sender nor
 * a receiver can change the list the command holds; the items themselves are shared, not copied.
 */
package com.eviware.loadui.api.events.command.transactionLog;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadLoggingItem;

import java.util.ArrayList;
import java.util.List;

public class UpdateLoggingItemConfigurationsCommand implements LoadUICommand
{
	private final String projectId;
	private final List<LoadLoggingItem> loggingItems;
	private final LogOutputSettings trueOutputSettings;

	public UpdateLoggingItemConfigurationsCommand( String projectId, List<LoadLoggingItem> loggingItems, LogOutputSettings outputSettings )
	{
		this.projectId = projectId;
		// The copy cuts the command off from later changes to the caller's list; a null list makes
		// this constructor throw a NullPointerException.
		this.loggingItems = new ArrayList<LoadLoggingItem>( loggingItems );
		this.trueOutputSettings = outputSettings;
	}

	public LogOutputSettings getTrueOutputSettings()
	{
		return trueOutputSettings;
	}

	public String getProjectId()
	{
		return projectId;
	}

	public List<LoadLoggingItem> getLoggingItems()
	{
		return new ArrayList<LoadLoggingItem>( loggingItems );
	}

	/**
	 * Groups the output options: whether to save to a file, the file path, whether to overwrite
	 * it, and the enabledInDistMode flag, all final and fixed at construction.
	 */
	public static class LogOutputSettings
	{
		private final boolean saveToFile;
		private final String filePath;
		private final boolean writeOver;
		private final boolean enabledInDistMode;

		public LogOutputSettings(  boolean saveToFile, String filePath, boolean writeOver, boolean enabledInDistMode )
		{
			this.saveToFile = saveToFile;
			this.filePath = filePath;
			this.writeOver = writeOver;
			this.enabledInDistMode = enabledInDistMode;
		}

		public boolean isSaveToFile()
		{
			return saveToFile;
		}

		public String getFilePath()
		{
			return filePath;
		}

		public boolean isWriteOver()
		{
			return writeOver;
		}

		public boolean isEnabledInDistMode()
		{
			return enabledInDistMode;
		}
	}
}

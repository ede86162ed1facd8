/*
 * Stores one panel's settings as name/value entries inside a panel data config and announces
 * changes asynchronously on the shared event bus, tagged with the project id and the panel name.
 * Reads and writes search the entries linearly by name, and a write adds a missing entry before
 * setting its value.
 */
package com.welvitro.load.impl.facade.panels;

import com.eviware.loadui.api.events.notify.panels.PanelDataChangeNotification;
import com.eviware.soapui.config.LoadUIPanelDataConfig;
import com.eviware.soapui.config.NameValueConfig;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.panels.LoadUIPanelData;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * LoadUIPanelData Implementation
 */
public class LoadUIPanelDataImpl implements LoadUIPanelData {
	private LoadTestFacade loadTestFacade;
	private LoadUIPanelDataConfig config;
	private String panelName;
	private final ReadyApiEventBus eventBus;

	public LoadUIPanelDataImpl(LoadTestFacade loadTestFacade, String panelName, LoadUIPanelDataConfig loadUIPanelDataConfig) {
		this.loadTestFacade = loadTestFacade;
		this.panelName = panelName;
		this.config = loadUIPanelDataConfig;
		this.eventBus = EventBus.getEventBus();
	}

	public String getParamValue(String paramName) {
		// Returns the value of the first entry with this name, or null when there is none.
		for (NameValueConfig nameValueConfig : config.getDataList()) {
			if (nameValueConfig.getParamName().equals(paramName)) {
				return nameValueConfig.getParamValue();
			}
		}

		return null;
	}

	public void setParamValue(String paramName, String paramValue) {
		setParamValue(paramName, paramValue, false);
	}

	public void setParamValue(String paramName, String paramValue, boolean lockNotification) {
		NameValueConfig param = null;
		for (NameValueConfig nameValueConfig : config.getDataList()) {
			if (nameValueConfig.getParamName().equals(paramName)) {
				param = nameValueConfig;
				break;
			}
		}

		if (param == null) {
			param = config.addNewData();
			param.setParamName(paramName);
		}

		// Nothing is written or posted unless the value differs. For example, storing "5" over
		// "5", or null over null, does nothing, while storing "6" over "5" updates the entry and
		// notifies unless lockNotification is true.
		if (paramValue == null ? param.getParamValue() != null : !paramValue.equals(param.getParamValue())) {
			param.setParamValue(paramValue);
			if (!lockNotification) {
				notifyAboutChange(null);
			}
		}
	}

	protected void notifyAboutChange(String scenarioId) {
		// The scenarioId argument is not included in the posted notification.
		eventBus.postAsync(new PanelDataChangeNotification(loadTestFacade.getProjectId(), panelName));
	}
}

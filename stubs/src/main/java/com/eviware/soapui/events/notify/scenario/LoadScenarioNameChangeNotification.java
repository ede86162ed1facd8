// Stand-in for the host application's LoadScenarioNameChangeNotification (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.events.notify.scenario;

public interface LoadScenarioNameChangeNotification
{
	default Object getProjectId(  ) { return null; }
	default Object getScenarioId(  ) { return null; }
	default Object getNewName(  ) { return null; }
}

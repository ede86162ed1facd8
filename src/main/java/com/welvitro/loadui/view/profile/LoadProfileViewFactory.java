/*
 * Creates the editor for a scenario's load profile; LoadProfileSelectView calls it each time it
 * shows a profile.
 */
package com.welvitro.loadui.view.profile;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;

/**
 * Makes the editor of a load profile.
 */
public interface LoadProfileViewFactory
{
	/**
	 * Returns an editor that is bound to the given profile and scenario.
	 */
	AbstractProfileView createProfileView( LoadTestFacade loadTestFacade, LoadScenario scenario, LoadProfile profile,
			LoadUIViewFactory viewFactory );
}

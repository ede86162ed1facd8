/*
 * Guice module for the agent that binds the agent's pro core as the eagerly created SoapUICore and
 * installs licensing without registering a state manager.
 */
package com.eviware.loadui.agent;

import com.eviware.soapui.SoapUICore;
import com.eviware.soapui.SoapUICoreModule;
import com.welvitro.ready.license.LicenseModule;

public class LoadUIAgentCoreModule extends SoapUICoreModule {

	@Override
	protected void bindSoapUIProCore() {
		bind(SoapUICore.class).to(LoadUIAgentProCore.class).asEagerSingleton();
	}

	@Override
	protected void installLicenseModule() {
		// The empty override leaves license state manager registration to other modules.
		install(new LicenseModule() {
			@Override
			protected void registerLicenseStateManager() {
			}
		});
	}

}

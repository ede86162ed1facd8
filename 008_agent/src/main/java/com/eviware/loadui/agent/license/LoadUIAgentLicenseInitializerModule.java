/*
 * Guice module that supplies the agent's product info and binds the license state manager to the
 * agent implementation, built eagerly when the injector is created.
 */
package com.eviware.loadui.agent.license;

import com.eviware.loadui.agent.LoadUIAgentModule;
import com.google.inject.AbstractModule;
import com.welvitro.analytics.api.ProductInfo;
import com.welvitro.ready.license.LicenseStateManager;

public class LoadUIAgentLicenseInitializerModule extends AbstractModule {
    @Override
    protected void configure() {
        // Binds the instance from getInstance rather than a new object.
        bind(ProductInfo.class).toInstance(LoadUIAgentModule.LoadUIAgentProductInfo.getInstance());
        bind(LicenseStateManager.class).to(LoadUIAgentLicenseStateManager.class).asEagerSingleton();
    }
}

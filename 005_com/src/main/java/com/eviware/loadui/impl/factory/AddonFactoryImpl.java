/*
 * Builds assertion add-ons by combining three Guice-injected shared services with the add-on
 * context and canvas passed to each call. Guice fills the fields by field injection, so
 * createAssertionAddon needs an injector-built instance.
 */
package com.eviware.loadui.impl.factory;

import com.eviware.loadui.api.addon.Addon;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.impl.assertion.AssertionAddonImpl;
import com.google.inject.Inject;
import com.google.inject.Provider;

public class AddonFactoryImpl implements AddonFactory {
    @Inject
    Provider<TestRunner> testRunnerProvider;
    @Inject
    BroadcastMessageEndpoint endpoint;
    @Inject
    AddressableRegistry addressableRegistry;

    @Override
    public AssertionAddonImpl createAssertionAddon(Addon.Context context, CanvasItem canvas) {
        // The test runner is fetched from its provider on each call rather than held in a field.
        return new AssertionAddonImpl(testRunnerProvider.get(), endpoint, addressableRegistry, context, canvas);
    }
}

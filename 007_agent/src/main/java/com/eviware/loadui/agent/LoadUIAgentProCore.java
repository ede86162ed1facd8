/*
 * Agent variant of SoapUIProCore whose constructor takes all its arguments from Guice, including
 * the CommandLine and the named commandLine, settingsFile and settingsPassword values, and passes
 * them unchanged to the superclass. It replaces the inherited license initialization with an empty
 * method, so this core initializes no licenses itself.
 */
package com.eviware.loadui.agent;

import com.eviware.soapui.SoapUIProCore;
import com.eviware.soapui.support.SoapUIException;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.name.Named;
import com.welvitro.ready.license.LicenseUserInterface;
import com.welvitro.ready.ui.toolbar.ReadyApiToolbarComponentRegistry;

import org.apache.commons.cli.CommandLine;

public class LoadUIAgentProCore extends SoapUIProCore {

    /**
     * LoadUIAgentModule binds commandLine but not settingsFile or settingsPassword, so another
     * installed module has to bind those names or injector creation fails.
     */
    @Inject
    public LoadUIAgentProCore(Injector injector, CommandLine cmd, ReadyApiToolbarComponentRegistry toolbarComponentRegistry,
                              @Named("commandLine") Boolean commandLine, @Named("settingsFile") String settingsFile,
                              @Named("settingsPassword") String settingsPassword)
            throws SoapUIException {
        super(injector, cmd, toolbarComponentRegistry, commandLine, settingsFile, settingsPassword);
    }

    @Override
    protected void initializeLicenses(LicenseUserInterface licenseUserInterface) {

    }
}

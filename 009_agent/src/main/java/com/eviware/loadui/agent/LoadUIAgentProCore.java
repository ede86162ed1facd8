package com.eviware.loadui.agent;

import com.eviware.soapui.SoapUIProCore;
import com.eviware.soapui.support.SoapUIException;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.name.Named;
import com.welvitro.ready.license.api.ActivationMode;
import com.welvitro.ready.ui.toolbar.ReadyApiToolbarComponentRegistry;

import org.apache.commons.cli.CommandLine;

public class LoadUIAgentProCore extends SoapUIProCore
{
   @Inject
   public LoadUIAgentProCore(Injector injector, final CommandLine cmd,
                             final ReadyApiToolbarComponentRegistry toolbarComponentRegistry,
                             @Named( "commandLine" ) final Boolean commandLine,
                             @Named( "settingsFile" ) String defaultSettingsFile, @Named( "settingsPassword" ) String settingsPassword )
         throws SoapUIException
   {
      super( injector, cmd, toolbarComponentRegistry, commandLine, defaultSettingsFile, settingsPassword );
   }

   @Override
   protected void initializeLicenses(ActivationMode activationMode) {
      // The agent skips license initialization
   }
}

package com.eviware.loadui.agent;

import com.eviware.soapui.SoapUICore;
import com.eviware.soapui.SoapUICoreModule;

public class LoadUIAgentCoreModule extends SoapUICoreModule{


    @Override
    protected void bindSoapUIProCore() {
        bind( SoapUICore.class ).to( LoadUIAgentProCore.class ).asEagerSingleton();
    }
}

// Stand-in for the host application's TestStepConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface TestStepConfig
{
}

// Stand-in for the host application's VirtRunnerTestStepListener (plain: only the members our code calls, simplest behaviour).
package com.welvitro.servicev.runner;

public interface VirtRunnerTestStepListener
{
	default void registerVirtRunner(  ) { }
}

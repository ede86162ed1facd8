// Stand-in for the installer runtime: the base class of a compiled installer script. The runtime
// creates the script and calls evaluate with the arguments of the place it runs in.
package com.install4j.runtime.installer.helper;

public abstract class Script
{
	protected abstract Object evaluate( Object[] args ) throws Exception;
}

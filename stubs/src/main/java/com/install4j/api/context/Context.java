// Stand-in for the installer runtime: the context a script runs in.
package com.install4j.api.context;

public interface Context
{
}

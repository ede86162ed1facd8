// Stand-in for the installer runtime: the form a component sits in.
package com.install4j.api.formcomponents;

public interface FormEnvironment
{
}

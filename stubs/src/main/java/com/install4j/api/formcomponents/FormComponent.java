// Stand-in for the installer runtime: a component of an installer form.
package com.install4j.api.formcomponents;

public interface FormComponent
{
}

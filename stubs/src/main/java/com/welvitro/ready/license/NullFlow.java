// Stand-in for the host application's empty licence flow (stores nothing).
package com.welvitro.ready.license;

public class NullFlow implements LicenseFlow
{
}

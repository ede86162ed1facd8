// Stand-in for the host application's DashboardRepositoryRegistry (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.db;

public interface DashboardRepositoryRegistry
{
}

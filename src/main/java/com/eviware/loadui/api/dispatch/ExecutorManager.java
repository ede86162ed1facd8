package com.eviware.loadui.api.dispatch;

/**
 * Owns the thread pools of the program.
 */
public interface ExecutorManager
{
}

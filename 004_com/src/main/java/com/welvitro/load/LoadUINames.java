/*
 * String constants naming a scheduled executor service and a monitor script directory.
 */
package com.welvitro.load;

public class LoadUINames {

	public static final String LOADUI_SCHEDULED_EXECUTOR = "loadui-scheduled-executor-service";

    public static final String MONITORS_SCRIPT_DIR = "script-monitors";

}

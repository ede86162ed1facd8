/*
 * Prints a megabyte figure with an "m" suffix to standard output. The figure is 85% of physical
 * memory, or a fixed fallback chosen by platform when the reported memory size is zero.
 */
package com.eviware.loadui.util.agents;

import com.welvitro.ready.util.ReadyTools;

public class LoadUIAgentXmxCalculator {
    private static final long DEFAULT_X86_RAM_LIMIT = 2048;
    private static final long DEFAULT_X64_RAM_LIMIT = 4096;
    private static final double ALLOWED_RAM_USAGE_PERCENT = 0.85;

    public static void main(String[] args) {
        long physicalMemorySizeMb = ReadyTools.getPhysicalMemorySizeMb();
        long agentXmxMb;
        if (physicalMemorySizeMb != 0) {
            // The cast truncates, so 4096 MB of memory gives 3481.6 and is printed as 3481m.
            agentXmxMb = (long) (physicalMemorySizeMb * ALLOWED_RAM_USAGE_PERCENT);
        } else {
            if (ReadyTools.isX86Platform()) {
                agentXmxMb = DEFAULT_X86_RAM_LIMIT;
            } else {
                agentXmxMb = DEFAULT_X64_RAM_LIMIT;
            }
        }
        String result = agentXmxMb + "m";
        System.out.println(result);
    }
}

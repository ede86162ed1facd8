/*
 * Lists operating system kinds for EC2 images. Each has a display name read once, during class
 * initialization, from a MessageSupport bundle for this class.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.eviware.soapui.support.MessageSupport;

public enum AmazonEC2Platform {
    UNKNOWN, WINDOWS, UBUNTU, FEDORA, DEBIAN, CENT_OS, OTHER_LINUX;

    private static final MessageSupport messages = MessageSupport.getMessages(AmazonEC2Platform.class);

    private String name;

    public String getName() {
        return name;
    }

    static {
        // Assigned in a static block that follows the messages field, since enum constants are
        // created before that field is set.
        UNKNOWN.name = messages.get("AmazonEC2Platform.Unknown.Name");
        WINDOWS.name = messages.get("AmazonEC2Platform.Windows.Name");
        UBUNTU.name = messages.get("AmazonEC2Platform.Ubuntu.Name");
        FEDORA.name = messages.get("AmazonEC2Platform.Fedora.Name");
        DEBIAN.name = messages.get("AmazonEC2Platform.Debian.Name");
        CENT_OS.name = messages.get("AmazonEC2Platform.CentOS.Name");
        OTHER_LINUX.name = messages.get("AmazonEC2Platform.OtherLinux.Name");
    }
}

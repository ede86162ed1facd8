/*
 * Reports that a list of test cases was removed. It carries both the Project model and the
 * ProjectItem, together with the affected TestCase list.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.soapui.events.loadui.LoadUINotification;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.TestCase;

import java.util.List;

/**
 * Notification that test cases have been removed from a project
 */
public class TestCasesRemovedNotification implements LoadUINotification {

    private Project project;
    private final ProjectItem projectItem;
    /**
     * The wildcard lets callers pass a list of any TestCase subtype. The reference is stored and
     * returned as passed, without a copy, so later changes by the sender show up through
     * getTestCases.
     */
    private final List<? extends TestCase> testCases;

    public TestCasesRemovedNotification(final Project project, final ProjectItem projectItem,
            final List<? extends TestCase> testCases) {
        this.project = project;
        this.projectItem = projectItem;
        this.testCases = testCases;
    }

    public Project getProject() {
        return project;
    }

    public ProjectItem getProjectItem() {
        return projectItem;
    }

    public List<? extends TestCase> getTestCases() {
        return testCases;
    }
}

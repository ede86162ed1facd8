/*
 * Spring converter that resolves a test case id to a WsdlTestCase. When not running as controller,
 * it first searches the projects in the supplied map and returns the first test case whose id
 * matches. It falls back to a workspace lookup when no project matches or the map is empty. On the
 * controller only the workspace lookup is done.
 */
package com.eviware.loadui.impl.conversion;

import com.eviware.loadui.api.LoadUI;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.converter.Converter;

public class StringToWsdlTestCaseConverter implements Converter<String,WsdlTestCase>
{
    private static final Logger log = LoggerFactory
            .getLogger( StringToWsdlTestCaseConverter.class );

    private final Map<String,HashToProjectEntry> projectList;

    public StringToWsdlTestCaseConverter( Map<String,HashToProjectEntry> projectList )
    {
        this.projectList = projectList;
    }

    @Override
    public WsdlTestCase convert( String testCaseId )
    {
        if( !LoadUI.isController() )
        {
            if( !projectList.isEmpty() )
            {
                for( HashToProjectEntry entry : projectList.values() )
                {
                    WsdlProject wsdlProject = entry.getWsdlProject();
                    for( TestSuite testSuite : wsdlProject.getTestSuiteList() )
                    {
                        for( TestCase testCase : testSuite.getTestCaseList() )
                        {
                            // The id must match and the item must be a WsdlTestCase, so the cast
                            // that follows cannot fail.
                            if( testCase.getId().equals( testCaseId ) && testCase instanceof WsdlTestCase )
                                return ( WsdlTestCase )testCase;
                        }
                    }
                }
                // Reached when no uploaded project holds the id; control then falls through to the
                // workspace lookup.
                log.error( "Unable to load test case from uploaded projects." );
            }
            else
                log.error( "Unable to load test case since the project list is empty" );
        }
        return ( WsdlTestCase )ModelSupport.findModelItemById( testCaseId, ApplicationEnvironment.getWorkspace() );
    }
}

/*
 * Provides the wizard step where the user picks what to load test, delegating the selection UI to
 * a LoadUIManualCreator built from the project. Armed changes from the creator are relayed through
 * this view's own property events, so listeners of this view see them. isValidationOk blocks the
 * step when the active source has no request or test case chosen. configure hands the chosen test
 * cases and the test name to the shared template creator.
 */
package com.eviware.loadui.ui.view.test.add.templates.creators;

import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.support.UISupport;
import com.welvitro.loadui.view.test.add.creators.LoadUIManualCreator;
import com.welvitro.loadui.view.test.add.creators.inner.LoadUINewTestCreator;
import com.welvitro.loadui.view.test.add.creators.inner.LoadUITestFromSingleRequestCreator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class TargetSelectionView extends TemplateConfigureCreatorView implements PropertyChangeListener {

    private static final String ITEM_MAIN_LABEL = "Select your load test target";
    private static final String HELP_LABEL = "Learn about target types";
    private static final String MENU_ITEM_NAME = "1. Select Test Target";
    private static final String MESSAGE_ERROR_SELECT_REQUEST = "Please select a request first.";
    private static final String MESSAGE_ERROR_SELECT_TEST_CASE = "Please select a test case first.";

    private Runnable onClose;
    private LoadUIManualCreator loadUIManualCreator;

    public TargetSelectionView(LoadUITestFromTemplateCreator testFromTemplateCreator, WsdlProject project, Runnable onClose) {
        super(testFromTemplateCreator);
        this.onClose = onClose;
        loadUIManualCreator = new LoadUIManualCreator(project, ITEM_MAIN_LABEL,
                HELP_LABEL, "/loadui/configure/targets/about.html");
        // Registering here lets propertyChange mirror the creator's armed state onto this view.
        loadUIManualCreator.addPropertyChangeListener(this); // use this for validation
    }

    @Override
    public JPanel getPanel() {
        JPanel contentPanel = new JPanel(new MigLayout("wrap", "0[grow, fill]0", "0[grow, fill]0"));
        contentPanel.setBorder(BorderFactory.createEmptyBorder());
        // buildUI is called again on every getPanel call; the panel stretches its result with no
        // insets.
        contentPanel.add(loadUIManualCreator.buildUI());

        return contentPanel;
    }

    @Override
    public String getLabel() {
        return MENU_ITEM_NAME;
    }

    @Override
    public boolean configure(TestCreatorContext context) {

        // dynamically created WSDL test case from a single request
        WsdlTestCase testCase = loadUIManualCreator.getActiveFacade().createTestCaseFromRequest();
        // A non-null result means the active source made a test case from a single request. It is
        // wrapped in a one-element list because configureTarget takes a list; otherwise the test
        // cases selected in the creator are passed. Either way, the result of configureTarget
        // decides whether the step succeeds.
        if (testCase != null) {
            ArrayList<WsdlTestCase> testCases = new ArrayList<WsdlTestCase>(1);
            testCases.add(testCase);
            return getTestFromTemplateCreator().configureTarget(testCases, loadUIManualCreator.getActiveFacade().getTestName());
        } else {
            return getTestFromTemplateCreator().configureTarget(loadUIManualCreator.getSelectedTestCases(),
                    loadUIManualCreator.getActiveFacade().getTestName());
        }
    }

    public TestCase getSelectedTestCase() {
        return loadUIManualCreator.getSelectedTestCase();
    }

    @Override
    public void storeState() {
        // nothing to do here
    }

    @Override
    public void loadState() {
        // nothing to do here
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only armed events are relayed. The field is set directly, bypassing checkArmed and its
        // state map, and the re-fire reaches listeners only when the old and new values differ.
        if (evt.getPropertyName().equals(ARMED_PROPERTY)) {
            armed = (Boolean) evt.getNewValue();
            firePropertyChange(ARMED_PROPERTY, (Boolean) evt.getOldValue(), (Boolean) evt.getNewValue());
        }
    }

    @Override
    public boolean isValidationOk() {

        // The checks depend on the active source type: a single-request source needs a selected
        // request, and a new-test source needs a selected test case. Each failure shows an error
        // dialog and returns false; any other source passes.
        if (loadUIManualCreator.getActiveFacade() instanceof LoadUITestFromSingleRequestCreator) {
            Request request = ((LoadUITestFromSingleRequestCreator)loadUIManualCreator.getActiveFacade()).getSelectedRequest();
            if (request == null) {
                UISupport.showErrorMessage(MESSAGE_ERROR_SELECT_REQUEST);
                return false;
            }
        }
        if (loadUIManualCreator.getActiveFacade() instanceof LoadUINewTestCreator) {
            TestCase testCase = ((LoadUINewTestCreator)loadUIManualCreator.getActiveFacade()).getSelectedTestCase();
            if (testCase == null) {
                UISupport.showErrorMessage(MESSAGE_ERROR_SELECT_TEST_CASE);
                return false;
            }
        }
        return true;

    }
}

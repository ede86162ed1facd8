package com.welvitro.loadui.view.inspectors;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;

/**
 * Inspector of a loop of targets: its first and last target, the number of iterations (0 runs
 * endlessly) and whether the loop is on.
 */
public class LoopInspector extends LoadUIInspectorPanel
{
	public LoopInspector( LoadScenario scenario, final LoadLoopFlowControlItem loop )
	{
		super( "Loop" );
		addRow( "From", loop.getInitialTarget() == null ? "" : loop.getInitialTarget().getLabel() );
		addRow( "To", loop.getFinalTarget() == null ? "" : loop.getFinalTarget().getLabel() );
		// Runs from 0 to Long.MAX_VALUE in steps of 1; 0 is the endless loop.
		final JSpinner count = new JSpinner( new SpinnerNumberModel( loop.getIterationCount(), 0L, Long.MAX_VALUE, 1L ) );
		count.addChangeListener( e -> {
			long value = ( ( Number )count.getValue() ).longValue();
			// Each change sets both the iteration count and the displayed count to the same value.
			loop.setIterationCount( value );
			loop.setDisplayedIterationCount( value );
		} );
		addRow( "Iterations", count );
		// Checked means the loop is not disabled.
		final JCheckBox enabled = new JCheckBox( "", !loop.getDisabled() );
		enabled.addActionListener( e -> loop.setDisabled( !enabled.isSelected() ) );
		addRow( "Enabled", enabled );
	}
}

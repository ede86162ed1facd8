package com.welvitro.load.facade;

import java.util.Objects;

/**
 * Names what an assertion belongs to: the whole test (no scenario), a scenario, a target of a
 * scenario, or a test step of a target. A null id means "not narrowed to one" at that level.
 */
public class AssertionOwner {
	private final String scenarioId;
	/**
	 * Not final: setTargetId changes it, and that changes equals and hashCode. Do not call it
	 * while the owner is a key of a hash set or map.
	 */
	private String targetId;
	private final String testStepId;
	private final String testStepName;

	public AssertionOwner( String scenarioId, String targetId ) {
		// An owner not narrowed to a test step: both step id and step name are null.
		this( scenarioId, targetId, null, null );
	}

	public AssertionOwner( String scenarioId, String targetId, String testStepId, String testStepName ) {
		this.scenarioId = scenarioId;
		this.targetId = targetId;
		this.testStepId = testStepId;
		this.testStepName = testStepName;
	}

	public String getScenarioId() {
		return scenarioId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId( String targetId ) {
		this.targetId = targetId;
	}

	public String getTestStepId() {
		return testStepId;
	}

	public String getTestStepName() {
		return testStepName;
	}

	/**
	 * Two owners are equal when they name the same scenario, target and test step; the test step
	 * name is only a label.
	 */
	@Override
	public boolean equals( Object o ) {
		if( this == o )
			return true;
		if( !( o instanceof AssertionOwner ) )
			return false;
		AssertionOwner other = ( AssertionOwner )o;
		return Objects.equals( scenarioId, other.scenarioId ) && Objects.equals( targetId, other.targetId )
				&& Objects.equals( testStepId, other.testStepId );
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal owners hash alike.
		return Objects.hash( scenarioId, targetId, testStepId );
	}
}

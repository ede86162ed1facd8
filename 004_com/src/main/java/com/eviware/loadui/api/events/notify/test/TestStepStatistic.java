/*
 * Mutable holder for one test step's statistics: the minimum, maximum and average of the time
 * taken, the transaction count, tPS, failed assertion figures and several percentiles. Every value
 * is written and read through plain setter and getter pairs with no checks across fields, so
 * callers fill it field by field. Only setFailedRatio changes its input before storing it.
 */
package com.eviware.loadui.api.events.notify.test;

/**
 * No constructor is declared, so each instance comes from the default constructor and starts with
 * zeros and with a null name and median.
 */
public class TestStepStatistic {
    private String testStepName;
    private long minTimeTaken;
    private long maxTimeTaken;
    private long averageTimeTaken;

    private long testLastTime;
    private long transactionCount;
    private double tPS;

    private long failedAssertionsCount;
    private double failedRatio;

    private double percentile75;
    private double percentile90;
    private double percentile95;
    private double percentile98;
    /**
     * Boxed, unlike the other numeric fields, so it stays null until setMedian is called, while
     * the primitive fields start at 0 or 0.0. getMedian can therefore return null.
     */
    private Double median;

    public String getTestStepName() {
        return testStepName;
    }

    public void setTestStepName(String testStepName) {
        this.testStepName = testStepName;
    }

    public long getMinTimeTaken() {
        return minTimeTaken;
    }

    public void setMinTimeTaken(long minTimeTaken) {
        this.minTimeTaken = minTimeTaken;
    }

    public long getMaxTimeTaken() {
        return maxTimeTaken;
    }

    public void setMaxTimeTaken(long maxTimeTaken) {
        this.maxTimeTaken = maxTimeTaken;
    }

    public long getAverageTimeTaken() {
        return averageTimeTaken;
    }

    public void setAverageTimeTaken(long averageTimeTaken) {
        this.averageTimeTaken = averageTimeTaken;
    }

    public long getTestLastTime() {
        return testLastTime;
    }

    public void setTestLastTime(long testLastTime) {
        this.testLastTime = testLastTime;
    }

    public long getTransactionCount() {
        return transactionCount;
    }

    public void setTransactionCount(long transactionCount) {
        this.transactionCount = transactionCount;
    }

    public double gettPS() {
        return tPS;
    }

    public void settPS(double tPS) {
        this.tPS = tPS;
    }

    public long getFailedAssertionsCount() {
        return failedAssertionsCount;
    }

    public void setFailedAssertionsCount(long failedAssertionsCount) {
        this.failedAssertionsCount = failedAssertionsCount;
    }

    public double getFailedRatio() {
        return failedRatio;
    }

    /**
     * Caps the stored value at 100 through Math.min. For example, 150.0 is stored as 100.0 while
     * 42.5 is kept as it is. Values below 100, negatives included, pass through unchanged.
     */
    public void setFailedRatio(double failedRatio) {
        this.failedRatio = Math.min(100, failedRatio);
    }

    public double getPercentile98() {
        return percentile98;
    }

    public void setPercentile98(double percentile98) {
        this.percentile98 = percentile98;
    }

    public double getPercentile90() {
        return percentile90;
    }

    public double getPercentile75() {
        return percentile75;
    }

    public void setPercentile75(double percentile75) {
        this.percentile75 = percentile75;
    }

    public void setPercentile90(double percentile90) {
        this.percentile90 = percentile90;
    }

    public double getPercentile95() {
        return percentile95;
    }

    public void setPercentile95(double percentile95) {
        this.percentile95 = percentile95;
    }

    /**
     * Accepts null, which clears any median set earlier.
     */
    public void setMedian(final Double median) {
        this.median = median;
    }

    public Double getMedian() {
        return median;
    }

}

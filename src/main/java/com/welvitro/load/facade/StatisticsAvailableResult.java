package com.welvitro.load.facade;

/**
 * Carried by StatisticAvailableNotification when the statistics of a run have become available.
 */
public class StatisticsAvailableResult {
}

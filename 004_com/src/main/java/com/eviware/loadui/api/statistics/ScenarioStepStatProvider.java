/*
 * Exposes per-scenario step statistics as a list of holders, each pairing a scenario id and test
 * case name with a table model.
 */
package com.eviware.loadui.api.statistics;

import java.util.List;

import javax.swing.table.TableModel;

public interface ScenarioStepStatProvider
{
   List<ScenarioStepStatisticHolder> getScenarioStatistics();

   public interface ScenarioStepStatisticHolder
   {
      String getScenarioId();

      String getTestCaseName();

      TableModel getStatisticDataModel();
   }
}

package app.pregnancy.model

/**
 * The data sources' name for the pregnancy record, OvulationRecord.
 */
typealias Pregnancy = pregnancy2.OvulationRecord

package app.period.usecase

import app.coroutine2.AppLocalDataSource
import app.cycle4.CycleRepository
import app.cycle.model.SyncableModel
import app.cycle.model.ChangeType
import app.ui2.OvulationRecord
import app.ui2.Category

import com.google.crypto.tink.shaded.protobuf.C_2
import com.google.crypto.tink.shaded.protobuf.l_2

import db.DatabaseUtils

import mapper.EntityMapper

import state.ValueProcessor

public class AddPeriodAction(
    private val periodRepository: CycleRepository,
) : ValueProcessor() {

    public override suspend fun execute(input: Any?): Any? {
        // Input must be PregnancyParams; any other type throws ClassCastException.
        return addPeriod(input as PregnancyParams)
    }

    /**
     * Only the suspending path is supported. This and the other processor members always throw
     * UnsupportedOperationException.
     */
    override fun validate(message: com.google.crypto.tink.shaded.protobuf.b_2) {
        throw UnsupportedOperationException()
    }

    override fun defaultResult(): Boolean {
        throw UnsupportedOperationException()
    }

    override fun buildFrom(message: com.google.crypto.tink.shaded.protobuf.b_2): C_2 {
        throw UnsupportedOperationException()
    }

    override fun parse(bytes: l_2): C_2 {
        throw UnsupportedOperationException()
    }

    public suspend fun addPeriod(params: PregnancyParams): Any? {
        // The start date becomes midnight of that day. The other fields stay null and the category
        // is ACTIVE.
        val entry = OvulationRecord(
            null,
            params.pregnancyStartDate.atStartOfDay(),
            null,
            null,
            null,
            Category.ACTIVE,
        )
        val syncable = SyncableModel(entry, ChangeType.ADDED, false)
        // Writes straight to the pregnancy DAO, so dbSource must be an AppLocalDataSource.
        val dao = (periodRepository.dbSource as AppLocalDataSource).database.pregnancyDao()
        val entity = EntityMapper.toEntity(syncable.model, syncable.changeType, false)
        DatabaseUtils.processItem(dao, entity)
        return Unit
    }
}

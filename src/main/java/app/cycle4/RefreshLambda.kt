package app.cycle4

import androidx.room.CoroutinesRoom

import app.coroutine2.AppLocalDataSource
import app.database.queries.MultiTaskCallable

/** Runs the DAO task for [courses] on the database, then saves [results] through the data source. */
suspend fun refreshLambda(effect: TipAnimationEffect, courses: List<*>, results: List<*>) {
    // Throws ClassCastException unless dbDataSource is an AppLocalDataSource.
    val dao = (effect.dbDataSource as AppLocalDataSource).database.intakeDao()
    // The DAO task is invoked before results are saved.
    CoroutinesRoom.execute(dao.database, true, MultiTaskCallable(dao, 9, courses))
    (effect.dbDataSource as AppLocalDataSource).saveCourses(results)
}

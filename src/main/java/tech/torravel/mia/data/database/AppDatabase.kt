/*
 * Declares the app's Room database as an abstract RoomDatabase subclass whose only members are 23
 * abstract accessors, one for each DAO or repository type in app.data.dao. Callers reach data only
 * through these methods. AppDatabase_Impl supplies their bodies: it builds each object lazily and
 * returns the same instance on later calls.
 */
package tech.torravel.mia.data.database

import androidx.room.RoomDatabase
import app.data.dao.ContentDao
import app.data.dao.ContentDao2
import app.data.dao.ContentPreviewLoader
import app.data.dao.ContentPreviewWriter
import app.data.dao.ContentViewLogDao
import app.data.dao.CourseContentDaoImpl
import app.data.dao.CourseDocumentDao
import app.data.dao.CourseDocumentJoinDao
import app.data.dao.CourseLessonDao
import app.data.dao.CourseVideoCacheDao
import app.data.dao.DailyTipViewingLogDaoImpl
import app.data.dao.HighlightRepository
import app.data.dao.HighlightWatchedStatusDao
import app.data.dao.MedicalExpertDao
import app.data.dao.PregnancyDao
import app.data.dao.SavedContentDao
import app.data.dao.SymptomLogDao
import app.data.dao.SymptomsDao
import app.data.dao.TrackerLogDao
import app.data.dao.UserDao
import app.data.dao.UserQueryDao
import app.data.dao.UserSessionDao
import app.data.dao.VideoProgressDao

/**
 * Adding a DAO here also needs a matching override in AppDatabase_Impl, a cache field there and an
 * entry in its getRequiredTypeConverters map. Being abstract, this class is never built directly;
 * only a subclass such as AppDatabase_Impl can be.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun courseDocumentJoinDao(): CourseDocumentJoinDao
    abstract fun courseVideoCacheDao(): CourseVideoCacheDao
    abstract fun videoProgressDao(): VideoProgressDao
    abstract fun courseContentDao(): CourseContentDaoImpl
    abstract fun dailyTipViewingLogDao(): DailyTipViewingLogDaoImpl
    abstract fun highlightRepository(): HighlightRepository
    abstract fun highlightWatchedStatusDao(): HighlightWatchedStatusDao
    abstract fun medicalExpertDao(): MedicalExpertDao
    abstract fun contentPreviewWriter(): ContentPreviewWriter
    abstract fun pregnancyDao(): PregnancyDao
    abstract fun savedContentDao(): SavedContentDao
    abstract fun symptomsDao(): SymptomsDao
    abstract fun trackerLogDao(): TrackerLogDao
    abstract fun userQueryDao(): UserQueryDao
    abstract fun userSessionDao(): UserSessionDao
    abstract fun contentDao(): ContentDao
    abstract fun contentPreviewLoader(): ContentPreviewLoader
    abstract fun contentDao2(): ContentDao2
    abstract fun contentViewLogDao(): ContentViewLogDao
    abstract fun symptomLogDao(): SymptomLogDao
    abstract fun courseDocumentDao(): CourseDocumentDao
    abstract fun courseLessonDao(): CourseLessonDao
    abstract fun userDao(): UserDao
}

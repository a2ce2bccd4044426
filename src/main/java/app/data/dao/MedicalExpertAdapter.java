/*
 * Binds MedicalExpertEntity rows into Room's delete or update statement for the medical_expert
 * table, chosen by kind at construction. Room takes the SQL from createQuery and calls bind once
 * per entity; bind forwards to bindEntity, which must fill placeholders in the exact column order
 * the query lists. Unlike the highlight adapter it keeps no DAO reference, since no value needs a
 * converter.
 */
package app.data.dao;

import app.data.model.MedicalExpertEntity;
import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MedicalExpertAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    // 0 binds the delete statement, any other value the update statement
    public final int kind;

    /**
     * The kind is the only state; the database goes to Room's base adapter, which prepares the SQL
     * from createQuery.
     */
    public MedicalExpertAdapter(AppDatabase appDatabase, int i) {
        super(appDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `medical_expert` WHERE `expert_id` = ?";
            default:
                // Sixteen placeholders: fifteen SET columns, then the expert_id in the WHERE
                // clause.
                return "UPDATE OR ABORT `medical_expert` SET `expert_id` = ?,`name` = ?,`bio` = ?,`preview_image_url` = ?,`created_at` = ?,`updated_at` = ?,`profile_background` = ?,`category` = ?,`degree` = ?,`speciality` = ?,`country` = ?,`details` = ?,`educational_milestones` = ?,`career_milestones` = ?,`about_me` = ? WHERE `expert_id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Both kinds reach bindEntity; an argument that is not a MedicalExpertEntity fails the
        // cast.
        switch (this.kind) {
            case 0:
            default:
                bindEntity(sqliteStatement, (MedicalExpertEntity) obj);
                return;
        }
    }

    public final void bindEntity(SupportSQLiteStatement sqliteStatement, MedicalExpertEntity medicalExpertEntity) {
        switch (this.kind) {
            case 0:
                sqliteStatement.bindString(1, medicalExpertEntity.getId());
                return;
            default:
                // The first six columns are bound with bindString and no null check, so id, name,
                // bio, preview image URL and both timestamps must be non-null here.
                sqliteStatement.bindString(1, medicalExpertEntity.getId());
                sqliteStatement.bindString(2, medicalExpertEntity.getName());
                sqliteStatement.bindString(3, medicalExpertEntity.getBio());
                sqliteStatement.bindString(4, medicalExpertEntity.getPreviewImageUrl());
                sqliteStatement.bindString(5, medicalExpertEntity.getCreatedAt());
                sqliteStatement.bindString(6, medicalExpertEntity.getUpdatedAt());
                // From here on every column may be null and is written as SQL NULL when it is;
                // positions 7 to 15 follow the SET list one to one, so adding a column means
                // renumbering both here and in createQuery.
                String profileBackground = medicalExpertEntity.getProfileBackground();
                if (profileBackground == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, profileBackground);
                }
                String category = medicalExpertEntity.getCategory();
                if (category == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindString(8, category);
                }
                String degree = medicalExpertEntity.getDegree();
                if (degree == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindString(9, degree);
                }
                String speciality = medicalExpertEntity.getSpeciality();
                if (speciality == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindString(10, speciality);
                }
                String country = medicalExpertEntity.getCountry();
                if (country == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindString(11, country);
                }
                String details = medicalExpertEntity.getDetails();
                if (details == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindString(12, details);
                }
                String educationalMilestones = medicalExpertEntity.getEducationalMilestones();
                if (educationalMilestones == null) {
                    sqliteStatement.bindNull(13);
                } else {
                    sqliteStatement.bindString(13, educationalMilestones);
                }
                String careerMilestones = medicalExpertEntity.getCareerMilestones();
                if (careerMilestones == null) {
                    sqliteStatement.bindNull(14);
                } else {
                    sqliteStatement.bindString(14, careerMilestones);
                }
                String aboutMe = medicalExpertEntity.getAboutMe();
                if (aboutMe == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindString(15, aboutMe);
                }
                // Position 16 is the WHERE key; it gets the same id as position 1, so an update
                // never moves a row to a new expert_id and an entity with no stored row changes
                // nothing.
                sqliteStatement.bindString(16, medicalExpertEntity.getId());
                return;
        }
    }
}

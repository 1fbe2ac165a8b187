/*
 * Maps one row of the template table. fromTemplate copies a Template's strId, type, kind, locale
 * code, name and visibility into separate columns and also stores the whole object serialized by
 * SerializationUtils. toTemplate rebuilds an object of the caller's chosen class from those bytes.
 * StoredTemplateDAO filters on the separate columns, so they must be written from the same
 * Template as the bytes.
 */
package com.bridelor.constrcalc.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.bridelor.constrcalc.core.template.Template;
import com.bridelor.constrcalc.misc.SerializationUtils;

// Entity for storage template data.
@DatabaseTable(daoClass = StoredTemplateDAO.class, tableName = "template")
public class StoredTemplate {
//----------------------------------------------------------------
// Static data
//----------------------------------------------------------------

    // Columns
    public static final String COLUMN_ID      = "_id";
    public static final String COLUMN_STRID   = "strId";
    public static final String COLUMN_TYPE    = "type";
    public static final String COLUMN_KIND    = "kind";
    public static final String COLUMN_LOCALE  = "locale";
    public static final String COLUMN_NAME    = "name";
    public static final String COLUMN_VALUE   = "value";
    public static final String COLUMN_VISIBLE = "visible";

//----------------------------------------------------------------
// Data
//----------------------------------------------------------------

    @DatabaseField(columnName = COLUMN_ID, dataType = DataType.INTEGER, generatedId = true)
    private int mId;

    /**
     * Matched by StoredTemplateDAO.getByStrId; the column is not declared unique.
     */
    @DatabaseField(columnName = COLUMN_STRID, dataType = DataType.STRING)
    private String mStrId;

    @DatabaseField(columnName = COLUMN_TYPE, dataType = DataType.STRING)
    private String mType;

    @DatabaseField(columnName = COLUMN_KIND, dataType = DataType.STRING)
    private String mKind;

    /**
     * Holds the locale string code, or null for a template without a locale;
     * StoredTemplateDAO.getByType lets a null locale match every requested locale.
     */
    @DatabaseField(columnName = COLUMN_LOCALE, dataType = DataType.STRING)
    private String mLocale;

    @DatabaseField(columnName = COLUMN_NAME, dataType = DataType.STRING)
    private String mName;

    @DatabaseField(columnName = COLUMN_VALUE, dataType = DataType.BYTE_ARRAY)
    private byte[] mValue;

    @DatabaseField(columnName = COLUMN_VISIBLE, dataType = DataType.BOOLEAN)
    private boolean mVisible;

//----------------------------------------------------------------
// Properties
//----------------------------------------------------------------

    // Gets template id.
    public int getId() {
        // Stays 0 until OrmLite assigns the generated id on insert.
        return mId;
    }

//----------------------------------------------------------------
// Serialization and deserialization
//----------------------------------------------------------------

    // Initializes template from another template.
    public void fromTemplate(Template t) {
        mStrId = t.getStrId();
        // Type and kind are stored as enum names, the same form StoredTemplateDAO compares
        // against.
        mType = t.getType().name();
        mKind = t.getKind().name();
        mName = t.getName();
        // A template without a locale leaves the column null instead of calling getStringCode on
        // null.
        mLocale = t.getLocale() != null ? t.getLocale().getStringCode() : null;
        mValue = SerializationUtils.serialize(t);
        mVisible = t.isVisible();
    }

    // Restores stored template value.
    public <T extends Template> T toTemplate(Class<T> templateClass) {
        T template = null;
        // Returns null when no bytes are stored, as for an object never filled by fromTemplate.
        if (mValue != null) {
            template = SerializationUtils.deserialize(templateClass, mValue);
        }
        return template;
    }

//----------------------------------------------------------------
}

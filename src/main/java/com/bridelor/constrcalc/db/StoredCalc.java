/*
 * Maps one row of the calc table: a type name, a display name, creation and last update times, and
 * the whole calc object serialized to bytes by SerializationUtils. fromCalc fills the type and
 * bytes from a Calc, and toCalc turns the bytes back into an object of the class the caller names,
 * so the caller must choose a class that fits the stored type. OrmLite generates the id on insert,
 * and StoredCalcDAO uses it to choose between insert and update.
 */
package com.bridelor.constrcalc.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.bridelor.constrcalc.core.calc.Calc;
import com.bridelor.constrcalc.core.calc.CalcType;
import com.bridelor.constrcalc.misc.SerializationUtils;

// Entity for storage calc data.
@DatabaseTable(tableName = "calc", daoClass = StoredCalcDAO.class)
public class StoredCalc {
//----------------------------------------------------------------
// Static data
//----------------------------------------------------------------

    // Columns
    public static final String COLUMN_ID               = "_id";
    public static final String COLUMN_STRID            = "strId";
    public static final String COLUMN_TYPE             = "type";
    public static final String COLUMN_NAME             = "name";
    public static final String COLUMN_VALUE            = "value";
    public static final String COLUMN_CREATE_DATE      = "createDate";
    public static final String COLUMN_LAST_UPDATE_DATE = "lastUpdateDate";

//----------------------------------------------------------------
// Data
//----------------------------------------------------------------

    @DatabaseField(columnName = COLUMN_ID, dataType = DataType.INTEGER, generatedId = true)
    private int mId;

    /**
     * Holds a CalcType constant name as written by fromCalc, so getType can map it back with
     * valueOf.
     */
    @DatabaseField(columnName = COLUMN_TYPE, dataType = DataType.STRING)
    private String mType;

    @DatabaseField(columnName = COLUMN_NAME, dataType = DataType.STRING)
    private String mName;

    /**
     * Serialized calc bytes; they stay null until fromCalc runs, and toCalc then returns null.
     */
    @DatabaseField(columnName = COLUMN_VALUE, dataType = DataType.BYTE_ARRAY)
    private byte[] mValue;

    @DatabaseField(columnName = COLUMN_CREATE_DATE, dataType = DataType.LONG)
    private long mCreateDate;

    @DatabaseField(columnName = COLUMN_LAST_UPDATE_DATE, dataType = DataType.LONG)
    private long mLastUpdateDate;

//----------------------------------------------------------------
// Properties
//----------------------------------------------------------------

    // Gets calc id.
    public int getId() {
        // Stays 0 until OrmLite assigns the generated id on insert; StoredCalcDAO.insertOrUpdate
        // treats any value above 0 as an existing row.
        return mId;
    }

    // Gets calc type.
    public CalcType getType() {
        // Enum.valueOf throws if the stored string is null or names no CalcType constant, for
        // example on a row whose type was never set by fromCalc.
        return CalcType.valueOf(mType);
    }

    // Gets calc name.
    public String getName() {
        return mName;
    }

    // Sets calc name.
    public void setName(String name) {
        mName = name;
    }

    // Gets calc creation date.
    public long getCreateDate() {
        return mCreateDate;
    }

    // Sets calc creation date.
    public void setCreateDate(long date) {
        mCreateDate = date;
    }

    // Gets calc modifying date.
    public long getLastUpdateDate() {
        return mLastUpdateDate;
    }

    // Sets calc modifying date.
    public void setLastUpdateDate(long date) {
        mLastUpdateDate = date;
    }

//----------------------------------------------------------------
// Serialization and deserialization
//----------------------------------------------------------------

    // Initializes calc from another calc.
    public void fromCalc(Calc c) {
        mType = c.getType().name();
        // Only type and value are filled here; name and dates must be set through their setters
        // before saving.
        mValue = SerializationUtils.serialize(c);
    }

    // Restores stored calc value.
    public <T extends Calc> T toCalc(Class<T> calcClass) {
        T calc = null;
        if (mValue != null) {
            // The stored type is not consulted here, so the caller picks calcClass, for example
            // from getType.
            calc = SerializationUtils.deserialize(calcClass, mValue);
        }
        return calc;
    }

//----------------------------------------------------------------
}

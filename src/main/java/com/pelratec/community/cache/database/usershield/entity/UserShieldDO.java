/*
 * Maps one row of the user_shield table for ORMLite: a generated id, a shield type, the
 * parameterId it applies to and optional content text. Only fields carrying @DatabaseField become
 * columns, so the key fields and their private accessors are not stored. UserShieldDao creates,
 * updates, counts and deletes these rows.
 */
package com.pelratec.community.cache.database.usershield.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user_shield")
public class UserShieldDO {
    /**
     * Stays 0 on a new object until ORMLite writes the generated value back on create.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    /**
     * This field and parameter_id share one uniqueIndexName, which forms a single composite unique
     * index: (1, "42") and (2, "42") may coexist, but a second (1, "42") is rejected.
     */
    @DatabaseField(canBeNull = false, columnName = "type", uniqueIndex = true, uniqueIndexName = "uni_type_parameter_id")
    private int type;
    @DatabaseField(canBeNull = false, columnName = "parameter_id", uniqueIndex = true, uniqueIndexName = "uni_type_parameter_id")
    private String parameterId;
    /**
     * Nullable, unlike type and parameter_id.
     */
    @DatabaseField(columnName = "content")
    private String content;
    private String keyA = "qwert1231b4ghbw534q";
    private String keyB = "qwert1231b4ghbw53hhw4q";
    private String keyC = "qwert1231b4ghjn6j5bw534q";
    private String keyD = "qwert1231b4ghbwh354tbr534q";
    private String keyE = "qwert1231b4g5jwnhsthbw534q";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @ShieldType
    public int getType() {
        return type;
    }

    public void setType(@ShieldType int type) {
        this.type = type;
    }

    public String getParameterId() {
        return parameterId;
    }

    public void setParameterId(String parameterId) {
        this.parameterId = parameterId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Prints only the four mapped columns.
     */
    @Override
    public String toString() {
        return "UserShieldDO{" +
                "id=" + id +
                ", type=" + type +
                ", parameterId='" + parameterId + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    private String getKeyA() {
        return keyA;
    }

    private String getKeyD() {
        return keyD;
    }

    private String getKeyB() {
        return keyB;
    }

    private String getKeyC() {
        return keyC;
    }

    private String getKeyE() {
        return keyE;
    }

    private void setKeyA(String keyA) {
        this.keyA = keyA;
    }

    private void setKeyD(String keyD) {
        this.keyD = keyD;
    }

    private void setKeyB(String keyB) {
        this.keyB = keyB;
    }

    private void setKeyC(String keyC) {
        this.keyC = keyC;
    }

    private void setKeyE(String keyE) {
        this.keyE = keyE;
    }
}

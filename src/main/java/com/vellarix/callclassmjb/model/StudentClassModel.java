/*
 * Holds one class record: a name, a studentsNmu text, an index text, remarks, a record time text,
 * three spare subscribe texts and a selection flag, plus an id that stays null until stored.
 * MovieService reads and writes it through its DAO and sets recordTime whenever it updates a
 * stored row. It is Serializable so IntentManager can place it in a Bundle for the call screens.
 */
package com.vellarix.callclassmjb.model;

import java.io.Serializable;

/**
 * 班级信息
 */
public class StudentClassModel implements Serializable {

    /**
     * Fixed so serialized instances still read back after compatible field changes; changing it
     * makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 7798002675632794070L;
    /**
     * Long, not long, so that null can mark an unsaved record; MovieService's save and delete both
     * branch on it.
     */
    private Long id;
    private String className;
    private String studentsNmu;
    private String classIndex;
    private String remarks;
    /**
     * Plain text; MovieService orders queries by it and fills it from DateUtil.getFormatTime on
     * update.
     */
    private String recordTime;
    private String subscribe1;
    private String subscribe2;
    private String subscribe3;
    /**
     * Not set by the nine-argument constructor, so it starts false there.
     */
    private boolean isSelect;

    public StudentClassModel(Long id, String className,
                             String studentsNmu, String classIndex,
                             String remarks, String recordTime,
                             String subscribe1, String subscribe2,
                             String subscribe3) {
        this.id = id;
        this.className = className;
        this.studentsNmu = studentsNmu;
        this.classIndex = classIndex;
        this.remarks = remarks;
        this.recordTime = recordTime;
        this.subscribe1 = subscribe1;
        this.subscribe2 = subscribe2;
        this.subscribe3 = subscribe3;
    }

    public StudentClassModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentsNmu() {
        return this.studentsNmu;
    }

    public void setStudentsNmu(String studentsNmu) {
        this.studentsNmu = studentsNmu;
    }

    public String getClassIndex() {
        return this.classIndex;
    }

    public void setClassIndex(String classIndex) {
        this.classIndex = classIndex;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRecordTime() {
        return this.recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getSubscribe1() {
        return this.subscribe1;
    }

    public void setSubscribe1(String subscribe1) {
        this.subscribe1 = subscribe1;
    }

    public String getSubscribe2() {
        return this.subscribe2;
    }

    public void setSubscribe2(String subscribe2) {
        this.subscribe2 = subscribe2;
    }

    public String getSubscribe3() {
        return this.subscribe3;
    }

    public void setSubscribe3(String subscribe3) {
        this.subscribe3 = subscribe3;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

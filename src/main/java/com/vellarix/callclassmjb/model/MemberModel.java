/*
 * Holds one student of a class as a plain Serializable bean that MemberModelDao fills and stores
 * field by field. Apart from the version constant, each field maps onto one MEMBER_MODEL column,
 * and id stays null until the row is first inserted.
 */
package com.vellarix.callclassmjb.model;

import java.io.Serializable;

/**
 * 班级成员
 */
public class MemberModel implements Serializable {

    /**
     * Fixed so a serialized copy still reads back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed so null can mean not yet stored; MemberModelDao.hasKey tests exactly that.
     */
    private Long id;
    private String name;
    private String index;
    private String studentClass;
    private String remarks;
    private String recordTime;
    /**
     * Set when the member was marked absent in the last roll call.
     */
    private boolean isSelect;

    public MemberModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return this.index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getStudentClass() {
        return this.studentClass;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

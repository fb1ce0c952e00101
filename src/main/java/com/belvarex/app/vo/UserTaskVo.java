/*
 * Read-only task entry: id, name and icon strings, a BigDecimal prize, and taskType, state and
 * extendNum as Integer objects. Those three can be null, so comparing them with == or unboxing
 * them needs a null check first.
 */
package com.belvarex.app.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户任务; field names are the JSON keys.
 */
public class UserTaskVo implements Serializable {

    private String id;
    private String taskName;
    private BigDecimal taskPrize;
    private Integer taskType;
    private Integer state;
    private Integer extendNum;
    private String taskIcon;

    public String getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public BigDecimal getTaskPrize() {
        return taskPrize;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public Integer getState() {
        return state;
    }

    public Integer getExtendNum() {
        return extendNum;
    }

    public String getTaskIcon() {
        return taskIcon;
    }
}

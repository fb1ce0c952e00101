/*
 * Serializable description of one task: id, type, name, description, icon, price, quantity,
 * completed count, link, state, file size, review time and operation type, each with a getter and
 * setter. The price is a BigDecimal. taskNumber is a primitive int defaulting to 0, while
 * completeNumber and taskState are boxed Integers that stay null until set.
 */
package com.belvarex.app.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 任务的vo
 */
public class TaskVo implements Serializable {

    private String id;// 任务id
    private String taskType;// 任务类型
    private String taskName;//任务名称
    private String description;// 描述
    private String taskIcon;//任务图标
    /**
     * BigDecimal keeps the price exact, so arithmetic on it should use BigDecimal methods rather
     * than double.
     */
    private BigDecimal taskPrice;//价格
    /**
     * Primitive int, so an unset quantity reads as 0 rather than null, unlike completeNumber.
     */
    private int taskNumber;//任务数量
    /**
     * Boxed, so getCompleteNumber can return null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer completeNumber;//完成任务数量
    private String taskUrl;//任务链接
    /**
     * Also a boxed Integer, so it may be null and must be checked before unboxing.
     */
    private Integer taskState;//任务状态
    private String taskApkSize;//任务文件大小
    private String examineTime;//审核时间
    private String taskOperationType;//操作类型

    public String getTaskOperationType() {
        return taskOperationType;
    }

    public void setTaskOperationType(String taskOperationType) {
        this.taskOperationType = taskOperationType;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getTaskApkSize() {
        return taskApkSize;
    }

    public void setTaskApkSize(String taskApkSize) {
        this.taskApkSize = taskApkSize;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Integer getCompleteNumber() {
        return completeNumber;
    }

    public void setCompleteNumber(Integer completeNumber) {
        this.completeNumber = completeNumber;
    }

    public Integer getTaskState() {
        return taskState;
    }

    public void setTaskState(Integer taskState) {
        this.taskState = taskState;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public BigDecimal getTaskPrice() {
        return taskPrice;
    }

    public void setTaskPrice(BigDecimal taskPrice) {
        this.taskPrice = taskPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Serializable record describing one task: an id generated at construction plus display and link
 * fields that package code fills through setters and callers read through getters. isValid checks
 * the fields for presence and byte-size limits before an instance is accepted, and toString
 * renders a labelled dump for reading. Unset states use sentinels: kind and finished start at -1,
 * which isValid rejects for kind and isFinished reports as false.
 */
package aga.fdf.grd.os.notify;

import aga.fdf.grd.base.lib.util.StringChecks;
import aga.fdf.grd.os.notify.res.Strings;

import java.io.Serializable;

/**
 * 任务内容信息
 */
public class TaskInfo2 implements Serializable {

    public static final int DEFAULT_VERSION = 1;

    /**
     * Assigned only in the constructor and has no setter, so it stays fixed for the object's life.
     */
    private String taskId;
    /**
     * The value -1 marks kind as unset, and isValid returns false for it.
     */
    protected int kind = -1;

    protected int width;
    protected int index;
    protected String label;
    protected int status;
    protected String link;
    protected String content;
    protected float ratio;
    protected String url;
    protected int priority;
    /**
     * Three states: -1 never set, 0 not finished, 1 finished; setFinished writes only 0 or 1, so
     * -1 cannot be restored once changed.
     */
    protected int finished = -1;
    protected String sourceName;
    protected float weight;
    protected int count;

    protected String title;
    protected String extra;
    protected String body;

    String getTaskId() {
        return taskId;
    }

    void setRatio(float ratio) {
        this.ratio = ratio;
    }

    void setIndex(int index) {
        this.index = index;
    }

    void setUrl(String url) {
        this.url = url;
    }

    void setFinished(boolean finished) {
        this.finished = finished ? 1 : 0;
    }

    public String getUrl() {
        return url;
    }

    void setWeight(float weight) {
        this.weight = weight;
    }

    void setKind(int kind) {
        this.kind = kind;
    }

    public int getIndex() {
        return index;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setLabel(String label) {
        this.label = label;
    }

    void setWidth(int width) {
        this.width = width;
    }

    public String getLabel() {
        return label;
    }

    void setContent(String content) {
        this.content = content;
    }

    void setCount(int count) {
        this.count = count;
    }

    public float getRatio() {
        return ratio;
    }

    void setLink(String link) {
        this.link = link;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    void setPriority(int priority) {
        this.priority = priority;
    }

    public String getLink() {
        return link;
    }

    void setBody(String body) {
        this.body = body;
    }

    public String getSourceName() {
        return sourceName;
    }

    void setExtra(String extra) {
        this.extra = extra;
    }

    String getBody() {
        return body;
    }

    String getExtra() {
        return extra;
    }

    public int getKind() {
        return kind;
    }

    int getWidth() {
        return width;
    }

    public boolean isFinished() {
        return finished == 1;
    }

    public int getStatus() {
        return status;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * 构造函数
     */
    public TaskInfo2() {
        // 生成任务id，格式 y_3_时间戳
        StringBuilder stringBuilder = new StringBuilder(24);
        stringBuilder.append("y_");
        stringBuilder.append(3).append("_");
        // The id depends only on the clock, so two instances created in the same millisecond share
        // an id.
        stringBuilder.append(System.currentTimeMillis());
        taskId = stringBuilder.toString();
    }

    /**
     * Returns false at the first failing rule. The first group covers the id prefix, a set kind, a
     * non-zero width and a non-negative index; the second covers label, ratio, link, content and
     * body.
     */
    public boolean isValid() {
        // 检测基础合法性，防止对参数随意设置
        if (StringChecks.isEmpty(new String[]{taskId}) || !taskId.startsWith("y_")
                || kind == -1 || width == 0 || index < 0) {
            return false;
        }
        // Byte limits count bytes in the platform default charset, not characters: a link of 200
        // characters that take 3 bytes each in UTF-8 is 600 bytes and fails the 512 limit. Body is
        // required for every kind, while content is required only for kind 0.
        if (StringChecks.isEmpty(new String[]{label}) || ratio < 0
                // link字段长度不得大于 512 byte
                || StringChecks.isEmpty(new String[]{link})
                || link.getBytes().length > 512
                // kind为0时content不可为空文本
                || ((kind == 0) && StringChecks.isEmpty(new String[]{content}))
                // body内容不得超过10240 byte
                || StringChecks.isEmpty(new String[]{body}) || body.getBytes().length > 10240) {
            return false;
        }
        return true;
    }

    /**
     * Synchronized, and any Throwable while building, including from the Strings prefix calls,
     * falls back to Object.toString.
     */
    @Override
    public synchronized String toString() {
        String result;
        try {
            // 组装出可读性结果
            StringBuilder builder = new StringBuilder();
            builder.append(Strings.taskInfoHeader());
            builder.append(Strings.indexPrefix()).append(index);
            builder.append(Strings.labelPrefix()).append(label);
            builder.append(Strings.linkPrefix()).append(link);
            builder.append(Strings.contentPrefix()).append(content);
            builder.append(Strings.ratioPrefix()).append(ratio);
            builder.append(Strings.urlPrefix()).append(url);
            // Kind 0 and kind 1 each get their own label, and every other value, including the
            // unset -1, shares a third.
            builder.append(Strings.kindPrefix())
                    .append(kind == 0 ? "\u7f51\u9875" : (kind == 1 ? "\u56fe\u7247" : "\u65e0\u6548"));
            builder.append(Strings.sourceNamePrefix()).append(sourceName);
            builder.append(Strings.weightPrefix()).append(weight);
            builder.append(Strings.statusPrefix()).append(status);
            // Only finished == 1 prints the first label; both 0 and the unset -1 print the second.
            builder.append(Strings.finishedPrefix())
                    .append(finished == 1 ? "\u5df2\u5b8c\u6210" : "\u672a\u5b8c\u6210");
            result = builder.toString();
        } catch (Throwable e) {
            result = super.toString();
        }
        return result;
    }

}

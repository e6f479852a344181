/*
 * Holds one report tag: its description, type, priority and assignee, plus where it sits, both in
 * pixels and as fractions of the display size. Setters return this so calls can be chained, and
 * the Parcelable support lets a tag travel in a Bundle; the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.duowan.qa.ybug.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.qa.ybug.util.DisplayInfo;

/**
 * custom data that must implement Parcelable interface for the communication with activity or view
 */
public class Tag implements Parcelable {
    private String des = ""; // bug description
    /**
     * x and y are fractions of the display width and height, set only together with px and py.
     */
    private double x = 0;
    private long px = 0;
    private double y = 0;
    private long py = 0;
    private int dir;
    /**
     * Stays 2 until setType is called; ReportFragment treats any value other than 1 as an
     * improvement.
     */
    private int type = 2; // bug type
    private int priority; // bug priority
    private String assignee; //bug assignee

    public Tag() {

    }

    public String getDes() {
        return des;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }

    public String getAssignee() {
        return assignee;
    }

    /**
     * Divides in float by the display width: px 540 on a 1080 px width gives x 0.5. A zero width
     * gives Infinity, or NaN when px is also 0.
     */
    public Tag setPxAndX(long px) {
        this.px = px;
        x = px / (float) DisplayInfo.getWidth();
        return this;
    }

    public Tag setPyAndY(long py) {
        this.py = py;
        y = py / (float) DisplayInfo.getHeight();
        return this;
    }

    public Tag setAssignee(String assignee) {
        this.assignee = assignee;
        return this;
    }

    public Tag setDes(String des) {
        this.des = des;
        return this;
    }

    public Tag setDir(int dir) {
        this.dir = dir;
        return this;
    }

    public Tag setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public Tag setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Reads in the same order writeToParcel writes; a new field has to be added to both in the
     * same position.
     */
    private Tag(Parcel in) {
        des = in.readString();
        x = in.readDouble();
        px = in.readLong();
        y = in.readDouble();
        py = in.readLong();
        dir = in.readInt();
        type = in.readInt();
        priority = in.readInt();
        assignee = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(des);
        out.writeDouble(x);
        out.writeLong(px);
        out.writeDouble(y);
        out.writeLong(py);
        out.writeInt(dir);
        out.writeInt(type);
        out.writeInt(priority);
        out.writeString(assignee);
    }

    /**
     * Parcelable requires a public static field named CREATOR to rebuild tags and arrays of tags.
     */
    public static final Creator<Tag> CREATOR = new TagParcelCreator();

    static class TagParcelCreator implements Creator<Tag> {

        public Tag createFromParcel(Parcel in) {
            return newTag(in);
        }

        public Tag[] newArray(int size) {
            return newTagArray(size);
        }

        public Tag newTag(Parcel in) {
            return new Tag(in);
        }

        public Tag[] newTagArray(int size) {
            return new Tag[size];
        }
    }

    @Override
    public String toString() {
        String string = super.toString();
        return string + " des: " + des + " x: " + x + " y: " + y + " dir: " + dir + " type: " + type
                + " priority: " + priority +  "assignee: " + assignee ;

    }
}

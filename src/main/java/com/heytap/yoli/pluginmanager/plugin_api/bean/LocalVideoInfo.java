/*
 * Serializable value holder for one local video file: its path, thumbnail path, URI, size,
 * duration, dimensions, resolution text, two coordinate doubles, MIME type and creation time.
 * Identity rests only on the local path, because equals and hashCode both compare it, so two
 * instances with the same path count as equal even if every other field differs. Two constructors
 * fill different subsets of fields, and the rest are set through setters. getCreateTime also turns
 * a ten-digit seconds value into milliseconds in place.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

public class LocalVideoInfo implements Serializable {
    private String mLocalPath;
    /**
     * Neither constructor sets the URI, so it stays null until setUri is called.
     */
    private String mUri;

    private String mThumbnailPath;

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return this.mUri;
    }

    /**
     * 资源的实际大小，bytes
     */
    private long mSize;

    private int mDuration;

    private int mWidth;

    private int mHeight;

    private String mResolution;

    private double mLongtitude;

    private double mLantitude;

    private String mMimeType;

    private long mCreateTime;

    public void setSize(long size) {
        mSize = size;
    }

    public long getSize() {
        return this.mSize;
    }

    /**
     * java.io.File only splits the string here and does not touch the disk, so a path to a missing
     * file still yields its last segment. If mLocalPath is null, as after the no-argument
     * constructor, the File constructor throws a NullPointerException.
     */
    public String getName() {
        File file = new File(mLocalPath);
        return file.getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and lets subclass instances compare equal by path.
        if (!(o instanceof LocalVideoInfo)) {
            return false;
        }
        LocalVideoInfo that = (LocalVideoInfo) o;
        // Objects.equals treats two null paths as equal, so two instances that have no path are
        // equal to each other.
        return Objects.equals(getLocalPath(), that.getLocalPath());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the path; a null path hashes to 0.
        return Objects.hashCode(getLocalPath());
    }

    public LocalVideoInfo() {
    }

    public LocalVideoInfo(String localPath, String tnPath, int duration, int width, int height, String resolution,
                          double longtitude, double lantitude, String mimeType, long createTime) {
        mLocalPath = localPath;
        mThumbnailPath = tnPath;
        mDuration = duration;
        mWidth = width;
        mHeight = height;
        mResolution = resolution;
        mLongtitude = longtitude;
        mLantitude = lantitude;
        mMimeType = mimeType;
        mCreateTime = createTime;
    }

    /**
     * The shorter constructor leaves thumbnail, duration, resolution, coordinates, MIME type and
     * size at null or zero.
     */
    public LocalVideoInfo(String localPath, int width, int height,
                          long createTime) {
        mLocalPath = localPath;
        mWidth = width;
        mHeight = height;
        mCreateTime = createTime;
    }

    @Override
    public String toString() {
        // String.valueOf keeps a null path from throwing in the StringBuffer constructor; the URI
        // is the one field not printed.
        StringBuffer sb = new StringBuffer(String.valueOf(mLocalPath));
        sb.append(" , ").append(mThumbnailPath);
        sb.append(" , ").append(mMimeType);
        sb.append(" , ").append(mCreateTime);
        sb.append(" , ").append(mDuration);
        sb.append(" , ").append(mHeight);
        sb.append(" , ").append(mWidth);
        sb.append(" , ").append(mResolution);
        sb.append(" , ").append(mLantitude);
        sb.append(" , ").append(mLongtitude);
        sb.append(" , ").append(mSize);

        return sb.toString();
    }

    public void setThumbnailPath(String mThumbnailPath) {
        this.mThumbnailPath = mThumbnailPath;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setResolution(String mResolution) {
        this.mResolution = mResolution;
    }


    public void setLongtitude(double mLongtitude) {
        this.mLongtitude = mLongtitude;
    }

    public void setLantitude(double mLantitude) {
        this.mLantitude = mLantitude;
    }

    public void setMimeType(String mMimeType) {
        this.mMimeType = mMimeType;
    }

    public String getResolution() {
        return mResolution;
    }

    public double getLongtitude() {
        return mLongtitude;
    }

    public double getLantitude() {
        return mLantitude;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getThumbnailPath() {
        return mThumbnailPath;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public long getCreateTime() {
        // Counts the digits of the decimal form. For example, 1600000000 has ten digits and
        // becomes 1600000000000. The result is written back to the field, so the next call sees
        // thirteen digits and does not multiply again, and a later toString prints the millisecond
        // value.
        if (String.valueOf(mCreateTime).length() == 10 ){  //秒级时间戳转为毫秒
            mCreateTime = mCreateTime * 1000;
        }
        return mCreateTime;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    /**
     * Stores the value as given; any seconds-to-milliseconds change happens only on read, in
     * getCreateTime.
     */
    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }
}
